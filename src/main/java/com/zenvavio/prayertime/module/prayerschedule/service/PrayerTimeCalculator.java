/*
 * Declares an empty public class with no fields or methods.
 */
package com.zenvavio.prayertime.module.prayerschedule.service;

public class PrayerTimeCalculator {
}
