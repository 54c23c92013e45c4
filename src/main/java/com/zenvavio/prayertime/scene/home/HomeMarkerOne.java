/*
 * Declares an empty final class that holds no state and no behavior.
 */
package com.zenvavio.prayertime.scene.home;

public final class HomeMarkerOne {
}
