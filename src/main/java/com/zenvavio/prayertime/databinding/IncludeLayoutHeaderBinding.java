package com.zenvavio.prayertime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvavio.prayertime.R;

/**
 * A view binding class for the layout file {@code include_layout_header.xml}.
 * <p>
 * You can use the static methods {@link #inflate(LayoutInflater)}, {@link #inflate(LayoutInflater, ViewGroup, boolean)} and {@link #bind(View)}
 * for a simplified view setup.
 */
public final class IncludeLayoutHeaderBinding implements ViewBinding {
    /**
     * Same object as headerLayout, because the layout's root carries that id.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * A reference to the {@code guideline} view of the layout.
     * <p>
     * Because the layout is view binding eligible, you can be assured the view is non-null if the
     * {@link IncludeLayoutHeaderBinding} class was generated from the layout xml file.
     */
    @NonNull
    public final Guideline guideline;

    /**
     * A reference to the {@code headerLayout} view of the layout.
     * <p>
     * Because the layout is view binding eligible, you can be assured the view is non-null if the
     * {@link IncludeLayoutHeaderBinding} class was generated from the layout xml file.
     */
    @NonNull
    public final LinearLayout headerLayout;

    /**
     * A reference to the {@code hijriIconImageView} view of the layout.
     * <p>
     * Because the layout is view binding eligible, you can be assured the view is non-null if the
     * {@link IncludeLayoutHeaderBinding} class was generated from the layout xml file.
     */
    @NonNull
    public final AppCompatImageView hijriIconImageView;

    /**
     * A reference to the {@code moonImageView} view of the layout.
     * <p>
     * Because the layout is view binding eligible, you can be assured the view is non-null if the
     * {@link IncludeLayoutHeaderBinding} class was generated from the layout xml file.
     */
    @NonNull
    public final ImageView moonImageView;

    /**
     * A reference to the {@code mosqueBannerImageView} view of the layout.
     * <p>
     * Because the layout is view binding eligible, you can be assured the view is non-null if the
     * {@link IncludeLayoutHeaderBinding} class was generated from the layout xml file.
     */
    @NonNull
    public final ImageView mosqueBannerImageView;

    /**
     * A reference to the {@code mosqueSkyImageView} view of the layout.
     * <p>
     * Because the layout is view binding eligible, you can be assured the view is non-null if the
     * {@link IncludeLayoutHeaderBinding} class was generated from the layout xml file.
     */
    @NonNull
    public final ImageView mosqueSkyImageView;

    /**
     * A reference to the {@code nextPrayerTextView} view of the layout.
     * <p>
     * Because the layout is view binding eligible, you can be assured the view is non-null if the
     * {@link IncludeLayoutHeaderBinding} class was generated from the layout xml file.
     */
    @NonNull
    public final TextView nextPrayerTextView;

    /**
     * A reference to the {@code prayerTimeIconImageView} view of the layout.
     * <p>
     * Because the layout is view binding eligible, you can be assured the view is non-null if the
     * {@link IncludeLayoutHeaderBinding} class was generated from the layout xml file.
     */
    @NonNull
    public final ImageView prayerTimeIconImageView;

    /**
     * A reference to the {@code prayerTimeSpanTextView} view of the layout.
     * <p>
     * Because the layout is view binding eligible, you can be assured the view is non-null if the
     * {@link IncludeLayoutHeaderBinding} class was generated from the layout xml file.
     */
    @NonNull
    public final TextView prayerTimeSpanTextView;

    /**
     * A reference to the {@code singleLineLocationNameTextView} view of the layout.
     * <p>
     * Because the layout is view binding eligible, you can be assured the view is non-null if the
     * {@link IncludeLayoutHeaderBinding} class was generated from the layout xml file.
     */
    @NonNull
    public final TextView singleLineLocationNameTextView;

    /**
     * A reference to the {@code todayDateLayout} view of the layout.
     * <p>
     * Because the layout is view binding eligible, you can be assured the view is non-null if the
     * {@link IncludeLayoutHeaderBinding} class was generated from the layout xml file.
     */
    @NonNull
    public final ConstraintLayout todayDateLayout;

    /**
     * A reference to the {@code todayHijriDateTextView} view of the layout.
     * <p>
     * Because the layout is view binding eligible, you can be assured the view is non-null if the
     * {@link IncludeLayoutHeaderBinding} class was generated from the layout xml file.
     */
    @NonNull
    public final TextView todayHijriDateTextView;

    /**
     * Private, so only bind builds instances, after every required view has been found.
     */
    public IncludeLayoutHeaderBinding(@NonNull LinearLayout rootView, @NonNull Guideline guideline,
                                       @NonNull LinearLayout headerLayout,
                                       @NonNull AppCompatImageView hijriIconImageView, @NonNull
                                       ImageView moonImageView, @NonNull ImageView mosqueBannerImageView,
                                       @NonNull ImageView mosqueSkyImageView,
                                       @NonNull TextView nextPrayerTextView,
                                       @NonNull ImageView prayerTimeIconImageView,
                                       @NonNull TextView prayerTimeSpanTextView, @NonNull
                                       TextView singleLineLocationNameTextView,
                                       @NonNull ConstraintLayout todayDateLayout,
                                       @NonNull TextView todayHijriDateTextView) {
        this.rootView = rootView;
        this.guideline = guideline;
        this.headerLayout = headerLayout;
        this.hijriIconImageView = hijriIconImageView;
        this.moonImageView = moonImageView;
        this.mosqueBannerImageView = mosqueBannerImageView;
        this.mosqueSkyImageView = mosqueSkyImageView;
        this.nextPrayerTextView = nextPrayerTextView;
        this.prayerTimeIconImageView = prayerTimeIconImageView;
        this.prayerTimeSpanTextView = prayerTimeSpanTextView;
        this.singleLineLocationNameTextView = singleLineLocationNameTextView;
        this.todayDateLayout = todayDateLayout;
        this.todayHijriDateTextView = todayHijriDateTextView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static IncludeLayoutHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static IncludeLayoutHeaderBinding inflate(@NonNull LayoutInflater inflater,
                                                     @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated unattached so bind receives the layout root. attachToParent true with a null
        // parent throws NullPointerException at addView.
        View root = inflater.inflate(R.layout.include_layout_header, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Also called by IncludeHomeBinding with the view it found under R.id.headerLayout. That view
     * must therefore be this layout's LinearLayout root, or the cast below fails.
     */
    @NonNull
    public static IncludeLayoutHeaderBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            // Guideline is a ConstraintLayout helper view, but it is looked up like any other
            // child, so it must keep its id in the layout.
            id = R.id.guideline;
            Guideline guideline = ViewBindings.findChildViewById(rootView, id);
            if (guideline == null) {
                break missingId;
            }

            // The root itself is cast rather than looked up, because findChildViewById searches
            // only below the view it is given. id still holds R.id.guideline here, and a
            // non-LinearLayout root throws ClassCastException rather than the missing-view error.
            LinearLayout headerLayout = (LinearLayout) rootView;

            id = R.id.hijriIconImageView;
            AppCompatImageView hijriIconImageView = ViewBindings.findChildViewById(rootView, id);
            if (hijriIconImageView == null) {
                break missingId;
            }

            id = R.id.moonImageView;
            ImageView moonImageView = ViewBindings.findChildViewById(rootView, id);
            if (moonImageView == null) {
                break missingId;
            }

            id = R.id.mosqueBannerImageView;
            ImageView mosqueBannerImageView = ViewBindings.findChildViewById(rootView, id);
            if (mosqueBannerImageView == null) {
                break missingId;
            }

            id = R.id.mosqueSkyImageView;
            ImageView mosqueSkyImageView = ViewBindings.findChildViewById(rootView, id);
            if (mosqueSkyImageView == null) {
                break missingId;
            }

            id = R.id.nextPrayerTextView;
            TextView nextPrayerTextView = ViewBindings.findChildViewById(rootView, id);
            if (nextPrayerTextView == null) {
                break missingId;
            }

            id = R.id.prayerTimeIconImageView;
            ImageView prayerTimeIconImageView = ViewBindings.findChildViewById(rootView, id);
            if (prayerTimeIconImageView == null) {
                break missingId;
            }

            id = R.id.prayerTimeSpanTextView;
            TextView prayerTimeSpanTextView = ViewBindings.findChildViewById(rootView, id);
            if (prayerTimeSpanTextView == null) {
                break missingId;
            }

            id = R.id.singleLineLocationNameTextView;
            TextView singleLineLocationNameTextView = ViewBindings.findChildViewById(rootView, id);
            if (singleLineLocationNameTextView == null) {
                break missingId;
            }

            // The lookup searches each child's whole subtree, so this ConstraintLayout may sit at
            // any depth below the root.
            id = R.id.todayDateLayout;
            ConstraintLayout todayDateLayout = ViewBindings.findChildViewById(rootView, id);
            if (todayDateLayout == null) {
                break missingId;
            }

            id = R.id.todayHijriDateTextView;
            TextView todayHijriDateTextView = ViewBindings.findChildViewById(rootView, id);
            if (todayHijriDateTextView == null) {
                break missingId;
            }

            // The root is passed twice, as rootView and as headerLayout.
            return new IncludeLayoutHeaderBinding((LinearLayout) rootView, guideline, headerLayout,
                    hijriIconImageView, moonImageView, mosqueBannerImageView, mosqueSkyImageView,
                    nextPrayerTextView, prayerTimeIconImageView, prayerTimeSpanTextView,
                    singleLineLocationNameTextView, todayDateLayout, todayHijriDateTextView);
        }
        // id names the first view that was not found. getResourceName gives its full
        // package:type/name form for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
