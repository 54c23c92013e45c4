package com.zenvavio.prayertime.scene.home;

/**
 * Has no members; it only marks the types that implement it.
 */
public interface HomeMarker {
}
