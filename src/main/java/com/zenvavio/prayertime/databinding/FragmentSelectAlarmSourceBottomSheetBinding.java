package com.zenvavio.prayertime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.zenvavio.prayertime.R;

/**
 * A view binding class for the layout file {@code fragment_select_alarm_source_bottom_sheet.xml}.
 * <p>
 * You can use the static methods {@link #inflate(LayoutInflater)}, {@link #inflate(LayoutInflater, ViewGroup, boolean)} and {@link #bind(View)}
 * for a simplified view setup.
 */
public final class FragmentSelectAlarmSourceBottomSheetBinding implements ViewBinding {
    /**
     * Same object as container, because the layout's root carries the container id.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * A reference to the {@code container} view of the layout, which is the root view.
     */
    @NonNull
    public final LinearLayout container;

    /**
     * A reference to the {@code optionFilePicker} view of the layout.
     * <p>
     * Because the layout is view binding eligible, you can be assured the view is non-null if the
     * {@link FragmentSelectAlarmSourceBottomSheetBinding} class was generated from the layout xml file.
     */
    @NonNull
    public final MaterialCardView optionFilePicker;

    /**
     * A reference to the {@code optionRingtonePicker} view of the layout.
     * <p>
     * Because the layout is view binding eligible, you can be assured the view is non-null if the
     * {@link FragmentSelectAlarmSourceBottomSheetBinding} class was generated from the layout xml file.
     */
    @NonNull
    public final MaterialCardView optionRingtonePicker;

    /**
     * A reference to the {@code titleTextView} view of the layout.
     * <p>
     * Because the layout is view binding eligible, you can be assured the view is non-null if the
     * {@link FragmentSelectAlarmSourceBottomSheetBinding} class was generated from the layout xml file.
     */
    @NonNull
    public final TextView titleTextView;

    /**
     * Private, so instances come only from bind, which checks every required view first.
     */
    private FragmentSelectAlarmSourceBottomSheetBinding(@NonNull
                                                        LinearLayout rootView, @NonNull
                                                        LinearLayout container, @NonNull
                                                        MaterialCardView optionFilePicker,
                                                        @NonNull MaterialCardView optionRingtonePicker, @NonNull
                                                        TextView titleTextView) {
        this.rootView = rootView;
        this.container = container;
        this.optionFilePicker = optionFilePicker;
        this.optionRingtonePicker = optionRingtonePicker;
        this.titleTextView = titleTextView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentSelectAlarmSourceBottomSheetBinding inflate(@NonNull
                                                                      LayoutInflater inflater) {
        // With no parent, the root's layout_ attributes produce no LayoutParams until some parent
        // adds it.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentSelectAlarmSourceBottomSheetBinding inflate(@NonNull
                                                                      LayoutInflater inflater, @Nullable
                                                                      ViewGroup parent,
                                                                      boolean attachToParent) {
        // Always inflated unattached, so root is the layout's own view rather than the parent.
        // Attaching is done by hand, and attachToParent true with a null parent throws
        // NullPointerException at addView.
        View root = inflater.inflate(R.layout.fragment_select_alarm_source_bottom_sheet, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentSelectAlarmSourceBottomSheetBinding bind(@NonNull View rootView) {
        // The root is used directly because findChildViewById searches only below the view it is
        // given, never that view itself. A root that is not a LinearLayout throws
        // ClassCastException here.
        LinearLayout container = (LinearLayout) rootView;
        int id;
        // Each lookup stores its id first, so a break leaves id naming the first missing view for
        // the message below.
        missingId:
        {
            id = R.id.optionFilePicker;
            MaterialCardView optionFilePicker = ViewBindings.findChildViewById(rootView, id);
            if (optionFilePicker == null) {
                break missingId;
            }

            id = R.id.optionRingtonePicker;
            MaterialCardView optionRingtonePicker = ViewBindings.findChildViewById(rootView, id);
            if (optionRingtonePicker == null) {
                break missingId;
            }

            id = R.id.titleTextView;
            TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
            if (titleTextView == null) {
                break missingId;
            }

            // container is passed for both rootView and container.
            return new FragmentSelectAlarmSourceBottomSheetBinding(container, container,
                    optionFilePicker, optionRingtonePicker, titleTextView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
