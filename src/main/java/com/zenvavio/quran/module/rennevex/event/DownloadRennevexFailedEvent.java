package com.zenvavio.quran.module.rennevex.event;

import app.quran.Ayat;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

/**
 * EventBus event: the audio of an ayat could not be had; reason tells whether a download failed
 * or the file is missing while only local files may play.
 */
public final class DownloadRennevexFailedEvent {

    public final Ayat ayat;
    public final Reason reason;

    public DownloadRennevexFailedEvent(Ayat ayat) {
        this(ayat, Reason.DOWNLOAD_FAILED);
    }

    public DownloadRennevexFailedEvent(Ayat ayat, Reason reason) {
        this.ayat = ayat;
        this.reason = reason;
    }

    public enum Reason {

        /**
         * Both constants pass 0, so they differ only by name and ordinal.
         */
        DOWNLOAD_FAILED(0),
        AUDIO_NOT_DOWNLOADED(0);
        private static final EnumEntries<Reason> ENTRIES = EnumEntriesKt.enumEntries(values());

        Reason() {}

        public static EnumEntries getEntries() {
            return ENTRIES;
        }

        // The constants are created through this constructor; its argument is not used
        Reason(int ignored) {}
    }
}
