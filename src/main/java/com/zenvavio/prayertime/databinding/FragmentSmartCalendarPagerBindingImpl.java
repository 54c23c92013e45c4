/*
 * Connects the smart calendar pager layout to a main view model, so that its page number, month
 * and year texts follow that model's focus page and focus page date. Setters and change callbacks
 * only record what changed as bits in mDirtyFlags and then ask for a rebind. executeBindings later
 * takes and clears those bits under the lock, and rewrites only the texts that depend on them. The
 * constructor tags the views and calls invalidateAll before any of this, so the first pass writes
 * every text. The fragment and the calendar view model are held, but no text reads them.
 */
package com.zenvavio.prayertime.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.zenvavio.prayertime.R;

public class FragmentSmartCalendarPagerBindingImpl extends FragmentSmartCalendarPagerBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps the calendar list's id to slot 4 of the bindings array, so mapBindings finds that view
     * by id rather than by tag.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.calendarRecyclerView, 4);
    }

    public FragmentSmartCalendarPagerBindingImpl(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: 0 to 3 hold the root layout and the three text views, and 4 holds the list
        // found by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private FragmentSmartCalendarPagerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observed local fields. Slot 0 is the main view model and slot 1
        // the calendar view model, matching the cases in onFieldChange.
        super(bindingComponent, root, 2
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        this.smartCalendarFragmentRoot.setTag(null);
        this.txtMonth.setTag(null);
        this.txtPos2.setTag(null);
        this.txtYear.setTag(null);
        // Links the root view back to this binding after the tags used to locate the views have
        // been cleared.
        setRootTag(root);
        // Replaces the all-ones start value with only the full-rebind bit and schedules the first
        // pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment rather than OR: any bits already set are folded into 0x20, which
                // every mask in executeBindings includes (0x39, 0x29 and 0x31).
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any leftover bit counts as pending, even 0x2, which no text depends on.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Routes a variable by its numeric id. An unknown id changes nothing and returns false, and a
     * value of the wrong type for a known id throws ClassCastException at the cast.
     */
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (20 == variableId) {
            setMainViewModel((com.zenvavio.prayertime.scene.calendar.viewmodel.MainViewModel) variable);
        }
        else if (17 == variableId) {
            setFragment((com.zenvavio.prayertime.scene.calendar.SmartCalendarPagerFragment) variable);
        }
        else if (41 == variableId) {
            setViewModel((com.zenvavio.prayertime.scene.calendar.viewmodel.SmartCalendarViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setMainViewModel(@Nullable com.zenvavio.prayertime.scene.calendar.viewmodel.MainViewModel MainViewModel) {
        // Registers the new model in local field slot 0, so its change callbacks arrive through
        // onFieldChange case 0.
        updateRegistration(0, MainViewModel);
        this.mMainViewModel = MainViewModel;
        synchronized(this) {
            // OR keeps bits from earlier changes that are not yet bound, and 0x1 feeds both text
            // masks in executeBindings.
            mDirtyFlags |= 0x1L;
        }
        // Uses the same id that setVariable routes to this setter.
        notifyPropertyChanged(20);
        super.requestRebind();
    }
    public void setFragment(@Nullable com.zenvavio.prayertime.scene.calendar.SmartCalendarPagerFragment Fragment) {
        // Only stores the fragment: no dirty bit, notification or rebind follows, so nothing on
        // screen changes.
        this.mFragment = Fragment;
    }
    public void setViewModel(@Nullable com.zenvavio.prayertime.scene.calendar.viewmodel.SmartCalendarViewModel ViewModel) {
        // Only stores the model. No bit is set and no rebind is requested.
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the registration slot: 0 for the main view model, 1 for the calendar
        // view model. Any other slot reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeMainViewModel((com.zenvavio.prayertime.scene.calendar.viewmodel.MainViewModel) object, fieldId);
            case 1 :
                return onChangeViewModel((com.zenvavio.prayertime.scene.calendar.viewmodel.SmartCalendarViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeMainViewModel(com.zenvavio.prayertime.scene.calendar.viewmodel.MainViewModel MainViewModel, int fieldId) {
        // Field id 0 sets the same bit as a new model, so both the page number text and the date
        // texts refresh.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        // focusPage
        else if (fieldId == 14) {
            synchronized(this) {
                    // 0x8 appears only in the page-number mask 0x29, so a focus page change leaves
                    // month and year alone.
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        // focusPageDate
        else if (fieldId == 15) {
            synchronized(this) {
                    // 0x10 appears only in the date mask 0x31, so a date change leaves the page
                    // number alone.
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModel(com.zenvavio.prayertime.scene.calendar.viewmodel.SmartCalendarViewModel ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // 0x2 is in none of executeBindings' masks, so this change is recorded but
                    // redraws nothing.
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and zeroing in one locked step means a change that arrives while views are
            // updated sets fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelFocusPageJavaLangStringFocusPage = null;
        com.zenvavio.prayertime.scene.calendar.viewmodel.MainViewModel mainViewModel = mMainViewModel;
        java.lang.String viewModelFocusPageDateMonthOfYearJavaLangString = null;
        java.lang.String viewModelFocusPageDateYearJavaLangString = null;
        // Stays 0 when the main view model is null, so the page text then reads "0".
        int viewModelFocus_page = 0;
        org.joda.time.LocalDate viewModelFocusPageDate = null;

        // 0x39 is 0x20|0x10|0x8|0x1: a full rebind, a new model, or either of the two watched
        // properties.
        if ((dirtyFlags & 0x39L) != 0) {

            // 0x29 is a full rebind, a new model or focusPage. Example: a focusPage change sets
            // 0x8, which passes here (0x8 & 0x29 = 0x8) but fails the date mask (0x8 & 0x31 = 0).
            if ((dirtyFlags & 0x29L) != 0) {
                if (mainViewModel != null) {
                    // read mainViewModel.focusPage
                    viewModelFocus_page = mainViewModel.getFocusPage();
                }

                // read String.valueOf(mainViewModel.focusPage)
                viewModelFocusPageJavaLangStringFocusPage = java.lang.String.valueOf(viewModelFocus_page);
            }
            // 0x31 is a full rebind, a new model or focusPageDate. A null model or a null date
            // gives "0" for both month and year. Otherwise Joda's month of year (1 to 12) and its
            // year become strings.
            if ((dirtyFlags & 0x31L) != 0) {
                if (mainViewModel != null) {
                    // read mainViewModel.focusPageDate
                    viewModelFocusPageDate = mainViewModel.getFocusPageDate();
                }

                // read mainViewModel.focusPageDate != null
                boolean viewModelFocusPageDateJavaLangObjectNull = (viewModelFocusPageDate) != (null);

                    // read mainViewModel.focusPageDate != null ? mainViewModel.focusPageDate.monthOfYear : 0
                    viewModelFocusPageDateMonthOfYearJavaLangString = ((viewModelFocusPageDateJavaLangObjectNull) ? (viewModelFocusPageDate.getMonthOfYear()) : (0)) + "";
                    // read mainViewModel.focusPageDate != null ? mainViewModel.focusPageDate.year : 0
                    viewModelFocusPageDateYearJavaLangString = ((viewModelFocusPageDateJavaLangObjectNull) ? (viewModelFocusPageDate.getYear()) : (0)) + "";
            }
        }
        // Uses the same masks as the read step, so a text is written only when its value was just
        // computed; otherwise the null placeholder would blank it.
        if ((dirtyFlags & 0x29L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtPos2, viewModelFocusPageJavaLangStringFocusPage);
        }
        if ((dirtyFlags & 0x31L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtMonth, viewModelFocusPageDateMonthOfYearJavaLangString);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtYear, viewModelFocusPageDateYearJavaLangString);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        0x1L: mainViewModel
        0x2L: viewModel
        0x8L: mainViewModel.focusPage
        0x10L: mainViewModel.focusPageDate
        0x20L: full rebind
    flag mapping end*/
}
