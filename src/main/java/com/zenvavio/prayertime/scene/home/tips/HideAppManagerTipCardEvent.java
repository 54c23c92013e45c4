/*
 * Holds no fields or methods, so an instance carries nothing beyond its type.
 */
package com.zenvavio.prayertime.scene.home.tips;

public class HideAppManagerTipCardEvent {
}
