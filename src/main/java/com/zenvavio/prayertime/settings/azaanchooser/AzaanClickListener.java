/*
 * Handles taps on an azaan list row, with the constructor's kind picking the behaviour. Kinds 0
 * and 1 ask the owner for its download confirmation. Kind 2 builds and shows its own confirmation
 * dialog, whose OK action is an AzaanDialogCallback of kind 0. Kind 3 starts playback and any
 * other kind stops it. Both playback branches flip views g and e and keep owner.isPlaying in step
 * with them.
 */
package com.zenvavio.prayertime.settings.azaanchooser;

import android.content.Context;
import android.text.Html;
import android.text.Spanned;
import android.view.View;

import com.zenvavio.prayertime.R;

public final class AzaanClickListener implements View.OnClickListener {

    /**
     * Fixed at construction; 0 to 3 select a case in onClick and every other value takes the stop
     * branch.
     */
    public final int kind;
    public final AzaanListItem owner;
    public final ff.l binding;

    public AzaanClickListener(AzaanListItem owner, ff.l binding, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.binding = binding;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                owner.showDownloadConfirmation(this.binding);
                break;

            case 1:
                owner.showDownloadConfirmation(this.binding);
                break;

            case 2:
                Context context = this.owner.context;
                o6.h_2 dialogBuilder = new o6.h_2(context);
                dialogBuilder.b = context.getText(R.string.download_azaan_confirmation_title);
                Object[] args = {owner.azaan.getName()};
                // Html.fromHtml treats raw newlines as plain whitespace, so they become <br/>
                // first; the azaan name fills the format placeholder.
                Spanned message = Html.fromHtml(String
                        .format(context.getString(R.string.download_azaan_confirmation), args)
                        .replace("\n", "<br/>"));
                if (dialogBuilder.n != null) {
                    throw new IllegalStateException("You cannot set content() when you're using a custom view.");
                }
                dialogBuilder.k = message;
                // Kind 0 only requests the download on confirm, while the default kind also
                // reports the item as selected.
                dialogBuilder.t = new AzaanDialogCallback(owner, binding, 0);
                dialogBuilder.c(android.R.string.ok);
                dialogBuilder.b(android.R.string.no);
                (new o6.l(dialogBuilder)).show();
                break;

            case 3:
                ((kl.l) owner.onPlayRequested).invoke(owner);
                this.binding.g.setVisibility(View.VISIBLE);
                // INVISIBLE, not GONE, keeps the hidden view's space in the row.
                this.binding.e.setVisibility(View.INVISIBLE);
                owner.isPlaying = true;
                break;

            default:
                ((kl.a_2) owner.onStopRequested).invoke();

                binding.g.setVisibility(View.INVISIBLE);
                binding.e.setVisibility(View.VISIBLE);
                owner.isPlaying = false;

                break;
        }
    }
}
