/*
 * Binds the special-day bottom sheet layout to a SpecialDayViewModel and a SpecialDayBottomSheet.
 * View-model properties fill two spinners and a RecyclerView, the spinners write their selected
 * positions back through inverse listeners, and the close and OK views call into the fragment.
 * Setters and onFieldChange OR bits into mDirtyFlags under the instance lock and then request a
 * rebind. executeBindings later takes and clears those bits in one step and refreshes only the
 * views whose mask matches. The 0x40 bit set by invalidateAll is the only bit that attaches the
 * click and selection listeners.
 */
package com.zenvavio.prayertime.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zenvavio.prayertime.R;
import com.quartack.bdapter.RecyclerViewBindingAdaptersKt;

public class BottomSheetSpecialDayBindingImpl extends BottomSheetSpecialDayBinding implements com.zenvavio.prayertime.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views at binding slots 6 to 9 are found by these resource ids; slots 0 to 5 are tagged
        // views, and the constructor clears those tags after mapping.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.gotoDateTextView, 6);
        sViewsWithIds.put(R.id.hijriSpecialDayTextView, 7);
        sViewsWithIds.put(R.id.specialDayLabelTextView, 8);
        sViewsWithIds.put(R.id.yearTextView, 9);
    }
    /**
     * Created once in the constructor: mCallback8 carries source id 1 and goes on the close image,
     * mCallback9 carries source id 2 and goes on the OK button, and _internalCallbackOnClick
     * switches on that id.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback8;
    @Nullable
    private final android.view.View.OnClickListener mCallback9;

    public BottomSheetSpecialDayBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a 10-slot array, one slot for each view the super constructor
        // receives, before the private constructor casts each slot to its view type.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private BottomSheetSpecialDayBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observable local fields, matching the localFieldId cases 0 and 1
        // in onFieldChange.
        super(bindingComponent, root, 2
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.Button) bindings[5]
            , (android.widget.TextView) bindings[8]
            , (android.widget.Spinner) bindings[3]
            , (android.widget.Spinner) bindings[4]
            , (android.widget.TextView) bindings[9]
            );
        this.bottomSheet.setTag(null);
        this.calendarRecyclerView.setTag(null);
        this.closeImageView.setTag(null);
        this.okButton.setTag(null);
        this.specialdaySpinner.setTag(null);
        this.yearSpinner.setTag(null);
        setRootTag(root);
        // listeners
        mCallback8 = new com.zenvavio.prayertime.generated.callback.OnClickListener(this, 1);
        mCallback9 = new com.zenvavio.prayertime.generated.callback.OnClickListener(this, 2);
        // Replaces the all-ones starting value with just 0x40, which lies inside every mask
        // executeBindings tests, so the first pass reads each view-model property and wires the
        // listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites rather than ORs; because 0x40 matches every mask in executeBindings,
                // no pending refresh is lost.
                mDirtyFlags = 0x40L;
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

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Ids 17, 7 and 41 go to their typed setters, and any other id returns false with nothing
        // changed; an object of the wrong type fails the cast with ClassCastException.
        if (17 == variableId) {
            setFragment((com.zenvavio.prayertime.scene.calendar.bottomsheet.specialday.SpecialDayBottomSheet) variable);
        }
        else if (7 == variableId) {
            setCalendarViewModel((com.zenvavio.prayertime.scene.calendar.viewmodel.CalendarViewModel) variable);
        }
        else if (41 == variableId) {
            setViewModel((com.zenvavio.prayertime.scene.calendar.bottomsheet.specialday.SpecialDayViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setFragment(@Nullable com.zenvavio.prayertime.scene.calendar.bottomsheet.specialday.SpecialDayBottomSheet Fragment) {
        this.mFragment = Fragment;
        synchronized(this) {
            // No mask in executeBindings tests bit 0x4; the click handlers read mFragment at click
            // time, so a new fragment takes effect without rewiring listeners.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }
    public void setCalendarViewModel(@Nullable com.zenvavio.prayertime.scene.calendar.viewmodel.CalendarViewModel CalendarViewModel) {
        this.mCalendarViewModel = CalendarViewModel;
    }
    public void setViewModel(@Nullable com.zenvavio.prayertime.scene.calendar.bottomsheet.specialday.SpecialDayViewModel viewModel) {
        // Registering the model as local field 1 sends its later property changes to
        // onChangeViewModel; bit 0x2 then marks every view-model-derived view for the next pass.
        updateRegistration(1, viewModel);
        this.mViewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(41);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returning true tells the base class that a dirty bit was set and a rebind is needed;
        // unknown local ids and field ids return false.
        switch (localFieldId) {
            case 0 :
                return onChangeCalendarViewModel((com.zenvavio.prayertime.scene.calendar.viewmodel.CalendarViewModel) object, fieldId);
            case 1 :
                return onChangeViewModel((com.zenvavio.prayertime.scene.calendar.bottomsheet.specialday.SpecialDayViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeCalendarViewModel(com.zenvavio.prayertime.scene.calendar.viewmodel.CalendarViewModel CalendarViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModel(com.zenvavio.prayertime.scene.calendar.bottomsheet.specialday.SpecialDayViewModel viewModel, int fieldId) {
        // Gives each observed field id its own bit so a refresh stays narrow: 31 sets 0x8, which
        // only the special-days mask contains; 12 sets 0x10 for the Hijri event position; 29 sets
        // 0x20 for the selected year. Field id 0 sets 0x2, the same bit a new view model sets.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 31) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 12) {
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
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are read and cleared together under the lock, so a change made while views are
        // updated sets fresh bits for the next pass and is not lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults are used when viewModel is null; the positions stay 0, the lists stay
        // null, and the view updates below still run with them.
        int viewModelEventHijriPosition = 0;
        int viewModelSelectedYear = 0;
        com.zenvavio.prayertime.scene.calendar.bottomsheet.specialday.SpecialDayBottomSheet fragment = mFragment;
        java.util.List<com.zenvavio.prayertime.scene.calendar.model.EventSpecial> viewModelSpecialDays = null;
        com.zenvavio.prayertime.scene.calendar.bottomsheet.specialday.SpecialDayViewModel viewModel = mViewModel;
        java.util.List<java.lang.Integer> viewModelYears = null;
        java.util.List<com.zenvavio.prayertime.scene.calendar.model.EventHijri> viewModelEventHijriList = null;

        // Masks: 0x62 = 0x40|0x20|0x02, 0x4a = 0x40|0x08|0x02, 0x42 = 0x40|0x02, 0x52 =
        // 0x40|0x10|0x02, and 0x7a is their union. A change that sets only 0x10 matches just 0x52,
        // so only eventHijriPosition is read and only the special-day spinner's selection is set.
        if ((dirtyFlags & 0x7aL) != 0) {


            if ((dirtyFlags & 0x62L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.selectedYear
                        viewModelSelectedYear = viewModel.getSelectedYear();
                    }
            }
            if ((dirtyFlags & 0x4aL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.specialDays
                        viewModelSpecialDays = viewModel.getSpecialDays();
                    }
            }
            // Years and the Hijri event list share the 0x42 mask because neither has a change bit
            // of its own; they are re-read only when the view model is set, reported changed as a
            // whole, or everything is invalidated.
            if ((dirtyFlags & 0x42L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.years
                        viewModelYears = viewModel.getYears();
                        // read viewModel.eventHijriList
                        viewModelEventHijriList = viewModel.getEventHijriList();
                    }
            }
            if ((dirtyFlags & 0x52L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.eventHijriPosition
                        viewModelEventHijriPosition = viewModel.getEventHijriPosition();
                    }
            }
        }
        // Passes the special-days list and the view model to the RecyclerView helper, with null
        // for the two trailing arguments.
        if ((dirtyFlags & 0x4aL) != 0) {
            RecyclerViewBindingAdaptersKt.initBdapter(this.calendarRecyclerView, viewModelSpecialDays, viewModel, null, null);
        }
        // This block runs only on a pass that follows invalidateAll. It attaches both clicks, and
        // it adds selection listeners whose inverse handlers push spinner positions back into the
        // view model.
        if ((dirtyFlags & 0x40L) != 0) {

            this.closeImageView.setOnClickListener(mCallback8);
            this.okButton.setOnClickListener(mCallback9);
            androidx.databinding.adapters.AdapterViewBindingAdapter.setOnItemSelectedListener(this.specialdaySpinner
                    , (androidx.databinding.adapters.AdapterViewBindingAdapter.OnItemSelected)null
                    , (androidx.databinding.adapters.AdapterViewBindingAdapter.OnNothingSelected)null
                    , specialdaySpinnerandroidSelectedItemPositionAttrChanged);
            androidx.databinding.adapters.AdapterViewBindingAdapter.setOnItemSelectedListener(this.yearSpinner
                    , (androidx.databinding.adapters.AdapterViewBindingAdapter.OnItemSelected)null
                    , (androidx.databinding.adapters.AdapterViewBindingAdapter.OnNothingSelected)null
                    , yearSpinnerandroidSelectedItemPositionAttrChanged);
        }
        // Entries are replaced before the selection steps below, so a position set in the same
        // pass indexes the new list.
        if ((dirtyFlags & 0x42L) != 0) {
            androidx.databinding.adapters.AbsSpinnerBindingAdapter.setEntries(this.specialdaySpinner, viewModelEventHijriList);
            androidx.databinding.adapters.AbsSpinnerBindingAdapter.setEntries(this.yearSpinner, viewModelYears);
        }
        if ((dirtyFlags & 0x52L) != 0) {
            androidx.databinding.adapters.AdapterViewBindingAdapter.setSelectedItemPosition(this.specialdaySpinner, viewModelEventHijriPosition);
        }
        if ((dirtyFlags & 0x62L) != 0) {
            // The same int travels both ways: getSelectedYear() is applied as a position in the
            // years entries, and the inverse listener passes the selected position to
            // setSelectedYear.
            androidx.databinding.adapters.AdapterViewBindingAdapter.setSelectedItemPosition(this.yearSpinner, viewModelSelectedYear);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Source 1 closes the sheet and source 2 confirms. mFragment is read when the click
        // happens, and with a null fragment the click does nothing.
        switch(sourceId) {
            case 1: {
                // fragment
                com.zenvavio.prayertime.scene.calendar.bottomsheet.specialday.SpecialDayBottomSheet fragment = mFragment;
                // fragment != null
                boolean fragmentJavaLangObjectNull = false;



                fragmentJavaLangObjectNull = (fragment) != (null);
                if (fragmentJavaLangObjectNull) {



                    fragment.onClickCloseMe();
                }
                break;
            }
            case 2: {
                // fragment
                com.zenvavio.prayertime.scene.calendar.bottomsheet.specialday.SpecialDayBottomSheet fragment = mFragment;
                // fragment != null
                boolean fragmentJavaLangObjectNull = false;



                fragmentJavaLangObjectNull = (fragment) != (null);
                if (fragmentJavaLangObjectNull) {


                    fragment.onClickOK();
                }
                break;
            }
        }
    }
    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener specialdaySpinnerandroidSelectedItemPositionAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Runs when the special-day spinner's selection changes and stores the position as
        // eventHijriPosition. If the setter reports field 12, bit 0x10 is set, and the next pass
        // applies the same position back. Without a view model, the selection is not stored.
        @Override
        public void onChange() {
            // Inverse of viewModel.eventHijriPosition
            //         is viewModel.setEventHijriPosition((int) callbackArg_0)
            int callbackArg_0 = specialdaySpinner.getSelectedItemPosition();
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            com.zenvavio.prayertime.scene.calendar.bottomsheet.specialday.SpecialDayViewModel viewModel = mViewModel;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {




                viewModel.setEventHijriPosition(callbackArg_0);
            }
        }
    };
    /**
     * The year spinner works the same way: the selected position goes to setSelectedYear, and it
     * is dropped when no view model is bound.
     */
    private androidx.databinding.InverseBindingListener yearSpinnerandroidSelectedItemPositionAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.selectedYear
            //         is viewModel.setSelectedYear((int) callbackArg_0)
            int callbackArg_0 = yearSpinner.getSelectedItemPosition();
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            com.zenvavio.prayertime.scene.calendar.bottomsheet.specialday.SpecialDayViewModel viewModel = mViewModel;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {




                viewModel.setSelectedYear(callbackArg_0);
            }
        }
    };
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
