package com.zenvavio.quran.scene.readayatgroup;

import android.view.MotionEvent;
import android.view.View;

/**
 * Holds no state, so one instance can be shared across views.
 */
public final class ConsumeTouchListener implements View.OnTouchListener {
    public ConsumeTouchListener() {
    }

    // Swallows every touch so it never reaches the views underneath.
    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        int touchState = ReadAyatGroupActivity.touchState;
        return true;
    }
}
