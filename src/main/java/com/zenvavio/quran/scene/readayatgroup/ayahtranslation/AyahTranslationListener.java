/*
 * Declares AyahTranslationListener, an interface with no members.
 */
package com.zenvavio.quran.scene.readayatgroup.ayahtranslation;

public interface AyahTranslationListener {}
