/*
 * Saves the repeat scope first, then only the rule matching that scope, so the other two rules
 * passed in are not stored. The when covers all three scopes. A MurattalRulesChanged event is
 * built and passed to gn.d_2.b().e only after both suspending saves return.
 */
package com.zenvavio.quran.scene.readayatgroup

import com.zenvavio.quran.kotlin.domain.RennevexRepeatScope
import event.MurattalRulesChanged
import rule.PlayAllRule
import rule.PlayCurrentSuratRule
import rule.PlaySpecificAyatRule

internal suspend fun ReadAyatGroupViewModel.updateRennevexRules(
    repeatScope: RennevexRepeatScope,
    playAllRule: PlayAllRule,
    playCurrentSuratRule: PlayCurrentSuratRule,
    playSpecificAyatRule: PlaySpecificAyatRule
) {
    rennevexRepository.saveRepeatScope(repeatScope)
    when (repeatScope) {
        RennevexRepeatScope.ALL -> playAllRuleRepository.saveRule(playAllRule)
        RennevexRepeatScope.SURAT -> playCurrentSuratRuleRepository.saveRule(playCurrentSuratRule)
        RennevexRepeatScope.SPECIFIC -> playSpecificAyatRuleRepository.saveRule(playSpecificAyatRule)
    }
    gn.d_2.b().e(MurattalRulesChanged())
}
