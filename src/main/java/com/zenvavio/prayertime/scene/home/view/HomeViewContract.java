package com.zenvavio.prayertime.scene.home.view;

/**
 * Declares an empty interface with no methods for implementers to provide.
 */
public interface HomeViewContract {
}
