/*
 * Empty interface with no methods, so implementing it adds no behavior.
 */
package com.zenvavio.quran.scene.setting.translation;

public interface TranslationDialogCallbacks {
}
