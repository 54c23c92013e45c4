/*
 * Immutable value that records which reciter is downloading, the surat numbers now in progress and
 * whether the download is a bulk one. ProgressCollector matches its reciterId against the shown
 * reciter, and equals, hashCode and toString cover all three fields.
 */
package com.zenvavio.quran.scene.reciterlist;

import dramerex.ls;

import java.util.Set;

public final class ReciterProgress {
    public final int reciterId;
    public final Set<Integer> activeDownloadingSuratNumbers;
    public final boolean isBulkMode;

    public ReciterProgress(int reciterId, Set<Integer> activeDownloadingSuratNumbers, boolean isBulkMode) {
        this.reciterId = reciterId;
        this.activeDownloadingSuratNumbers = activeDownloadingSuratNumbers;
        this.isBulkMode = isBulkMode;
    }

    @Override
    public final boolean equals(Object other) {
        if (this != other) {
            if (other instanceof ReciterProgress) {
                ReciterProgress reciterProgress = (ReciterProgress) other;
                // Set equality goes by elements, so two different Set instances holding {1, 2} and
                // {2, 1} compare equal.
                if (this.reciterId == reciterProgress.reciterId && this.activeDownloadingSuratNumbers.equals(reciterProgress.activeDownloadingSuratNumbers) && this.isBulkMode == reciterProgress.isBulkMode) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // The hash starts from reciterId's hash times 31 and adds the set's hash. That sum times
        // 31 is passed to ls.d with 31 and true, and the bulk flag's hash is added last.
        int hash = Integer.hashCode(this.reciterId) * 31;
        // isActive is always true and is folded into the hash as a constant
        int combined = ls.d((this.activeDownloadingSuratNumbers.hashCode() + hash) * 31, 31, true);
        return Boolean.hashCode(this.isBulkMode) + combined;
    }

    @Override
    public final String toString() {
        return "Progress(reciterId=" + this.reciterId + ", activeDownloadingSuratNumbers=" + this.activeDownloadingSuratNumbers + ", isActive=true, isBulkMode=" + this.isBulkMode + ")";
    }
}
