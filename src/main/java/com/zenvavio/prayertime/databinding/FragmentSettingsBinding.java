package com.zenvavio.prayertime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvavio.prayertime.R;

/**
 * A view binding class for the layout file {@code fragment_settings.xml}.
 * <p>
 * You can use the static methods {@link #inflate(LayoutInflater)}, {@link #inflate(LayoutInflater, ViewGroup, boolean)} and {@link #bind(View)}
 * for a simplified view setup.
 */
public final class FragmentSettingsBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * A reference to the {@code list_container} view of the layout.
     * <p>
     * Because the layout is view binding eligible, you can be assured the view is non-null if the
     * {@link FragmentSettingsBinding} class was generated from the layout xml file.
     */
    @NonNull
    public final FrameLayout listContainer;

    /**
     * A reference to the {@code toolbar} view of the layout.
     * <p>
     * Because the layout is view binding eligible, you can be assured the view is non-null if the
     * {@link FragmentSettingsBinding} class was generated from the layout xml file.
     */
    @NonNull
    public final Toolbar toolbar;

    private FragmentSettingsBinding(@NonNull LinearLayout rootView, @NonNull
                                    FrameLayout listContainer, @NonNull
                                    Toolbar toolbar) {
        this.rootView = rootView;
        this.listContainer = listContainer;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentSettingsBinding inflate(@NonNull
                                                  LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentSettingsBinding inflate(@NonNull
                                                  LayoutInflater inflater, @Nullable
                                                  ViewGroup parent,
                                                  boolean attachToParent) {
        // Inflated unattached so bind gets the layout root. A null parent with attachToParent true
        // throws NullPointerException.
        View root = inflater.inflate(R.layout.fragment_settings, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentSettingsBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            // A framework id from android.R, not the app's R, so the layout must use the
            // platform's list_container id.
            id = android.R.id.list_container;
            FrameLayout listContainer = ViewBindings.findChildViewById(rootView, id);
            if (listContainer == null) {
                break missingId;
            }

            id = R.id.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            // The root is cast only after both children are found, so a missing view is reported
            // before a wrong root type. A non-LinearLayout root throws ClassCastException.
            return new FragmentSettingsBinding((LinearLayout) rootView, listContainer, toolbar);
        }
        // id still holds the lookup that failed, so the message names that view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
