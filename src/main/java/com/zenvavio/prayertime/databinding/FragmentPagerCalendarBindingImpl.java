/*
 * Connects the calendar pager layout to a CalendarViewModel. Views are located once in the
 * constructor, model changes set bits in mDirtyFlags, and executeBindings later reads the model
 * and pushes values into the views. Change reports arrive through onFieldChange, which routes slot
 * 0 to the main view model handler and slot 1 to the calendar view model handler, and each handler
 * turns a field id into a bit. executeBindings takes the accumulated bits under a lock, clears
 * them, and refreshes only the view groups whose masks overlap those bits. The fragment and the
 * main view model are stored but never read while binding.
 */
package com.zenvavio.prayertime.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zenvavio.prayertime.R;

public class FragmentPagerCalendarBindingImpl extends FragmentPagerCalendarBinding  {

    /**
     * sIncludes is null, so no included layouts are mapped. sViewsWithIds gives each listed view
     * id a fixed slot from 12 to 20 in the bindings array.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.currentDateContainner, 12);
        sViewsWithIds.put(R.id.calendarDayHeader, 13);
        sViewsWithIds.put(R.id.daysTitleLine, 14);
        sViewsWithIds.put(R.id.event_dialog_frameLayout, 15);
        sViewsWithIds.put(R.id.drag_imageView, 16);
        sViewsWithIds.put(R.id.events, 17);
        sViewsWithIds.put(R.id.evens_line, 18);
        sViewsWithIds.put(R.id.community_events, 19);
        sViewsWithIds.put(R.id.community_events_switch, 20);
    }
    // views
    @NonNull
    private final android.widget.ScrollView mboundView0;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final android.widget.TextView mboundView4;
    @NonNull
    private final android.widget.TextView mboundView5;
    @NonNull
    private final android.widget.TextView mboundView6;
    @NonNull
    private final android.widget.TextView mboundView7;
    @NonNull
    private final android.widget.TextView mboundView8;
    @NonNull
    private final android.widget.TextView mboundView9;

    public FragmentPagerCalendarBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 21 is the size of the bindings array, covering slots 0 to 20; slots 12 to 20 come from
        // sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }
    private FragmentPagerCalendarBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 reserves observable slots 0 and 1, which match the local field ids that
        // onFieldChange handles. Each cast picks a view from the slot the layout gave it, such as
        // slot 10 for the calendar list and slot 11 for the event list.
        super(bindingComponent, root, 2
            , (android.widget.LinearLayout) bindings[13]
            , (androidx.recyclerview.widget.RecyclerView) bindings[10]
            , (android.widget.TextView) bindings[19]
            , (com.google.android.material.switchmaterial.SwitchMaterial) bindings[20]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[12]
            , (android.view.View) bindings[14]
            , (android.widget.ImageView) bindings[16]
            , (android.view.View) bindings[18]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[15]
            , (androidx.recyclerview.widget.RecyclerView) bindings[11]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        // Clears the markers that mapBindings used to locate these views.
        this.calendarRecyclerView.setTag(null);
        this.eventRecyclerView.setTag(null);
        this.fullDayMasehiTextView.setTag(null);
        this.fulldayHijriTextView.setTag(null);
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (android.widget.TextView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (android.widget.TextView) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (android.widget.TextView) bindings[9];
        this.mboundView9.setTag(null);
        // setRootTag stores this binding on the root so it can be found from that view later.
        // invalidateAll then replaces the all-ones starting value of mDirtyFlags and forces the
        // first full pass.
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Replaces any pending bits with 0x40 alone. Every mask in executeBindings includes that bit,
     * so all view groups refresh on the next pass.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    /**
     * Returns true whenever any dirty bit is set, including right after construction.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Maps the numeric variable ids used by the layout to the typed setters. An unknown id returns
     * false, so the caller can tell that the variable does not belong to this layout. A value of
     * the wrong type throws a ClassCastException at the cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (17 == variableId) {
            setFragment((com.zenvavio.prayertime.scene.calendar.CalendarPagerFragment) variable);
        }
        else if (20 == variableId) {
            setMainViewModel((com.zenvavio.prayertime.scene.calendar.viewmodel.MainViewModel) variable);
        }
        else if (41 == variableId) {
            setViewModel((com.zenvavio.prayertime.scene.calendar.viewmodel.CalendarViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Only stores the fragment; no dirty bit is set and no rebind is requested.
     */
    public void setFragment(@Nullable com.zenvavio.prayertime.scene.calendar.CalendarPagerFragment Fragment) {
        this.mFragment = Fragment;
    }

    /**
     * Only stores the model; it is not registered in slot 0 here, and no rebind is requested.
     */
    public void setMainViewModel(@Nullable com.zenvavio.prayertime.scene.calendar.viewmodel.MainViewModel MainViewModel) {
        this.mMainViewModel = MainViewModel;
    }

    /**
     * updateRegistration(1, ...) moves the slot 1 listener to the new model, so its later reports
     * reach onChangeViewModel. Bit 0x2 is part of every mask in executeBindings, so the next pass
     * refreshes all the calendar views. notifyPropertyChanged(41) uses the same id that
     * setVariable maps to this setter.
     */
    public void setViewModel(@Nullable com.zenvavio.prayertime.scene.calendar.viewmodel.CalendarViewModel ViewModel) {
        updateRegistration(1, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(41);
        super.requestRebind();
    }

    /**
     * localFieldId is the registration slot; any slot other than 0 or 1 is ignored. A true result
     * tells the base class that something must be rebound.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeMainViewModel((com.zenvavio.prayertime.scene.calendar.viewmodel.MainViewModel) object, fieldId);
            case 1 :
                return onChangeViewModel((com.zenvavio.prayertime.scene.calendar.viewmodel.CalendarViewModel) object, fieldId);
        }
        return false;
    }
    /**
     * Only a report with field id 0 counts, and it sets bit 0x1; every other field id returns
     * false.
     */
    private boolean onChangeMainViewModel(com.zenvavio.prayertime.scene.calendar.viewmodel.MainViewModel MainViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Field id 0 marks the whole model with 0x2, and ids 23, 2 and 13 set 0x8, 0x10 and 0x20.
     * executeBindings pairs those bits with the selected item, the calendar list and the event
     * list. For example, a report with id 13 sets only 0x20, so of the view masks only 0x62
     * matches, and only eventRecyclerView is refreshed.
     */
    private boolean onChangeViewModel(com.zenvavio.prayertime.scene.calendar.viewmodel.CalendarViewModel ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 23) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 2) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == 13) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copying and clearing the flags under the lock means a change reported during this pass
        // sets new bits and triggers another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelShortDayNamePos6 = null;
        java.lang.String viewModelShortDayNamePos7 = null;
        java.lang.String viewModelShortDayNamePos2 = null;
        java.lang.String viewModelShortDayNamePos3 = null;
        java.lang.String viewModelShortDayNamePos1 = null;
        java.lang.String viewModelShortDayNamePos5 = null;
        java.lang.String viewModelShortDayNamePos4 = null;
        java.util.List viewModelEventList2 = null;
        java.util.List<com.zenvavio.prayertime.scene.calendar.model.CalendarMasehiHijri> viewModelCalendarList = null;
        com.zenvavio.prayertime.scene.calendar.model.CalendarMasehiHijri viewModelSelectedCalendarItem = null;
        // The model is read once into a local, so the whole pass works on the same instance.
        com.zenvavio.prayertime.scene.calendar.viewmodel.CalendarViewModel viewModel = mViewModel;

        // 0x7a combines 0x2, 0x8, 0x10, 0x20 and 0x40; if none of these is set, no model getter is
        // called.
        if ((dirtyFlags & 0x7aL) != 0) {


            // Mask 0x42 means only a new model or a full invalidation fetches the seven short day
            // names again. With a null model, the names stay null.
            if (((dirtyFlags & 0x42L) != 0) && (viewModel != null)) {
                    // read viewModel.getShortDayName(6)
                    viewModelShortDayNamePos6 = viewModel.getShortDayName(6);
                    // read viewModel.getShortDayName(7)
                    viewModelShortDayNamePos7 = viewModel.getShortDayName(7);
                    // read viewModel.getShortDayName(2)
                    viewModelShortDayNamePos2 = viewModel.getShortDayName(2);
                    // read viewModel.getShortDayName(3)
                    viewModelShortDayNamePos3 = viewModel.getShortDayName(3);
                    // read viewModel.getShortDayName(1)
                    viewModelShortDayNamePos1 = viewModel.getShortDayName(1);
                    // read viewModel.getShortDayName(5)
                    viewModelShortDayNamePos5 = viewModel.getShortDayName(5);
                    // read viewModel.getShortDayName(4)
                    viewModelShortDayNamePos4 = viewModel.getShortDayName(4);
            }
            // Mask 0x62 adds 0x20, so a reported event list change alone is enough to fetch the
            // list again.
            if (((dirtyFlags & 0x62L) != 0)) {
                    // read viewModel.getEventList()
                    if ((viewModel != null)) {
                        viewModelEventList2 = viewModel.getEventList();
                    }
            }
            // Mask 0x4a adds 0x8, so a change to the selected item alone fetches it again.
            if (((dirtyFlags & 0x4aL) != 0) && (viewModel != null)) {
                    // read viewModel.getSelectedCalendarItem()
                    viewModelSelectedCalendarItem = viewModel.getSelectedCalendarItem();
            }
            // Mask 0x52 adds 0x10, so a change to the calendar list alone fetches it again.
            if (((dirtyFlags & 0x52L) != 0)) {
                    // read viewModel.getCalendarList()
                    if ((viewModel != null)) {
                        viewModelCalendarList = viewModel.getCalendarList();
                    }
            }
        }
        // The adapter receives the list and the model even when both are null. For example, after
        // setViewModel(null) the flags are 0x2, this mask matches, and both arguments are null.
        if ((dirtyFlags & 0x52L) != 0) {

            com.quartack.bdapter.RecyclerViewBindingAdaptersKt.initBdapter(this.calendarRecyclerView, viewModelCalendarList, viewModel, null, null);
        }
        if ((dirtyFlags & 0x62L) != 0) {

            com.quartack.bdapter.RecyclerViewBindingAdaptersKt.initBdapter(this.eventRecyclerView, viewModelEventList2, viewModel, null, null);
        }
        if ((dirtyFlags & 0x4aL) != 0) {

            // Both date views receive the same selected item, which is null when no model is set.
            com.zenvavio.prayertime.scene.calendar.bindingadapters.CalendarMasehiHijriBindingAdapter.selectedMasehi(this.fullDayMasehiTextView, viewModelSelectedCalendarItem);
            com.zenvavio.prayertime.scene.calendar.bindingadapters.CalendarMasehiHijriBindingAdapter.selectedHijri(this.fulldayHijriTextView, viewModelSelectedCalendarItem);
        }
        if ((dirtyFlags & 0x42L) != 0) {

            // Positions 1 to 7 go to mboundView3 through mboundView9 in order, so mboundView3
            // shows the name for position 1.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, viewModelShortDayNamePos1);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, viewModelShortDayNamePos2);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, viewModelShortDayNamePos3);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView6, viewModelShortDayNamePos4);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView7, viewModelShortDayNamePos5);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView8, viewModelShortDayNamePos6);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView9, viewModelShortDayNamePos7);
        }
    }
    // dirty flag bits: 0x1 mainViewModel, 0x2 viewModel, 0x8 selectedCalendarItem,
    // 0x10 calendarList, 0x20 eventList_2, 0x40 invalidate all
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
