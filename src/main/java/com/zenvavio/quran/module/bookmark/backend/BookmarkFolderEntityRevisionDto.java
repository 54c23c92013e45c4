package com.zenvavio.quran.module.bookmark.backend;

import com.google.crypto.tink.shaded.protobuf.l;

import oj.s;

@s(generateAdapter = true)
public final class BookmarkFolderEntityRevisionDto extends l {
    public BookmarkFolderEntityRevisionDto(int revision, Object entity) {
        super(revision, entity);
    }
}
