/*
 * Grid layout manager that always lays out right to left, whatever the device locale.
 */
package com.zenvavio.quran.libs;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.GridLayoutManager;

public class RtlGridLayoutManager extends GridLayoutManager {
    public RtlGridLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * Final, so subclasses cannot turn the right-to-left order off.
     */
    @Override
    public final boolean isLayoutRTL() {
        return true;
    }
}
