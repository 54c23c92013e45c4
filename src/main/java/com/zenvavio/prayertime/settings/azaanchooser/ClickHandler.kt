/*
 * Handles clicks in the custom-azaan flow. Kind 0 checks the form and starts the save, and kinds 1
 * and 2 open the audio picker with the request code the fragment's onActivityResult expects. The
 * save runs in the fragment's lifecycleScope through addCustomAzaan, which passes the name and
 * picked Uris to the fragment's player, then either reports success and closes the sheet or
 * restores the save button.
 */
package com.zenvavio.prayertime.settings.azaanchooser

import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import com.google.android.material.textfield.TextInputEditText
import com.zenvavio.prayertime.R
import timber.log.Timber
import kotlinx.coroutines.launch

/**
 * Dispatches clicks by kind: 0 saves the custom azaan, 1 and 2 open the audio picker, and any
 * other value treats target as the add-custom-azaan row and invokes its click callback.
 */
class ClickHandler(
    val target: Any,
    val kind: Int,
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            0 -> {
                (target as AddCustomAzaanBottomSheetFragment).run {
                    // Trimmed, so "  Isha  " is saved as "Isha" and a name of only spaces becomes
                    // empty and fails the blank check.
                    val azaanName = (binding!!.key as TextInputEditText)
                        .text
                        .toString()
                        .trim()

                    val regularUri = primaryAudioUri
                    var fajrUri = secondaryAudioUri

                    // The checks run in order, so only the first problem gets a toast: the name
                    // before the regular file. A null Fajr Uri is allowed.
                    if (azaanName.isBlank()) {
                        Toast.makeText(
                            requireContext(),
                            R.string.please_enter_azaan_name,
                            Toast.LENGTH_SHORT
                        )
                            .show()
                    } else if (regularUri == null) {
                        Toast.makeText(
                            requireContext(),
                            R.string.please_select_audio_file,
                            Toast.LENGTH_SHORT
                        )
                            .show()
                    } else {
                        // The button is disabled before the coroutine starts, so a second tap
                        // cannot launch a parallel save.
                        isSaving = true
                        updateSaveButton()

                        // lifecycleScope cancels the save if the fragment's lifecycle is
                        // destroyed.
                        lifecycleScope.launch {
                            addCustomAzaan(fajrUri, regularUri, this@run, azaanName)
                        }
                    }
                }
            }

            1 -> (target as AddCustomAzaanBottomSheetFragment).run {
                val intent = Intent(Intent.ACTION_GET_CONTENT).apply {
                    type = "audio/*"
                    addCategory(Intent.CATEGORY_OPENABLE)
                }
                // Request 100 marks the result as the regular azaan; CATEGORY_OPENABLE limits the
                // picker to audio that can be opened as a stream.
                startActivityForResult(intent, 100)
            }

            2 -> (target as AddCustomAzaanBottomSheetFragment).run {
                val intent = Intent(Intent.ACTION_GET_CONTENT).apply {
                    type = "audio/*"
                    addCategory(Intent.CATEGORY_OPENABLE)
                }
                // Request 101 sends the result to the Fajr row.
                startActivityForResult(intent, 101)
            }

            else -> (target as AddCustomAzaanItem).onAddCustomAzaanClicked.invoke()
        }
    }
}

/**
 * Copies the picked files into the app and stores the custom azaan, then tells the chooser and
 * closes the sheet. On failure the sheet stays open and the save button comes back.
 */
private suspend fun addCustomAzaan(
    fajrUri: Uri?,
    regularUri: Uri,
    fragment: AddCustomAzaanBottomSheetFragment,
    name: String,
) {
    try {
        // The callback runs before dismiss, and neither runs if the player throws.
        fragment.player!!.addCustomAzaan(regularUri, fajrUri, name)
        fragment.onAzaanSelected?.invoke()
        fragment.dismiss()
    } catch (e: Exception) {
        Timber.e(e, "Adding the custom azaan failed")
        // Clearing isSaving lets updateSaveButton turn the button on again, provided the name and
        // regular file are still set.
        fragment.isSaving = false
        fragment.updateSaveButton()
    }
}
