package app.db

import androidx.room.RoomDatabase

/**
 * The callback every builder of the azaan database ("roomdb") adds. The schema itself comes from the
 * database's open delegate, so nothing more is done on create or open.
 */
class DatabaseCallback : RoomDatabase.Callback()
