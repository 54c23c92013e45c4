package com.zenvavio.prayertime.module.hijri.lib;

import android.content.Context;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import java.util.Calendar;

/**
 * View yang menggambar fase bulan untuk kalender yang diberikan.
 */
public class Moon extends View {

    /**
     * Valid only during onDraw, so drawMoon must run only from there.
     */
    private Canvas canvas;
    private Calendar calendar = Calendar.getInstance();
    private MoonPhase mp;
    private String phaseString;

    /**
     * A simple constructor to use when creating a view from code.
     *
     * @param context The Context the view is running in, through which it can
     *                access the current theme, resources, etc.
     */
    public Moon(Context context) {
        super(context);
    }

    /**
     * Constructor that is called when inflating a view from XML. This is called
     * when a view is being constructed from an XML file, supplying attributes
     * that were specified in the XML file. This version uses a default style of
     * 0, so the only attribute values applied are those in the Context's Theme
     * and the given AttributeSet.
     *
     * @param context The Context the view is running in, through which it can
     *                access the current theme, resources, etc.
     * @param attrs   The attributes of the XML tag that is inflating the view.
     */
    public Moon(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Perform inflation from XML and apply a class-specific base style from a
     * theme attribute.
     *
     * @param context  The Context the view is running in, through which it can
     *                 access the current theme, resources, etc.
     * @param attrs    The attributes of the XML tag that is inflating the view.
     * @param defStyle The default style to apply to this view. If 0, no style
     *                 will be applied (beyond what is included in the theme). This may
     *                 either be an attribute resource, whose value will be retrieved
     *                 from the current theme, or an explicit style resource.
     */
    public Moon(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = getMeasuredWidth();
        int height = getMeasuredHeight();
        // Forces a square view whose side is the smaller measured dimension.
        width = width > height ? height : width;
        int moonDimensions = width;

        setMeasuredDimension(moonDimensions, moonDimensions);

    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        this.canvas = canvas;
        drawMoon();
    }

    /**
     * Must be called before getPhaseString, which otherwise dereferences a null phaseString. It
     * does not invalidate the view, so the drawing changes only on the next draw pass.
     */
    public void setCalendar(Calendar c) {
        calendar = c;
        mp = new MoonPhase(calendar);
        phaseString = mp.getPhaseIndexString(mp.getPhaseIndex());
    }

    public String getPhaseString() {
        return phaseString.toUpperCase();
    }

    private void drawMoon() {
        int w = getWidth();
        int h = getHeight();

        // The phase is recomputed on every draw and divided by 100. The sign picks which half is
        // shaded: positive shades the left half and negative shades the right half.
        mp = new MoonPhase(calendar);
        double phase = mp.getPhase() / 100.0;

        Paint light = new Paint();
        light.setColor(Color.WHITE);
        BlurMaskFilter lightMaskFilter = new BlurMaskFilter(
                1, BlurMaskFilter.Blur.NORMAL);
        light.setMaskFilter(lightMaskFilter);


        int x = w / 2;
        int y = h / 2;
        // The radius is 95% of half the smaller side, which leaves a margin for the blur.
        float radius = (float) (Math.min(x, y) * 0.95);

        // At exactly 0 no lit disk is drawn, and the else branch darkens the whole area.
        if (phase != 0) {
            canvas.drawCircle(x, y, radius, light);
        }

        if (phase > 0) {
            if (phase <= 0.5) {
                Paint dark = new Paint();
                dark.setColor(Color.BLACK);
                BlurMaskFilter rightMaskFilter = new BlurMaskFilter(1, BlurMaskFilter.Blur.NORMAL);
                dark.setMaskFilter(rightMaskFilter);

                // The dark rectangle extends 8px past the radius vertically so that it covers the
                // blurred edge of the circle.
                canvas.drawRect(0, y - radius - 8, x, y
                        + radius + 8, dark);

                RectF rectf = new RectF();
                // The dark oval has a width of 2r(1 - 2p) centred on x. With r = 100 and p = 0.25
                // it is 100 wide, and at p = 0.5 it has no width.
                rectf.set((float) ((x - radius) + 2 * radius * phase),
                        (y - radius - 8), (float) ((x + radius) - 2 * radius
                        * phase), (y + radius + 8));
                canvas.drawOval(rectf, dark);

            } else {
                Paint dark = new Paint();
                dark.setColor(Color.BLACK);
                BlurMaskFilter rightMaskFilter = new BlurMaskFilter(1, BlurMaskFilter.Blur.NORMAL);
                dark.setMaskFilter(rightMaskFilter);

                Paint light2 = new Paint();
                light2.setColor(Color.WHITE);
                BlurMaskFilter leftMaskFilter = new BlurMaskFilter(
                        1, BlurMaskFilter.Blur.NORMAL);
                light2.setMaskFilter(leftMaskFilter);

                canvas.drawRect(0, y - radius
                        - 8, x, y + radius + 8, dark);

                RectF rectf = new RectF();
                // For p > 0.5 the lit oval has a width of 2r(2p - 1). With r = 100 and p = 0.75 it
                // spans x - 50 to x + 50 and relights part of the dark half.
                rectf.set((float) ((x + radius) - 2 * radius * phase),
                        (y - radius), (float) ((x - radius) + 2 * radius
                        * phase), (y + radius));
                canvas.drawOval(rectf, light2);
            }
        } else if (phase < -0.5) {
            Paint dark = new Paint();
            dark.setColor(Color.BLACK);
            BlurMaskFilter rightMaskFilter = new BlurMaskFilter(5, BlurMaskFilter.Blur.NORMAL);
            dark.setMaskFilter(rightMaskFilter);

            Paint light2 = new Paint();
            light2.setColor(Color.WHITE);
            BlurMaskFilter leftMaskFilter = new BlurMaskFilter(
                    1, BlurMaskFilter.Blur.NORMAL);
            light2.setMaskFilter(leftMaskFilter);

            // gelap
            canvas.drawRect(x, y - radius
                            - 8, w, y + radius + 8, dark);

            // terang
            RectF rectf = new RectF();
            // This mirrors the p > 0.5 case on the right half using |phase|. The dark rectangle
            // here uses a wider blur of 5.
            rectf.set((float) ((x + radius) - 2 * radius * Math.abs(phase)),
                    (y - radius), (float) ((x - radius) + 2 * radius
                    * Math.abs(phase)), (y + radius));
            canvas.drawOval(rectf, light2);

        } else {
            Paint dark = new Paint();
            dark.setColor(Color.BLACK);
            BlurMaskFilter rightMaskFilter = new BlurMaskFilter(
                    1, BlurMaskFilter.Blur.NORMAL);
            dark.setMaskFilter(rightMaskFilter);

            // gelap
            canvas.drawRect(x, y - radius
                    - 8, w, y + radius + 8, dark);

            RectF rectf = new RectF();
            // For -0.5 ≤ phase ≤ 0 the dark oval has a width of 2r(1 - 2|p|), so at phase 0 it
            // covers the whole disk.
            rectf.set((float) ((x - radius) + 2 * radius * Math.abs(phase)),
                    (y - radius - 8), (float) ((x + radius) - 2 * radius
                    * Math.abs(phase)), (y + radius + 8));
            canvas.drawOval(rectf, dark);
        }
    }
}
