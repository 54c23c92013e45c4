package com.zenvavio.quran.scene.search;

import e.o_2;

/**
 * Bound to one SearchActivity; reads and sets its injected flag.
 */
public final class SearchContextListener implements f.b_2 {
    public final SearchActivity activity;

    public SearchContextListener(SearchActivity activity) {
        this.activity = activity;
    }

    // Runs the activity's injection only once.
    @Override
    public final void a(o_2 context) {
        SearchActivity activity = this.activity;
        if (!activity.injected) {
            // Setting the flag first makes any repeated context-available callback a no-op.
            activity.injected = true;
            ((SearchResultListener) activity.b()).getClass();
        }
    }
}
