/*
 * Text view that draws its text in the pDMS Saleem asset font, loaded once into a static field and
 * reused by later instances.
 */
package com.zenvavio.quran.libs;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.TextView;

public class PDMSTextView extends TextView {

    public static Typeface pdmsTypeface;

    public PDMSTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        try {
            if (pdmsTypeface == null)
                pdmsTypeface = Typeface.createFromAsset(getContext().getAssets(), "pDMS_Saleem_QuranFont_signed.ttf");

            setTypeface(pdmsTypeface);
        } catch (Exception e) {
            Log.d("Roboto", "LOOKS LIKE ROBOTO IS NOT FOUND. USE DEFAULT FONT INSTEAD");
        }
    }

}
