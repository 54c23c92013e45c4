/*
 * Returns the screen size in dp as [width, height], dividing pixels by density and truncating:
 * 1080 × 2340 px at density 3.0 gives [360, 780].
 */
package com.zenvavio.prayertime.util;

import android.content.Context;
import android.util.DisplayMetrics;

public class DisplayUtil {

    public static int[] getWidthHeightInDp(Context context){
        int[] result = new int[2];
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        int width = (int) (displayMetrics.widthPixels / displayMetrics.density);
        int height = (int) (displayMetrics.heightPixels / displayMetrics.density);

        result[0] = width;
        result[1] = height;

        return result;
    }

}
