/*
 * Wrapper that pairs a bookmark folder payload with the client's revision number; the constructor
 * stores revision as clientRevisionNumber. Moshi generates its JSON adapter.
 */
package com.zenvavio.quran.module.bookmark.backend;

import com.squareup.moshi.JsonClass;

@JsonClass(generateAdapter = true)
public final class BookmarkFolderEntityRevisionDto {
    public final int clientRevisionNumber;
    public final BookmarkFolderDto entity;

    public BookmarkFolderEntityRevisionDto(int revision, BookmarkFolderDto entity) {
        this.clientRevisionNumber = revision;
        this.entity = entity;
    }
}
