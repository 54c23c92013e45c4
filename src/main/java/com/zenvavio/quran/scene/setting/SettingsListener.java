/*
 * Empty interface with no members, usable only as a type.
 */
package com.zenvavio.quran.scene.setting;

public interface SettingsListener {
}
