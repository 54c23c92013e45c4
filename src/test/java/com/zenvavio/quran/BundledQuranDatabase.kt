package com.zenvavio.quran

import android.content.Context
import database.QuranDatabaseHelper
import java.io.File

/** Puts the bundled quran.db where QuranDatabaseHelper opens it, as QuranHomeActivity does on first run. */
fun installBundledQuranDatabase(context: Context) {
    val helper = QuranDatabaseHelper(context)
    QuranDatabaseHelper.instance = helper
    val path = helper.readableDatabase.path
    helper.readableDatabase.close()
    context.assets.open("quran.db").use { input -> File(path).outputStream().use { input.copyTo(it) } }
}
