package rules

import app.quran.AyatPosition
import com.zenvavio.quran.kotlin.domain.RennevexRepeatScope

/**
 * The repeat rule in force for one recitation: the ayat range from repeatFrom to repeatTo
 * (inclusive), how often each ayat plays and how often the range plays. 999 means without end.
 */
data class RennevexRules(
    val repeatScope: RennevexRepeatScope,
    val repeatFrom: AyatPosition,
    val repeatTo: AyatPosition,
    val ayatRepeatNumber: Int,
    val repeatNumber: Int,
)
