/*
 * Binds one saved-location list item: a delete button, a name text view and a checkbox inside a
 * root MaterialCardView. bind casts the root first, then looks up the three children in order. It
 * throws a NullPointerException naming the first missing id. The root is exposed twice, through
 * getRoot and the addedLocationCardView field, both pointing at one object.
 */
package com.zenvavio.prayertime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.zenvavio.prayertime.R;

/**
 * ViewBinding for {@code prayer_time_added_location_item.xml}.
 *
 * Root: {@code MaterialCardView}
 * Children:
 *  - AppCompatImageButton {@code deleteButton}
 *  - TextView             {@code prayer_time_added_location_name_textview}
 *  - CheckBox             {@code prayer_time_set_as_location_checkbox}
 */
public final class PrayerTimeAddedLocationItemBinding implements ViewBinding {

    /** Outer MaterialCardView (same reference as root view) */
    @NonNull private final MaterialCardView rootView;

    /* ------------------------VIEW FIELDS------------------------ */

    @NonNull public final MaterialCardView   addedLocationCardView;
    /**
     * Set from lookups that bind has already null-checked.
     */
    @NonNull public final AppCompatImageButton deleteButton;
    /**
     * Field names are the layout's snake_case ids in camel case, while the constructor takes
     * shorter parameter names.
     */
    @NonNull public final TextView            prayerTimeAddedLocationNameTextview;
    @NonNull public final CheckBox            prayerTimeSetAsLocationCheckbox;

    /**
     * Private, so only bind builds it; nameTextview and setAsLocationCheckbox are stored in the
     * longer-named fields.
     */
    private PrayerTimeAddedLocationItemBinding(@NonNull MaterialCardView rootView,
                                               @NonNull MaterialCardView addedLocationCardView,
                                               @NonNull AppCompatImageButton deleteButton,
                                               @NonNull TextView nameTextview,
                                               @NonNull CheckBox setAsLocationCheckbox) {
        this.rootView = rootView;
        this.addedLocationCardView = addedLocationCardView;
        this.deleteButton = deleteButton;
        this.prayerTimeAddedLocationNameTextview = nameTextview;
        this.prayerTimeSetAsLocationCheckbox = setAsLocationCheckbox;
    }

    /**
     * Returns the same object as addedLocationCardView.
     */
    @Override @NonNull
    public MaterialCardView getRoot() {
        return rootView;
    }

    /* ---------------------- static helpers ---------------------- */

    @NonNull
    public static PrayerTimeAddedLocationItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates detached, with no parent layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PrayerTimeAddedLocationItemBinding inflate(@NonNull LayoutInflater inflater,
                                                             @Nullable ViewGroup parent,
                                                             boolean attachToParent) {
        // parent only shapes layout params here; attaching happens on the next line and needs a
        // non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.prayer_time_added_location_item, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    /**
     * Casts the root before any lookup, so a wrong root type raises ClassCastException ahead of
     * any missing-view error; the children are then checked in the order delete button, name,
     * checkbox.
     */
    @NonNull
    public static PrayerTimeAddedLocationItemBinding bind(@NonNull View rootView) {
        // root itself is the MaterialCardView we need
        MaterialCardView cardView = (MaterialCardView) rootView;

        // Reused for each lookup so missingId reports the id that just failed.
        int id;

        id = R.id.deleteButton;
        AppCompatImageButton deleteButton = ViewBindings.findChildViewById(rootView, id);
        if (deleteButton == null) throw missingId(rootView, id);

        // This id and the checkbox's are snake_case while deleteButton is camel case; each must
        // match the layout's id exactly.
        id = R.id.prayer_time_added_location_name_textview;
        TextView nameTextView = ViewBindings.findChildViewById(rootView, id);
        if (nameTextView == null) throw missingId(rootView, id);

        id = R.id.prayer_time_set_as_location_checkbox;
        CheckBox setAsLocationCheckbox = ViewBindings.findChildViewById(rootView, id);
        if (setAsLocationCheckbox == null) throw missingId(rootView, id);

        // cardView fills both rootView and addedLocationCardView.
        return new PrayerTimeAddedLocationItemBinding(
                cardView,    // root
                cardView,    // addedLocationCardView (same)
                deleteButton,
                nameTextView,
                setAsLocationCheckbox);
    }

    /**
     * Builds rather than throws, so each call site's throw ends its branch; getResourceName gives
     * the readable id name.
     */
    private static NullPointerException missingId(View v, int id) {
        return new NullPointerException(
                "Missing required view with ID: "
                        + v.getResources().getResourceName(id));
    }
}
