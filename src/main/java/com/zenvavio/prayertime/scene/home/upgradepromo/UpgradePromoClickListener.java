/*
 * Turns each click into one EventBus post, picked by a kind code fixed at construction. Kind 0
 * posts an upgrade promo event tagged "upgrade_promo", kind 1 posts the same event tagged
 * "widget_promo", and kind 3 posts a Quran promo dismissal. Kind 4 and any other value post an
 * open-Quran event.
 */
package com.zenvavio.prayertime.scene.home.upgradepromo;

import android.view.View;

import com.zenvavio.prayertime.scene.home.DismissQuranPromoEvent;
import com.zenvavio.prayertime.scene.home.OpenQuranAppEvent;

import org.greenrobot.eventbus.EventBus;

public final class UpgradePromoClickListener implements View.OnClickListener {
    public final int kind;

    public UpgradePromoClickListener(int kind) {
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                EventBus.getDefault().post(new UpgradePromoEvent("upgrade_promo"));
                return;
            case 1:
                EventBus.getDefault().post(new UpgradePromoEvent("widget_promo"));
                return;
            // Kind 2 posts nothing, so a click on that view has no effect.
            case 2:
                return;
            case 3:
                EventBus.getDefault().post(new DismissQuranPromoEvent());
                return;
            case 4:
                EventBus.getDefault().post(new OpenQuranAppEvent());
                return;
            default:
                EventBus.getDefault().post(new OpenQuranAppEvent());
                return;
        }
    }
}
