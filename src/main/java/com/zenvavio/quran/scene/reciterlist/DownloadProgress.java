/*
 * Value that holds a reciter id, the set of surat numbers being downloaded and a bulk-mode flag,
 * with equality over all three fields.
 */
package com.zenvavio.quran.scene.reciterlist;

import dramerex.wr;

import java.util.Set;

public final class DownloadProgress {
    public final int reciterId;
    public final Set activeDownloadingSuratNumbers;
    public final boolean isBulkMode;

    public DownloadProgress(int reciterId, Set suratNumbers, boolean isBulkMode) {
        this.reciterId = reciterId;
        this.activeDownloadingSuratNumbers = suratNumbers;
        this.isBulkMode = isBulkMode;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof DownloadProgress)) return false;
        DownloadProgress other = (DownloadProgress) obj;
        // The sets are compared with Set equals, so {1, 2} and {2, 1} match; a null set throws
        // NullPointerException here and in hashCode.
        return this.reciterId == other.reciterId && this.activeDownloadingSuratNumbers.equals(other.activeDownloadingSuratNumbers) && this.isBulkMode == other.isBulkMode;
    }

    @Override
    public final String toString() {
        // isActive is printed as a literal true rather than read from a field, and the text begins
        // with "Progress(" rather than the class name.
        return "Progress(reciterId=" + this.reciterId + ", activeDownloadingSuratNumbers=" + this.activeDownloadingSuratNumbers + ", isActive=" + true + ", isBulkMode=" + this.isBulkMode + ")";
    }

    @Override
    public final int hashCode() {
        int result = Integer.hashCode(this.reciterId) * 31;
        // The running value, 31 and true go to wr.d, and the hash of isBulkMode is then added to
        // its result.
        result = wr.d((this.activeDownloadingSuratNumbers.hashCode() + result) * 31, 31, true);
        return Boolean.hashCode(this.isBulkMode) + result;
    }
}
