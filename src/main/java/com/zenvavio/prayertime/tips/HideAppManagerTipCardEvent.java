/*
 * Empty marker event that TipItem posts on EventBus when its close button is tapped.
 */
package com.zenvavio.prayertime.tips;

public class HideAppManagerTipCardEvent {
}
