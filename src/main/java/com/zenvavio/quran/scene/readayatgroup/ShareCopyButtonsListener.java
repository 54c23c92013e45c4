/*
 * When the dialog is shown, restyles its two buttons: the positive one as share and the negative
 * one as copy, kept side by side in a centred row. Each gets a start icon tinted with the theme's
 * colorPrimary. Icon size and padding are density-independent values converted to pixels with the
 * activity's display density.
 */
package com.zenvavio.quran.scene.readayatgroup;

import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewParent;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.ButtonBarLayout;

import com.zenvavio.prayertime.R;

import compat.ContextColors;
import dialog.ActionDialog;
import theme.ThemeAttributes;

public final class ShareCopyButtonsListener implements DialogInterface.OnShowListener {
    public final ActionDialog dialog;
    public final ReadAyatGroupActivity fragment;

    public ShareCopyButtonsListener(ActionDialog dialog, ReadAyatGroupActivity fragment) {
        this.dialog = dialog;
        this.fragment = fragment;
    }

    @Override
    public final void onShow(DialogInterface dialogInterface) {
        ActionDialog dialog = this.dialog;
        // -1 and -2 are the values of DialogInterface.BUTTON_POSITIVE and BUTTON_NEGATIVE.
        Button shareButton = dialog.getButton(-1);
        TextView copyButton = dialog.getButton(-2);
        ViewParent parent = shareButton.getParent();
        LinearLayout linearLayout = null;
        if (parent instanceof LinearLayout) {
            linearLayout = (LinearLayout) parent;
        }
        // Row changes apply only when the buttons sit in a LinearLayout; otherwise only the icons
        // below are set.
        if (linearLayout != null) {
            ButtonBarLayout buttonBarLayout = null;
            if (linearLayout instanceof ButtonBarLayout) {
                buttonBarLayout = (ButtonBarLayout) linearLayout;
            }
            if (buttonBarLayout != null) {
                // With stacking off, the bar keeps the buttons on one row instead of stacking them
                // vertically when they do not fit side by side.
                buttonBarLayout.setAllowStacking(false);
            }
            View spacer = linearLayout.findViewById(R.id.spacer);
            if (spacer != null) {
                // 8 is View.GONE, so the spacer takes no room.
                spacer.setVisibility(8);
            }
            // 0 is HORIZONTAL, and gravity 1 is CENTER_HORIZONTAL.
            linearLayout.setOrientation(0);
            linearLayout.setGravity(1);
        }
        ReadAyatGroupActivity readAyatGroupActivity = this.fragment;
        float density = readAyatGroupActivity.getResources().getDisplayMetrics().density;
        // Casts truncate: density 2.0 gives 16 px padding and 48 px icons, while density 1.5 gives
        // 12 and 36.
        int padding = (int) (8 * density);
        int iconSize = (int) (24 * density);
        int tintColor = ThemeAttributes.resolveColor(readAyatGroupActivity.getViewBinding().root, R.attr.colorPrimary);
        Drawable shareIcon = ContextColors.getDrawable(readAyatGroupActivity, R.drawable.ic_share);
        if (shareIcon != null) {
            // mutate gives this drawable its own state, so the tint does not carry over to other
            // users of the same resource.
            Drawable shareIconMutated = shareIcon.mutate();
            if (shareIconMutated != null) {
                shareIconMutated.setBounds(0, 0, iconSize, iconSize);
                shareIconMutated.setTint(tintColor);
                shareIcon = shareIconMutated;
            } else {
                shareIcon = null;
            }
        } else {
            shareIcon = null;
        }
        Drawable copyIcon = ContextColors.getDrawable(readAyatGroupActivity, R.drawable.ic_copy);
        if (copyIcon != null) {
            Drawable copyIconMutated = copyIcon.mutate();
            if (copyIconMutated != null) {
                copyIconMutated.setBounds(0, 0, iconSize, iconSize);
                copyIconMutated.setTint(tintColor);
                copyIcon = copyIconMutated;
            } else {
                copyIcon = null;
            }
        } else {
            copyIcon = null;
        }
        // setCompoundDrawablesRelative draws with the bounds set above, and a null icon leaves
        // that button without a start drawable.
        shareButton.setCompoundDrawablesRelative(shareIcon, null, null, null);
        shareButton.setCompoundDrawablePadding(padding);
        copyButton.setCompoundDrawablesRelative(copyIcon, null, null, null);
        copyButton.setCompoundDrawablePadding(padding);
    }
}
