/*
 * View binding for a layout with no referenced child views, so it holds only the root
 * ConstraintLayout.
 */
package com.zenvavio.prayertime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zenvavio.prayertime.R;

/**
 * A view binding class for the layout file {@code fragment_test.xml}.
 * <p>
 * You can use the static methods {@link #inflate(LayoutInflater)}, {@link #inflate(LayoutInflater, ViewGroup, boolean)} and {@link #bind(View)}
 * for a simplified view setup.
 */
public final class FragmentTestBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    private FragmentTestBinding(@NonNull ConstraintLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentTestBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentTestBinding inflate(@NonNull LayoutInflater inflater,
                                              @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching and adds the view afterwards; with attachToParent true the
        // parent must be non-null, because parent.addView is called directly.
        View root = inflater.inflate(R.layout.fragment_test, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentTestBinding bind(@NonNull View rootView) {
        // Explicit check despite @NonNull, since the annotation is not enforced at runtime.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // The cast throws ClassCastException if the given root is not a ConstraintLayout.
        return new FragmentTestBinding((ConstraintLayout) rootView);
    }
}
