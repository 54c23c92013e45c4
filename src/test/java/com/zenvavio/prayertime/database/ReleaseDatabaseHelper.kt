package com.zenvavio.prayertime.database

/** DatabaseHelper keeps one instance per process; this closes and drops it so later tests open their own. */
fun releaseDatabaseHelper() {
    val instance = DatabaseHelper::class.java.getDeclaredField("instance")
    instance.isAccessible = true
    (instance.get(null) as DatabaseHelper?)?.close()
    instance.set(null, null)
}
