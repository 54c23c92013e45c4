/*
 * Decides whether the app manager tip is shown and picks its text from the device manufacturer. A
 * device qualifies when its lowercased manufacturer is asus, oppo, xiaomi or vivo, or it is a
 * samsung on Android 7.0 (API 24). The tip is shown only while TipRepository reports it as not
 * dismissed.
 */
package com.zenvavio.prayertime.tips;

import android.content.Context;
import android.os.Build;

import com.zenvavio.prayertime.R;

import java.util.Arrays;

public class TipService {
    private TipRepository tipsRepository;
    private Context context;

    public TipService(Context context) {
        this.context = context;
        this.tipsRepository = new TipRepository(context);
    }

    public boolean shouldShowAppManagerTip() {
        boolean shouldShow = false;
        boolean deviceNeedTip = false;

        String[] manufacturerNeedTips = {"asus", "oppo", "xiaomi", "vivo"};
        // Lowercased so that values such as "Xiaomi" still match the lowercase names.
        String manufacturer = Build.MANUFACTURER.toLowerCase();
        int androidVersion = Build.VERSION.SDK_INT;

        if (Arrays.asList(manufacturerNeedTips).contains(manufacturer) ||
                (manufacturer.equals("samsung") && androidVersion == Build.VERSION_CODES.N)) {
            deviceNeedTip = true;
        }

        if (!tipsRepository.isAppManagerTipDismissed() && deviceNeedTip) {
            shouldShow = true;
        }

        return shouldShow;
    }

    /**
     * Follows the same device rule as shouldShowAppManagerTip and returns an empty string for
     * devices outside it.
     */
    public String getTipTextBasedOnDevice() {
        String tipText;
        String manufacturer = Build.MANUFACTURER.toLowerCase();
        int androidVersion = Build.VERSION.SDK_INT;

        switch (manufacturer) {
            case "asus":
                tipText = context.getString(R.string.tip_asus);
                break;
            case "oppo":
                tipText = context.getString(R.string.tip_oppo);
                break;
            case "xiaomi":
                tipText = context.getString(R.string.tip_xiaomi);
                break;
            case "vivo":
                tipText = context.getString(R.string.tip_vivo);
                break;
            case "samsung":
                // A samsung on any other version skips this break and falls through to the default
                // case, which yields an empty string.
                if (androidVersion == Build.VERSION_CODES.N) {
                    tipText = context.getString(R.string.tip_samsung_nougat);
                    break;
                }
            default:
                tipText = "";
                break;
        }

        return tipText;

    }
}
