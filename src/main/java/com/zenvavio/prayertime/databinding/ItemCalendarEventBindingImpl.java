/*
 * Fills a calendar event list item from an EventCalendar. Its name and description go straight
 * into text views, while its date and colouring go to EventBindingAdapter methods for the date
 * container and the day, month and Hijri date views. setItem records a dirty bit and asks for a
 * rebind. executeBindings then takes and clears the bits under the lock, reads the item once and
 * updates all views together. The calendar view model is stored, and its changes set a bit of
 * their own, but no view reads it.
 */
package com.zenvavio.prayertime.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ItemCalendarEventBindingImpl extends ItemCalendarEventBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Null, so mapBindings fills all seven slots from the views' tags rather than from ids.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ItemCalendarEventBindingImpl(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots: 0 is the ConstraintLayout root, and 1 to 6 are the date container and five
        // text views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ItemCalendarEventBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the observed local field count; slot 0 is the calendar view model handled in
        // onFieldChange.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            );
        this.descriptionTextView.setTag(null);
        this.eventDateContainner.setTag(null);
        this.eventDayTextView.setTag(null);
        this.eventFullHijriDateTextView.setTag(null);
        this.eventMonthTextView.setTag(null);
        this.eventNameTextView.setTag(null);
        // The base class holds no root field, so this subclass keeps the root here.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Folds any set bits into the full-rebind bit 0x4, which the item mask 0x6
                // includes.
                mDirtyFlags = 0x4L;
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

    /**
     * An unknown id returns false. A known id with a value of the wrong type throws
     * ClassCastException at the cast.
     */
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (18 == variableId) {
            setItem((com.zenvavio.prayertime.scene.calendar.model.EventCalendar) variable);
        }
        else if (41 == variableId) {
            setViewModel((com.zenvavio.prayertime.scene.calendar.viewmodel.CalendarViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setItem(@Nullable com.zenvavio.prayertime.scene.calendar.model.EventCalendar Item) {
        this.mItem = Item;
        synchronized(this) {
            // 0x2 is part of the 0x6 mask, so a new item, or null, rewrites every view on the next
            // pass.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
    }
    public void setViewModel(@Nullable com.zenvavio.prayertime.scene.calendar.viewmodel.CalendarViewModel ViewModel) {
        // Only stores the model. No bit is set and no rebind is requested.
        this.mViewModel = ViewModel;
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
        if (fieldId == 0) {
            synchronized(this) {
                    // 0x1 lies outside 0x6, so a view model change marks the binding pending but
                    // changes no view. Example: flags 0x1 give 0x1 & 0x6 = 0, so executeBindings
                    // only clears them.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and resetting in one locked step means a setItem during the update sets a
            // new bit for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String itemName = null;
        com.zenvavio.prayertime.scene.calendar.model.EventCalendar item = mItem;
        java.lang.String itemDesc = null;
        org.joda.time.LocalDate itemDate_start = null;

        // 0x6 is a new item or a full rebind. A null item leaves name, description and start date
        // null, while the adapters below still receive the null item itself.
        if ((dirtyFlags & 0x6L) != 0) {



                if (item != null) {
                    // read item.name
                    itemName = item.getName();
                    // read item.desc
                    itemDesc = item.getDesc();
                    // read item.date_start
                    itemDate_start = item.getDate_start();
                }
        }
        // The same mask again, so views are written only when the values were just read.
        if ((dirtyFlags & 0x6L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.descriptionTextView, itemDesc);
            com.zenvavio.prayertime.scene.calendar.bindingadapters.EventBindingAdapter.setBackgroundEvent(this.eventDateContainner, item);
            com.zenvavio.prayertime.scene.calendar.bindingadapters.EventBindingAdapter.setDayOfMonthEvent(this.eventDayTextView, item);
            // The same background adapter runs on three views (the container, the day text and the
            // month text), so all three follow one item.
            com.zenvavio.prayertime.scene.calendar.bindingadapters.EventBindingAdapter.setBackgroundEvent(this.eventDayTextView, item);
            com.zenvavio.prayertime.scene.calendar.bindingadapters.EventBindingAdapter.formatDateHijri(this.eventFullHijriDateTextView, item);
            com.zenvavio.prayertime.scene.calendar.bindingadapters.EventBindingAdapter.setMonthEvent(this.eventMonthTextView, itemDate_start);
            com.zenvavio.prayertime.scene.calendar.bindingadapters.EventBindingAdapter.setBackgroundEvent(this.eventMonthTextView, item);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.eventNameTextView, itemName);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): item
        flag 2 (0x4L): full rebind
    flag mapping end*/
}
