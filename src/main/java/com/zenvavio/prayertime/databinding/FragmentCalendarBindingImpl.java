/*
 * Binds the calendar screen's header to a MainViewModel and a CalendarFragment. The view model's
 * focused page date sets the title through a calendar binding adapter, its Hijri month string sets
 * the subtitle, and the previous and next images call into the fragment. setMainViewModel
 * registers the model as local field 0, so its property changes arrive in onFieldChange, set bits
 * in mDirtyFlags and request a rebind. executeBindings takes and clears those bits and updates
 * only the texts whose masks match. The 0x20 bit from invalidateAll is the only bit that attaches
 * the click listeners.
 */
package com.zenvavio.prayertime.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zenvavio.prayertime.R;

public class FragmentCalendarBindingImpl extends FragmentCalendarBinding implements com.zenvavio.prayertime.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // These six views are found by resource id and go into slots 5 to 10 of the bindings
        // array; slots 0 to 4 are tagged views, and the constructor clears those tags.
        sViewsWithIds.put(R.id.calendarAppbar, 5);
        sViewsWithIds.put(R.id.backButton, 6);
        sViewsWithIds.put(R.id.toolbarImageView, 7);
        sViewsWithIds.put(R.id.toolbarTitle, 8);
        sViewsWithIds.put(R.id.navHeader, 9);
        sViewsWithIds.put(R.id.calendarViewPager, 10);
    }
    /**
     * Created once: mCallback10 carries source id 1 and goes on prevButton, and mCallback11
     * carries source id 2 and goes on nextButton.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback10;
    @Nullable
    private final android.view.View.OnClickListener mCallback11;

    public FragmentCalendarBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills 11 slots, which covers the highest index, 10, that the private
        // constructor reads.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private FragmentCalendarBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observable local fields, and onFieldChange handles ids 0 and 1.
        super(bindingComponent, root, 2
            , (android.widget.ImageView) bindings[6]
            , (androidx.appcompat.widget.Toolbar) bindings[5]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (androidx.viewpager2.widget.ViewPager2) bindings[10]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.TextView) bindings[8]
            );
        this.calendarContainner.setTag(null);
        this.calendarSubtitleTextView.setTag(null);
        this.calendarTitleTextView.setTag(null);
        this.nextButton.setTag(null);
        this.prevButton.setTag(null);
        setRootTag(root);
        // listeners
        mCallback10 = new com.zenvavio.prayertime.generated.callback.OnClickListener(this, 1);
        mCallback11 = new com.zenvavio.prayertime.generated.callback.OnClickListener(this, 2);
        // Bit 0x20 makes the first pass read both texts and wire the two buttons.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x20 is part of every mask executeBindings tests, so overwriting instead of
                // OR-ing loses no pending refresh.
                mDirtyFlags = 0x20L;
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
        // Ids 20, 17 and 41 go to their typed setters; any other id returns false and nothing
        // changes.
        if (20 == variableId) {
            setMainViewModel((com.zenvavio.prayertime.scene.calendar.viewmodel.MainViewModel) variable);
        }
        else if (17 == variableId) {
            setFragment((com.zenvavio.prayertime.scene.calendar.CalendarFragment) variable);
        }
        else if (41 == variableId) {
            setViewModel((com.zenvavio.prayertime.scene.calendar.viewmodel.CalendarViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setMainViewModel(@Nullable com.zenvavio.prayertime.scene.calendar.viewmodel.MainViewModel MainViewModel) {
        // Registering the model as local field 0 sends later property changes to
        // onChangeMainViewModel; bit 0x1 refreshes both texts on the next pass.
        updateRegistration(0, MainViewModel);
        this.mMainViewModel = MainViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(20);
        super.requestRebind();
    }
    public void setFragment(@Nullable com.zenvavio.prayertime.scene.calendar.CalendarFragment Fragment) {
        this.mFragment = Fragment;
        synchronized(this) {
            // No mask in executeBindings tests bit 0x4; the clicks read mFragment when they
            // happen, so a new fragment applies without rewiring.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }
    public void setViewModel(@Nullable com.zenvavio.prayertime.scene.calendar.viewmodel.CalendarViewModel viewModel) {
        this.mViewModel = viewModel;
    }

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
    private boolean onChangeMainViewModel(com.zenvavio.prayertime.scene.calendar.viewmodel.MainViewModel MainViewModel, int fieldId) {
        // Field id 15 sets 0x8, which only the date mask contains, and field id 16 sets 0x10,
        // which only the Hijri-month mask contains. Field id 0 sets 0x1, the same bit as a new
        // view model, and that refreshes both texts.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 15) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 16) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModel(com.zenvavio.prayertime.scene.calendar.viewmodel.CalendarViewModel viewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Reading and clearing under the lock in one step lets changes made during the updates
        // below set bits for the next pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.zenvavio.prayertime.scene.calendar.viewmodel.MainViewModel mainViewModel = mMainViewModel;
        com.zenvavio.prayertime.scene.calendar.CalendarFragment fragment = mFragment;
        java.lang.String mainViewModelFocusPageMonthHijri = null;
        org.joda.time.LocalDate mainViewModelFocusPageDate = null;

        // Masks: 0x29 = 0x20|0x08|0x01 covers the focus page date, 0x31 = 0x20|0x10|0x01 covers
        // the Hijri month, and 0x39 is their union. For example, field id 16 sets only 0x10, which
        // matches 0x31 but not 0x29, so only the subtitle is re-read and rewritten.
        if ((dirtyFlags & 0x39L) != 0) {
            if ((dirtyFlags & 0x29L) != 0) {

                    // With no view model, both values stay null and are still written to the two
                    // texts below.
                    if (mainViewModel != null) {
                        // read mainViewModel.focusPageDate
                        mainViewModelFocusPageDate = mainViewModel.getFocusPageDate();
                    }
            }
            if ((dirtyFlags & 0x31L) != 0) {

                    if (mainViewModel != null) {
                        // read mainViewModel.focusPageMonthHijri
                        mainViewModelFocusPageMonthHijri = mainViewModel.getFocusPageMonthHijri();
                    }
            }
        }
        if ((dirtyFlags & 0x31L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.calendarSubtitleTextView, mainViewModelFocusPageMonthHijri);
        }
        if ((dirtyFlags & 0x29L) != 0) {

            // The title goes through CalendarMasehiHijriBindingAdapter with the Joda LocalDate,
            // while the subtitle takes its string unchanged.
            com.zenvavio.prayertime.scene.calendar.bindingadapters.CalendarMasehiHijriBindingAdapter.getMonthYearMasehi(this.calendarTitleTextView, mainViewModelFocusPageDate);
        }
        // This block runs only on a pass that follows invalidateAll: prevButton gets the listener
        // with source 1, and nextButton gets the listener with source 2.
        if ((dirtyFlags & 0x20L) != 0) {

            this.nextButton.setOnClickListener(mCallback11);
            this.prevButton.setOnClickListener(mCallback10);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Source 1 moves to the previous month and source 2 to the next. mFragment is read at
        // click time, and with a null fragment the click is ignored.
        switch(sourceId) {
            case 1: {
                // fragment
                com.zenvavio.prayertime.scene.calendar.CalendarFragment fragment = mFragment;
                // fragment != null
                boolean fragmentJavaLangObjectNull = false;



                fragmentJavaLangObjectNull = (fragment) != (null);
                if (fragmentJavaLangObjectNull) {


                    fragment.prevMonth();
                }
                break;
            }
            case 2: {
                // fragment
                com.zenvavio.prayertime.scene.calendar.CalendarFragment fragment = mFragment;
                // fragment != null
                boolean fragmentJavaLangObjectNull = false;



                fragmentJavaLangObjectNull = (fragment) != (null);
                if (fragmentJavaLangObjectNull) {


                    fragment.nextMonth();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
