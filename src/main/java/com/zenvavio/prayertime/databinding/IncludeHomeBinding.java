package com.zenvavio.prayertime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.zenvavio.prayertime.R;

/**
 * A view binding class for the layout file {@code include_home.xml}.
 * <p>
 * You can use the static methods {@link #inflate(LayoutInflater)}, {@link #inflate(LayoutInflater, ViewGroup, boolean)} and {@link #bind(View)}
 * for a simplified view setup.
 */
public final class IncludeHomeBinding implements ViewBinding {
    /**
     * Same object as coordinatorLayout, because the layout's root carries that id.
     */
    @NonNull
    private final CoordinatorLayout rootView;

    /**
     * A reference to the {@code appBarLayout} view of the layout.
     * <p>
     * Because the layout is view binding eligible, you can be assured the view is non-null if the
     * {@link IncludeHomeBinding} class was generated from the layout xml file.
     */
    @NonNull
    public final AppBarLayout appBarLayout;

    /**
     * A reference to the {@code backgroundView} view of the layout.
     * <p>
     * Because the layout is view binding eligible, you can be assured the view is non-null if the
     * {@link IncludeHomeBinding} class was generated from the layout xml file.
     */
    @NonNull
    public final View backgroundView;

    /**
     * A reference to the {@code collapsingToolbarLayout} view of the layout.
     * <p>
     * Because the layout is view binding eligible, you can be assured the view is non-null if the
     * {@link IncludeHomeBinding} class was generated from the layout xml file.
     */
    @NonNull
    public final CollapsingToolbarLayout collapsingToolbarLayout;

    /**
     * A reference to the {@code coordinatorLayout} view of the layout.
     * <p>
     * Because the layout is view binding eligible, you can be assured the view is non-null if the
     * {@link IncludeHomeBinding} class was generated from the layout xml file.
     */
    @NonNull
    public final CoordinatorLayout coordinatorLayout;

    /**
     * A reference to the {@code errorMessageTextView} view of the layout.
     * <p>
     * Because the layout is view binding eligible, you can be assured the view is non-null if the
     * {@link IncludeHomeBinding} class was generated from the layout xml file.
     */
    @NonNull
    public final TextView errorMessageTextView;

    /**
     * A reference to the {@code feedRecyclerView} view of the layout.
     * <p>
     * Because the layout is view binding eligible, you can be assured the view is non-null if the
     * {@link IncludeHomeBinding} class was generated from the layout xml file.
     */
    @NonNull
    public final RecyclerView feedRecyclerView;

    /**
     * A reference to the {@code giveLocationPermissionButton} view of the layout.
     * <p>
     * Because the layout is view binding eligible, you can be assured the view is non-null if the
     * {@link IncludeHomeBinding} class was generated from the layout xml file.
     */
    @NonNull
    public final MaterialButton giveLocationPermissionButton;

    /**
     * A reference to the {@code headerLayout} view of the layout.
     * <p>
     * Because the layout is view binding eligible, you can be assured the view is non-null if the
     * {@link IncludeHomeBinding} class was generated from the layout xml file.
     */
    @NonNull
    public final IncludeLayoutHeaderBinding headerLayout;

    /**
     * A reference to the {@code locationDisabledMessageViewGroup} view of the layout.
     * <p>
     * Because the layout is view binding eligible, you can be assured the view is non-null if the
     * {@link IncludeHomeBinding} class was generated from the layout xml file.
     */
    @NonNull
    public final NestedScrollView locationDisabledMessageViewGroup;

    /**
     * A reference to the {@code openLocationSettingsButton} view of the layout.
     * <p>
     * Because the layout is view binding eligible, you can be assured the view is non-null if the
     * {@link IncludeHomeBinding} class was generated from the layout xml file.
     */
    @NonNull
    public final MaterialButton openLocationSettingsButton;

    /**
     * A reference to the {@code setLocationManuallyButton} view of the layout.
     * <p>
     * Because the layout is view binding eligible, you can be assured the view is non-null if the
     * {@link IncludeHomeBinding} class was generated from the layout xml file.
     */
    @NonNull
    public final MaterialButton setLocationManuallyButton;

    /**
     * A reference to the {@code toolbar} view of the layout.
     * <p>
     * Because the layout is view binding eligible, you can be assured the view is non-null if the
     * {@link IncludeHomeBinding} class was generated from the layout xml file.
     */
    @NonNull
    public final MaterialToolbar toolbar;

    /**
     * A reference to the {@code tryAgainButton} view of the layout.
     * <p>
     * Because the layout is view binding eligible, you can be assured the view is non-null if the
     * {@link IncludeHomeBinding} class was generated from the layout xml file.
     */
    @NonNull
    public final MaterialButton tryAgainButton;

    public IncludeHomeBinding(@NonNull CoordinatorLayout rootView, @NonNull
                               AppBarLayout appBarLayout, @NonNull View backgroundView, @NonNull
                               CollapsingToolbarLayout collapsingToolbarLayout,
                               @NonNull CoordinatorLayout coordinatorLayout, @NonNull
                               TextView errorMessageTextView, @NonNull RecyclerView feedRecyclerView,
                               @NonNull MaterialButton giveLocationPermissionButton, @NonNull
                               IncludeLayoutHeaderBinding headerLayout,
                               @NonNull NestedScrollView locationDisabledMessageViewGroup,
                               @NonNull MaterialButton openLocationSettingsButton, @NonNull
                               MaterialButton setLocationManuallyButton, @NonNull
                               MaterialToolbar toolbar, @NonNull MaterialButton tryAgainButton) {
        this.rootView = rootView;
        this.appBarLayout = appBarLayout;
        this.backgroundView = backgroundView;
        this.collapsingToolbarLayout = collapsingToolbarLayout;
        this.coordinatorLayout = coordinatorLayout;
        this.errorMessageTextView = errorMessageTextView;
        this.feedRecyclerView = feedRecyclerView;
        this.giveLocationPermissionButton = giveLocationPermissionButton;
        // A nested binding for the included header, not a plain view.
        this.headerLayout = headerLayout;
        this.locationDisabledMessageViewGroup = locationDisabledMessageViewGroup;
        this.openLocationSettingsButton = openLocationSettingsButton;
        this.setLocationManuallyButton = setLocationManuallyButton;
        this.toolbar = toolbar;
        this.tryAgainButton = tryAgainButton;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static IncludeHomeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static IncludeHomeBinding inflate(@NonNull LayoutInflater inflater,
                                             @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated unattached so bind receives the layout root. attachToParent true with a null
        // parent throws NullPointerException at addView.
        View root = inflater.inflate(R.layout.include_home, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Every view is required. The first one not found below rootView aborts the bind with a
     * NullPointerException that names it.
     */
    @NonNull
    public static IncludeHomeBinding bind(@NonNull View rootView) {
        // Holds the id being looked up, so a break leaves it at the first missing view in the
        // order below.
        int id;
        missingId:
        {
            id = R.id.appBarLayout;
            AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
            if (appBarLayout == null) {
                break missingId;
            }

            id = R.id.backgroundView;
            View backgroundView = ViewBindings.findChildViewById(rootView, id);
            if (backgroundView == null) {
                break missingId;
            }

            id = R.id.collapsingToolbarLayout;
            CollapsingToolbarLayout collapsingToolbarLayout = ViewBindings.findChildViewById(rootView, id);
            if (collapsingToolbarLayout == null) {
                break missingId;
            }

            // Taken from the root without a lookup, since findChildViewById searches only below
            // the given view. id is not updated here, and a wrong root type throws
            // ClassCastException instead of the missing-view error.
            CoordinatorLayout coordinatorLayout = (CoordinatorLayout) rootView;

            id = R.id.errorMessageTextView;
            TextView errorMessageTextView = ViewBindings.findChildViewById(rootView, id);
            if (errorMessageTextView == null) {
                break missingId;
            }

            id = R.id.feedRecyclerView;
            RecyclerView feedRecyclerView = ViewBindings.findChildViewById(rootView, id);
            if (feedRecyclerView == null) {
                break missingId;
            }

            id = R.id.giveLocationPermissionButton;
            MaterialButton giveLocationPermissionButton = ViewBindings.findChildViewById(rootView, id);
            if (giveLocationPermissionButton == null) {
                break missingId;
            }

            id = R.id.headerLayout;
            // Fetched as a plain View and bound separately, because the header has its own binding
            // class.
            View headerLayout = ViewBindings.findChildViewById(rootView, id);
            if (headerLayout == null) {
                break missingId;
            }
            // If a view is missing inside the header, this call throws with that view's id. It
            // does not break out to the handler below.
            IncludeLayoutHeaderBinding headerLayoutBinding = IncludeLayoutHeaderBinding.bind(headerLayout);

            id = R.id.locationDisabledMessageViewGroup;
            NestedScrollView locationDisabledMessageViewGroup = ViewBindings.findChildViewById(rootView, id);
            if (locationDisabledMessageViewGroup == null) {
                break missingId;
            }

            id = R.id.openLocationSettingsButton;
            MaterialButton openLocationSettingsButton = ViewBindings.findChildViewById(rootView, id);
            if (openLocationSettingsButton == null) {
                break missingId;
            }

            id = R.id.setLocationManuallyButton;
            MaterialButton setLocationManuallyButton = ViewBindings.findChildViewById(rootView, id);
            if (setLocationManuallyButton == null) {
                break missingId;
            }

            id = R.id.toolbar;
            MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.tryAgainButton;
            MaterialButton tryAgainButton = ViewBindings.findChildViewById(rootView, id);
            if (tryAgainButton == null) {
                break missingId;
            }

            // rootView and coordinatorLayout receive the same object.
            return new IncludeHomeBinding((CoordinatorLayout) rootView, appBarLayout, backgroundView,
                    collapsingToolbarLayout, coordinatorLayout, errorMessageTextView, feedRecyclerView,
                    giveLocationPermissionButton, headerLayoutBinding, locationDisabledMessageViewGroup,
                    openLocationSettingsButton, setLocationManuallyButton, toolbar, tryAgainButton);
        }
        // Throws instead of returning null, so callers never get a half-filled binding.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
