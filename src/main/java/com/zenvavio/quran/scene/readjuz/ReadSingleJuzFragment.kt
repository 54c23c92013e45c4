/*
 * Gives the shared juz-reading fragment base a ReadSingleJuzViewModel, created lazily and scoped
 * to this fragment, through createViewModel.
 */
package com.zenvavio.quran.scene.readjuz

import androidx.fragment.app.viewModels
import com.zenvavio.quran.scene.readayatgroup.readsingleayatgroup.ReadSingleAyatGroupViewModel

class ReadSingleJuzFragment : ReadJuzFragmentBase() {

    private val viewModelLazy: ReadSingleJuzViewModel by viewModels()

    override fun createViewModel(): ReadSingleAyatGroupViewModel = viewModelLazy
}
