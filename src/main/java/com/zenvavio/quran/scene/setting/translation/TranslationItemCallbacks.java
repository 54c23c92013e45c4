/*
 * Empty interface with no methods, so implementing it requires nothing.
 */
package com.zenvavio.quran.scene.setting.translation;

public interface TranslationItemCallbacks {
}
