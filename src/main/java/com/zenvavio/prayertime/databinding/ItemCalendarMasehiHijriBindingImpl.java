/*
 * Binds one calendar row to a CalendarMasehiHijri item and a CalendarViewModel. Both radio buttons
 * receive the item through CalendarMasehiHijriBindingAdapter.setCalendar, and the hijri button
 * also receives the item's arabic flag. A plain view gets applyIfLasttDayHijri, and the clickable
 * container's visibility follows the item's masehi part. Both buttons are checked together when
 * the selected item's masehi id equals this item's. Setters and view model notices set dirty bits,
 * executeBindings consumes them, and a container click hands the item to the view model's
 * onItemClick.
 */
package com.zenvavio.prayertime.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ItemCalendarMasehiHijriBindingImpl extends ItemCalendarMasehiHijriBinding implements com.zenvavio.prayertime.generated.callback.OnClickListener.Listener {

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
    /**
     * This is the plain view at layout index 1; its only update is applyIfLasttDayHijri with the
     * item.
     */
    @NonNull
    private final android.view.View mboundView1;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView2;
    // variables
    @Nullable
    private final android.view.View.OnClickListener mCallback2;

    private long mDirtyFlags = -1L;

    public ItemCalendarMasehiHijriBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Five views are mapped: 0 is the root, 1 the plain view, 2 the clickable container, 3 the
        // hijri and 4 the masehi radio button.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ItemCalendarMasehiHijriBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (androidx.appcompat.widget.AppCompatRadioButton) bindings[3]
            , (androidx.appcompat.widget.AppCompatRadioButton) bindings[4]
            );
        this.hijriRadioButton.setTag(null);
        this.masehiRadioButton.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.view.View) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        // listeners
        mCallback2 = new com.zenvavio.prayertime.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 lies in both the 0xa and 0xf masks, so this one bit makes the next pass
                // refresh every view and attach the click listener.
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
        // 18 routes to setItem and 41 to setViewModel, each casting the value, so an object of the
        // wrong type throws ClassCastException; other ids return false.
        if (18 == variableId) {
            setItem((com.zenvavio.prayertime.scene.calendar.model.CalendarMasehiHijri) variable);
        }
        else if (41 == variableId) {
            setViewModel((com.zenvavio.prayertime.scene.calendar.viewmodel.CalendarViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setItem(@Nullable com.zenvavio.prayertime.scene.calendar.model.CalendarMasehiHijri Item) {
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
    }
    public void setViewModel(@Nullable com.zenvavio.prayertime.scene.calendar.viewmodel.CalendarViewModel ViewModel) {
        // Re-registers slot 0 on the new view model, so its change notices arrive through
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
                return onChangeViewModel((com.zenvavio.prayertime.scene.calendar.viewmodel.CalendarViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(com.zenvavio.prayertime.scene.calendar.viewmodel.CalendarViewModel ViewModel, int fieldId) {
        // Field 0 re-flags the view model, field 23 sets bit 0x4 for the selected item, and other
        // fields return false and request nothing.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 23) {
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
            // The snapshot and reset happen in one locked step, so bits set by a notice during
            // this pass remain for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.zenvavio.prayertime.scene.calendar.model.CalendarMasehiHijri item = mItem;
        com.zenvavio.prayertime.scene.calendar.viewmodel.CalendarViewModel viewModel = mViewModel;
        boolean viewModelChecked = false;
        int itemCalendarMasehiId = 0;
        int viewModelSelectedCalendarItemCalendarMasehiId = 0;
        boolean itemCalendarMasehiVisible = false;
        java.lang.Boolean itemArabic = null;
        com.zenvavio.prayertime.scene.calendar.model.CalendarMasehi itemCalendarMasehi = null;
        com.zenvavio.prayertime.scene.calendar.model.CalendarMasehi viewModelSelectedCalendarItemCalendarMasehi = null;
        com.zenvavio.prayertime.scene.calendar.model.CalendarMasehiHijri viewModelSelectedCalendarItem = null;

        // Example: this item's masehi part has id 12 and the view model's selected item's masehi
        // part has id 12, so both buttons are checked; with 12 against 3 both are cleared. A null
        // link anywhere in either chain leaves that side at 0.
        if ((dirtyFlags & 0xfL) != 0) {



                if (item != null) {
                    // read item.calendarMasehi
                    itemCalendarMasehi = item.getCalendarMasehi();
                }
                if (viewModel != null) {
                    // read viewModel.selectedCalendarItem
                    viewModelSelectedCalendarItem = viewModel.getSelectedCalendarItem();
                }


                // Visibility is computed only when the item or invalidateAll set a flag, even
                // though the masehi part is read for the id check; a null masehi part or a null
                // visible value gives false.
                if ((dirtyFlags & 0xaL) != 0) {
                    // read item.calendarMasehi.visible
                    itemCalendarMasehiVisible = ViewDataBinding.safeUnbox(itemCalendarMasehi != null ? itemCalendarMasehi.isVisible() : null);
                }


                if (itemCalendarMasehi != null) {
                    // read item.calendarMasehi.id
                    itemCalendarMasehiId = itemCalendarMasehi.getId();
                }
                if (viewModelSelectedCalendarItem != null) {
                    // read viewModel.selectedCalendarItem.calendarMasehi
                    viewModelSelectedCalendarItemCalendarMasehi = viewModelSelectedCalendarItem.getCalendarMasehi();
                }


                if (viewModelSelectedCalendarItemCalendarMasehi != null) {
                    // read viewModel.selectedCalendarItem.calendarMasehi.id
                    viewModelSelectedCalendarItemCalendarMasehiId = viewModelSelectedCalendarItemCalendarMasehi.getId();
                }


                // read viewModel.selectedCalendarItem.calendarMasehi.id == item.calendarMasehi.id
                viewModelChecked = (viewModelSelectedCalendarItemCalendarMasehiId) == (itemCalendarMasehiId);
            // isArabic is read only on item or full passes and stays null for a null item; the
            // boxed value goes to setCalendar unchanged.
            if ((dirtyFlags & 0xaL) != 0) {

                    if (item != null) {
                        // read item.isArabic()
                        itemArabic = item.isArabic();
                    }
            }
        }
        if ((dirtyFlags & 0xfL) != 0) {

            // Both buttons get the same checked value, so they are checked or cleared together.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.hijriRadioButton, viewModelChecked);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.masehiRadioButton, viewModelChecked);
        }
        if ((dirtyFlags & 0xaL) != 0) {

            // The hijri button gets the item's arabic value, while the masehi button on the next
            // line gets null for that argument.
            com.zenvavio.prayertime.scene.calendar.bindingadapters.CalendarMasehiHijriBindingAdapter.setCalendar(this.hijriRadioButton, item, itemArabic);
            com.zenvavio.prayertime.scene.calendar.bindingadapters.CalendarMasehiHijriBindingAdapter.setCalendar(this.masehiRadioButton, item, null);
            com.zenvavio.prayertime.scene.calendar.bindingadapters.CalendarMasehiHijriBindingAdapter.applyIfLasttDayHijri(this.mboundView1, item);
            // The container's visibility follows the masehi part's visible value, not a field of
            // the item itself.
            com.zenvavio.prayertime.scene.calendar.bindingadapters.CalendarMasehiHijriBindingAdapter.applyVisibility(this.mboundView2, itemCalendarMasehiVisible);
        }
        if ((dirtyFlags & 0x8L) != 0) {

            // The listener is attached only on a pass that includes bit 0x8.
            this.mboundView2.setOnClickListener(mCallback2);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // item
        com.zenvavio.prayertime.scene.calendar.model.CalendarMasehiHijri item = mItem;
        // viewModel
        com.zenvavio.prayertime.scene.calendar.viewmodel.CalendarViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        // A click on the container forwards the item, which may be null, to onItemClick; with no
        // view model set the click does nothing.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {




            viewModel.onItemClick(item);
        }
    }

    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): item
        flag 2 (0x4L): viewModel.selectedCalendarItem
        flag 3 (0x8L): null
    flag mapping end*/
}
