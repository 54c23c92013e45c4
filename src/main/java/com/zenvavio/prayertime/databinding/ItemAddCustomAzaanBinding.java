package com.zenvavio.prayertime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvavio.prayertime.R;

/**
 * A view binding class for the layout file {@code item_add_custom_azaan.xml}.
 * <p>
 * You can use the static methods {@link #inflate(LayoutInflater)}, {@link #inflate(LayoutInflater, ViewGroup, boolean)} and {@link #bind(View)}
 * for a simplified view setup.
 */
public final class ItemAddCustomAzaanBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * A reference to the {@code addCustomAzaanText} view of the layout.
     * <p>
     * Because the layout is view binding eligible, you can be assured the view is non-null if the
     * {@link ItemAddCustomAzaanBinding} class was generated from the layout xml file.
     */
    @NonNull
    public final TextView addCustomAzaanText;

    /**
     * A reference to the {@code addIcon} view of the layout.
     * <p>
     * Because the layout is view binding eligible, you can be assured the view is non-null if the
     * {@link ItemAddCustomAzaanBinding} class was generated from the layout xml file.
     */
    @NonNull
    public final ImageView addIcon;

    /**
     * Private, so only bind constructs instances, after both children are found.
     */
    private ItemAddCustomAzaanBinding(@NonNull ConstraintLayout rootView, @NonNull
                                      TextView addCustomAzaanText, @NonNull ImageView addIcon) {
        this.rootView = rootView;
        this.addCustomAzaanText = addCustomAzaanText;
        this.addIcon = addIcon;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemAddCustomAzaanBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemAddCustomAzaanBinding inflate(@NonNull LayoutInflater inflater,
                                                    @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated unattached so bind receives the layout root. attachToParent true with a null
        // parent throws NullPointerException at addView.
        View root = inflater.inflate(R.layout.item_add_custom_azaan, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemAddCustomAzaanBinding bind(@NonNull View rootView) {
        // Records the lookup in progress so the error names the view that was missing.
        int id;
        missingId:
        {
            id = R.id.addCustomAzaanText;
            TextView addCustomAzaanText = ViewBindings.findChildViewById(rootView, id);
            if (addCustomAzaanText == null) {
                break missingId;
            }

            id = R.id.addIcon;
            ImageView addIcon = ViewBindings.findChildViewById(rootView, id);
            if (addIcon == null) {
                break missingId;
            }

            // A root that is not a ConstraintLayout throws ClassCastException here, after both
            // lookups succeed.
            return new ItemAddCustomAzaanBinding((ConstraintLayout) rootView, addCustomAzaanText,
                    addIcon);
        }
        // Missing views surface as a NullPointerException, so the binding's public fields are
        // never null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
