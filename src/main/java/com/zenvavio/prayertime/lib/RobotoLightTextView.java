/*
 * A TextView that draws its text in a light font loaded from the app's assets. The loaded Typeface
 * sits in a static field, so every instance shares one copy, and each constructor applies it after
 * the superclass has finished its setup.
 */
package com.zenvavio.prayertime.lib;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.TextView;

public class RobotoLightTextView extends TextView {
    private static Typeface typeface;

    public RobotoLightTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setRobotoTypeface();
    }

    public RobotoLightTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setRobotoTypeface();
    }

    public RobotoLightTextView(Context context) {
        super(context);
        setRobotoTypeface();
    }

    private void setRobotoTypeface() {
        try
        {
            // The font is loaded at most once per process. If loading throws, the field stays
            // null, setTypeface is skipped and the view keeps the default font; the next instance
            // will try loading again.
            if(typeface==null)
                typeface = Typeface.createFromAsset(getContext().getAssets(), "Roboto-Light.ttf");
            setTypeface(typeface);
        } catch(Exception e)
        {
            Log.d("prayertime", "LOOKS LIKE ROBOTO IS NOT FOUND. USE DEFAULT FONT INSTEAD");
        }
    }
}
