/*
 * Fragment that reads one surat, handing its base class the surat view model obtained through
 * viewModels().
 */
package com.zenvavio.quran.scene.readsurat

import androidx.fragment.app.viewModels
import com.zenvavio.quran.scene.readayatgroup.readsingleayatgroup.ReadSingleAyatGroupViewModel

class ReadSingleSuratFragment : ReadSuratFragmentBase() {
  private val suratViewModel: ReadSingleSuratViewModel by viewModels()

  override fun createViewModel(): ReadSingleAyatGroupViewModel = suratViewModel
}
