/*
 * Holds a place name together with its country code.
 */
package location

data class LocationNameDetail(
    val name: String,
    val countryCode: String
)
