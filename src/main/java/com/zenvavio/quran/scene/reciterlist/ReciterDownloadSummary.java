/*
 * Value holding a reciter's downloaded and total ayat counts and whether the download and delete
 * actions should show, with equality and hashing over all four fields.
 */
package com.zenvavio.quran.scene.reciterlist;

public final class ReciterDownloadSummary {
    public final int downloadedAyatCount;
    public final int totalAyatCount;
    public final boolean showDownloadAction;
    public final boolean showDeleteAction;

    /**
     * The counts are stored as given; nothing checks that downloadedAyatCount lies between 0 and
     * totalAyatCount.
     */
    public ReciterDownloadSummary(int downloadedAyatCount, int totalAyatCount, boolean showDownloadAction, boolean showDeleteAction) {
        this.downloadedAyatCount=downloadedAyatCount;
        this.totalAyatCount=totalAyatCount;
        this.showDownloadAction=showDownloadAction;
        this.showDeleteAction=showDeleteAction;
    }

    @Override
    public final String toString() {
        return new StringBuilder("ReciterDownloadSummary(downloadedAyatCount=").append(this.downloadedAyatCount).append(", totalAyatCount=").append(this.totalAyatCount).append(", showDownloadAction=").append(this.showDownloadAction).append(", showDeleteAction=").append(this.showDeleteAction).append(")").toString();
    }

    @Override
    public final int hashCode() {
        int result = Integer.hashCode(this.downloadedAyatCount) * 31;
        // Each field is added and then multiplied by 31, with Booleans counted as 1231 for true or
        // 1237 for false; for (10, 20, true, false) this gives ((10*31+20)*31+1231)*31+1237 =
        // 356528.
        result = ((result + Integer.hashCode(this.totalAyatCount)) * 31 + Boolean.hashCode(this.showDownloadAction)) * 31;
        return Boolean.hashCode(this.showDeleteAction) + result;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof ReciterDownloadSummary)) return false;
        ReciterDownloadSummary other = (ReciterDownloadSummary) obj;
        // The fields are compared in declaration order, and the method returns false at the first
        // one that differs.
        if (this.downloadedAyatCount != other.downloadedAyatCount) return false;
        if (this.totalAyatCount != other.totalAyatCount) return false;
        if (this.showDownloadAction != other.showDownloadAction) return false;
        if (this.showDeleteAction != other.showDeleteAction) return false;
        return true;
    }
}
