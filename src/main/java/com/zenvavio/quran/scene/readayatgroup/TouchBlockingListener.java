/*
 * Returns true for every touch event, consuming it so the view it is set on never runs its own
 * touch handling.
 */
package com.zenvavio.quran.scene.readayatgroup;

import android.view.MotionEvent;
import android.view.View;

public final class TouchBlockingListener implements View.OnTouchListener {
    @Override // android.view.View.OnTouchListener
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        int i = ReadAyatGroupBaseActivity.INITIAL_STATE;
        return true;
    }
}
