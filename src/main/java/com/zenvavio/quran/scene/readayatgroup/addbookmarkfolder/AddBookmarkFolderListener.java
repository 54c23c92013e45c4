/*
 * Declares AddBookmarkFolderListener, an interface with no members.
 */
package com.zenvavio.quran.scene.readayatgroup.addbookmarkfolder;

public interface AddBookmarkFolderListener {}
