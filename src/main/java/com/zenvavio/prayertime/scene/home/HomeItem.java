/*
 * Declares an empty marker interface for the home scene, with no members.
 */
package com.zenvavio.prayertime.scene.home;

public interface HomeItem {
}
