/*
 * Wraps a Kotlin no-argument function as a View click listener that calls it on every click and
 * ignores which view was clicked.
 */
package com.zenvavio.prayertime.scene.notificationsetting;

import android.view.View;

import kotlin.jvm.functions.Function0;

public final class InvokeOnClickListener implements View.OnClickListener {

    public final Function0<?> callback;

    public InvokeOnClickListener(Function0<?> callback) {
        this.callback = callback;
    }

    @Override
    public final void onClick(View v) {
        this.callback.invoke();
    }
}
