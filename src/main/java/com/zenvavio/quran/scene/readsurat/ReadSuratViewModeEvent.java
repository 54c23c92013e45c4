/*
 * Holds one AyatViewMode in a final field that is fixed when the event is constructed.
 */
package com.zenvavio.quran.scene.readsurat;

import com.zenvavio.quran.kotlin.domain.AyatViewMode;

public final class ReadSuratViewModeEvent {
    public final AyatViewMode viewMode;

    public ReadSuratViewModeEvent(AyatViewMode viewMode) {
        this.viewMode = viewMode;
    }
}
