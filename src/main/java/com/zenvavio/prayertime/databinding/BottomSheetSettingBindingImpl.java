/*
 * Binds the settings bottom sheet to a SettingViewModel, a CalendarViewModel and a
 * SettingBottomSheet host, pushing their values into two Hijri spinners, two Hijri text views and
 * an Arabic-numeral switch. Setters and observed property changes OR bits into mDirtyFlags and
 * request a rebind. executeBindings then takes and clears those bits under the lock and refreshes
 * only the views whose mask overlaps them. Clicks on four views arrive in _internalCallbackOnClick
 * by numeric source id and go to the host or the calendar view model. Spinner selections flow back
 * into the settings view model through two inverse listeners.
 */
package com.zenvavio.prayertime.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.adapters.AbsSpinnerBindingAdapter;
import androidx.databinding.adapters.AdapterViewBindingAdapter;

import com.zenvavio.prayertime.R;

/**
 * Implements the click Listener so that each wrapped OnClickListener created in the constructor
 * calls back into this binding with its own source id.
 */
public class BottomSheetSettingBindingImpl extends BottomSheetSettingBinding implements com.zenvavio.prayertime.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps layout view ids to slots 9 to 26 of the 27-slot bindings array; slots 0 to 8 hold
        // the views that carry binding tags and receive values.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.hijri_settings, 9);
        sViewsWithIds.put(R.id.arabic_numeral_textView, 10);
        sViewsWithIds.put(R.id.hijri_correction_textVieww, 11);
        sViewsWithIds.put(R.id.hijri_layout, 12);
        sViewsWithIds.put(R.id.hijri_auto_layout, 13);
        sViewsWithIds.put(R.id.hijri_manual_corection_textView, 14);
        sViewsWithIds.put(R.id.hijri_imageView, 15);
        sViewsWithIds.put(2131362603, 16);
        sViewsWithIds.put(R.id.icTodayImageView, 17);
        sViewsWithIds.put(R.id.todayTextView, 18);
        sViewsWithIds.put(R.id.icTomorrowImageView, 19);
        sViewsWithIds.put(R.id.tomorrowTextView, 20);
        sViewsWithIds.put(R.id.hijri_manual_layout, 21);
        sViewsWithIds.put(R.id.hijri_auto_layout_switch_container, 22);
        sViewsWithIds.put(R.id.hijri_auto_corection_textView, 23);
        sViewsWithIds.put(R.id.hijri_auto_imageView, 24);
        sViewsWithIds.put(R.id.hijri_auto_manual_switch_layout, 25);
        sViewsWithIds.put(R.id.auto_spinner, 26);
    }
    /**
     * Each callback field carries a fixed source id set in the constructor, and the digit in its
     * name differs from that id, e.g. mCallback2 uses id 4 and ends in showTomorrow.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback2;
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    @Nullable
    private final android.view.View.OnClickListener mCallback4;
    @Nullable
    private final android.view.View.OnClickListener mCallback3;
    // Inverse binding listeners writing the spinner selection back to the view model
    @Nullable
    private final InverseBindingListener todayHijriSpinnerandroidSelectedItemPositionAttrChanged;
    /**
     * Set as the inverse listener on the tomorrow spinner, so user selections are written to
     * SettingViewModel.setTomorrowPosition.
     */
    @Nullable
    private final InverseBindingListener tomorrowHijriSpinnerandroidSelectedItemPositionAttrChanged;

    public BottomSheetSettingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated root once and fills a 27-slot array; each slot index is
        // the one cast into the base constructor below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 27, sIncludes, sViewsWithIds));
    }
    private BottomSheetSettingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 reserves two observable slots, matching updateRegistration slots 0
        // (SettingViewModel) and 1 (CalendarViewModel); the cast order must match the base
        // constructor's parameter order.
        super(bindingComponent, root, 2
            , (com.google.android.material.switchmaterial.SwitchMaterial) bindings[2]
            , (android.widget.TextView) bindings[10]
            , (android.widget.RadioButton) bindings[22]
            , (android.widget.Spinner) bindings[26]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[25]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[9]
            , (android.widget.ImageView) bindings[24]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.ImageView) bindings[17]
            , (android.widget.ImageView) bindings[19]
            , (android.widget.RadioButton) bindings[13]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[21]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[12]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (androidx.appcompat.widget.AppCompatSpinner) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[18]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[16]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (androidx.appcompat.widget.AppCompatSpinner) bindings[8]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[20]
            );
        // Clears the tags that were used to find the bound views; setRootTag then stores this
        // binding on the root so a later bind on that view can find it.
        this.arabicNumeralSwitch.setTag(null);
        this.bottomSheet.setTag(null);
        this.closeImageView.setTag(null);
        this.todayContainner.setTag(null);
        this.todayHijriSpinner.setTag(null);
        this.todayHijriTextView.setTag(null);
        this.tomorrowContainner.setTag(null);
        this.tomorrowHijriSpinner.setTag(null);
        this.tomorrowHijriTextView.setTag(null);
        setRootTag(root);
        // listeners
        mCallback2 = new com.zenvavio.prayertime.generated.callback.OnClickListener(this, 4);
        mCallback1 = new com.zenvavio.prayertime.generated.callback.OnClickListener(this, 3);
        mCallback4 = new com.zenvavio.prayertime.generated.callback.OnClickListener(this, 2);
        mCallback3 = new com.zenvavio.prayertime.generated.callback.OnClickListener(this, 1);
        // Reads the today spinner's current position and stores it in the current settings view
        // model; the write is skipped while no view model is set.
        todayHijriSpinnerandroidSelectedItemPositionAttrChanged = new InverseBindingListener() {
            @Override
            public void onChange() {
                int selectedItemNum = todayHijriSpinner.getSelectedItemPosition();
                // localize variables for thread safety
                com.zenvavio.prayertime.scene.calendar.bottomsheet.setting.SettingViewModel settingViewModel = mSettingViewModel;
                if (settingViewModel != null) {
                    // Set value of todayPosition
                    settingViewModel.setTodayPosition(selectedItemNum);
                }
            }
        };
        tomorrowHijriSpinnerandroidSelectedItemPositionAttrChanged = new InverseBindingListener() {
            @Override
            public void onChange() {
                int selectedItemNum = tomorrowHijriSpinner.getSelectedItemPosition();
                // localize variables for thread safety
                com.zenvavio.prayertime.scene.calendar.bottomsheet.setting.SettingViewModel settingViewModel = mSettingViewModel;
                if (settingViewModel != null) {
                    // Set value of tomorrowPosition
                    settingViewModel.setTomorrowPosition(selectedItemNum);
                }
            }
        };
        // Requests a full first pass, so the first executeBindings attaches all listeners and
        // fills every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: 0x800 is part of every mask in executeBindings, so this
                // one bit makes the next pass refresh everything.
                mDirtyFlags = 0x800L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // The flags start as all ones and the constructor sets 0x800, so a new binding reports
        // pending work until its first pass.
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
        // The numeric ids are the same ones passed to notifyPropertyChanged in the setters; any
        // other id returns false to tell the caller this layout has no such variable.
        if (21 == variableId) {
            setModel((com.zenvavio.prayertime.scene.calendar.model.TodayEntry) variable);
        }
        else if (17 == variableId) {
            setFragment((com.zenvavio.prayertime.scene.calendar.bottomsheet.setting.SettingBottomSheet) variable);
        }
        else if (30 == variableId) {
            setSettingViewModel((com.zenvavio.prayertime.scene.calendar.bottomsheet.setting.SettingViewModel) variable);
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
     * Only stores the reference, with no dirty bit and no rebind request.
     */
    public void setModel(@Nullable com.zenvavio.prayertime.scene.calendar.model.TodayEntry Model) {
        this.mModel = Model;
    }
    /**
     * Bit 0x8 is set here, but click handlers read mFragment when a click happens, so a new host
     * takes effect on the next click.
     */
    public void setFragment(@Nullable com.zenvavio.prayertime.scene.calendar.bottomsheet.setting.SettingBottomSheet Fragment) {
        this.mFragment = Fragment;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }
    public void setSettingViewModel(@Nullable com.zenvavio.prayertime.scene.calendar.bottomsheet.setting.SettingViewModel SettingViewModel) {
        // Moves the property observer in slot 0 to the new object. Bit 0x1 appears in all six
        // settings masks, so every spinner and Hijri text view is refreshed from the new model.
        updateRegistration(0, SettingViewModel);
        this.mSettingViewModel = SettingViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(30);
        super.requestRebind();
    }
    public void setViewModel(@Nullable com.zenvavio.prayertime.scene.calendar.viewmodel.CalendarViewModel ViewModel) {
        // Registers in slot 1; bit 0x2 is only in mask 0xc02, so swapping this model refreshes the
        // Arabic-numeral switch alone.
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
        // localFieldId is the slot given to updateRegistration, which tells which view model sent
        // the change.
        switch (localFieldId) {
            case 0 :
                return onChangeSettingViewModel((com.zenvavio.prayertime.scene.calendar.bottomsheet.setting.SettingViewModel) object, fieldId);
            case 1 :
                return onChangeViewModel((com.zenvavio.prayertime.scene.calendar.viewmodel.CalendarViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeSettingViewModel(com.zenvavio.prayertime.scene.calendar.bottomsheet.setting.SettingViewModel SettingViewModel, int fieldId) {
        // Field id 0 marks the whole object as changed and sets the same bit as a new view model.
        // Each other id sets one bit: e.g. a todayPosition change (37) sets 0x40, which only mask
        // 0x841 contains, so only the today spinner's selection is reapplied.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        // selectedTodayHijri
        else if (fieldId == 28) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        // strTodayHijriChoices
        else if (fieldId == 32) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        // todayPosition
        else if (fieldId == 37) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        // tomorrowSelected
        else if (fieldId == 40) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        // strTomorrowHijriChoices
        else if (fieldId == 33) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        // tomorrowPosition
        else if (fieldId == 39) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        // Property ids not listed here return false, and no rebind is requested for them.
        return false;
    }
    private boolean onChangeViewModel(com.zenvavio.prayertime.scene.calendar.viewmodel.CalendarViewModel ViewModel, int fieldId) {
        // Field 0 (whole object) sets 0x2 and arabicNumber sets 0x400; both bits belong to mask
        // 0xc02, so either one updates the switch.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        // arabicNumber
        else if (fieldId == 1) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshotting and clearing under the lock means changes that arrive during this pass
            // set fresh bits and schedule another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults apply when a view model is null: spinners get null entries and position
        // 0, the text views get a null Hijri, and the switch is unchecked.
        int settingViewModelTomorrowPosition = 0;
        com.zenvavio.prayertime.module.hijri.domain.entity.Hijri settingViewModelSelectedTodayHijri = null;
        com.zenvavio.prayertime.scene.calendar.bottomsheet.setting.SettingViewModel settingViewModel = mSettingViewModel;
        com.zenvavio.prayertime.scene.calendar.bottomsheet.setting.SettingBottomSheet fragment = mFragment;
        com.zenvavio.prayertime.module.hijri.domain.entity.Hijri settingViewModelTomorrowSelected = null;
        com.zenvavio.prayertime.scene.calendar.viewmodel.CalendarViewModel viewModel = mViewModel;
        java.lang.String[] settingViewModelStrTodayHijriChoices = null;
        java.lang.String[] settingViewModelStrTomorrowHijriChoices = null;
        boolean viewModelArabicNumber = false;
        java.lang.Integer settingViewModelTomorrowPositionJavaLangObjectNull = null;
        int settingViewModelTodayPosition = 0;

        // 0xc02 = 0x800 (full pass) | 0x400 (arabicNumber) | 0x2 (new CalendarViewModel).
        if ((dirtyFlags & 0xc02L) != 0) {
            if (viewModel != null) {
                // read viewModel.isArabicNumber()
                viewModelArabicNumber = viewModel.isArabicNumber();
            }
        }
        // Listeners are attached only on a full pass, so they are set once and not replaced on
        // partial updates.
        if ((dirtyFlags & 0x800L) != 0) {
            this.arabicNumeralSwitch.setOnClickListener(mCallback4);
            this.closeImageView.setOnClickListener(mCallback3);
            this.todayContainner.setOnClickListener(mCallback1);
            androidx.databinding.adapters.AdapterViewBindingAdapter.setOnItemSelectedListener(this.todayHijriSpinner, (androidx.databinding.adapters.AdapterViewBindingAdapter.OnItemSelected)null, (androidx.databinding.adapters.AdapterViewBindingAdapter.OnNothingSelected)null, todayHijriSpinnerandroidSelectedItemPositionAttrChanged);
            this.tomorrowContainner.setOnClickListener(mCallback2);
            androidx.databinding.adapters.AdapterViewBindingAdapter.setOnItemSelectedListener(this.tomorrowHijriSpinner, (androidx.databinding.adapters.AdapterViewBindingAdapter.OnItemSelected)null, (androidx.databinding.adapters.AdapterViewBindingAdapter.OnNothingSelected)null, tomorrowHijriSpinnerandroidSelectedItemPositionAttrChanged);
        }
        if ((dirtyFlags & 0xc02L) != 0) {
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.arabicNumeralSwitch, viewModelArabicNumber);
        }
        // Mask 0x821 = full pass | strTodayHijriChoices | new SettingViewModel. This block comes
        // before the position block, so a selection in the same pass indexes the new entries.
        if ((dirtyFlags & 0x821L) != 0) {
            // read SettingViewModel.strTodayHijriChoices
            if (settingViewModel != null) {
                 settingViewModelStrTodayHijriChoices = settingViewModel.getStrTodayHijriChoices();
            }
            AbsSpinnerBindingAdapter.setEntries(this.todayHijriSpinner, settingViewModelStrTodayHijriChoices);
        }
        if ((dirtyFlags & 0x841L) != 0) {
            // read SettingViewModel.todayPosition
            if (settingViewModel != null) {
                 settingViewModelTodayPosition = settingViewModel.getTodayPosition();
            }
            AdapterViewBindingAdapter.setSelectedItemPosition(this.todayHijriSpinner, settingViewModelTodayPosition);
        }
        // Mask 0x811 covers full pass, selectedTodayHijri and a new SettingViewModel; a null Hijri
        // is passed on unchanged when no view model is set.
        if ((dirtyFlags & 0x811L) != 0) {
            // read SettingViewModel.selectedTodayHijri
            if (settingViewModel != null) {
                 settingViewModelSelectedTodayHijri = settingViewModel.getSelectedTodayHijri();
            }
                com.zenvavio.prayertime.scene.calendar.bindingadapters.CalendarMasehiHijriBindingAdapter.setFullHijri(this.todayHijriTextView, settingViewModelSelectedTodayHijri);
        }
        // Mask 0x901 = full pass | strTomorrowHijriChoices | new SettingViewModel, again applied
        // before the tomorrow position block.
        if ((dirtyFlags & 0x901L) != 0) {
            // read SettingViewModel.strTomorrowHijriChoices
            if (settingViewModel != null) {
                 settingViewModelStrTomorrowHijriChoices = settingViewModel.getStrTomorrowHijriChoices();
            }
            AbsSpinnerBindingAdapter.setEntries(this.tomorrowHijriSpinner, settingViewModelStrTomorrowHijriChoices);
        }
        // getTomorrowPosition is read into a boxed Integer, and safeUnbox turns a null into 0, so
        // the tomorrow spinner then selects its first entry.
        if ((dirtyFlags & 0xa01L) != 0) {
            // read SettingViewModel.tomorrowPosition
            if (settingViewModel != null) {
                 settingViewModelTomorrowPositionJavaLangObjectNull = settingViewModel.getTomorrowPosition();
            }
            // read androidx.databinding.ViewDataBinding.safeUnbox(SettingViewModel.tomorrowPosition)
            settingViewModelTomorrowPosition = androidx.databinding.ViewDataBinding.safeUnbox(settingViewModelTomorrowPositionJavaLangObjectNull);
            AdapterViewBindingAdapter.setSelectedItemPosition(this.tomorrowHijriSpinner, settingViewModelTomorrowPosition);
        }
        // Mask 0x881 covers full pass, tomorrowSelected and a new SettingViewModel.
        if ((dirtyFlags & 0x881L) != 0) {
            // read SettingViewModel.tomorrowSelected
            if (settingViewModel != null) {
                 settingViewModelTomorrowSelected = settingViewModel.getTomorrowSelected();
            }
                com.zenvavio.prayertime.scene.calendar.bindingadapters.CalendarMasehiHijriBindingAdapter.setFullHijri(this.tomorrowHijriTextView, settingViewModelTomorrowSelected);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Id 1 comes from the close image, 2 from the Arabic-numeral switch, 3 from the today
        // container and 4 from the tomorrow container. If the target host or view model is null,
        // the click is dropped.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                com.zenvavio.prayertime.scene.calendar.bottomsheet.setting.SettingBottomSheet fragment = mFragment;
                if ((fragment != null)) {
                    fragment.onClickCloseMe();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                com.zenvavio.prayertime.scene.calendar.viewmodel.CalendarViewModel viewModel = mViewModel;
                if ((viewModel != null)) {
                    viewModel.toggleArabicNumber();
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                com.zenvavio.prayertime.scene.calendar.bottomsheet.setting.SettingBottomSheet fragment = mFragment;
                if ((fragment != null)) {
                    fragment.showToday();
                }
                break;
            }
            case 4: {
                // localize variables for thread safety
                com.zenvavio.prayertime.scene.calendar.bottomsheet.setting.SettingBottomSheet fragment = mFragment;
                if ((fragment != null)) {
                    fragment.showTomorrow();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
