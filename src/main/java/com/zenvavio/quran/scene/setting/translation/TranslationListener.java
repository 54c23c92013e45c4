/*
 * Empty interface; TranslationBaseFragment.inject casts the component to it.
 */
package com.zenvavio.quran.scene.setting.translation;

public interface TranslationListener {
}
