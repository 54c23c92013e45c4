/*
 * Binds a tip card layout, exposing its close button, guide button, text view and root CardView as
 * typed fields. Inflation goes through the three-argument inflate, which hands the view to bind.
 * bind looks up each child in turn and throws a NullPointerException naming the first missing id.
 * The root is cast rather than looked up and is stored twice, as rootView and tipItem.
 */
package com.zenvavio.prayertime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.zenvavio.prayertime.R;

/**
 * ViewBinding for {@code item_tip.xml}.
 *
 * Root: {@code CardView} with id {@code tipItem}
 * Children:
 *  - ImageButton  {@code closeImageButton}
 *  - MaterialButton {@code showGuideButton}
 *  - TextView {@code tipTextView}
 */
public final class ItemTipBinding implements ViewBinding {

    /** Outer CardView (root) */
    @NonNull private final CardView rootView;

    /** “close” icon button */
    @NonNull public final ImageButton closeImageButton;

    /** “show guide” material button */
    @NonNull public final MaterialButton showGuideButton;

    /** Same reference as the root, kept for convenience */
    @NonNull public final CardView tipItem;

    /** Tip text */
    @NonNull public final TextView tipTextView;

    /**
     * Private, so objects exist only through bind, where each reference has been null-checked
     * first.
     */
    private ItemTipBinding(@NonNull CardView rootView,
                           @NonNull ImageButton closeImageButton,
                           @NonNull MaterialButton showGuideButton,
                           @NonNull CardView tipItem,
                           @NonNull TextView tipTextView) {
        this.rootView = rootView;
        this.closeImageButton = closeImageButton;
        this.showGuideButton = showGuideButton;
        this.tipItem = tipItem;
        this.tipTextView = tipTextView;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemTipBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the returned root is detached and carries no parent layout
        // params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemTipBinding inflate(@NonNull LayoutInflater inflater,
                                         @Nullable ViewGroup parent,
                                         boolean attachToParent) {
        // Inflating against parent with false still lets parent supply layout params; attaching is
        // left to addView so it happens at most once. parent must be non-null when attachToParent
        // is true.
        View root = inflater.inflate(R.layout.item_tip, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static ItemTipBinding bind(@NonNull View rootView) {
        // One variable is reused for every id so the matching missingId call reports the id that
        // just failed.
        int id;

        id = R.id.closeImageButton;
        ImageButton closeImageButton = ViewBindings.findChildViewById(rootView, id);
        // Lookups run in field order; if both buttons are missing only closeImageButton is
        // reported, since the first throw ends bind.
        if (closeImageButton == null) throw missingId(rootView, id);

        id = R.id.showGuideButton;
        MaterialButton showGuideButton = ViewBindings.findChildViewById(rootView, id);
        if (showGuideButton == null) throw missingId(rootView, id);

        // root is the CardView declared in the XML
        CardView cardView = (CardView) rootView;

        // The cast above comes after the button checks, so a missing button is reported before a
        // wrong root type could raise ClassCastException.
        id = R.id.tipTextView;
        TextView tipTextView = ViewBindings.findChildViewById(rootView, id);
        if (tipTextView == null) throw missingId(rootView, id);

        // cardView fills both rootView and tipItem, so tipItem is the same object getRoot()
        // returns.
        return new ItemTipBinding(
                cardView,
                closeImageButton,
                showGuideButton,
                cardView,
                tipTextView
        );
    }

    /**
     * Returns rather than throws, letting each caller write throw so the compiler sees that branch
     * end; getResourceName turns the int id into the readable name used in the message.
     */
    private static NullPointerException missingId(View v, int id) {
        return new NullPointerException(
                "Missing required view with ID: " + v.getResources().getResourceName(id));
    }
}
