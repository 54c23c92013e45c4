/*
 * Declares a helper class that has no fields or methods.
 */
package com.zenvavio.prayertime.helper;

public class LocationHelper {
}
