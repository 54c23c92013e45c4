/*
 * Empty marker interface in the widget package; it declares no methods.
 */
package com.zenvavio.prayertime.widget;

public interface WidgetActionListener {}
