/*
 * Binds the full next-prayer widget layout: location, prayer name and time text, a prayer icon, a
 * lock image and a premium label inside a root RelativeLayout. inflate inflates the layout and
 * passes it to bind. bind looks up six children in order and throws a NullPointerException naming
 * the first missing id. The root is cast and stored twice, as rootView and widgetContainer, so
 * both refer to one object.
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
 * ViewBinding for {@code next_prayer_widget.xml}.
 */
public final class NextPrayerWidgetBinding implements ViewBinding {

    /**
     * Root view of the layout (a {@code RelativeLayout}).
     */
    @NonNull
    private final RelativeLayout rootView;

    // ─── bound views ───────────────────────────────────────────
    @NonNull
    public final TextView locationTextView;

    /**
     * Each of these fields is filled from a lookup in bind that has already been null-checked.
     */
    @NonNull
    public final ImageView lockImageView;

    @NonNull
    public final ImageView prayerIconImageView;

    @NonNull
    public final TextView prayerNameTextView;

    @NonNull
    public final TextView prayerTimeTextView;

    @NonNull
    public final TextView premiumTextView;

    /**
     * Not looked up by id; bind casts the root into it, so it is the same RelativeLayout that
     * getRoot returns.
     */
    @NonNull
    public final RelativeLayout widgetContainer;

    /**
     * Private, so bind is the only way to get an instance.
     */
    private NextPrayerWidgetBinding(@NonNull RelativeLayout rootView,
                                    @NonNull TextView locationTextView,
                                    @NonNull ImageView lockImageView,
                                    @NonNull ImageView prayerIconImageView,
                                    @NonNull TextView prayerNameTextView,
                                    @NonNull TextView prayerTimeTextView,
                                    @NonNull TextView premiumTextView,
                                    @NonNull RelativeLayout widgetContainer) {
        this.rootView = rootView;
        this.locationTextView = locationTextView;
        this.lockImageView = lockImageView;
        this.prayerIconImageView = prayerIconImageView;
        this.prayerNameTextView = prayerNameTextView;
        this.prayerTimeTextView = prayerTimeTextView;
        this.premiumTextView = premiumTextView;
        this.widgetContainer = widgetContainer;
    }

    /**
     * Covariant return type, so callers get a RelativeLayout without casting.
     */
    @NonNull
    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    /* ──────────────────────────── static helpers ──────────────────────────── */

    @NonNull
    public static NextPrayerWidgetBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent, so the root comes back detached, with no layout params from a parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static NextPrayerWidgetBinding inflate(@NonNull LayoutInflater inflater,
                                                  @Nullable ViewGroup parent,
                                                  boolean attachToParent) {
        // parent is passed with false so layout params are built for it while attaching waits for
        // addView, which keeps the view from being added twice.
        View root = inflater.inflate(R.layout.next_prayer_widget, parent, false);
        // Calls addView on parent, so parent must be non-null whenever attachToParent is true.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static NextPrayerWidgetBinding bind(@NonNull View rootView) {
        // Reused for every lookup so each missingId call names the id that just failed.
        int id;

        // Checks run in field order; with location and lock both absent, only locationTextView is
        // reported, since the first throw ends bind.
        id = R.id.locationTextView;
        TextView locationTextView = ViewBindings.findChildViewById(rootView, id);
        if (locationTextView == null) throw missingId(rootView, id);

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

        id = R.id.premiumTextView;
        TextView premiumTextView = ViewBindings.findChildViewById(rootView, id);
        if (premiumTextView == null) throw missingId(rootView, id);

        // widgetContainer is the root itself
        RelativeLayout widgetContainer = (RelativeLayout) rootView;

        // widgetContainer is passed twice, as rootView and as the field; a root that is not a
        // RelativeLayout fails the cast above with ClassCastException, but only after all six
        // lookups succeed.
        return new NextPrayerWidgetBinding(
                widgetContainer,
                locationTextView,
                lockImageView,
                prayerIconImageView,
                prayerNameTextView,
                prayerTimeTextView,
                premiumTextView,
                widgetContainer);
    }

    /**
     * Returns the exception so callers can throw it; getResourceName converts the int id into the
     * readable name in the message.
     */
    private static NullPointerException missingId(View v, int id) {
        return new NullPointerException(
                "Missing required view with ID: " + v.getResources().getResourceName(id));
    }
}
