/*
 * Empty marker interface that declares no methods or constants.
 */
package com.zenvavio.quran.scene.home.bookmarks.editbookmarkfolder;

public interface EditBookmarkFolderMarker {
}
