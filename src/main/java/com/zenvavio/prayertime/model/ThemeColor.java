/*
 * Holds three color ints for a header, its scrim and the status-bar scrim. The fields are set only
 * by the three-argument constructor and read through getters. With the empty constructor, all
 * three stay 0.
 */
package com.zenvavio.prayertime.model;

public class ThemeColor {

    int headerColor;
    int scrimColor;
    int statusBarScrimColor;

    public ThemeColor() {
    }

    public ThemeColor(int headerColor, int scrimColor, int statusBarScrimColor) {
        this.headerColor = headerColor;
        this.scrimColor = scrimColor;
        this.statusBarScrimColor = statusBarScrimColor;
    }

    public int getHeaderColor() {
        return headerColor;
    }

    public int getScrimColor() {
        return scrimColor;
    }

    public int getStatusBarScrimColor() {
        return statusBarScrimColor;
    }
}
