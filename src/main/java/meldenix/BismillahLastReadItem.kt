/*
 * One item class serves two different rows, chosen by constructor: the home screen's last-read
 * Quran card and the Bismillah line. Each constructor fixes the layout, a factory that builds the
 * matching binding and a bind lambda. The overridden Groupie methods only forward to these, so all
 * behaviour is decided at construction, and bind always receives the binding type its own
 * constructor's factory produced.
 */
package meldenix

import android.content.Context
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.appcompat.app.AppCompatActivity
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import com.xwray.groupie.viewbinding.BindableItem
import com.zenvavio.prayertime.R
import com.zenvavio.prayertime.scene.home.HomeViewModel
import com.zenvavio.prayertime.scene.home.QuranLastRead
import com.zenvavio.prayertime.scene.home.view.HomeSpanCountProvider
import com.zenvavio.quran.kotlin.domain.ArabicType
import com.zenvavio.quran.scene.readayatgroup.readsingleayatgroup.AyatDisplayConfig
import typefaces.ArabicTypefaces
import homebinding.QuranLastReadBinding
import quranbinding.BismillahBinding

class BismillahLastReadItem : BindableItem<ViewBinding> {

    /**
     * All three fields are assigned in both constructors, which lets them stay non-null vals.
     */
    private val layoutId: Int
    private val createViewBinding: (View) -> ViewBinding
    private val bind: (Int, ViewBinding) -> Unit

    constructor(context: AppCompatActivity, viewModel: HomeViewModel, spanCountProvider: HomeSpanCountProvider) : super() {
        layoutId = R.layout.item_quran_last_read
        // The arrow and icon images are checked for presence only; the binding keeps just the card
        // root and the surat-and-ayat text.
        createViewBinding = create@{ view ->
            var missingId = R.id.arrowImageView
            if (ViewBindings.findChildViewById<ImageView>(view, R.id.arrowImageView) != null) {
                missingId = R.id.lastReadIconImageView
                if (ViewBindings.findChildViewById<ImageView>(view, R.id.lastReadIconImageView) != null) {
                    missingId = R.id.suratAndAyatTextView
                    val suratAndAyatTextView = ViewBindings.findChildViewById<TextView>(view, R.id.suratAndAyatTextView)
                    if (suratAndAyatTextView != null) {
                        return@create QuranLastReadBinding(view as CardView, suratAndAyatTextView)
                    }
                }
            }
            val resourceName = view.resources.getResourceName(missingId)
            throw NullPointerException("Missing required view with ID: $resourceName")
        }
        // Reads the feed state at bind time, not at construction, so the card shows the current
        // last-read value each time it is bound. The position argument is ignored.
        bind = { _, holder ->
            holder as QuranLastReadBinding
            holder.root.apply {
                (viewModel.feedState.value as QuranLastRead?).let { lastRead ->
                    if (lastRead == null) {
                        // Without a last-read entry the click listener is removed, so a reused
                        // card does not open an earlier entry. The text is left as it was.
                        setOnClickListener(null)
                    } else {
                        with(holder.suratAndAyatTextView) {
                            // Formats the surat name and ayat number into the quran_last_read_item
                            // string.
                            text = context.getString(R.string.quran_last_read_item, lastRead.ayat.surat.name, lastRead.ayat.number)
                        }
                        // The click hands the captured entry to the span count provider, so it
                        // opens the entry that was current at bind time.
                        setOnClickListener { spanCountProvider.onLastReadClick(lastRead) }
                    }
                }
            }
        }
    }

    constructor(context: Context, arabicType: ArabicType, ayatDisplayConfig: AyatDisplayConfig) : super() {
        layoutId = R.layout.item_bismillah
        createViewBinding = { view ->
            val rootLayout = view as FrameLayout
            val bismillahTextView = ViewBindings.findChildViewById<TextView>(view, R.id.bismillahTextView)
            if (bismillahTextView == null) {
                val resourceName = view.resources.getResourceName(R.id.bismillahTextView)
                throw NullPointerException("Missing required view with ID: $resourceName")
            }
            BismillahBinding(rootLayout, bismillahTextView)
        }
        bind = { _, holder ->
            holder as BismillahBinding
            with(holder.bismillahTextView) {
                // The when lists every ArabicType constant without an else, so adding a script
                // requires a branch here. Indopak, Real Indopak and LPMQ share one spelling, and
                // Utsmani uses its own.
                text = when (arabicType) {
                    ArabicType.INDOPAK, ArabicType.REALINDOPAK, ArabicType.LPMQ ->
                        "\u0628\u0650\u0633\u0652\u0645\u0650 \u0627\u0644\u0644\u0651\u0670\u0647\u0650 \u0627\u0644\u0631\u0651\u064e\u062d\u0652\u0645\u0670\u0646\u0650 \u0627\u0644\u0631\u0651\u064e\u062d\u0650\u064a\u0652\u0645\u0650"
                    ArabicType.UTSMANI ->
                        "\u0628\u0650\u0633\u06e1\u0645\u0650 \u0671\u0644\u0644\u0651\u064e\u0647\u0650 \u0671\u0644\u0631\u0651\u064e\u062d\u06e1\u0645\u064e\u0670\u0646\u0650 \u0671\u0644\u0631\u0651\u064e\u062d\u0650\u064a\u0645\u0650"
                }
                // Typeface and size follow the same arabicType as the text, keeping the string,
                // font and size consistent.
                typeface = ArabicTypefaces.getTypeface(context, arabicType)
                val config: AyatDisplayConfig = ayatDisplayConfig
                textSize = config.arabicTextSize.getTextSize(arabicType).toFloat()
            }
        }
    }

    override fun getLayout(): Int = layoutId

    /**
     * Forwards to the lambda chosen by the constructor.
     */
    override fun bind(viewBinding: ViewBinding, position: Int) {
        bind.invoke(position, viewBinding)
    }

    override fun initializeViewBinding(view: View): ViewBinding {
        return createViewBinding.invoke(view)
    }
}
