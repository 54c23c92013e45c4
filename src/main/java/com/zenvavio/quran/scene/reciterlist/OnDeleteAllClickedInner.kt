package com.zenvavio.quran.scene.reciterlist

import app.reciter.Reciter
import java.io.File

internal suspend fun ReciterDetailViewModel.onDeleteAllClickedInner(currentReciter: Reciter) {
    // Deletes this reciter's whole rennevex folder, then all of its database rows.
    val rennevexDir = File("${this.context.filesDir.absolutePath}/rennevex/${currentReciter.code}")
    rennevexDir.deleteRecursively()
    this.downloadedRecitationDao.deleteAll(currentReciter.id)
}
