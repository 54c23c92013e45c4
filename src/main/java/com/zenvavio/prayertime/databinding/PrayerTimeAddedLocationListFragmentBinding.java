/*
 * Binds a location list screen: a FrameLayout root holding an add-location floating button, a
 * ListView and a TextView. bind looks up the button by an app id and the other two by platform ids
 * from android.R. It throws a NullPointerException naming the first id it cannot find. The root is
 * cast to FrameLayout and returned by getRoot.
 */
package com.zenvavio.prayertime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.zenvavio.prayertime.R;

/**
 * ViewBinding for {@code prayer_time_added_location_list_fragment.xml}.
 *
 * Root: {@code FrameLayout}
 * Children:
 *  - {@code FloatingActionButton}  addNewLocationButton
 *  - {@code TextView}  empty
 *  - {@code ListView}  list
 */
public final class PrayerTimeAddedLocationListFragmentBinding implements ViewBinding {

    /** Outer FrameLayout root */
    @NonNull private final FrameLayout rootView;

    /* ----------------------------------------------------------- */
    @NonNull public final FloatingActionButton addNewLocationButton;
    /**
     * Both are found under android.R.id ids rather than app ids, so the layout must declare them
     * with the android id prefix.
     */
    @NonNull public final TextView             empty;
    @NonNull public final ListView             list;

    /**
     * Private; only bind constructs it, after all three views are found.
     */
    private PrayerTimeAddedLocationListFragmentBinding(@NonNull FrameLayout rootView,
                                                       @NonNull FloatingActionButton addNewLocationButton,
                                                       @NonNull TextView empty,
                                                       @NonNull ListView list) {
        this.rootView = rootView;
        this.addNewLocationButton = addNewLocationButton;
        this.empty = empty;
        this.list = list;
    }

    /**
     * Returns the FrameLayout cast in bind.
     */
    @Override @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    /* ------------------------------------------------------------------
     * Static helpers
     * ------------------------------------------------------------------ */

    @NonNull
    public static PrayerTimeAddedLocationListFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates detached, with no parent layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PrayerTimeAddedLocationListFragmentBinding inflate(@NonNull LayoutInflater inflater,
                                                                     @Nullable ViewGroup parent,
                                                                     boolean attachToParent) {
        // parent, if present, shapes layout params; the view is not attached here.
        View root = inflater.inflate(R.layout.prayer_time_added_location_list_fragment, parent, false);
        // addView runs only when asked, and then needs a non-null parent.
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static PrayerTimeAddedLocationListFragmentBinding bind(@NonNull View rootView) {
        // Shared id variable so each missingId call names the lookup that failed.
        int id;

        // The app id is snake_case while the field is the camel-case addNewLocationButton.
        id = R.id.add_new_location_button;
        FloatingActionButton addButton = ViewBindings.findChildViewById(rootView, id);
        if (addButton == null) throw missingId(rootView, id);

        // Platform id, so an error message names it under the android package rather than the
        // app's.
        id = android.R.id.empty;
        TextView empty = ViewBindings.findChildViewById(rootView, id);
        if (empty == null) throw missingId(rootView, id);

        id = android.R.id.list;
        ListView list = ViewBindings.findChildViewById(rootView, id);
        if (list == null) throw missingId(rootView, id);

        // The cast comes last, so a missing child is reported before a wrong root type raises
        // ClassCastException.
        return new PrayerTimeAddedLocationListFragmentBinding(
                (FrameLayout) rootView,   // root
                addButton,
                empty,
                list);
    }

    /* helper for error messages */
    private static NullPointerException missingId(View root, int id) {
        // Returned for the caller to throw; getResourceName turns the int into a readable name.
        return new NullPointerException(
                "Missing required view with ID: " + root.getResources()
                        .getResourceName(id));
    }
}
