/*
 * Click handler for one translation language row that passes the item to the adapter's
 * onSelectClick callback.
 */
package com.zenvavio.quran.scene.setting.translation;

import android.view.View;

public final class LanguageDownloadClickListener implements View.OnClickListener {
    public final TranslationLanguageItem item;
    public final TranslationLanguageAdapter adapter;

    public LanguageDownloadClickListener(TranslationLanguageItem item, TranslationLanguageAdapter adapter) {
        this.item = item;
        this.adapter = adapter;
    }

    @Override
    public final void onClick(View view) {
        TranslationLanguageItem item = this.item;
        // Clicks are ignored while the item is downloading or already selected, so tapping the
        // current language again does nothing.
        if (!item.isDownloading && !item.isSelected) {
            ((TranslationLanguageDialogFragment$adapter$2) adapter.onSelectClick).invoke((Object) item);
        }
    }
}
