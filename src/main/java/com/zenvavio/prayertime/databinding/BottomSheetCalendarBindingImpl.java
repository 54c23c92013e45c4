/*
 * Connects a calendar bottom sheet layout to a fragment and a month/year view model through
 * Android data binding. Setters store the bound objects and set bits in mDirtyFlags, and change
 * notifications from the observed view model reach onFieldChange, which sets further bits.
 * requestRebind then schedules executeBindings, which takes and clears the flags under the lock
 * and pushes into the spinners, day button and recycler view only the values whose bits are set.
 * Spinner selections flow back through two inverse listeners that write the selected position into
 * the view model. Close and OK clicks are routed through _internalCallbackOnClick to the fragment.
 */
package com.zenvavio.prayertime.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;

import com.zenvavio.prayertime.R;

public class BottomSheetCalendarBindingImpl extends BottomSheetCalendarBinding implements com.zenvavio.prayertime.generated.callback.OnClickListener.Listener {

    /**
     * No included layouts, so mapBindings receives null for them.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps views that have ids but no expressions to their slots in the bindings array, so the
        // constructor can cast bindings[7], bindings[8] and bindings[9] to the month text, year
        // text and day header.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.monthTextView, 7);
        sViewsWithIds.put(R.id.yearTextView, 8);
        sViewsWithIds.put(R.id.calendarDayHeader, 9);
    }
    /**
     * Both click listeners are created once in the constructor, with source ids 2 and 1, and
     * _internalCallbackOnClick switches on that id: 2 is the OK button and 1 is the close image.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback13;
    @Nullable
    private final android.view.View.OnClickListener mCallback12;
    // Inverse Binding Event Handlers
    private InverseBindingListener monthSpinnerandroidSelectedItemPositionAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.selectedMonth
            //         is viewModel.setSelectedMonth((int) callbackArg_0)
            int callbackArg_0 = monthSpinner.getSelectedItemPosition();
            // localize variables for thread safety
            // viewModel
            com.zenvavio.prayertime.scene.calendar.bottomsheet.calendar.CalendarMasehiViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;

            // A spinner change that arrives before a view model is bound is dropped, not stored.
            // Otherwise the raw position becomes the month, so position 0, the first entry, is
            // stored as month 0.
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {

                viewModel.setSelectedMonth(((int) callbackArg_0));
            }
        }
    };
    private InverseBindingListener yearSpinnerandroidSelectedItemPositionAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.selectedYear
            //         is viewModel.setSelectedYear((int) callbackArg_0)
            int callbackArg_0 = yearSpinner.getSelectedItemPosition();
            // localize variables for thread safety
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            com.zenvavio.prayertime.scene.calendar.bottomsheet.calendar.CalendarMasehiViewModel viewModel = mViewModel;

            // The year is stored as the spinner position, not as the year value. With years [2023,
            // 2024], picking 2024 sets selectedYear to 1, and executeBindings later selects
            // position selectedYear, so both directions agree on an index.
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {

                viewModel.setSelectedYear(((int) callbackArg_0));
            }
        }
    };

    public BottomSheetCalendarBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a 10-slot array, indexed as the private constructor reads it, from the
        // inflated view tree.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private BottomSheetCalendarBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observed local fields: slot 0 is the calendar view model and slot
        // 1 is the view model, matching the cases in onFieldChange.
        super(bindingComponent, root, 2
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.LinearLayout) bindings[9]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (android.widget.ImageView) bindings[1]
            , (androidx.appcompat.widget.AppCompatButton) bindings[2]
            , (android.widget.Spinner) bindings[3]
            , (android.widget.TextView) bindings[7]
            , (androidx.appcompat.widget.AppCompatButton) bindings[6]
            , (android.widget.Spinner) bindings[4]
            , (android.widget.TextView) bindings[8]
            );
        // Each view's tag is cleared once it has been mapped, and setRootTag records this binding
        // on the root view so it can be found from that view later.
        this.bottomSheet.setTag(null);
        this.calendarRecyclerView.setTag(null);
        this.closeImageView.setTag(null);
        this.dayButton.setTag(null);
        this.monthSpinner.setTag(null);
        this.okButton.setTag(null);
        this.yearSpinner.setTag(null);
        setRootTag(root);
        // listeners
        mCallback13 = new com.zenvavio.prayertime.generated.callback.OnClickListener(this, 2);
        mCallback12 = new com.zenvavio.prayertime.generated.callback.OnClickListener(this, 1);
        // The first pass must push every value and attach the listeners, so construction ends by
        // invalidating everything.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning instead of OR-ing loses nothing, because every mask tested in
                // executeBindings includes 0x80, so all values are read again whatever other bits
                // were set.
                mDirtyFlags = 0x80L;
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
        // Ids 17, 7 and 41 select the fragment, the calendar view model and the view model. Any
        // other id returns false so the caller knows nothing was set.
        if (17 == variableId) {
            setFragment((com.zenvavio.prayertime.scene.calendar.bottomsheet.calendar.CalendarBottomSheet) variable);
        }
        else if (7 == variableId) {
            setCalendarViewModel((com.zenvavio.prayertime.scene.calendar.viewmodel.CalendarViewModel) variable);
        }
        else if (41 == variableId) {
            setViewModel((com.zenvavio.prayertime.scene.calendar.bottomsheet.calendar.CalendarMasehiViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setFragment(@Nullable com.zenvavio.prayertime.scene.calendar.bottomsheet.calendar.CalendarBottomSheet Fragment) {
        this.mFragment = Fragment;
        synchronized(this) {
            // No branch in executeBindings reads the fragment; the click callbacks read mFragment
            // when a click happens, so a new fragment takes effect without a view update.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }
    public void setCalendarViewModel(@Nullable com.zenvavio.prayertime.scene.calendar.viewmodel.CalendarViewModel CalendarViewModel) {
        this.mCalendarViewModel = CalendarViewModel;
    }
    public void setViewModel(@Nullable com.zenvavio.prayertime.scene.calendar.bottomsheet.calendar.CalendarMasehiViewModel ViewModel) {
        // updateRegistration moves the change observer from any previous view model to this one
        // under local slot 1, so its property changes reach onChangeViewModel. Bit 0x2 then makes
        // every view-model branch of executeBindings read it again.
        updateRegistration(1, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(41);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateRegistration. Returning true marks the binding
        // dirty so that a rebind follows, and false ignores the change.
        switch (localFieldId) {
            case 0 :
                return onChangeCalendarViewModel((com.zenvavio.prayertime.scene.calendar.viewmodel.CalendarViewModel) object, fieldId);
            case 1 :
                return onChangeViewModel((com.zenvavio.prayertime.scene.calendar.bottomsheet.calendar.CalendarMasehiViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeCalendarViewModel(com.zenvavio.prayertime.scene.calendar.viewmodel.CalendarViewModel CalendarViewModel, int fieldId) {
        // Property id 0 means all properties changed, so the whole object is marked dirty.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModel(com.zenvavio.prayertime.scene.calendar.bottomsheet.calendar.CalendarMasehiViewModel ViewModel, int fieldId) {
        // Property ids map to their own bits: 24 to 0x8, 27 to 0x10, 29 to 0x20 and 4 to 0x40. Id
        // 0 falls back to the whole-object bit 0x2, and any other id returns false and causes no
        // rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 24) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 27) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == 29) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == 4) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copying and clearing inside the lock means a change that arrives while the views are
        // being updated sets fresh bits and triggers another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // field com.zenvavio.prayertime.scene.calendar.bottomsheet.calendar.CalendarBottomSheet
        com.zenvavio.prayertime.scene.calendar.bottomsheet.calendar.CalendarBottomSheet fragment = mFragment;
        // field com.zenvavio.prayertime.scene.calendar.bottomsheet.calendar.CalendarMasehiViewModel
        com.zenvavio.prayertime.scene.calendar.bottomsheet.calendar.CalendarMasehiViewModel viewModel = mViewModel;
        // viewModel.selectedCalendarMasehi
        com.zenvavio.prayertime.scene.calendar.model.CalendarMasehi viewModelSelectedCalendarMasehi = null;
        // viewModel.months
        java.lang.String[] viewModelMonths = null;
        // viewModel.years
        java.util.List<java.lang.Integer> viewModelYears = null;
        // viewModel.selectedMonth
        int viewModelSelectedMonth = 0;
        // viewModel.selectedYear
        int viewModelSelectedYear = 0;
        // viewModel.calendarMasehiList
        java.util.ArrayList<com.zenvavio.prayertime.scene.calendar.model.CalendarMasehi> viewModelCalendarMasehiList = null;
        // viewModel.selectedCalendarMasehi.toString()
        java.lang.String viewModelSelectedCalendarMasehiToString = null;

        // Each mask is a property bit plus 0x2 (view model replaced) plus 0x80 (invalidate all).
        // For example 0x92 = 0x80|0x10|0x2, so a selectedMonth change alone reads only the month
        // again.
        if ((dirtyFlags & 0x8aL) != 0) {

                if (viewModel != null) {
                    // read viewModel.selectedCalendarMasehi
                    viewModelSelectedCalendarMasehi = viewModel.getSelectedCalendarMasehi();
                }

                // read viewModel.selectedCalendarMasehi.toString()
                viewModelSelectedCalendarMasehiToString = (viewModelSelectedCalendarMasehi != null) ? viewModelSelectedCalendarMasehi.toString() : null;
        }
        // Months and years have no property bit of their own, so they are read again only when the
        // view model is replaced or on full invalidation.
        if ((dirtyFlags & 0x82L) != 0) {

                if (viewModel != null) {
                    // read viewModel.months
                    viewModelMonths = viewModel.getMonths();
                    // read viewModel.years
                    viewModelYears = viewModel.getYears();
                }
        }
        if ((dirtyFlags & 0x92L) != 0) {

                if (viewModel != null) {
                    // read viewModel.selectedMonth
                    viewModelSelectedMonth = viewModel.getSelectedMonth();
                }
        }
        if ((dirtyFlags & 0xa2L) != 0) {

                if (viewModel != null) {
                    // read viewModel.selectedYear
                    viewModelSelectedYear = viewModel.getSelectedYear();
                }
        }
        if ((dirtyFlags & 0xc2L) != 0) {

                if (viewModel != null) {
                    // read viewModel.calendarMasehiList
                    viewModelCalendarMasehiList = viewModel.getCalendarMasehiList();
                }

                // The list is bound only when the list or the view model changes. With no view
                // model, both the list and the view model are passed as null.
                com.quartack.bdapter.RecyclerViewBindingAdaptersKt.initBdapter(this.calendarRecyclerView, viewModelCalendarMasehiList, viewModel, null, null);
        }
        // Listeners are attached only on a full invalidation, which the constructor triggers
        // first, not on every property change.
        if ((dirtyFlags & 0x80L) != 0) {

            this.closeImageView.setOnClickListener(mCallback12);
            androidx.databinding.adapters.AdapterViewBindingAdapter.setOnItemSelectedListener(this.monthSpinner, (androidx.databinding.adapters.AdapterViewBindingAdapter.OnItemSelected)null, (androidx.databinding.adapters.AdapterViewBindingAdapter.OnNothingSelected)null, monthSpinnerandroidSelectedItemPositionAttrChanged);
            this.okButton.setOnClickListener(mCallback13);
            androidx.databinding.adapters.AdapterViewBindingAdapter.setOnItemSelectedListener(this.yearSpinner, (androidx.databinding.adapters.AdapterViewBindingAdapter.OnItemSelected)null, (androidx.databinding.adapters.AdapterViewBindingAdapter.OnNothingSelected)null, yearSpinnerandroidSelectedItemPositionAttrChanged);
        }
        if ((dirtyFlags & 0x8aL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.dayButton, viewModelSelectedCalendarMasehiToString);
        }
        if ((dirtyFlags & 0x82L) != 0) {

            // Entries are set before the selected positions below, so when both change in the same
            // pass each position refers to the new entries.
            androidx.databinding.adapters.AbsSpinnerBindingAdapter.setEntries(this.monthSpinner, viewModelMonths);
            androidx.databinding.adapters.AbsSpinnerBindingAdapter.setEntries(this.yearSpinner, viewModelYears);
        }
        if ((dirtyFlags & 0x92L) != 0) {

            // With no view model the position stays 0, which selects the first entry.
            androidx.databinding.adapters.AdapterViewBindingAdapter.setSelectedItemPosition(this.monthSpinner, viewModelSelectedMonth);
        }
        if ((dirtyFlags & 0xa2L) != 0) {

            androidx.databinding.adapters.AdapterViewBindingAdapter.setSelectedItemPosition(this.yearSpinner, viewModelSelectedYear);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // sourceId is the id each listener was given in the constructor.
        switch(sourceId) {
            case 2: {
                // localize variables for thread safety
                // fragment
                com.zenvavio.prayertime.scene.calendar.bottomsheet.calendar.CalendarBottomSheet fragment = mFragment;
                // fragment != null
                boolean fragmentJavaLangObjectNull = false;

                fragmentJavaLangObjectNull = (fragment) != (null);
                if (fragmentJavaLangObjectNull) {

                    // A click before any fragment is bound does nothing, because mFragment is read
                    // only at click time.
                    fragment.onClickOK();
                }
                break;
            }
            case 1: {
                // localize variables for thread safety
                // fragment
                com.zenvavio.prayertime.scene.calendar.bottomsheet.calendar.CalendarBottomSheet fragment = mFragment;
                // fragment != null
                boolean fragmentJavaLangObjectNull = false;

                fragmentJavaLangObjectNull = (fragment) != (null);
                if (fragmentJavaLangObjectNull) {

                    fragment.onClickCloseMe();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        0x1L: calendarViewModel
        0x2L: viewModel
        0x4L: fragment
        0x8L: viewModel.selectedCalendarMasehi
        0x10L: viewModel.selectedMonth
        0x20L: viewModel.selectedYear
        0x40L: viewModel.calendarMasehiList
        0x80L: invalidate all
    flag mapping end*/
}
