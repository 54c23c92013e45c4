/*
 * Keeps the calendar screen's views in step with a Calendar2ViewModel. Setting the model, or a
 * change in its title or subtitle LiveData, sets bits in mDirtyFlags and requests a rebind.
 * executeBindings then takes and clears those bits and refreshes only the views each bit affects:
 * title text, subtitle text, arrow icons chosen by isRtl, and, on a full invalidate, the click
 * listeners. The arrow buttons route clicks through numbered callbacks to nextMonth and prevMonth
 * on the model set at click time. After construction, mDirtyFlags is only read or written while
 * synchronized on this binding.
 */
package com.zenvavio.prayertime.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.kizitonwose.calendar.view.CalendarView;
import com.zenvavio.prayertime.R;
import com.zenvavio.prayertime.generated.callback.OnClickListener;
import com.zenvavio.prayertime.scene.calendar.viewmodel.Calendar2ViewModel;

public class FragmentCalendar2BindingImpl extends FragmentCalendar2Binding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps ids of views the layout does not tag to their slots in the bindings array, slots 5
        // to 11. Slots 0 to 4 hold the tagged root, prevButton, nextButton, title and subtitle, as
        // the casts in the private constructor show.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.titlesContainer, 5);
        sViewsWithIds.put(R.id.toolbar, 6);
        sViewsWithIds.put(R.id.navHeader, 7);
        sViewsWithIds.put(R.id.guideline, 8);
        sViewsWithIds.put(R.id.calendarView, 9);
        sViewsWithIds.put(R.id.divider, 10);
        sViewsWithIds.put(R.id.eventsRecyclerView, 11);
    }
    @NonNull
    private final ConstraintLayout mboundView0;
    @Nullable
    private final View.OnClickListener mCallback2;
    @Nullable
    private final View.OnClickListener mCallback1;

    public FragmentCalendar2BindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a 12-slot array, one slot per view index 0 through 11, before the
        // private constructor picks the views out.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private FragmentCalendar2BindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the count of observed fields: slot 0 is the calendarTitle LiveData and slot 1
        // the calendarSubtitle LiveData. The week row is wrapped in its own binding only when its
        // view was found; otherwise null is passed.
        super(bindingComponent, root, 2
            , (TextView) bindings[4]
            , (TextView) bindings[3]
            , (CalendarView) bindings[9]
            , (View) bindings[10]
            , (RecyclerView) bindings[11]
            , (Guideline) bindings[8]
            , (CardView) bindings[7]
            , (AppCompatImageButton) bindings[2]
            , (AppCompatImageButton) bindings[1]
            , (bindings[5] != null) ? CalendarDayTitlesContainerBinding.bind((View) bindings[5]) : null
            , (Toolbar) bindings[6]
            );
        // Clears the tags that located these views in the layout, so they are not left on the
        // views once mapping is done.
        this.calendarSubtitleTextView.setTag(null);
        this.calendarTitleTextView.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.nextButton.setTag(null);
        this.prevButton.setTag(null);
        setRootTag(root);
        // Callback ids 2 and 1 come back as sourceId in _internalCallbackOnClick, selecting
        // nextMonth and prevMonth respectively.
        mCallback2 = new OnClickListener(this, 2);
        mCallback1 = new OnClickListener(this, 1);
        // Forces the first executeBindings to run every branch, including the one that installs
        // the click listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, because 0x8 alone already selects every branch in
                // executeBindings: each mask (0xd, 0xe, 0xc, 0x8) includes it.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, from a model change, a LiveData change or a full invalidate, means
            // executeBindings still has work.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 1 is the id of the viewModel variable
        if (1 == variableId) {
            setViewModel((Calendar2ViewModel) variable);
        }
        else {
            // Returning false tells the caller the id is not a variable of this layout, and
            // nothing is stored.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable Calendar2ViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x4 marks a new model. It refreshes title, subtitle and arrow icons but not the
            // click listeners, since those read mViewModel at click time.
            mDirtyFlags |= 0x4L;
        }
        // Property id 1 is the viewModel variable, as in setVariable.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration, and a true return means
        // the change needs a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelCalendarTitle((MutableLiveData<String>) object, fieldId);
            case 1 :
                return onChangeViewModelCalendarSubtitle((MutableLiveData<String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelCalendarTitle(MutableLiveData<String> ViewModelCalendarTitle, int fieldId) {
        // Only fieldId 0 marks the title dirty (bit 0x1); any other id returns false and leaves
        // the flags alone.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelCalendarSubtitle(MutableLiveData<String> ViewModelCalendarSubtitle, int fieldId) {
        // Same pattern as the title, with bit 0x2 for the subtitle.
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
        long dirtyFlags = 0;
        // Takes and clears the flags in one locked step. A change that arrives while views are
        // being updated then sets fresh bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean viewModelIsRtl = false;
        String viewModelCalendarTitleGetValue = null;
        Calendar2ViewModel viewModel = mViewModel;
        Drawable viewModelIsRtlPrevButtonAndroidxAppCompatAppCompatResourcesGetDrawablePrevButtonContextRJavaImplBrInstanceNullptrOrPrayertimeCalendarViewModelBrDrawableIcRowLeftPrevButtonAndroidxAppCompatAppCompatResourcesGetDrawablePrevButtonContextRJavaImplBrInstanceNullptrOrPrayertimeCalendarViewModelBrDrawableIcRowRight = null;
        Drawable viewModelIsRtlPrevButtonAndroidxAppCompatAppCompatResourcesGetDrawablePrevButtonContextRJavaImplBrInstanceNullptrOrPrayertimeCalendarViewModelBrDrawableIcRowLeft = null;
        MutableLiveData<String> viewModelCalendarSubtitle = null;
        String viewModelCalendarSubtitleGetValue = null;
        MutableLiveData<String> viewModelCalendarTitle = null;
        Drawable nextButtonAndroidxAppCompatAppCompatResourcesGetDrawableNextButtonContextRJavaImplBrInstanceNullptrOrPrayertimeCalendarViewModelBrDrawableIcRowRight = null;
        Drawable nextButtonAndroidxAppCompatAppCompatResourcesGetDrawableNextButtonContextRJavaImplBrInstanceNullptrOrPrayertimeCalendarViewModelBrDrawableIcRowLeft = null;

        // Bits: 0x1 title LiveData, 0x2 subtitle LiveData, 0x4 model set, 0x8 full invalidate. For
        // example, a title change alone gives 0x1, which matches only 0xd, so only the title is
        // re-read and set. setViewModel gives 0x4, which matches 0xd, 0xe and 0xc but not the
        // listener branch.
        if ((dirtyFlags & 0xfL) != 0) {
            if ((dirtyFlags & 0xdL) != 0) {
                if (viewModel != null) {
                    // read viewModel.calendarTitle
                    viewModelCalendarTitle = viewModel.getCalendarTitle();
                }
                // Ties slot 0 to the current model's title LiveData, so later value changes reach
                // onFieldChange with localFieldId 0.
                updateLiveDataRegistration(0, viewModelCalendarTitle);

                if (viewModelCalendarTitle != null) {
                    // read viewModel.calendarTitle.getValue()
                    viewModelCalendarTitleGetValue = viewModelCalendarTitle.getValue();
                }
            }
            if ((dirtyFlags & 0xcL) != 0) {
                if (viewModel != null) {
                    // read viewModel.isRtl
                    viewModelIsRtl = viewModel.isRtl();
                }
                if(viewModelIsRtl) {
                        dirtyFlags |= 0x80L;
                        dirtyFlags |= 0xa0L;
                }
                else {
                        dirtyFlags |= 0x40L;
                        dirtyFlags |= 0x50L;
                }
                // isRtl false, which is also the value when there is no model, gives prevButton
                // ic_row_left and nextButton ic_row_right. True swaps the two icons so the arrows
                // point the other way.
                if(viewModelIsRtl) {
                    // read viewModelIsRtl ? @drawable/ic_row_right : @drawable/ic_row_left
                    viewModelIsRtlPrevButtonAndroidxAppCompatAppCompatResourcesGetDrawablePrevButtonContextRJavaImplBrInstanceNullptrOrPrayertimeCalendarViewModelBrDrawableIcRowLeftPrevButtonAndroidxAppCompatAppCompatResourcesGetDrawablePrevButtonContextRJavaImplBrInstanceNullptrOrPrayertimeCalendarViewModelBrDrawableIcRowRight = AppCompatResources.getDrawable(prevButton.getContext(), R.drawable.ic_row_right);
                }
                else {
                    // read viewModelIsRtl ? @drawable/ic_row_right : @drawable/ic_row_left
                    viewModelIsRtlPrevButtonAndroidxAppCompatAppCompatResourcesGetDrawablePrevButtonContextRJavaImplBrInstanceNullptrOrPrayertimeCalendarViewModelBrDrawableIcRowLeft = AppCompatResources.getDrawable(prevButton.getContext(), R.drawable.ic_row_left);
                }
                if(viewModelIsRtl) {
                    // read viewModelIsRtl ? @drawable/ic_row_left : @drawable/ic_row_right
                    nextButtonAndroidxAppCompatAppCompatResourcesGetDrawableNextButtonContextRJavaImplBrInstanceNullptrOrPrayertimeCalendarViewModelBrDrawableIcRowRight = AppCompatResources.getDrawable(nextButton.getContext(), R.drawable.ic_row_left);
                }
                else {
                    // read viewModelIsRtl ? @drawable/ic_row_left : @drawable/ic_row_right
                    nextButtonAndroidxAppCompatAppCompatResourcesGetDrawableNextButtonContextRJavaImplBrInstanceNullptrOrPrayertimeCalendarViewModelBrDrawableIcRowLeft = AppCompatResources.getDrawable(nextButton.getContext(), R.drawable.ic_row_right);
                }
            }
            if ((dirtyFlags & 0xeL) != 0) {
                if (viewModel != null) {
                    // read viewModel.calendarSubtitle
                    viewModelCalendarSubtitle = viewModel.getCalendarSubtitle();
                }
                // Slot 1 tracks the subtitle LiveData the same way slot 0 tracks the title.
                updateLiveDataRegistration(1, viewModelCalendarSubtitle);

                if (viewModelCalendarSubtitle != null) {
                    // read viewModel.calendarSubtitle.getValue()
                    viewModelCalendarSubtitleGetValue = viewModelCalendarSubtitle.getValue();
                }
            }
        }
        if ((dirtyFlags & 0xeL) != 0) {
            // With no model or no value, the text is set from a null string.
            TextViewBindingAdapter.setText(this.calendarSubtitleTextView, viewModelCalendarSubtitleGetValue);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            TextViewBindingAdapter.setText(this.calendarTitleTextView, viewModelCalendarTitleGetValue);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            ImageViewBindingAdapter.setImageDrawable(this.nextButton, viewModelIsRtl ? nextButtonAndroidxAppCompatAppCompatResourcesGetDrawableNextButtonContextRJavaImplBrInstanceNullptrOrPrayertimeCalendarViewModelBrDrawableIcRowRight : nextButtonAndroidxAppCompatAppCompatResourcesGetDrawableNextButtonContextRJavaImplBrInstanceNullptrOrPrayertimeCalendarViewModelBrDrawableIcRowLeft);
            ImageViewBindingAdapter.setImageDrawable(this.prevButton, viewModelIsRtl ? viewModelIsRtlPrevButtonAndroidxAppCompatAppCompatResourcesGetDrawablePrevButtonContextRJavaImplBrInstanceNullptrOrPrayertimeCalendarViewModelBrDrawableIcRowLeftPrevButtonAndroidxAppCompatAppCompatResourcesGetDrawablePrevButtonContextRJavaImplBrInstanceNullptrOrPrayertimeCalendarViewModelBrDrawableIcRowRight : viewModelIsRtlPrevButtonAndroidxAppCompatAppCompatResourcesGetDrawablePrevButtonContextRJavaImplBrInstanceNullptrOrPrayertimeCalendarViewModelBrDrawableIcRowLeft);
        }
        // Listeners are installed only on a full invalidate. They read mViewModel when clicked, so
        // a later setViewModel needs no new listeners.
        if ((dirtyFlags & 0x8L) != 0) {
            this.nextButton.setOnClickListener(mCallback2);
            this.prevButton.setOnClickListener(mCallback1);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        switch(sourceId) {
            case 2: {
                // localize variables for thread safety
                Calendar2ViewModel viewModel = mViewModel;
                boolean viewModelJavaLangObjectNull = false;

                // A click while no model is set does nothing.
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.nextMonth();
                }
                break;
            }
            case 1: {
                // localize variables for thread safety
                Calendar2ViewModel viewModel = mViewModel;
                boolean viewModelJavaLangObjectNull = false;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.prevMonth();
                }
                break;
            }
        }
    }
    /**
     * Starts with every bit set, but the constructor's invalidateAll overwrites it with 0x8 before
     * the first binding pass.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
