package com.zenvavio.quran.module.bookmark.backend;

import com.google.crypto.tink.shaded.protobuf.l;

import oj.s;

@s(generateAdapter = true)
public final class BookmarkEntityRevisionDto extends l {
    public BookmarkEntityRevisionDto(int revision, Object entity) {
        super(revision, entity);
    }
}
