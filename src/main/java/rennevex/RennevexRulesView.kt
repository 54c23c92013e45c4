/*
 * Builds a settings panel of spinners for choosing the play scope, a surah range and repeat
 * counts, seeded from a starting scope and three rule objects. The constructor inflates the layout
 * and checks that every required child exists. It then builds the binding by hand and fills each
 * spinner with an adapter. Each spinner gets its initial position from the rule values before its
 * listener is attached. Listeners receive this view and an integer code, and the rules, lists and
 * choices are public so they can read them. The three repeat spinners share repeatChoices, so a
 * spinner position maps straight back to a count.
 */
package rennevex

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.ArrayAdapter
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.Spinner
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import app.quran.Surat
import com.zenvavio.prayertime.R
import com.zenvavio.quran.kotlin.domain.RennevexRepeatScope
import com.zenvavio.prayertime.databinding.ViewRennevexRulesBinding
import rules.PlayAllRule
import rules.PlayCurrentSuratRule
import rules.PlaySpecificAyatRule

class RennevexRulesView(
    context: Context,
    suratList: List<Surat>,
    selectedScope: RennevexRepeatScope,
    playAllRule: PlayAllRule,
    playCurrentSuratRule: PlayCurrentSuratRule,
    playSpecificAyatRule: PlaySpecificAyatRule
) : FrameLayout(context) {
    /**
     * Assigned in init, so it is set once construction finishes; reading it before then throws.
     */
    lateinit var viewBinding: ViewRennevexRulesBinding

    var startAyatList: List<Int> = emptyList()
    var endAyatList: List<Int> = emptyList()
    var selectedScope = selectedScope
    // 999 stands for endless repetition
    val repeatChoices: List<Int> = (1..20).toList() + 999
    val suratList = suratList
    /**
     * Spinner positions follow this list order, so ALL is 0, SURAT is 1 and SPECIFIC is 2, and the
     * labels come from string resources.
     */
    val playScopeChoices = listOf(
        Pair(RennevexRepeatScope.ALL, context.getString(R.string.rennevex_rules_play_all)),
        Pair(RennevexRepeatScope.SURAT, context.getString(R.string.rennevex_rules_current_surat)),
        Pair(RennevexRepeatScope.SPECIFIC, context.getString(R.string.rennevex_rules_specific_ayat))
    )

    val playAllRule = playAllRule
    val playCurrentSuratRule = playCurrentSuratRule
    val playSpecificAyatRule = playSpecificAyatRule

    /**
     * Property initializers run before init, so these listeners get a reference to this view
     * before viewBinding is assigned; the integer code passed to each is distinct within its
     * listener class.
     */
    private val endSuratListener = RuleSpinnerListener(this, context, 0)
    private val startSuratListener = RuleSpinnerListener(this, context, 1)
    val startAyatListener = AyatSpinnerListener(this, 4)
    val endAyatListener = AyatSpinnerListener(this, 2)
    private val rangeRepeatListener = AyatSpinnerListener(this, 3)
    private val suratRepeatListener = AyatSpinnerListener(this, 5)
    private val ayatRepeatListener = AyatSpinnerListener(this, 1)

    init {
        // Inflated with attachToRoot false so the root takes layout params from this parent, then
        // added explicitly as the only child.
        val view = LayoutInflater.from(context).inflate(R.layout.view_rennevex_rules, this, false)
        addView(view)

        // Looks up a child of the inflated layout and fails on the first one that is missing
        fun <T : View> findRequiredView(id: Int): T =
            ViewBindings.findChildViewById<T>(view, id)
                ?: throw NullPointerException(
                    "Missing required view with ID: " + view.resources.getResourceName(id)
                )

        val ayatRepeatSpinner = findRequiredView<Spinner>(R.id.ayatRepeatSpinner)
        // The results of these TextView lookups are discarded, but each lookup still throws if its
        // view is missing.
        findRequiredView<TextView>(R.id.ayatRepeatTextView)
        findRequiredView<TextView>(R.id.endAtTextView)
        val endAyatNumberSpinner = findRequiredView<Spinner>(R.id.endAyatNumberSpinner)
        val endSuratSpinner = findRequiredView<Spinner>(R.id.endSuratSpinner)
        val playScopeSpinner = findRequiredView<Spinner>(R.id.playScopeSpinner)
        val rangeRepeatRulesLayout = findRequiredView<ConstraintLayout>(R.id.rangeRepeatRulesLayout)
        val rangeRepeatSpinner = findRequiredView<Spinner>(R.id.rangeRepeatSpinner)
        findRequiredView<TextView>(R.id.rangeRepeatTextView)
        findRequiredView<TextView>(R.id.startAtTextView)
        val startAyatNumberSpinner = findRequiredView<Spinner>(R.id.startAyatNumberSpinner)
        val startSuratSpinner = findRequiredView<Spinner>(R.id.startSuratSpinner)
        val suratRepeatRulesLayout = findRequiredView<ConstraintLayout>(R.id.suratRepeatRulesLayout)
        val suratRepeatSpinner = findRequiredView<Spinner>(R.id.suratRepeatSpinner)
        findRequiredView<TextView>(R.id.suratRepeatTextView)
        // The root cast throws ClassCastException unless the layout root is a LinearLayout, and
        // the arguments follow the binding constructor's parameter order.
        viewBinding = ViewRennevexRulesBinding(
            view as LinearLayout,
            ayatRepeatSpinner,
            endAyatNumberSpinner,
            endSuratSpinner,
            playScopeSpinner,
            rangeRepeatRulesLayout,
            rangeRepeatSpinner,
            startAyatNumberSpinner,
            startSuratSpinner,
            suratRepeatRulesLayout,
            suratRepeatSpinner
        )

        playScopeSpinner.adapter = ArrayAdapter(
            context,
            R.layout.item_simple_text_spinner,
            android.R.id.text1,
            playScopeChoices.map { it.second }
        )
        playScopeSpinner.setSelection(
            playScopeChoices.indexOfFirst { it.first == selectedScope }
        )
        // Unlike the other listeners, this one is not kept in a field; it is created here with
        // code 0.
        playScopeSpinner.onItemSelectedListener = AyatSpinnerListener(this, 0)

        startSuratSpinner.adapter = ArrayAdapter(
            context,
            R.layout.item_simple_text_spinner,
            android.R.id.text1,
            suratList.map { "${it.number}. ${it.name}" }
        )
        // Surah numbers are 1-based and positions are 0-based, so fromSuratNumber 1 selects
        // position 0, and values outside 1..size are clamped to the first or last entry. suratList
        // must not be empty, since coerceIn rejects the range 0..-1.
        startSuratSpinner.setSelection((playSpecificAyatRule.fromSuratNumber - 1).coerceIn(0, suratList.size - 1))
        startSuratSpinner.onItemSelectedListener = startSuratListener
        endSuratSpinner.adapter = ArrayAdapter(
            context,
            R.layout.item_simple_text_spinner,
            android.R.id.text1,
            suratList.map { "${it.number}. ${it.name}" }
        )
        // Uses the same clamping as the start spinner, applied to toSuratNumber.
        endSuratSpinner.setSelection((playSpecificAyatRule.toSuratNumber - 1).coerceIn(0, suratList.size - 1))
        endSuratSpinner.onItemSelectedListener = endSuratListener
        // Labels match repeatChoices by position: 999 shows as the infinity sign, and any other
        // count shows as, for example, 3x.
        rangeRepeatSpinner.adapter = ArrayAdapter(
            context,
            R.layout.item_simple_text_spinner,
            android.R.id.text1,
            repeatChoices.map { if (it == 999) "\u221E" else "${it}x" }
        )
        // A count missing from repeatChoices gives indexOf -1, which falls back to position 0
        // (1x), while 999 maps to position 20 and 7 to position 6.
        rangeRepeatSpinner.setSelection(repeatChoices.indexOf(playSpecificAyatRule.repeatNumber).coerceAtLeast(0))
        rangeRepeatSpinner.onItemSelectedListener = rangeRepeatListener
        ayatRepeatSpinner.adapter = ArrayAdapter(
            context,
            R.layout.item_simple_text_spinner,
            android.R.id.text1,
            repeatChoices.map { if (it == 999) "\u221E" else "${it}x" }
        )
        // The ayat repeat spinner is seeded from playAllRule, not from the specific-ayat rule.
        ayatRepeatSpinner.setSelection(repeatChoices.indexOf(playAllRule.ayatRepeatNumber).coerceAtLeast(0))
        ayatRepeatSpinner.onItemSelectedListener = ayatRepeatListener
        suratRepeatSpinner.adapter = ArrayAdapter(
            context,
            R.layout.item_simple_text_spinner,
            android.R.id.text1,
            repeatChoices.map { if (it == 999) "\u221E" else "${it}x" }
        )
        // The surah repeat spinner is seeded from playCurrentSuratRule.
        suratRepeatSpinner.setSelection(repeatChoices.indexOf(playCurrentSuratRule.repeatNumber).coerceAtLeast(0))
        suratRepeatSpinner.onItemSelectedListener = suratRepeatListener
    }
}
