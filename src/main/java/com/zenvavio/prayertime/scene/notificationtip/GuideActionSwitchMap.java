package com.zenvavio.prayertime.scene.notificationtip;

import com.zenvavio.prayertime.module.tips.GuideAction;

/**
 * Maps GuideAction ordinals to switch labels 1 to 4; a slot left at 0 matches no case.
 */
public abstract class GuideActionSwitchMap {
    public static final int[] $SwitchMap$com$zenvavio$prayertime$module$tips$GuideAction;

    static {
        final int[] iArr = new int[GuideAction.values().length];
        // Each store is guarded alone, so a constant missing at run time leaves its slot 0 and the
        // others still fill.
        try {
            iArr[GuideAction.DEVICE_SETTINGS.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            iArr[GuideAction.APP_SETTINGS.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            iArr[GuideAction.BATTERY_OPTIMIZATION.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            iArr[GuideAction.AUTOSTART.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$zenvavio$prayertime$module$tips$GuideAction = iArr;
    }
}
