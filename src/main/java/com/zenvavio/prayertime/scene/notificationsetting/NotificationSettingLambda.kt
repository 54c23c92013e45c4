/*
 * Puts five unrelated callbacks behind one (Any?) -> Any? class. caseIndex selects the case, and
 * fragment, state and payload are cast differently per case. Cases 0, 2 and 3 handle a
 * NotificationType pick for a prayer parcel, AlarmSettings or SahoorSettings. There, ALARM (and
 * every pick in case 3) opens the alarm-source picker and saves only when a sound comes back,
 * while other types save at once, and each case then syncs the option list. Case 1 stores the
 * handler in onAlarmFilePicked and launches the ringtone or file picker. The last case runs a
 * translation query on a SQLiteConnection and returns TranslationVerse rows.
 */
package com.zenvavio.prayertime.scene.notificationsetting

import android.content.Intent
import android.media.RingtoneManager
import android.net.Uri
import android.os.Build
import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import com.zenvavio.prayertime.R
import com.zenvavio.prayertime.fragment.SelectAlarmSourceBottomSheetFragment.Source
import com.zenvavio.prayertime.module.notification.entity.NotificationType
import location.SahoorSettings
import app.notification.AlarmSettings
import app.notification.PrayerNotificationParcel
import ui.TranslationVerse

class NotificationSettingLambda(private val caseIndex: Int, private val fragment: Any?, private val state: Any?, private val payload: Any?) :
    (Any?) -> Any? {
    override operator fun invoke(arg: Any?): Any? {
        when (caseIndex) {
            0 -> return run {
                val fragment = fragment as NotificationSettingBottomSheetFragment
                val entity = state as PrayerNotificationParcel
                val list = payload as NotificationTypeOptionList
                val type = arg as NotificationType
                // For ALARM, nothing on the parcel changes until the picker's callback runs.
                if (type == NotificationType.ALARM) {
                    fragment.showAlarmSourcePicker(entity.ringtone) { ringtone: String?, title: String? ->
                        entity.ringtone = ringtone
                        entity.type = NotificationType.ALARM
                        entity.title = title
                        fragment.saveAndRegenerate(SettingSaveAction(2, fragment, entity))
                        list.updateSelection(NotificationType.ALARM, title)
                    }
                } else {
                    // A non-alarm choice clears ringtone and title, so switching back to ALARM
                    // needs a fresh pick.
                    entity.type = type
                    entity.ringtone = null
                    if (type != NotificationType.ALARM) {
                        entity.title = null
                    }
                    // SettingSaveAction mode 2 saves the parcel. Case 2 uses mode 0 for
                    // AlarmSettings, and case 3 uses mode 1 for SahoorSettings.
                    fragment.saveAndRegenerate(SettingSaveAction(2, fragment, entity))
                    list.updateSelection(type, entity.title)
                }
                Unit
            }

            1 -> return run {
                val fragment = fragment as NotificationSettingBottomSheetFragment
                @Suppress("UNCHECKED_CAST")
                val handler = state as (String?, String?) -> Unit
                var strArg = payload as String?
                val source = arg as Source
                // Stored before launching so that the launcher's later result can reach this
                // handler.
                fragment.onAlarmFilePicked = handler
                when (source) {
                    Source.RINGTONE_PICKER -> {
                        val intent = Intent(RingtoneManager.ACTION_RINGTONE_PICKER)
                        // One manufacturer on API 33 and above is given TYPE_RINGTONE. Every other
                        // device gets TYPE_ALARM.
                        val mf = Build.MANUFACTURER.lowercase()
                        if (mf == "samsung" && Build.VERSION.SDK_INT >= 33) {
                            intent.putExtra(RingtoneManager.EXTRA_RINGTONE_TYPE, RingtoneManager.TYPE_RINGTONE)
                        } else {
                            intent.putExtra(RingtoneManager.EXTRA_RINGTONE_TYPE, RingtoneManager.TYPE_ALARM)
                        }
                        intent.putExtra(RingtoneManager.EXTRA_RINGTONE_TITLE, "Select Tone")
                        // With no current tone, the picker preselects the system default alarm
                        // URI.
                        if (strArg == null) {
                            strArg = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_ALARM).toString()
                        }
                        intent.putExtra(RingtoneManager.EXTRA_RINGTONE_EXISTING_URI, Uri.parse(strArg))
                        // Ringtone results arrive through filePickerLauncher, and file picks
                        // arrive through audioPickerLauncher.
                        fragment.filePickerLauncher.launch(intent)
                    }

                    Source.FILE_PICKER -> {
                        val intent = Intent(Intent.ACTION_GET_CONTENT).apply {
                            // Any audio MIME type is accepted, limited to openable content.
                            type = "audio/*"
                            addCategory(Intent.CATEGORY_OPENABLE)
                        }
                        fragment.audioPickerLauncher.launch(Intent.createChooser(intent, fragment.getString(R.string.select_audio_file)))
                    }
                }
                Unit
            }

            2 -> return run {
                val fragment = fragment as NotificationSettingBottomSheetFragment
                val entity = state as AlarmSettings
                val list = payload as NotificationTypeOptionList
                val type = arg as NotificationType
                if (type == NotificationType.ALARM) {
                    fragment.showAlarmSourcePicker(entity.tone) { ringtone, label ->
                        entity.tone = ringtone
                        entity.type = type
                        entity.label = label
                        fragment.saveAndRegenerate(SettingSaveAction(0, fragment, entity))
                        list.updateSelection(type, label)
                    }
                } else {
                    // Unlike case 0, tone and label are kept when switching away from ALARM, so
                    // the list still shows the old label.
                    entity.type = type
                    fragment.saveAndRegenerate(SettingSaveAction(0, fragment, entity))
                    list.updateSelection(type, entity.label)
                }
                Unit
            }

            3 -> return run {
                val fragment = fragment as NotificationSettingBottomSheetFragment
                val entity = state as SahoorSettings
                val list = payload as NotificationTypeOptionList
                // arg is only type-checked. This case always opens the picker and saves as ALARM,
                // whatever type was passed.
                arg as NotificationType
                fragment.showAlarmSourcePicker(entity.tone) { ringtone, name ->
                    entity.tone = ringtone
                    entity.label = name
                    fragment.saveAndRegenerate(SettingSaveAction(1, fragment, entity))
                    list.updateSelection(NotificationType.ALARM, name)
                }
                Unit
            }

            else -> {
                // Here fragment is the SQL text, state is the chapter bound at parameter 1, and
                // payload holds verse numbers bound from parameter 2 on. The SQL's placeholder
                // count must therefore equal 1 plus the number of verses.
                val sql = fragment as String
                val chapter = state as String
                val verseNumbers = payload as ArrayList<*>
                val db = arg as SQLiteConnection
                val stmt = db.prepare(sql)
                val translations = mutableListOf<TranslationVerse>()
                try {
                    stmt.bindText(1, chapter)
                    var index = 2
                    for (verse in verseNumbers) {
                        // Each verse goes through Number.toInt(), so a fractional value is
                        // truncated, for example 3.9 binds as 3.
                        stmt.bindLong(index, (verse as Number).toInt().toLong())
                        index++
                    }
                    // Columns are looked up by name once before stepping, so a missing column
                    // throws before any row is read.
                    val translationIdIndex = getColumnIndexOrThrow(stmt, "translation_id")
                    val chapterNameIndex = getColumnIndexOrThrow(stmt, "index")
                    val chapterNumberIndex = getColumnIndexOrThrow(stmt, "surat_number")
                    val verseNumberIndex = getColumnIndexOrThrow(stmt, "ayat_number")
                    val translatedLineIdIndex = getColumnIndexOrThrow(stmt, "content")
                    val footnotesIndex = getColumnIndexOrThrow(stmt, "footnotes")

                    // Each step reads one row, and an empty result returns an empty list.
                    while (stmt.step()) {
                        val translationId = stmt.getText(translationIdIndex)
                        // The "index" column feeds TranslationVerse.chapterNumber, while
                        // surat_number feeds surahNumber.
                        val chapter = stmt.getLong(chapterNameIndex).toInt()
                        val chapterNumber = stmt.getLong(chapterNumberIndex).toInt()
                        val verseId = stmt.getLong(verseNumberIndex).toInt()
                        val translatedLine = stmt.getText(translatedLineIdIndex)
                        val footnotes = stmt.getText(footnotesIndex)

                        translations.add(
                            TranslationVerse(
                                translationId = translationId,
                                chapterNumber = chapter,
                                surahNumber = chapterNumber,
                                ayahNumber = verseId,
                                text = translatedLine,
                                footnotes = footnotes,
                            ),
                        )
                    }

                } finally {
                    // Closed in finally, so a failure in binding, lookup or reading still releases
                    // the statement.
                    stmt.close()
                }
                return translations
            }
        }
    }
}
