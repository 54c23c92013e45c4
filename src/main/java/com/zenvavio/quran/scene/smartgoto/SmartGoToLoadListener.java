package com.zenvavio.quran.scene.smartgoto;

import events.ActivityReadyEvent;

import listeners.OnActivityReadyListener;

public final class SmartGoToLoadListener implements OnActivityReadyListener {
    public final SmartGoToActivity activity;

    public SmartGoToLoadListener(SmartGoToActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSearchResult(ActivityReadyEvent event) {
        // Ready events may repeat; the flag limits the component lookup to the first one.
        if (!activity.injected) {
            activity.injected = true;
            // the component is resolved once; it has nothing to inject into the activity
            ((SmartGoToContract) activity.generatedComponent()).getClass();
        }
    }
}
