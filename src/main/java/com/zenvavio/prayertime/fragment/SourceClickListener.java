package com.zenvavio.prayertime.fragment;

import android.view.View;

public final class SourceClickListener implements View.OnClickListener {
    public final int sourceId;
    public final SelectAlarmSourceBottomSheetFragment fragment;

    /** 0 = ringtone picker, otherwise file picker */
    public SourceClickListener(SelectAlarmSourceBottomSheetFragment fragment, int sourceId){
        this.sourceId = sourceId;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        // Any sourceId other than 0, including negative values, selects FILE_PICKER. The callback
        // may be null, and the sheet is dismissed in either case.
        switch (sourceId){
            case 0:
                kotlin.jvm.functions.Function1<SelectAlarmSourceBottomSheetFragment.Source, kotlin.Unit> callback = fragment.getPickerLauncher();
                if (callback != null) {
                    callback.invoke(SelectAlarmSourceBottomSheetFragment.Source.RINGTONE_PICKER);
                }
                fragment.dismiss();
                return;
            default:
                kotlin.jvm.functions.Function1<SelectAlarmSourceBottomSheetFragment.Source, kotlin.Unit> callback1 = fragment.getPickerLauncher();
                if (callback1 != null) {
                    callback1.invoke(SelectAlarmSourceBottomSheetFragment.Source.FILE_PICKER);
                }
                fragment.dismiss();
        }
    }
}
