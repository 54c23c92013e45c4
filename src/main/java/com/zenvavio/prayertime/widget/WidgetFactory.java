/*
 * Static helpers that each return a new platform object: a ContentInfo.Builder from clip data and
 * a source value, and a RemoteViews built from a map.
 */
package com.zenvavio.prayertime.widget;

import android.content.ClipData;
import android.view.ContentInfo;
import android.widget.RemoteViews;

import java.util.Map;

public abstract class WidgetFactory {
    
    public static ContentInfo.Builder newContentInfoBuilder(final ClipData clipData, final int n) {
        return new ContentInfo.Builder(clipData, n);
    }
    
    public static RemoteViews newRemoteViews(final Map map) {
        return new RemoteViews(map);
    }
}
