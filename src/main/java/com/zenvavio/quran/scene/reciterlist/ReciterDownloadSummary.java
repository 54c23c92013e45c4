package com.zenvavio.quran.scene.reciterlist;

import dramerex.wr;

public final class ReciterDownloadSummary {
    public final int downloadedAyatCount;
    public final int totalAyatCount;
    public final boolean showDownloadAction;
    public final boolean showDeleteAction;

    /**
     * Counts are not checked, so nothing here keeps them nonnegative or keeps downloaded at or
     * below total.
     */
    public ReciterDownloadSummary(int downloadedAyatCount, int totalAyatCount, boolean showDownloadAction, boolean showDeleteAction) {
        this.downloadedAyatCount=downloadedAyatCount;
        this.totalAyatCount=totalAyatCount;
        this.showDownloadAction=showDownloadAction;
        this.showDeleteAction=showDeleteAction;
    }

    @Override
    public final String toString() {
        return dramerex.h_2.s(this.downloadedAyatCount, this.totalAyatCount, "ReciterDownloadSummary(downloadedAyatCount=", ", totalAyatCount=", ", showDownloadAction=").append(this.showDownloadAction).append(", showDeleteAction=").append(this.showDeleteAction).append(")").toString();
    }

    @Override
    public final int hashCode() {
        // Integer.hashCode returns the int itself, so 10 downloaded ayat gives 310 before the
        // total is mixed in.
        int result = Integer.hashCode(this.downloadedAyatCount) * 31;
        result = wr.d(wr.b(this.totalAyatCount, result, 31), 31, this.showDownloadAction);
        return Boolean.hashCode(this.showDeleteAction) + result;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof ReciterDownloadSummary)) return false;
        ReciterDownloadSummary other = (ReciterDownloadSummary) obj;
        if (this.downloadedAyatCount != other.downloadedAyatCount) return false;
        if (this.totalAyatCount != other.totalAyatCount) return false;
        if (this.showDownloadAction != other.showDownloadAction) return false;
        if (this.showDeleteAction != other.showDeleteAction) return false;
        return true;
    }
}
