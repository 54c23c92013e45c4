/*
 * Binds the prayer-time screen: a floating menu card with three menu items, plus an included home
 * layout wrapped in its own IncludeHomeBinding. bind first finds the include by id and hands it to
 * IncludeHomeBinding.bind. It then fetches the menu card and items through required, which throws
 * a NullPointerException naming any missing id. The root is kept as a plain View with no cast.
 */
package com.zenvavio.prayertime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.zenvavio.prayertime.R;

/**
 * ViewBinding class for <code>prayer_time_activity.xml</code>.
 */
public final class PrayerTimeActivityBinding implements ViewBinding {

    /** Root view for this layout. */
    @NonNull
    private final View rootView;

    /** The floating menu card over the feed, and its items. */
    @NonNull
    public final MaterialCardView floatingMenuContainer;

    /**
     * Each menu item is found through required and cast to LinearLayout in bind; a view of another
     * class under that id raises ClassCastException.
     */
    @NonNull
    public final LinearLayout floatingMenuHijri;

    @NonNull
    public final LinearLayout floatingMenuQibla;

    @NonNull
    public final LinearLayout floatingMenuQuran;

    /** Included home layout binding. */
    @NonNull
    public final IncludeHomeBinding homeLayout;

    /** Constructor with all injected references. */
    public PrayerTimeActivityBinding(@NonNull View rootView,
                                     @NonNull MaterialCardView floatingMenuContainer,
                                     @NonNull LinearLayout floatingMenuHijri,
                                     @NonNull LinearLayout floatingMenuQibla,
                                     @NonNull LinearLayout floatingMenuQuran,
                                     @NonNull IncludeHomeBinding homeLayout) {
        // The constructor is public, so callers may build an instance directly from views they
        // already hold; nothing here checks the arguments, and only bind performs the lookups.
        this.rootView   = rootView;
        this.floatingMenuContainer = floatingMenuContainer;
        this.floatingMenuHijri = floatingMenuHijri;
        this.floatingMenuQibla = floatingMenuQibla;
        this.floatingMenuQuran = floatingMenuQuran;
        this.homeLayout = homeLayout;
    }

    /** {@inheritDoc} */
    @NonNull
    @Override
    public View getRoot() {
        // Returns the root as a plain View, since bind never casts it.
        return rootView;
    }

    // -------- static helpers -------------------------------------------------

    /** Inflate without a parent. */
    @NonNull
    public static PrayerTimeActivityBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates detached, without parent layout params.
        return inflate(inflater, null, false);
    }

    /** Inflate, optionally attaching to <code>parent</code>. */
    @NonNull
    public static PrayerTimeActivityBinding inflate(@NonNull LayoutInflater inflater,
                                                    @Nullable ViewGroup parent,
                                                    boolean attachToParent) {
        // parent shapes layout params while attaching is left to addView, so the view is added at
        // most once.
        View root = inflater.inflate(R.layout.prayer_time_activity, parent, false);
        if (attachToParent) {
            // Requires a non-null parent when attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    /** Bind to an already-inflated <code>rootView</code>. */
    @NonNull
    public static PrayerTimeActivityBinding bind(@NonNull View rootView) {
        // find <include> by its id
        View homeLayoutView = ViewBindings.findChildViewById(rootView, R.id.homeLayout);
        // The include is resolved first, so a missing homeLayout is reported before any menu id,
        // and the nested binding runs before the menu lookups.
        if (homeLayoutView == null) {
            throw new NullPointerException(
                    "Missing required view with ID: "
                            + rootView.getResources().getResourceName(R.id.homeLayout));
        }

        // delegate inner binding
        IncludeHomeBinding homeBinding = IncludeHomeBinding.bind(homeLayoutView);

        // Arguments are evaluated left to right, so required checks floatingMenuContainer, then
        // Hijri, Qibla and Quran, and the first missing id ends bind.
        return new PrayerTimeActivityBinding(rootView,
                (MaterialCardView) required(rootView, R.id.floatingMenuContainer),
                (LinearLayout) required(rootView, R.id.floatingMenuHijri),
                (LinearLayout) required(rootView, R.id.floatingMenuQibla),
                (LinearLayout) required(rootView, R.id.floatingMenuQuran),
                homeBinding);
    }

    /**
     * Returns an untyped View that the caller casts to the expected class; like the other lookups,
     * it searches only inside the root's children.
     */
    private static View required(View rootView, int id) {
        View view = ViewBindings.findChildViewById(rootView, id);
        if (view == null) {
            throw new NullPointerException(
                    "Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        return view;
    }
}
