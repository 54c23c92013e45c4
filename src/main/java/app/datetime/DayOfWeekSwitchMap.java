/*
 * Builds a lookup table, indexed by DayOfWeek ordinal, that gives each day a fixed case number
 * from 1 for MONDAY to 7 for SUNDAY, so a switch can branch on that number rather than on the
 * ordinal itself.
 */
package app.datetime;

import java.time.DayOfWeek;

/**
 * Maps DayOfWeek ordinals to switch case indices.
 */
public abstract class DayOfWeekSwitchMap
{
    public static final int[] $SwitchMap$java$time$DayOfWeek;

    static {
        // Sized from values() so every ordinal has a slot; a slot that is never written stays 0,
        // which matches no case.
        int[] switchMap = new int[DayOfWeek.values().length];
        try {
            switchMap[DayOfWeek.MONDAY.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            switchMap[DayOfWeek.TUESDAY.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            switchMap[DayOfWeek.WEDNESDAY.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            switchMap[DayOfWeek.THURSDAY.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            switchMap[DayOfWeek.FRIDAY.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            switchMap[DayOfWeek.SATURDAY.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            switchMap[DayOfWeek.SUNDAY.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$java$time$DayOfWeek = switchMap;
    }
}
