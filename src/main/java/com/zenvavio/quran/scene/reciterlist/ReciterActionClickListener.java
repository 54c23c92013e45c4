/*
 * Sends a click to one of four handlers, chosen by the action code given at construction. Codes 0,
 * 1 and 2 expect a SuratDownloadItem and pass its suratDownloadStatus to its action, delete or
 * cancel listener, in that order. Any other code expects a ReciterDetailActivity and cancels the
 * bulk download through its view model.
 */
package com.zenvavio.quran.scene.reciterlist;

import android.view.View;

// Shared click listener; the action selects which callback runs.
public final class ReciterActionClickListener implements View.OnClickListener {
    public final int action;
    public final Object target;

    public ReciterActionClickListener(Object target, int action) {
        this.action = action;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        int action = this.action;
        Object target = this.target;
        switch (action) {
            case 0:
                {
                    SuratDownloadItem item = (SuratDownloadItem) target;
                    item.actionListener.invoke(item.suratDownloadStatus);
                    return;
                }
            case 1:
                {
                    SuratDownloadItem item = (SuratDownloadItem) target;
                    item.deleteListener.invoke(item.suratDownloadStatus);
                    return;
                }
            case 2:
                {
                    SuratDownloadItem item = (SuratDownloadItem) target;
                    item.cancelListener.invoke(item.suratDownloadStatus);
                    return;
                }
            // Every code other than 0, 1 or 2, negative ones included, ends here, so the target
            // must then be a ReciterDetailActivity.
            default:
                {
                    ReciterDetailActivity activity = (ReciterDetailActivity) target;
                    activity.getViewModel().cancelBulkDownload();
                    return;
                }
        }
    }
}
