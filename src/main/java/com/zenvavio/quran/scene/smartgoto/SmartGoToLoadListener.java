package com.zenvavio.quran.scene.smartgoto;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

public final class SmartGoToLoadListener implements OnContextAvailableListener {
    public final SmartGoToActivity activity;

    public SmartGoToLoadListener(SmartGoToActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onContextAvailable(Context context) {
        // Ready events may repeat; the flag limits the component lookup to the first one.
        if (!activity.injected) {
            activity.injected = true;
            // the component is resolved once; it has nothing to inject into the activity
            ((SmartGoToContract) activity.generatedComponent()).getClass();
        }
    }
}
