/*
 * Binds a promo card holding a close button, headline, icon, body text and upgrade button, plus
 * its root CardView. Both inflate overloads reach bind, which resolves each child through the
 * generic findOrThrow. A missing id stops binding with a NullPointerException that names it. The
 * root is cast to CardView and is reachable only through getRoot, not a public field.
 */
package com.zenvavio.prayertime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvavio.prayertime.R;

/**
 * ViewBinding for {@code item_upgrade_promo.xml}.
 *
 * Root: {@code CardView}
 * Children:
 *  - ImageButton  {@code closeButton}
 *  - TextView     {@code headlineTextView}
 *  - ImageView    {@code iconImageView}
 *  - TextView     {@code textPromoTextView}
 *  - Button       {@code upgradeButton}
 */
public final class ItemUpgradePromoBinding implements ViewBinding {

    /** Outer CardView root */
    @NonNull private final CardView rootView;

    /* ─── bound views ─── */
    @NonNull public final ImageButton closeButton;
    /**
     * Each field is final and set once in the constructor from a view that findOrThrow has already
     * checked.
     */
    @NonNull public final TextView   headlineTextView;
    @NonNull public final ImageView  iconImageView;
    @NonNull public final TextView   textPromoTextView;
    @NonNull public final Button     upgradeButton;

    /**
     * Private; only bind calls it, after all five lookups have succeeded.
     */
    private ItemUpgradePromoBinding(@NonNull CardView rootView,
                                    @NonNull ImageButton closeButton,
                                    @NonNull TextView headlineTextView,
                                    @NonNull ImageView iconImageView,
                                    @NonNull TextView textPromoTextView,
                                    @NonNull Button upgradeButton) {
        this.rootView          = rootView;
        this.closeButton       = closeButton;
        this.headlineTextView  = headlineTextView;
        this.iconImageView     = iconImageView;
        this.textPromoTextView = textPromoTextView;
        this.upgradeButton     = upgradeButton;
    }

    @Override @NonNull
    public CardView getRoot() {
        return rootView;
    }

    /* ──────────────── static helpers ──────────────── */

    @NonNull
    public static ItemUpgradePromoBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root is detached and has no layout params from a parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemUpgradePromoBinding inflate(@NonNull LayoutInflater inflater,
                                                  @Nullable ViewGroup parent,
                                                  boolean attachToParent) {
        // parent is passed with false so the inflater can build matching layout params without
        // attaching; addView attaches once when requested, and parent must then be non-null.
        View root = inflater.inflate(R.layout.item_upgrade_promo, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static ItemUpgradePromoBinding bind(@NonNull View rootView) {
        // id is reassigned before each lookup and only feeds findOrThrow, which uses it for both
        // the search and the error text.
        int id;

        // Lookup order decides which id is reported when several are missing: the first failure,
        // starting with closeButton, ends bind.
        id = R.id.closeButton;
        ImageButton closeButton = findOrThrow(rootView, id);

        id = R.id.headlineTextView;
        TextView headlineTextView = findOrThrow(rootView, id);

        id = R.id.iconImageView;
        ImageView iconImageView = findOrThrow(rootView, id);

        id = R.id.textPromoTextView;
        TextView textPromoTextView = findOrThrow(rootView, id);

        id = R.id.upgradeButton;
        Button upgradeButton = findOrThrow(rootView, id);

        // root is declared as CardView in the XML
        return new ItemUpgradePromoBinding(
                (CardView) rootView,
                closeButton,
                headlineTextView,
                iconImageView,
                textPromoTextView,
                upgradeButton
        );
    }

    /**
     * T is inferred from the assignment at each call site, so a view whose real class does not
     * match the local's type fails with ClassCastException at that assignment, not inside this
     * method.
     */
    private static <T extends View> T findOrThrow(@NonNull View root, int id) {
        // Searches the root's descendants only; the root itself is never matched.
        T v = ViewBindings.findChildViewById(root, id);
        // A null means the inflated layout has no view with this id; getResourceName turns the int
        // into its readable resource name for the message.
        if (v == null) {
            throw new NullPointerException("Missing required view with ID: " +
                    root.getResources().getResourceName(id));
        }
        return v;
    }
}
