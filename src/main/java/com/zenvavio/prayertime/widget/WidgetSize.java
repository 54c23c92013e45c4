/*
 * Immutable holder of width, height and margin; the constructor takes them in that order, which
 * differs from the field declaration order.
 */
package com.zenvavio.prayertime.widget;

public final class WidgetSize {
    
    public final int height;
    public final int width;
    public final int margin;
    
    public WidgetSize(final int width, final int height, final int margin) {
        super();
        this.width = width;
        this.height = height;
        this.margin = margin;
    }
}
