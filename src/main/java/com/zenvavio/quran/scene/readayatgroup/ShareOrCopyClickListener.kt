/*
 * Handles a click in the share dialog: the host builds text from the ayat and the selection flags,
 * then sends it to a system share chooser or puts it on the clipboard with a toast. The
 * constructor's action fixes which of the two happens, not the button that was clicked.
 */
package com.zenvavio.quran.scene.readayatgroup

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.widget.Toast
import com.zenvavio.prayertime.R
import app.quran.Ayat

// Shares the built ayat text when action is 0, otherwise copies it to the clipboard
class ShareOrCopyClickListener(
    private val host: ReadAyatGroupBaseActivity,
    private val ayat: Ayat,
    private val selection: BooleanArray,
    private val action: Int,
) : DialogInterface.OnClickListener {
    /**
     * The which argument is ignored, so every button of the dialog runs the same action.
     */
    override fun onClick(dialog: DialogInterface?, which: Int) {
        when (action) {
            0 -> {
                val text = host.buildShareText(ayat, selection)
                val sendIntent = Intent(Intent.ACTION_SEND).apply {
                    putExtra(Intent.EXTRA_TEXT, text)
                    type = "text/plain"
                }

                // A null chooser title leaves the chooser with the platform's default heading.
                host.startActivity(Intent.createChooser(sendIntent, null))
            }

            else -> {
                val text = host.buildShareText(ayat, selection)
                val clipboard = host.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                // The app name is only the clip's label; the text is what gets pasted.
                val clip = ClipData.newPlainText(
                    host.getString(R.string.app_name),
                    text
                )
                clipboard.setPrimaryClip(clip)
                Toast.makeText(
                    host,
                    R.string.copied_to_clipboard,
                    Toast.LENGTH_SHORT
                ).show()
            }
        }
    }
}
