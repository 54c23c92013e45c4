package com.zenvavio.quran.scene.readayatgroup.readsingleayatgroup;

import android.os.Bundle;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class AyatMenuResultHandler implements Function2 {
    public final int kind;

    public final ReadSingleAyatGroupFragment fragment;

    public AyatMenuResultHandler(ReadSingleAyatGroupFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object requestKey, Object result) {
        // Kind 0 handles the add-bookmark result, and every other kind handles the edit-bookmark
        // result.
        switch (this.kind) {
            case 0:
                ReadSingleAyatGroupFragment$showAyatMenu$1$3.onAddBookmarkResult(this.fragment, (String)requestKey, (Bundle)result);
                break;
            default:
                ReadSingleAyatGroupFragment$showAyatMenu$1$3.onEditBookmarkResult(this.fragment, (String)requestKey, (Bundle)result);
        }

        return Unit.INSTANCE;
    }
}
