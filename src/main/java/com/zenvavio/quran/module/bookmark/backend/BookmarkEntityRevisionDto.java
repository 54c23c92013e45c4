/*
 * Wrapper that pairs a bookmark payload with the client's revision number; the constructor stores
 * revision as clientRevisionNumber. Moshi generates its JSON adapter.
 */
package com.zenvavio.quran.module.bookmark.backend;

import com.squareup.moshi.JsonClass;

@JsonClass(generateAdapter = true)
public final class BookmarkEntityRevisionDto {
    public final int clientRevisionNumber;
    public final BookmarkDto entity;

    public BookmarkEntityRevisionDto(int revision, BookmarkDto entity) {
        this.clientRevisionNumber = revision;
        this.entity = entity;
    }
}
