/*
 * Runs the SearchActivity's injection step when its context becomes available.
 */
package com.zenvavio.quran.scene.search;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

public final class SearchContextListener implements OnContextAvailableListener {
    public final SearchActivity activity;

    public SearchContextListener(SearchActivity activity) {
        this.activity = activity;
    }

    // Runs the activity's injection only once.
    @Override
    public final void onContextAvailable(Context context) {
        SearchActivity activity = this.activity;
        // The flag makes only the first callback act. That call sets the flag and casts the
        // generated component to SearchResultListener, which fails at once if the component has
        // another type.
        if (!activity.injected) {
            activity.injected = true;
            ((SearchResultListener) activity.generatedComponent()).getClass();
        }
    }
}
