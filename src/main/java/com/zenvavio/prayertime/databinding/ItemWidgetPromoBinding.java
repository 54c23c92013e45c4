/*
 * Binds a widget promo card: a banner image, a text view and an upgrade button inside a root
 * CardView. bind checks the three ids in the order banner, text, upgradeButton and throws a
 * NullPointerException naming the first one it cannot find. Both inflate overloads delegate to
 * bind after inflating, and getRoot returns the cast root.
 */
package com.zenvavio.prayertime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvavio.prayertime.R;

/**
 * ViewBinding for {@code item_widget_promo.xml}.
 *
 * Root: {@code CardView}
 * Children:
 *  - {@code ImageView  banner}
 *  - {@code TextView   text}
 *  - {@code Button     upgradeButton}
 */
public final class ItemWidgetPromoBinding implements ViewBinding {

    /* ---------- fields ---------- */

    /** Outer CardView ‑ returned by {@link #getRoot()} */
    @NonNull private final CardView rootView;

    /**
     * Set once in the constructor from a lookup that bind has already checked for null.
     */
    @NonNull public final ImageView banner;
    @NonNull public final TextView text;
    @NonNull public final Button upgradeButton;

    /**
     * Private, so only bind creates instances and every argument is non-null.
     */
    private ItemWidgetPromoBinding(@NonNull CardView rootView,
                                   @NonNull ImageView banner,
                                   @NonNull TextView text,
                                   @NonNull Button upgradeButton) {
        this.rootView = rootView;
        this.banner   = banner;
        this.text     = text;
        this.upgradeButton = upgradeButton;
    }

    @Override @NonNull
    public CardView getRoot() {
        return rootView;
    }

    /* ---------- static helpers ---------- */

    @NonNull
    public static ItemWidgetPromoBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates detached, without layout params from any parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemWidgetPromoBinding inflate(@NonNull LayoutInflater inflater,
                                                 @Nullable ViewGroup parent,
                                                 boolean attachToParent) {
        // parent supplies layout params but attaching is left to addView; attachToParent true
        // requires a non-null parent.
        View root = inflater.inflate(R.layout.item_widget_promo, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static ItemWidgetPromoBinding bind(@NonNull View rootView) {
        // Shared id variable so each missingId call reports the id of the lookup that just failed.
        int id;

        id = R.id.banner;
        ImageView banner = ViewBindings.findChildViewById(rootView, id);
        if (banner == null) throw missingId(rootView, id);

        id = R.id.text;
        TextView text = ViewBindings.findChildViewById(rootView, id);
        if (text == null) throw missingId(rootView, id);

        id = R.id.upgradeButton;
        // The local is named button but is stored in the upgradeButton field.
        Button button = ViewBindings.findChildViewById(rootView, id);
        if (button == null) throw missingId(rootView, id);

        // root is CardView by definition of the XML
        return new ItemWidgetPromoBinding(
                (CardView) rootView,
                banner,
                text,
                button);
    }

    /**
     * Builds the exception for the caller to throw, keeping throw at the call site so the compiler
     * knows that branch ends.
     */
    private static NullPointerException missingId(View v, int id) {
        return new NullPointerException(
                "Missing required view with ID: " + v.getResources().getResourceName(id));
    }
}
