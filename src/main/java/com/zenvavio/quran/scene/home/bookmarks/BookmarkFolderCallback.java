/*
 * Empty interface in the bookmarks package that declares no methods for implementers.
 */
package com.zenvavio.quran.scene.home.bookmarks;

public interface BookmarkFolderCallback {
}
