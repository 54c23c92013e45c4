/*
 * Passes through consumer.getLastRead(), returning its result, which may be null.
 */
package com.zenvavio.quran.module.bookmark.service.impl

import com.zenvavio.quran.module.bookmark.entity.LastRead

suspend fun LastReadServiceImpl.getLastReadBlock(): LastRead? {
    return consumer.getLastRead()
}
