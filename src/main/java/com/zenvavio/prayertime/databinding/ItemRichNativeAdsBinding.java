/*
 * Wraps an inflated native-ad card so callers reach its root CardView and the inner ad FrameLayout
 * as typed fields. Both inflate overloads end in bind, which looks up the frame by id and throws a
 * NullPointerException naming the id when it is absent. It then casts the root itself to CardView.
 * The root fills two fields, so layoutsAds and getRoot() return one object.
 */
package com.zenvavio.prayertime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvavio.prayertime.R;

/**
 * ViewBinding for {@code item_rich_native_ads.xml}.
 *
 * Root is a {@code CardView} that contains a {@code FrameLayout}
 * with id {@code framelayout_native_ad}.
 */
public final class ItemRichNativeAdsBinding implements ViewBinding {

    /** The outer CardView (root) */
    @NonNull
    private final CardView rootView;

    /** FrameLayout where the native ad content will be inserted */
    @NonNull
    public final FrameLayout framelayoutNativeAd;

    /** Same reference as root, kept for convenience */
    @NonNull
    public final CardView layoutsAds;

    /**
     * Private, so instances come only from bind, whose checks leave every field non-null.
     */
    private ItemRichNativeAdsBinding(@NonNull CardView rootView,
                                     @NonNull FrameLayout framelayoutNativeAd,
                                     @NonNull CardView layoutsAds) {
        this.rootView = rootView;
        this.framelayoutNativeAd = framelayoutNativeAd;
        this.layoutsAds = layoutsAds;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemRichNativeAdsBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes no parent, so the root is not attached and gets no layout params from a parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemRichNativeAdsBinding inflate(@NonNull LayoutInflater inflater,
                                                   @Nullable ViewGroup parent,
                                                   boolean attachToParent) {
        // Giving parent with false lets the inflater build layout params for parent without
        // attaching; addView below attaches once if asked. When attachToParent is true, parent
        // must be non-null or addView throws NullPointerException.
        View root = inflater.inflate(R.layout.item_rich_native_ads, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemRichNativeAdsBinding bind(@NonNull View rootView) {
        int id = R.id.framelayout_native_ad;

        // findChildViewById searches only inside the root's children, never the root itself, which
        // is why the root is cast below rather than looked up.
        FrameLayout framelayout = ViewBindings.findChildViewById(rootView, id);
        if (framelayout == null) {
            throw new NullPointerException("Missing required view with ID: " +
                    rootView.getResources().getResourceName(id));
        }

        // rootView is the CardView root of the layout
        CardView cardView = (CardView) rootView;

        // cardView is passed twice, making layoutsAds the same object as the root; a root that is
        // not a CardView has already failed the cast above with ClassCastException.
        return new ItemRichNativeAdsBinding(cardView, framelayout, cardView);
    }
}
