/*
 * Builds the reciter rows and records the user's choice. loadData reads the current reciter and
 * every stored reciter, marks the row whose reciter equals the current one, and publishes the
 * list. selectReciter changes the selected flag on the existing rows in place and calls
 * notifyChanged so that only those rows rebind. It then saves the reciter id under "reciter_id" in
 * the repository's preferences and signals reciterUpdateEvent 300 ms later.
 */
package com.zenvavio.quran.scene.readayatgroup.choosereciter

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.database.download.ReciterDao
import com.zenvavio.quran.module.rennevex.service.impl.ReciterManagerImpl
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import livedata.ConfigLiveData

@HiltViewModel
class ChooseReciterViewModel @Inject constructor(
    private val reciterRepository: ReciterManagerImpl,
    private val reciterDao: ReciterDao
) : ViewModel() {
    
    val reciterListLiveData = MutableLiveData<List<ReciterItem>>()
    val reciterUpdateEvent = ConfigLiveData<Unit>()

    /**
     * Set when loadData finds the current reciter in the list, and on each selectReciter. Until
     * then it is uninitialized, so selectReciter checks isInitialized before reading it.
     */
    private lateinit var selectedReciterItem: ReciterItem

    fun loadData() {
        viewModelScope.launch {
            val selectedReciter = reciterRepository.getCurrentReciter()
            // If no stored reciter equals the current one, selectedReciterItem stays
            // uninitialized; if several do, the last one is kept.
            val reciterList = reciterDao.getAll().map { reciter ->
                ReciterItem(reciter, selectedReciter == reciter).apply {
                    if (selected) {
                        selectedReciterItem = this
                    }
                }
            }

            reciterListLiveData.value = reciterList
        }
    }

    fun selectReciter(reciterItem: ReciterItem) {
        viewModelScope.launch {
            if (::selectedReciterItem.isInitialized) selectedReciterItem.apply {
                selected = false
                notifyChanged()
            }

            reciterItem.apply {
                selected = true
                notifyChanged()
                selectedReciterItem = this
            }

            reciterRepository.preferences.edit().putInt("reciter_id", reciterItem.reciter.id).apply()

            // This pause separates the row update from the event that makes the sheet dismiss.
            delay(300)
            reciterUpdateEvent.value = Unit
        }
    }
}
