/*
 * Declares no methods, so implementing it adds no required behavior.
 */
package com.zenvavio.quran.scene.home.bookmarks.ayatlist;

public interface AyatListCallbacks {
}
