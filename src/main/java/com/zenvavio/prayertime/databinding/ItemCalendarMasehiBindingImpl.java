/*
 * Keeps one calendar row in step with a CalendarMasehi item and a CalendarMasehiViewModel. The
 * item is shown on the radio button. The inner container is shown or hidden from the item's
 * visible value. The button is checked when the view model's selected entry has the same id as the
 * item. Setters and view model change notices set bits in mDirtyFlags and request a rebind;
 * executeBindings then clears the bits and refreshes only the views tied to them. A click on the
 * inner container passes the current item to the view model's onItemClick.
 */
package com.zenvavio.prayertime.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ItemCalendarMasehiBindingImpl extends ItemCalendarMasehiBinding implements com.zenvavio.prayertime.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView1;
    // variables
    @Nullable
    private final android.view.View.OnClickListener mCallback7;

    /**
     * Holds the pending-change bits named in the flag mapping at the end of the class; the
     * constructor's invalidateAll replaces the starting all-ones value with 0x8, and every read or
     * write takes the binding's lock.
     */
    private long mDirtyFlags = -1L;

    public ItemCalendarMasehiBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills an array of three views by layout index; the private constructor reads
        // index 0 as the root, 1 as the inner container and 2 as the radio button.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ItemCalendarMasehiBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (com.google.android.material.radiobutton.MaterialRadioButton) bindings[2]
            );
        this.masehiRadioButton.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // listeners
        mCallback7 = new com.zenvavio.prayertime.generated.callback.OnClickListener(this, 1);
        // This is called last, after every view field and the click callback are set, because it
        // schedules executeBindings, which reads them.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0x8 is set, but the 0xa and 0xf masks both contain it, so the next pass
                // refreshes every view; it is also the only bit that attaches the click listener.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Ids 18 and 41 select item and viewModel; any other id leaves the binding untouched and
        // returns false, so the caller knows the variable was not accepted.
        if (18 == variableId) {
            setItem((com.zenvavio.prayertime.scene.calendar.model.CalendarMasehi) variable);
        }
        else if (41 == variableId) {
            setViewModel((com.zenvavio.prayertime.scene.calendar.bottomsheet.calendar.CalendarMasehiViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setItem(@Nullable com.zenvavio.prayertime.scene.calendar.model.CalendarMasehi Item) {
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
    }
    public void setViewModel(@Nullable com.zenvavio.prayertime.scene.calendar.bottomsheet.calendar.CalendarMasehiViewModel ViewModel) {
        // Registers the new view model in local field slot 0, so its property change notices reach
        // onFieldChange.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(41);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((com.zenvavio.prayertime.scene.calendar.bottomsheet.calendar.CalendarMasehiViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(com.zenvavio.prayertime.scene.calendar.bottomsheet.calendar.CalendarMasehiViewModel ViewModel, int fieldId) {
        // Field id 0 re-flags the whole view model, 24 sets only the selection bit 0x4, and any
        // other field returns false and causes no rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 24) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and cleared in one locked step, so a change that arrives during
            // this pass sets fresh bits for a later pass instead of being wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.zenvavio.prayertime.scene.calendar.model.CalendarMasehi item = mItem;
        com.zenvavio.prayertime.scene.calendar.bottomsheet.calendar.CalendarMasehiViewModel viewModel = mViewModel;
        boolean viewModelChecked = false;
        int itemId = 0;
        int viewModelSelectedCalendarMasehiId = 0;
        boolean itemVisible = false;
        com.zenvavio.prayertime.scene.calendar.model.CalendarMasehi viewModelSelectedCalendarMasehi = null;

        // Example: an item with id 5 and a selection with id 5 give checked true, while 5 against
        // 7 gives false; a null item or a null selection counts as id 0, so a null item matches a
        // null selection.
        if ((dirtyFlags & 0xfL) != 0) {



                if (item != null) {
                    // read item.id
                    itemId = item.getId();
                }
                if (viewModel != null) {
                    // read viewModel.selectedCalendarMasehi
                    viewModelSelectedCalendarMasehi = viewModel.getSelectedCalendarMasehi();
                }


                if (viewModelSelectedCalendarMasehi != null) {
                    // read viewModel.selectedCalendarMasehi.id
                    viewModelSelectedCalendarMasehiId = viewModelSelectedCalendarMasehi.getId();
                }


                // read viewModel.selectedCalendarMasehi.id == item.id
                viewModelChecked = (viewModelSelectedCalendarMasehiId) == (itemId);
        }
        // Visibility and the radio button's item data are refreshed only for item changes or
        // invalidateAll, not when only the view model or its selection changes.
        if ((dirtyFlags & 0xaL) != 0) {



                // visible is read only for a non-null item; safeUnbox maps a null Boolean to
                // false, and a null item also leaves false.
                if (item != null) {
                    // read item.visible
                    itemVisible = ViewDataBinding.safeUnbox(item.isVisible());
                }
        }
        if ((dirtyFlags & 0xaL) != 0) {

            com.zenvavio.prayertime.scene.calendar.bindingadapters.CalendarMasehiBindingAdapter.bindCalendarMasehi(this.masehiRadioButton, item);
            com.zenvavio.prayertime.scene.calendar.bindingadapters.CalendarMasehiHijriBindingAdapter.applyVisibility(this.mboundView1, itemVisible);
        }
        if ((dirtyFlags & 0xfL) != 0) {

            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.masehiRadioButton, viewModelChecked);
        }
        if ((dirtyFlags & 0x8L) != 0) {

            // Bit 0x8 comes only from invalidateAll, so the listener is attached on the first pass
            // and again after any later full invalidation.
            this.mboundView1.setOnClickListener(mCallback7);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // item
        com.zenvavio.prayertime.scene.calendar.model.CalendarMasehi item = mItem;
        // viewModel
        com.zenvavio.prayertime.scene.calendar.bottomsheet.calendar.CalendarMasehiViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        // sourceId and the clicked view are not used; the click is dropped while no view model is
        // set, and a null item is still passed through.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {




            viewModel.onItemClick(item);
        }
    }

    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): item
        flag 2 (0x4L): viewModel.selectedCalendarMasehi
        flag 3 (0x8L): null
    flag mapping end*/
}
