/*
 * Method-free interface; implementing it adds no behaviour to a widget class.
 */
package com.zenvavio.prayertime.widget;

public interface WidgetInjector {}
