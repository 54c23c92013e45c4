/*
 * Row click handler built with an item and a selected flag. Clicks are ignored while the item is
 * downloading. Otherwise a true flag sends the item to the adapter's select callback and a false
 * flag sends it to the download callback.
 */
package com.zenvavio.quran.scene.setting.translation;

import android.view.View;

public final class TranslationItemClickListener implements View.OnClickListener {
    public final TranslationLanguageItem item;

    /**
     * The flag is fixed when the listener is built, so a later change has no effect until a new
     * listener replaces this one.
     */
    public final boolean selected;

    public final TranslationLanguageAdapter callbacks;

    public TranslationItemClickListener(TranslationLanguageItem item, boolean selected, TranslationLanguageAdapter callbacks) {
        this.item = item;
        this.selected = selected;
        this.callbacks = callbacks;
    }

    @Override
    public final void onClick(View view) {
        if (item.isDownloading()) return;
        if (selected) {
            callbacks.getOnItemSelected().invoke(item);
        } else {
            callbacks.getOnItemDownload().invoke(item);
        }
    }
}
