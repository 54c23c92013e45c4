package com.zenvavio.quran.module.rennevex.event;

import el.EnumEntries;

import s6.m0_2;

public enum DownloadRennevexFailedEvent$Reason {

    /**
     * Both constants pass 0, so they differ only by name and ordinal.
     */
    DOWNLOAD_FAILED(0),
    AUDIO_NOT_DOWNLOADED(0);
    private static final EnumEntries<DownloadRennevexFailedEvent$Reason> ENTRIES = m0_2.h(values());

    DownloadRennevexFailedEvent$Reason() {}

    public static EnumEntries getEntries() {
        return ENTRIES;
    }

    // The constants are created through this constructor; its argument is not used
    DownloadRennevexFailedEvent$Reason(int ignored) {}
}
