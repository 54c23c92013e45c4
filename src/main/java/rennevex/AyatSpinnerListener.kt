package rennevex

import android.view.View
import android.widget.AdapterView

/**
 * The other spinners of the repeat rules, by kind: 0 the play scope (shows the rows of that
 * scope), 1 the repeats of each ayat, 2 the range's end ayat, 3 the range's repeats, 4 the
 * range's start ayat, 5 the surat's repeats. Each choice is written into the rule it belongs to.
 */
class AyatSpinnerListener(
    private val rulesView: RennevexRulesView,
    private val kind: Int
) : AdapterView.OnItemSelectedListener {

    override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        when (kind) {
            0 -> {
                val scope = rulesView.playScopeChoices[position].first
                rulesView.selectedScope = scope
                rulesView.viewBinding.suratRepeatRulesLayout.visibility =
                    if (scope == com.zenvavio.quran.kotlin.domain.RennevexRepeatScope.SURAT) View.VISIBLE else View.GONE
                rulesView.viewBinding.rangeRepeatRulesLayout.visibility =
                    if (scope == com.zenvavio.quran.kotlin.domain.RennevexRepeatScope.SPECIFIC) View.VISIBLE else View.GONE
            }
            1 -> {
                // The repeats of each ayat apply whichever scope is played.
                val repeat = rulesView.repeatChoices[position]
                rulesView.playAllRule.ayatRepeatNumber = repeat
                rulesView.playCurrentSuratRule.ayatRepeatNumber = repeat
                rulesView.playSpecificAyatRule.ayatRepeatNumber = repeat
            }
            2 -> rulesView.playSpecificAyatRule.toAyatNumber = rulesView.endAyatList[position]
            3 -> rulesView.playSpecificAyatRule.repeatNumber = rulesView.repeatChoices[position]
            4 -> rulesView.playSpecificAyatRule.fromAyatNumber = rulesView.startAyatList[position]
            else -> rulesView.playCurrentSuratRule.repeatNumber = rulesView.repeatChoices[position]
        }
    }

    override fun onNothingSelected(parent: AdapterView<*>?) {
    }
}
