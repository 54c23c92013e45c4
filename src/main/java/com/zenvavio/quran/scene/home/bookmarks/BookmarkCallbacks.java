/*
 * Declares no methods, so any class can implement it unchanged.
 */
package com.zenvavio.quran.scene.home.bookmarks;

public interface BookmarkCallbacks {
}
