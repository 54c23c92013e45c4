package rules

/** The rule of the SPECIFIC repeat scope: an ayat range, with its range and ayat repeat counts. */
data class PlaySpecificAyatRule(
    var fromSuratNumber: Int = 1,
    var fromAyatNumber: Int = 1,
    var toSuratNumber: Int = 1,
    var toAyatNumber: Int = 7,
    var repeatNumber: Int = 1,
    var ayatRepeatNumber: Int = 1,
)
