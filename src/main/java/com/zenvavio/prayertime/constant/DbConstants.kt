package com.zenvavio.prayertime.constant

/**
 * Key names for the user attribute table and the entries stored in it.
 */
object DbConstants {
    //region Table User Attributes
    const val TABLE_USER_ATTRIBUTE_DATA = "data"
    //endregion

    //region Data Key
    const val IS_AUTO_CORRECTION = "is_auto_correction"
    //endregion
}
