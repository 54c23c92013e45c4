package com.zenvavio.prayertime.scene.notificationsetting;

import android.view.View;

/**
 * Forwards every click to callback; the clicked view is ignored.
 */
public final class InvokeOnClickListener implements View.OnClickListener {

    public final AzaanChooserAction callback;

    public InvokeOnClickListener(AzaanChooserAction callback) {
        this.callback = callback;
    }

    @Override
    public final void onClick(View v) {
        this.callback.invoke();
    }
}
