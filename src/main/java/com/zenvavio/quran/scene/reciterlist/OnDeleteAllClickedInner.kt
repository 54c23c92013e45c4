package com.zenvavio.quran.scene.reciterlist

import app.reciter.Reciter
import java.io.File
import murattalfile.getReciterDirectory

internal suspend fun ReciterDetailViewModel.onDeleteAllClickedInner(currentReciter: Reciter) {
    // Deletes this reciter's whole rennevex folder, then all of its database rows.
    val rennevexDir = File(getReciterDirectory(context, currentReciter))
    rennevexDir.deleteRecursively()
    this.downloadedRecitationDao.deleteAll(currentReciter.id)
}
