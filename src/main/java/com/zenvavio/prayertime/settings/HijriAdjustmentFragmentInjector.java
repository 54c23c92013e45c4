/*
 * Empty marker interface that declares no members to implement.
 */
package com.zenvavio.prayertime.settings;

public interface HijriAdjustmentFragmentInjector {}
