/*
 * Maps each size setting to a short code and computes a text size for a given Arabic script type.
 */
package com.zenvavio.quran.kotlin.domain

enum class ArabicTextSize(val code: String) {
    SMALL(TEXT_SIZE_SMALL),
    MEDIUM(TEXT_SIZE_MEDIUM),
    LARGE(TEXT_SIZE_LARGE),
    VERY_LARGE(TEXT_SIZE_VERY_LARGE);

    /**
     * Base sizes are 26, 28, 30 and 34; LPMQ subtracts 5 and REALINDOPAK subtracts 3, so LARGE
     * gives 25 and 27, and 30 for other types.
     */
    fun getTextSize(arabicType: ArabicType): Int =
        when (this) {
            SMALL -> 26
            MEDIUM -> 28
            LARGE -> 30
            VERY_LARGE -> 34
        }
        .let { size ->
            when (arabicType) {
                ArabicType.LPMQ -> size - 5
                ArabicType.REALINDOPAK -> size - 3
                else -> size
            }
        }
}

private const val TEXT_SIZE_SMALL = "S"
private const val TEXT_SIZE_MEDIUM = "M"
private const val TEXT_SIZE_LARGE = "L"
private const val TEXT_SIZE_VERY_LARGE = "XL"
