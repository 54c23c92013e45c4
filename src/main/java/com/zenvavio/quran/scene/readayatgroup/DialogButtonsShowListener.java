/*
 * Restyles an AlertDialog's positive and negative buttons once the dialog is shown. It forces the
 * button row into one centered horizontal line, then puts a tinted share icon on the positive
 * button and a copy icon on the negative one. It runs on show because the buttons and their parent
 * exist only after the dialog builds its views. Sizes come from the host activity's screen
 * density, and the tint is the theme's colorPrimary read from the activity's root view.
 */
package com.zenvavio.quran.scene.readayatgroup;

import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewParent;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.ButtonBarLayout;

import com.zenvavio.prayertime.R;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import com.google.android.material.color.MaterialColors;

public final class DialogButtonsShowListener implements DialogInterface.OnShowListener {
    public final AlertDialog dialog;
    public final ReadAyatGroupBaseActivity host;

    public DialogButtonsShowListener(AlertDialog alertDialog, ReadAyatGroupBaseActivity activity) {
        this.dialog = alertDialog;
        this.host = activity;
    }

    @Override // android.content.DialogInterface.OnShowListener
    public final void onShow(DialogInterface dialogInterface) {
        ButtonBarLayout buttonBarLayout;
        AlertDialog alertDialog = dialog;
        // -1 and -2 are DialogInterface.BUTTON_POSITIVE and BUTTON_NEGATIVE.
        Button button = alertDialog.getButton(-1);
        TextView negativeButton = alertDialog.getButton(-2);
        ViewParent parent = button.getParent();
        // Only a LinearLayout parent is restyled; with any other parent the row is left as it is,
        // and just the icons below are applied.
        LinearLayout linearLayout = parent instanceof LinearLayout ? (LinearLayout) parent : null;
        if (linearLayout != null) {
            if (linearLayout instanceof ButtonBarLayout) {
                buttonBarLayout = (ButtonBarLayout) linearLayout;
            } else {
                buttonBarLayout = null;
            }
            if (buttonBarLayout != null) {
                // Turning stacking off stops the bar from switching to a vertical stack when the
                // buttons do not fit side by side.
                buttonBarLayout.setAllowStacking(false);
            }
            View spacerView = linearLayout.findViewById(R.id.spacer);
            if (spacerView != null) {
                // 8 is View.GONE, so the spacer takes no room and the two buttons sit together in
                // the center.
                spacerView.setVisibility(8);
            }
            linearLayout.setOrientation(LinearLayout.HORIZONTAL);
            linearLayout.setGravity(Gravity.CENTER_HORIZONTAL);
        }
        float density = host.getResources().getDisplayMetrics().density;
        // Converts dp to pixels; at a density of 2.0, 8 dp gives 16 px of icon padding and 24 dp
        // gives a 48 px icon side, with the cast dropping any fraction.
        int dpToPx = (int) (8 * density);
        int dpToPx2 = (int) (24 * density);
        int primaryColor = MaterialColors.getColor(host.getViewBinding().getRoot(), R.attr.colorPrimary);

        Drawable shareDrawable = ContextCompat.getDrawable(host, R.drawable.ic_share);
        Drawable mutatedShare = null;
        if (shareDrawable != null) {
            // mutate gives this drawable its own state, so the tint does not change other users of
            // the same icon resource.
            Drawable mutable = shareDrawable.mutate();
            if (mutable != null) {
                // Bounds must be set because setCompoundDrawablesRelative draws each drawable at
                // its existing bounds.
                mutable.setBounds(0, 0, dpToPx2, dpToPx2);
                mutable.setTint(primaryColor);
                mutatedShare = mutable;
            } else {
                mutatedShare = null;
            }
        }

        Drawable copyDrawable = ContextCompat.getDrawable(host, R.drawable.ic_copy);
        Drawable mutatedCopy = null;
        if (copyDrawable != null) {
            Drawable mutable = copyDrawable.mutate();
            if (mutable != null) {
                mutable.setBounds(0, 0, dpToPx2, dpToPx2);
                mutable.setTint(primaryColor);
                mutatedCopy = mutable;
            }
        }

        // A null drawable leaves that button with no start icon, and the padding then has nothing
        // to separate.
        button.setCompoundDrawablesRelative(mutatedShare, null, null, null);
        button.setCompoundDrawablePadding(dpToPx);
        negativeButton.setCompoundDrawablesRelative(mutatedCopy, null, null, null);
        negativeButton.setCompoundDrawablePadding(dpToPx);
    }
}
