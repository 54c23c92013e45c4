package com.zenvavio.prayertime.scene.home;

/**
 * Has no members; it adds nothing beyond a shared type.
 */
public interface HomeAction {
}
