/*
 * A no-argument function whose result depends on kind. A nonzero kind tells the activity's
 * interactor about a "last_read" feed action and returns Unit. Zero reads the home feed span count
 * from integer resources and returns it boxed, raised to at least 1.
 */
package com.zenvavio.prayertime.scene.home.view;

import com.zenvavio.prayertime.R;
import com.zenvavio.prayertime.scene.home.HomeInteractor;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class HomeFeedAction implements Function0 {
    public final int kind;
    public final HomeActivity activity;

    public HomeFeedAction(HomeActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        Object result;
        if (this.kind != 0) {
            HomeActivity homeActivity = this.activity;
            int flag = HomeActivity.DEFAULT_FLAG;
            ((HomeInteractor) homeActivity.getInteractor()).onFeedAction("last_read");
            result = Unit.INSTANCE;
        } else {
            HomeActivity homeActivity = this.activity;
            int flag = HomeActivity.DEFAULT_FLAG;
            int spanCount = homeActivity.getResources().getInteger(R.integer.home_feed_span_count);
            // Clamps the resource value to a minimum of 1: a resource of 0 or a negative value
            // gives 1, while 3 stays 3.
            result = spanCount < 1 ? 1 : spanCount;
        }
        return result;
    }
}
