/*
 * Declares one method that injects dependencies into a SettingBottomSheet instance.
 */
package com.zenvavio.prayertime.scene.calendar.bottomsheet.setting;

public interface SettingBottomSheet_GeneratedInjector {
  void injectSettingBottomSheet(SettingBottomSheet settingBottomSheet);
}
