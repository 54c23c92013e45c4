/*
 * Wrapper that pairs a last-read payload with the client's revision number; the constructor stores
 * revision as clientRevisionNumber. Moshi generates its JSON adapter.
 */
package com.zenvavio.quran.module.bookmark.backend;

import com.squareup.moshi.JsonClass;

@JsonClass(generateAdapter = true)
public final class LastReadEntityRevisionDto {
    public final int clientRevisionNumber;
    public final LastReadDto entity;

    public LastReadEntityRevisionDto(int revision, LastReadDto entity) {
        this.clientRevisionNumber = revision;
        this.entity = entity;
    }
}
