/*
 * Declares AddBookmarkAction, an interface with no members.
 */
package com.zenvavio.quran.scene.readayatgroup.addbookmark;

public interface AddBookmarkAction {}
