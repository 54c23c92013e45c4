/*
 * Click handler for one translation language row that sends the item either to the adapter's
 * download callback or to its select callback. The choice depends on a flag fixed at construction.
 */
package com.zenvavio.quran.scene.setting.translation;

import android.view.View;

public final class LanguageSelectClickListener implements View.OnClickListener {
    public final TranslationLanguageItem item;
    /**
     * True sends clicks to onDownloadClick and false to onSelectClick, and the choice never
     * changes after construction.
     */
    public final boolean needsDownload;
    public final TranslationLanguageAdapter adapter;

    public LanguageSelectClickListener(TranslationLanguageItem item, boolean needsDownload, TranslationLanguageAdapter adapter) {
        this.item = item;
        this.needsDownload = needsDownload;
        this.adapter = adapter;
    }

    @Override
    public final void onClick(View view) {
        TranslationLanguageItem item = this.item;
        // A row that is downloading ignores clicks in both modes. The return after the download
        // call keeps one click from also selecting the item.
        if (!item.isDownloading) {
            boolean needsDownload = this.needsDownload;
            TranslationLanguageAdapter adapter = this.adapter;
            if (needsDownload) {
                ((TranslationLanguageDialogFragment$adapter$1) adapter.onDownloadClick).invoke((Object) item);
                return;
            }
            ((TranslationLanguageDialogFragment$adapter$2) adapter.onSelectClick).invoke((Object) item);
        }
    }
}
