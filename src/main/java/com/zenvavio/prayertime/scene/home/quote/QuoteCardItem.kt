package com.zenvavio.prayertime.scene.home.quote

import dramerex.h_2
import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.view.View
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import com.zenvavio.prayertime.R
import com.zenvavio.prayertime.module.quote.service.impl.QuoteServiceImpl
import databinding.ItemQuoteBinding
import events.RefreshEvent
import fn.d_2
import fn.j_2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import n.i_2
import o.m_2
import o.w_2
import p.b2_2
import s6.m0_2
import settings.DisplaySettingsService

class QuoteCardItem(
        val context: Context,
        val quoteService: QuoteServiceImpl
) : rj.a_2() {

    val displaySettingsService: DisplaySettingsService = DisplaySettingsService(context)
    lateinit var viewBinding: ItemQuoteBinding
    /**
     * These hold the last quote and author shown and stay empty until the first update; the share
     * action reads them.
     */
    var quoteText = ""
    var authorText = ""
    override fun e(): Int {
        return R.layout.item_quote
    }

    override fun l(viewHolder: rj.b_2) {
        super.l(viewHolder)
        d_2.b().m(this)
    }

    override fun m(holder: u5.a_2, position: Int) {
        holder as ItemQuoteBinding
        d_2.b().j(this)
        holder.quoteViewGroup.setOnClickListener {
            // Each tap starts its own coroutine, so overlapping updates can finish in any order
            // and the last one wins.
            CoroutineScope(Dispatchers.IO).launch {
                updateQuote()
            }
        }
        // The menu button listener is attached only after the first updateQuote finishes, so taps
        // on the button before then do nothing.
        CoroutineScope(Job() + Dispatchers.IO).launch {
            updateQuote()
            holder.moreImageView.setOnClickListener { view ->
                showMenu(this@QuoteCardItem, view)
            }
        }
    }

    @j_2
    fun onUpdateQuote(event: LoadQuoteEvent) {
        CoroutineScope(Dispatchers.IO).launch {
            updateQuote()
        }
    }

    override fun q(view: View): u5.a_2 {
        var id = R.id.authorTextView
        val authorTextView: TextView? = m0_2.o<TextView>(view, R.id.authorTextView)
        if (authorTextView != null) {
            id = R.id.headerImageView
            if (m0_2.o<ImageView>(view, R.id.headerImageView) != null) {
                val root = view as CardView
                id = R.id.moreImageView
                val moreImageView: ImageButton? = m0_2.o<ImageButton>(view, R.id.moreImageView)
                if (moreImageView != null) {
                    id = R.id.quoteTextView
                    val quoteTextView: TextView? = m0_2.o<TextView>(view, R.id.quoteTextView)
                    if (quoteTextView != null) {
                        id = R.id.quoteViewGroup
                        val quoteViewGroup: ConstraintLayout? = m0_2.o<ConstraintLayout>(view, R.id.quoteViewGroup)
                        if (quoteViewGroup != null) {
                            viewBinding = ItemQuoteBinding(root, authorTextView, moreImageView, quoteTextView, quoteViewGroup)
                            return viewBinding
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        // The id holds the view looked up last, so the exception names the first required view
        // that was not found.
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    suspend fun updateQuote() {
        val savedQuotes = quoteService.getAvailableQuotes()
        // With no quotes, the card is hidden and the method returns before any index is picked
        // from the empty list.
        if (savedQuotes.isEmpty()) {
            d_2.b().e(RefreshEvent())
            // updateQuote runs on Dispatchers.IO, so every view change is switched to the main
            // thread.
            withContext(Dispatchers.Main) {
                // viewBinding is lateinit and is set only in q, so calling this earlier throws
                // UninitializedPropertyAccessException.
                viewBinding.rootView.visibility = View.GONE
            }
            return
        }
        // Random pick seeded with the current time
        val index = b6.n0_2.a(System.currentTimeMillis()).g(0, savedQuotes.size)
        val quote = savedQuotes[index]

        withContext(Dispatchers.Main) {
            // A fresh theme with AppTheme3 applied resolves the drawable's theme attributes
            // independently of the context's own theme.
            val theme = context.resources.newTheme()
            theme.applyStyle(R.style.AppTheme3, true)
            // Null text or author is shown as an empty string, and surrounding whitespace is
            // trimmed.
            quoteText = quote.text?.trim().orEmpty()
            authorText = quote.author?.trim().orEmpty()
            viewBinding.quoteTextView.text = quoteText
            viewBinding.authorTextView.text = authorText
            // Every kind maps to the same background drawable.
            viewBinding.quoteViewGroup.background = when (quote.kind) {
                0 -> {
                    context.resources.getDrawable(R.drawable.bg_ulema_quote, theme)
                }
                1 -> {
                    context.resources.getDrawable(R.drawable.bg_ulema_quote, theme)
                }
                else -> {
                    context.resources.getDrawable(R.drawable.bg_ulema_quote, theme)
                }
            }
        }
    }

    companion object {
        private fun showMenu(item: QuoteCardItem, view: View) {
            val popup = k6.i_2(item.context, view, 0)
            i_2(item.context).inflate(R.menu.menu_quote_option, popup.b as m_2)
            popup.e = b2_2 { menuItem ->
                when (menuItem.itemId) {
                    R.id.share_quote -> {
                        val textToShare = h_2.n(item.quoteText, " \n\n ", item.authorText)
                        val context = item.context
                        val intent = Intent().setAction("android.intent.action.SEND")
                        intent.putExtra("androidx.core.app.EXTRA_CALLING_PACKAGE", context.packageName)
                        intent.putExtra("android.support.v4.app.EXTRA_CALLING_PACKAGE", context.packageName)
                        // 524288 is FLAG_ACTIVITY_NEW_DOCUMENT.
                        intent.addFlags(524288)
                        // Walk the wrapped contexts to find the calling activity
                        var baseContext: Context? = context
                        var activity: Activity? = null
                        // The walk stops at the first context that is not a ContextWrapper; with
                        // no Activity found, the calling-activity extras are left out.
                        while (baseContext is ContextWrapper) {
                            if (baseContext is Activity) {
                                activity = baseContext
                                break
                            }
                            baseContext = baseContext.baseContext
                        }
                        if (activity != null) {
                            val componentName = activity.componentName
                            intent.putExtra("androidx.core.app.EXTRA_CALLING_ACTIVITY", componentName)
                            intent.putExtra("android.support.v4.app.EXTRA_CALLING_ACTIVITY", componentName)
                        }
                        intent.putExtra("android.intent.extra.TEXT", textToShare as CharSequence)
                        intent.setType("text/plain")
                        intent.setAction("android.intent.action.SEND")
                        intent.removeExtra("android.intent.extra.STREAM")
                        intent.setClipData(null)
                        // Clearing flag 1 (FLAG_GRANT_READ_URI_PERMISSION) matches the removed
                        // stream and clip data, since only plain text is sent.
                        intent.setFlags(intent.flags and 1.inv())
                        context.startActivity(Intent.createChooser(intent, null))
                    }
                    R.id.hide_card_view -> {
                        val settingsService = item.displaySettingsService
                        // apply writes asynchronously; the refresh event is posted without waiting
                        // for the write.
                        settingsService.editor.putBoolean(settingsService.context.getString(R.string.prayer_time_ui_quote_layout_pref_key), false).apply()
                        d_2.b().e(RefreshEvent())
                    }
                }
                true
            }
            val popupHelper = popup.d as w_2
            if (popupHelper.b()) return
            if (popupHelper.f == null) {
                throw IllegalStateException("MenuPopupHelper cannot be used without an anchor")
            }
            popupHelper.d(0, 0, false, false)
        }
    }

}
