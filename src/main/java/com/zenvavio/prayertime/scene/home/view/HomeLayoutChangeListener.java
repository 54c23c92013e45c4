/*
 * Reacts to view layout changes in one of two ways, chosen by type. Types 0 and 1 treat the target
 * as a HomeActivity and recompute ad visibility. Any other type treats the target as a
 * CarouselLayoutManager and schedules a relayout. Because the target is typed Object, a type and
 * target that don't match fail with ClassCastException at the first layout change.
 */
package com.zenvavio.prayertime.scene.home.view;

import android.view.View;

import com.google.android.material.carousel.CarouselLayoutManager;

public final class HomeLayoutChangeListener implements View.OnLayoutChangeListener {
    public final int type;
    public final Object target;

    public HomeLayoutChangeListener(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        int type = this.type;
        Object target = this.target;
        switch (type) {
            case 0:
                HomeActivity homeActivity = (HomeActivity) target;
                int offset = HomeActivity.defaultOffset;
                homeActivity.updateAdVisibility();
                break;
            case 1:
                HomeActivity homeActivity2 = (HomeActivity) target;
                int offset2 = HomeActivity.defaultOffset;
                homeActivity2.updateAdVisibility();
                break;
            default:
                CarouselLayoutManager carouselLayoutManager = (CarouselLayoutManager) target;
                // Only re-layout the carousel when the view's size actually changed
                if (right - left != oldRight - oldLeft || bottom - top != oldBottom - oldTop) {
                    // Posting defers requestLayout until after the current layout pass. For
                    // example, a width change from 320 to 300 triggers it, while a move that keeps
                    // the same size does not.
                    view.post(carouselLayoutManager::requestLayout);
                }
                break;
        }
    }
}
