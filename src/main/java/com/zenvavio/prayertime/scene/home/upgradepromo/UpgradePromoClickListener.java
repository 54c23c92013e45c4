package com.zenvavio.prayertime.scene.home.upgradepromo;

import android.view.View;

import com.zenvavio.quran.scene.readayatgroup.ReadAyatGroupConstants;

import events.PromoActionEvent;
import events.PromoEvent;

import gn.d_2;

/**
 * On click, kind selects which event is posted.
 */
public final class UpgradePromoClickListener implements View.OnClickListener {
    public final int kind;

    public UpgradePromoClickListener(int kind) {
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                // Kinds 0 and 1 post the same event type and differ only in the name string
                // passed.
                d_2.b().e(new PromoClickEvent("upgrade_promo"));
                return;
            case 1:
                d_2.b().e(new PromoClickEvent("widget_promo"));
                return;
            case 2:
                {
                    int flag = ReadAyatGroupConstants.DEFAULT_FLAG;
                    return;
                }
            case 3:
                d_2.b().e(new PromoEvent());
                return;
            // Kind 4 and every value outside 0 to 4 post the same PromoActionEvent.
            case 4:
                d_2.b().e(new PromoActionEvent());
                return;
            default:
                d_2.b().e(new PromoActionEvent());
                return;
        }
    }
}
