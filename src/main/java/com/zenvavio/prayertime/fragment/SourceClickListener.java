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
        // may be null, and fragment.j() runs in either case.
        switch (sourceId){
            case 0:
                kl.l callback = fragment.onSourceSelected;
                if (callback != null) {
                    callback.invoke(SelectAlarmSourceBottomSheetFragment.Source.RINGTONE_PICKER);
                }
                fragment.j();
                return;
            default:
                kl.l callback1 = fragment.onSourceSelected;
                if (callback1 != null) {
                    callback1.invoke(SelectAlarmSourceBottomSheetFragment.Source.FILE_PICKER);
                }
                fragment.j();
        }
    }
}
