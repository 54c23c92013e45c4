/*
 * Text view that draws its text in the hafs9.otf asset font, loaded once into a static field and
 * shared by later instances.
 */
package com.zenvavio.quran.libs;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.TextView;

public class HafsTextView extends TextView {

    public static Typeface hafsTypeface;

    public HafsTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        try {
            if (hafsTypeface == null)
                hafsTypeface = Typeface.createFromAsset(getContext().getAssets(), "hafs9.otf");

            setTypeface(hafsTypeface);
        } catch (Exception e) {
            Log.d("Roboto", "LOOKS LIKE ROBOTO IS NOT FOUND. USE DEFAULT FONT INSTEAD");
        }
    }

}
