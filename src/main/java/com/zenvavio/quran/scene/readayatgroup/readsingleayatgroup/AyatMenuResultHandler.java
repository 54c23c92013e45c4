/*
 * Routes a fragment result, given as a request key and a Bundle, to AddOrEditBookmarkAction's add
 * or edit handler for one ReadSingleAyatGroupFragment, and always returns Unit.
 */
package com.zenvavio.quran.scene.readayatgroup.readsingleayatgroup;

import android.os.Bundle;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class AyatMenuResultHandler implements Function2<String, Bundle, Unit> {
    public final int kind;

    public final ReadSingleAyatGroupFragment fragment;

    public AyatMenuResultHandler(ReadSingleAyatGroupFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final Unit invoke(String requestKey, Bundle result) {
        // Only kind 0 counts as a new bookmark; every other kind, not just 1, is handled as an
        // edit.
        switch (this.kind) {
            case 0:
                AddOrEditBookmarkAction.INSTANCE.onBookmarkAdded(this.fragment, requestKey, result);
                break;
            default:
                AddOrEditBookmarkAction.INSTANCE.onBookmarkEdited(this.fragment, requestKey, result);
        }

        return Unit.INSTANCE;
    }
}
