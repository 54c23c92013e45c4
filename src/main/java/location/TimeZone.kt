/*
 * Holds a time zone identifier with two integer values, offset and dst.
 */
package location

data class TimeZone(
    val offset: Int,
    val dst: Int,
    val timeZoneId: String
)
