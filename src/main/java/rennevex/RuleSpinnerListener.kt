package rennevex

import android.content.Context
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import com.zenvavio.prayertime.R

/**
 * The surat spinners of the repeat rules: kind 0 the range's end surat, 1 its start surat. A
 * chosen surat is stored in the specific-ayat rule and its ayat numbers fill the matching ayat
 * spinner, at the stored ayat when that surat is the stored one.
 */
class RuleSpinnerListener(
    private val rulesView: RennevexRulesView,
    private val context: Context,
    private val kind: Int
) : AdapterView.OnItemSelectedListener {

    override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        val surat = rulesView.suratList[position]
        val rule = rulesView.playSpecificAyatRule
        val ayatNumbers = (1..surat.ayatCount).toList()
        val spinner = if (kind == 0) rulesView.viewBinding.endAyatNumberSpinner else rulesView.viewBinding.startAyatNumberSpinner
        // A surat other than the stored one starts at its first ayat (start) or its last (end).
        val ayatNumber = if (kind == 0) {
            if (rule.toSuratNumber == surat.number) rule.toAyatNumber else surat.ayatCount
        } else {
            if (rule.fromSuratNumber == surat.number) rule.fromAyatNumber else 1
        }
        if (kind == 0) {
            rule.toSuratNumber = surat.number
            rule.toAyatNumber = ayatNumber
            rulesView.endAyatList = ayatNumbers
        } else {
            rule.fromSuratNumber = surat.number
            rule.fromAyatNumber = ayatNumber
            rulesView.startAyatList = ayatNumbers
        }
        spinner.adapter = ArrayAdapter(context, R.layout.item_simple_text_spinner, android.R.id.text1, ayatNumbers.map { it.toString() })
        spinner.setSelection((ayatNumber - 1).coerceIn(0, ayatNumbers.size - 1))
        spinner.onItemSelectedListener = if (kind == 0) rulesView.endAyatListener else rulesView.startAyatListener
    }

    override fun onNothingSelected(parent: AdapterView<*>?) {
    }
}
