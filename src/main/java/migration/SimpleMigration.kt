package migration

import androidx.room.migration.Migration
import androidx.sqlite.SQLiteConnection

/** Room's automatic migration from [startVersion] to the next version, which changes no table. */
class SimpleMigration(startVersion: Int) : Migration(startVersion, startVersion + 1) {
    override fun migrate(connection: SQLiteConnection) {
    }
}
