/*
 * Binds the notification tip screen's view model to its layout by pushing the guide string from
 * the view model's LiveData into the WebView through a binding adapter. Setters and LiveData
 * callbacks only set bits in mDirtyFlags under the object lock and request a rebind.
 * executeBindings later takes and clears those bits and, if any is set, re-reads the guide and
 * applies it.
 */
package com.zenvavio.prayertime.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.MutableLiveData;

import com.google.android.material.button.MaterialButton;
import com.zenvavio.prayertime.R;
import com.zenvavio.prayertime.scene.notificationtip.NotificationTipViewModel;
import com.zenvavio.prayertime.util.databinding.BindingAdaptersKt;

public class FragmentNotificationTipBindingImpl extends FragmentNotificationTipBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Index 2 in the array that mapBindings fills; the WebView is at index 1 and the root
        // layout at index 0, matching the casts in the private constructor.
        sViewsWithIds.put(R.id.dismissButton, 2);
    }

    @NonNull
    private final ConstraintLayout mboundView0;

    /**
     * Pending-change bits: 0x1 means the guide LiveData changed, 0x2 means the view model was
     * replaced, and 0x4 means full invalidation. The constructor replaces the initial -1 by
     * calling invalidateAll.
     */
    private long mDirtyFlags = -1L;

    public FragmentNotificationTipBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private FragmentNotificationTipBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observable slots; slot 0 holds the guide LiveData used by
        // onFieldChange and executeBindings.
        super(bindingComponent, root, 1
                , (MaterialButton) bindings[2]
                , (WebView) bindings[1]
        );
        this.guideWebView.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Variable id 1 is the view model; any other id returns false, so callers know nothing was
        // set.
        if (1 == variableId) {
            setViewModel((NotificationTipViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable NotificationTipViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeViewModelGuide((MutableLiveData<String>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelGuide(MutableLiveData<String> ViewModelGuide, int fieldId) {
        // Only fieldId 0 marks the guide dirty; other ids return false and trigger no rebind.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Reading and clearing the flags in one locked step means a change that arrives during
            // this pass sets fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        MutableLiveData<String> viewModelGuide = null;
        NotificationTipViewModel viewModel = mViewModel;
        String viewModelGuideGetValue = null;

        // Mask 0x7 covers all three bits, so for example flags 0x2 after setViewModel and 0x1
        // after a guide update both lead to the same full re-read.
        if ((dirtyFlags & 0x7L) != 0) {


            if (viewModel != null) {
                // read viewModel.guide
                viewModelGuide = viewModel.getGuide();
            }
            // Runs even when viewModel is null, so slot 0 always tracks the guide of the current
            // view model.
            updateLiveDataRegistration(0, viewModelGuide);


            if (viewModelGuide != null) {
                // read viewModel.guide.getValue()
                viewModelGuideGetValue = viewModelGuide.getValue();
            }
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // Receives null when there is no view model or no guide value yet; setWebViewContent
            // decides how to show that.
            BindingAdaptersKt.setWebViewContent(this.guideWebView, viewModelGuideGetValue);
        }
    }
}
