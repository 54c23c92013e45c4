package com.zenvavio.quran.scene.setting.translation;

import android.view.View;

/**
 * selected is fixed when the listener is built, not reread at click time.
 */
public final class TranslationItemClickListener implements View.OnClickListener {
    public final TranslationLanguageItem item;

    public final boolean selected;

    public final TranslationLanguageAdapter callbacks;

    public TranslationItemClickListener(TranslationLanguageItem item, boolean selected, TranslationLanguageAdapter callbacks) {
        this.item = item;
        this.selected = selected;
        this.callbacks = callbacks;
    }

    @Override
    public final void onClick(View view) {
        // Clicks are ignored while the item is downloading.
        if (item.downloading) return;
        // A selected item goes to onItemSelected, otherwise to onItemDownload.
        if (selected) {
            ((TranslationLanguageDialogFragment$adapter$1) callbacks.onItemSelected).invoke((Object) item);
        } else {
            ((TranslationLanguageDialogFragment$adapter$2) callbacks.onItemDownload).invoke((Object) item);
        }
    }
}
