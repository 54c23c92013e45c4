/*
 * Runs when the download confirmation dialog is answered. It asks the owner's onDownloadRequested
 * handler for the azaan, marks the owner as downloading, hides views c and g, and shows d. Kind 0
 * does only this; any other kind first reports the owner through onSelected.
 */
package com.zenvavio.prayertime.settings.azaanchooser;

import android.view.View;

public final class AzaanDialogCallback implements o6.k {

    public final int kind;
    public final AzaanListItem owner;
    public final ff.l binding;

    public AzaanDialogCallback(AzaanListItem owner, ff.l binding, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.binding = binding;
    }

    @Override
    public final void e(o6.l dialog, o6.d_2 action) {
        switch (this.kind) {
            default:
                ((kl.l) owner.onSelected).invoke(owner);
                ((kl.l) owner.onDownloadRequested).invoke(owner);
                // The flag is set only after the handlers return, so a throwing handler leaves
                // isDownloading false.
                this.owner.isDownloading = true;
                this.binding.c.setVisibility(View.INVISIBLE);
                this.binding.d.setVisibility(View.VISIBLE);
                this.binding.g.setVisibility(View.INVISIBLE);
                break;
            case 0:
                ((kl.l) this.owner.onDownloadRequested).invoke(owner);
                this.owner.isDownloading = true;
                this.binding.c.setVisibility(View.INVISIBLE);
                this.binding.d.setVisibility(View.VISIBLE);
                this.binding.g.setVisibility(View.INVISIBLE);

                break;
        }
    }
}
