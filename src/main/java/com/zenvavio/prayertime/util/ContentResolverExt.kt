package com.zenvavio.prayertime.util

import android.content.ContentResolver
import android.net.Uri
import android.provider.OpenableColumns
import java.io.IOException

@Throws(IOException::class)
fun ContentResolver.getFileName(fileUri: Uri): String {
    var name = ""
    // A null cursor and a cursor with no rows both throw IOException, so a name is only returned
    // when a row exists.
    this.query(fileUri, null, null, null, null)?.use {
        // moveToFirst() returns false if the cursor has 0 rows.  Very handy for
        // "if there's anything to look at, look at it" conditionals.
        if (it.moveToFirst()) {

            val displayName: String =
                it.getString(it.getColumnIndex(OpenableColumns.DISPLAY_NAME))
            name = displayName
        }else{
            throw IOException()
        }
    } ?: throw IOException()

    return name;
}
