/*
 * Records an ad's value in micros, with its currency code and precision type.
 */
package ads.response

data class AdValue(
    val precisionType: ViewModelDependencies,
    val valueMicros: Long,
    val currencyCode: String
) {
    override fun toString(): String {
        return "AdValue(precisionType=$precisionType, valueMicros=$valueMicros, currencyCode=$currencyCode)"
    }
}
