/*
 * Handles clicks on a translation row's download control. While the item is downloading, or once
 * it is available, the click does nothing; otherwise the item goes to the adapter's download
 * callback.
 */
package com.zenvavio.quran.scene.setting.translation;

import android.view.View;

public final class TranslationDownloadClickListener implements View.OnClickListener {
    public final TranslationLanguageItem item;

    public final TranslationLanguageAdapter callbacks;

    public TranslationDownloadClickListener(TranslationLanguageItem item, TranslationLanguageAdapter callbacks) {
        this.item = item;
        this.callbacks = callbacks;
    }

    @Override
    public final void onClick(View v) {
        // Keeps repeated clicks from calling the download callback again while a download is in
        // progress.
        if (item.isDownloading()) return;

        if (!item.isAvailable()) {
            callbacks.getOnItemDownload().invoke(item);
        }
    }
}
