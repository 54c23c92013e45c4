package app.database

import android.content.ContentValues
import app.callbacks.x_2
import m5.a_2

// Seeds the default azaan row when the database is created
class AzaanSeedCallback : x_2() {
    override fun a(db: a_2) {
        val azaan = ContentValues().apply {
            put("id", 1)
            put("name", "Mishary Rashid")
            put("url", "")
            put("regular_file_name", "azan_mishaari.mp3")
            put("fajr_file_name", "azan_mishaari_fajr.mp3")
        }
        app.data.E(azaan)
    }
}
