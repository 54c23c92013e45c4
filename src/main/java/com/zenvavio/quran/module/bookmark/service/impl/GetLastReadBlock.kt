package com.zenvavio.quran.module.bookmark.service.impl

import bookmarkdata.LastReadEntity

/**
 * The result is nullable, so callers must handle a missing entry.
 */
suspend fun LastReadServiceImpl.getLastReadBlock(): LastReadEntity? {
    return consumer.getLastRead()
}
