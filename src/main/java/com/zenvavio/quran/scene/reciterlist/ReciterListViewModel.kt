package com.zenvavio.quran.scene.reciterlist

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.database.download.DownloadedRecitationDao
import app.database.download.ReciterDao

class ReciterListViewModel(
    val reciterDao: ReciterDao,
    val downloadedRecitationDao: DownloadedRecitationDao,
) : ViewModel() {

    /**
     * Kept mutable and public so callers can post the rows directly.
     */
    val reciterItems = MutableLiveData<List<DownloadReciterItem>>()
}
