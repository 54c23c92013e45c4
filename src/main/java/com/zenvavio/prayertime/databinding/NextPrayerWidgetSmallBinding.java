/*
 * Binds the small next-prayer widget layout: lock image, prayer icon, prayer name and time text
 * inside a root RelativeLayout. bind checks those four ids in order and throws a
 * NullPointerException naming the first missing one. It then casts the root and stores it as both
 * rootView and widgetContainer. Unlike the full widget binding, it holds no location or premium
 * views.
 */
package com.zenvavio.prayertime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvavio.prayertime.R;

/**
 * ViewBinding for the small variant of the NextPrayer widget
 * (res/layout/next_prayer_widget_small.xml)
 */
public final class NextPrayerWidgetSmallBinding implements ViewBinding {

    /* ── root view (also exposed as field) ── */
    @NonNull private final RelativeLayout rootView;

    /** Same reference as the root view. */
    @NonNull public final RelativeLayout widgetContainer;

    /* ── view references ── */
    @NonNull public final ImageView lockImageView;
    /**
     * Each view field is set once from a lookup that bind has already null-checked.
     */
    @NonNull public final ImageView prayerIconImageView;
    @NonNull public final TextView  prayerNameTextView;
    @NonNull public final TextView  prayerTimeTextView;

    /**
     * The root comes first and widgetContainer last in the parameter list, though widgetContainer
     * is declared before the view fields; bind passes the same object to both.
     */
    private NextPrayerWidgetSmallBinding(@NonNull RelativeLayout rootView,
                                         @NonNull ImageView lockImageView,
                                         @NonNull ImageView prayerIconImageView,
                                         @NonNull TextView prayerNameTextView,
                                         @NonNull TextView prayerTimeTextView,
                                         @NonNull RelativeLayout widgetContainer) {
        this.rootView             = rootView;
        this.lockImageView        = lockImageView;
        this.prayerIconImageView  = prayerIconImageView;
        this.prayerNameTextView   = prayerNameTextView;
        this.prayerTimeTextView   = prayerTimeTextView;
        this.widgetContainer      = widgetContainer;
    }

    /**
     * Returns the same object as widgetContainer, since bind gives both one reference.
     */
    @NonNull
    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    /* ── static helpers ── */
    @NonNull
    public static NextPrayerWidgetSmallBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates detached, with no parent layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static NextPrayerWidgetSmallBinding inflate(@NonNull LayoutInflater inflater,
                                                       @Nullable ViewGroup parent,
                                                       boolean attachToParent) {
        // parent, if given, only shapes layout params here; attaching happens on the next line.
        View root = inflater.inflate(R.layout.next_prayer_widget_small, parent, false);
        // addView needs a non-null parent whenever attachToParent is true.
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static NextPrayerWidgetSmallBinding bind(@NonNull View rootView) {
        // One id variable is reused so each failure reports the id just searched.
        int id;

        // Lookups run in field order; the first missing view ends bind, so later absent ids are
        // not reported.
        id = R.id.lockImageView;
        ImageView lockImageView = ViewBindings.findChildViewById(rootView, id);
        if (lockImageView == null) throw missingId(rootView, id);

        id = R.id.prayerIconImageView;
        ImageView prayerIconImageView = ViewBindings.findChildViewById(rootView, id);
        if (prayerIconImageView == null) throw missingId(rootView, id);

        id = R.id.prayerNameTextView;
        TextView prayerNameTextView = ViewBindings.findChildViewById(rootView, id);
        if (prayerNameTextView == null) throw missingId(rootView, id);

        id = R.id.prayerTimeTextView;
        TextView prayerTimeTextView = ViewBindings.findChildViewById(rootView, id);
        if (prayerTimeTextView == null) throw missingId(rootView, id);

        // widgetContainer is the root itself
        RelativeLayout widgetContainer = (RelativeLayout) rootView;

        // The cast runs only after the four lookups pass, so a wrong root type shows up as
        // ClassCastException only for an otherwise complete layout.
        return new NextPrayerWidgetSmallBinding(
                widgetContainer,          // rootView
                lockImageView,
                prayerIconImageView,
                prayerNameTextView,
                prayerTimeTextView,
                widgetContainer);         // same object
    }

    /**
     * Returned instead of thrown so the caller's throw marks the branch as ending; the message
     * uses the resource name rather than the raw int.
     */
    private static NullPointerException missingId(View rootView, int id) {
        return new NullPointerException(
                "Missing required view with ID: " + rootView.getResources()
                        .getResourceName(id));
    }
}
