/*
 * Shows a randomly chosen saved quote in a list card and lets the user share it or hide the card.
 * Binding registers the item on the default EventBus and loads a quote in a background coroutine.
 * A tap on the card, or a LoadQuoteEvent, loads another quote. Each load reads the available
 * quotes, then switches to the main dispatcher to set the text and background, or hides the card
 * if there are none. The text last shown stays in fields so the menu's share action can reuse it.
 */
package com.zenvavio.prayertime.scene.home.quote

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.view.View
import androidx.appcompat.widget.PopupMenu
import com.xwray.groupie.viewbinding.BindableItem
import com.xwray.groupie.viewbinding.GroupieViewHolder
import com.zenvavio.prayertime.R
import com.zenvavio.prayertime.databinding.ItemQuoteBinding
import com.zenvavio.prayertime.event.HideQuoteCardEvent
import com.zenvavio.prayertime.module.generalsetting.service.DisplaySettingsService
import com.zenvavio.prayertime.module.generalsetting.service.impl.DisplaySettingsServiceImpl
import com.zenvavio.prayertime.module.quote.service.impl.QuoteServiceImpl
import kotlin.random.Random
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class QuoteCardItem(
        val context: Context,
        val quoteService: QuoteServiceImpl
) : BindableItem<ItemQuoteBinding>() {

    val displaySettingsService: DisplaySettingsService = DisplaySettingsServiceImpl(context)
    /**
     * Set by both initializeViewBinding and bind, and read by updateQuote, so a quote can only be
     * loaded once the item has been bound.
     */
    lateinit var viewBinding: ItemQuoteBinding
    /**
     * Holds the last displayed, trimmed quote text and stays empty until the first load; sharing
     * before then sends only the separator.
     */
    var quoteText = ""
    var authorText = ""
    override fun getLayout(): Int {
        return R.layout.item_quote
    }

    override fun unbind(viewHolder: GroupieViewHolder<ItemQuoteBinding>) {
        super.unbind(viewHolder)
        // Pairs with the register call in bind so that events stop reaching an item that is no
        // longer bound.
        EventBus.getDefault().unregister(this)
    }

    override fun bind(holder: ItemQuoteBinding, position: Int) {
        viewBinding = holder
        EventBus.getDefault().register(this)
        holder.quoteViewGroup.setOnClickListener {
            CoroutineScope(Dispatchers.IO).launch {
                updateQuote()
            }
        }
        // The menu listener is attached only after the first load returns, so the share action
        // normally finds quoteText already filled.
        CoroutineScope(Job() + Dispatchers.IO).launch {
            updateQuote()
            holder.moreImageView.setOnClickListener { view ->
                showMenu(this@QuoteCardItem, view)
            }
        }
    }

    /**
     * Called by EventBus and hands the work to an IO coroutine, so the quote query runs off the
     * posting thread.
     */
    @Subscribe
    fun onUpdateQuote(event: LoadQuoteEvent) {
        CoroutineScope(Dispatchers.IO).launch {
            updateQuote()
        }
    }

    override fun initializeViewBinding(view: View): ItemQuoteBinding {
        viewBinding = ItemQuoteBinding.bind(view)
        return viewBinding
    }

    suspend fun updateQuote() {
        val savedQuotes = quoteService.getAvailableQuotes()
        // With no quotes, other listeners are told to hide the card and this view collapses;
        // nothing else is changed.
        if (savedQuotes.isEmpty()) {
            EventBus.getDefault().post(HideQuoteCardEvent())
            withContext(Dispatchers.Main) {
                viewBinding.root.visibility = View.GONE
            }
            return
        }
        // Random pick seeded with the current time
        val index = Random(System.currentTimeMillis()).nextInt(0, savedQuotes.size)
        val quote = savedQuotes[index]

        withContext(Dispatchers.Main) {
            // Theme attributes in the drawable are resolved against AppTheme3 rather than the
            // context's own theme.
            val theme = context.resources.newTheme()
            theme.applyStyle(R.style.AppTheme3, true)
            // A null content or source becomes an empty string instead of the text "null".
            quoteText = quote.content?.trim().orEmpty()
            authorText = quote.source?.trim().orEmpty()
            viewBinding.quoteTextView.text = quoteText
            viewBinding.authorTextView.text = authorText
            // Every sourceType value, including unrecognised ones, gets the same background
            // drawable.
            viewBinding.quoteViewGroup.background = when (quote.sourceType) {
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
        /**
         * Takes the item explicitly because it lives in the companion object and has no instance
         * of its own.
         */
        private fun showMenu(item: QuoteCardItem, view: View) {
            val popup = PopupMenu(item.context, view)
            popup.menuInflater.inflate(R.menu.menu_quote_option, popup.menu)
            popup.setOnMenuItemClickListener { menuItem ->
                when (menuItem.itemId) {
                    R.id.share_quote -> {
                        // For quote "A" and author "B", the shared text is "A \n\n B".
                        val textToShare = item.quoteText + " \n\n " + item.authorText
                        val context = item.context
                        val intent = Intent().setAction("android.intent.action.SEND")
                        intent.putExtra("androidx.core.app.EXTRA_CALLING_PACKAGE", context.packageName)
                        intent.putExtra("android.support.v4.app.EXTRA_CALLING_PACKAGE", context.packageName)
                        intent.addFlags(524288)
                        // Walk the wrapped contexts to find the calling activity
                        var baseContext: Context? = context
                        var activity: Activity? = null
                        // The loop ends at the first Activity or at the first context that is not
                        // a wrapper; with an application context, activity stays null and the
                        // calling-activity extras are left out.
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
                        // Removes any stream extra and clip data so that only the plain text
                        // travels with the share.
                        intent.removeExtra("android.intent.extra.STREAM")
                        intent.setClipData(null)
                        intent.setFlags(intent.flags and 1.inv())
                        context.startActivity(Intent.createChooser(intent, null))
                    }
                    R.id.hide_card_view -> {
                        val settingsService = item.displaySettingsService
                        // The hidden state is saved before the event is posted, so listeners that
                        // react to HideQuoteCardEvent see the updated setting.
                        settingsService.saveQuoteCardSetting(false)
                        EventBus.getDefault().post(HideQuoteCardEvent())
                    }
                }
                // Returns true for every menu id, including unmatched ones, so each click counts
                // as handled.
                true
            }
            popup.show()
        }
    }

    /**
     * Callers supply just the context; the quote service comes from the graph.
     */
    interface Factory {
        fun create(context: Context): QuoteCardItem
    }
}
