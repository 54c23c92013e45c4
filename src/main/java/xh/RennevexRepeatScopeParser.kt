/*
 * Looks a repeat scope up by its code; a code matching no scope gives ALL.
 */
package xh

import com.zenvavio.quran.kotlin.domain.RennevexRepeatScope

/** Companion of RennevexRepeatScope. */
class RennevexRepeatScopeParser {
    fun fromCode(code: String): RennevexRepeatScope =
        RennevexRepeatScope.values().firstOrNull { it.code == code } ?: RennevexRepeatScope.ALL
}
