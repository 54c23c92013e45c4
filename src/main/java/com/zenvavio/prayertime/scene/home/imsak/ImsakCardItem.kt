/*
 * Shows a feed card for today's imsak time by tying a Groupie item to the activity lifecycle, an
 * ImsakViewModel and an ImsakInteractor. Each bind stores the current binding, sets up the hide
 * menu and adds the three LiveData observers, but only on the first bind. It also registers the
 * interactor on the default EventBus and asks it to refresh. The interactor's registered flag is
 * the shared state here: unbind and ON_STOP unregister the interactor and clear the flag. Bind and
 * ON_START register and refresh only while the flag is false, so these paths do not register the
 * interactor twice.
 */
package com.zenvavio.prayertime.scene.home.imsak

import android.view.View
import android.widget.ImageButton
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatImageView
import androidx.cardview.widget.CardView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.Observer
import androidx.lifecycle.OnLifecycleEvent
import androidx.viewbinding.ViewBindings
import android.widget.PopupMenu
import com.zenvavio.prayertime.R
import com.xwray.groupie.viewbinding.BindableItem
import com.xwray.groupie.viewbinding.GroupieViewHolder
import com.zenvavio.prayertime.databinding.ItemImsakCardBinding as ImsakBinding
import org.greenrobot.eventbus.EventBus
import timber.log.Timber

class ImsakCardItem(private val context: AppCompatActivity, private val interactor: ImsakInteractor, private val viewModel: ImsakViewModel):
    BindableItem<ImsakBinding>(), LifecycleObserver {

    lateinit var viewBinding: ImsakBinding

    /**
     * Never reset in unbind, so the observers stay attached to the activity for its whole life and
     * a rebind does not add another set.
     */
    private var observersAdded = false

    override fun getLayout(): Int {
        return R.layout.item_imsak_card
    }

    override fun unbind(viewHolder: GroupieViewHolder<ImsakBinding>) {
        super.unbind(viewHolder)
        context.lifecycle.removeObserver(this)
        EventBus.getDefault().unregister(interactor)
        interactor.registered = false
    }

    override fun bind(viewBinding: ImsakBinding, position: Int) {
        this.viewBinding = viewBinding
        // Overflow menu with the hide option
        viewBinding.moreImageView.setOnClickListener { view ->
            val popupMenu = PopupMenu(context, view)
            popupMenu.menuInflater.inflate(R.menu.menu_hide_option, popupMenu.menu)
            // The listener ignores which item was clicked, so any choice hides the card.
            popupMenu.setOnMenuItemClickListener {
                interactor.hideImsakCard()
                true
            }
            popupMenu.show()
        }

        if (!observersAdded) {
            observersAdded = true
            with(viewModel) {
                // The observers use the activity as owner and read the binding field, so updates go to
                // the most recently bound views. They are added once per item.
                imsakTimeText.observe(context, ImsakObserver(this@ImsakCardItem, PROP_SCHEDULE))
                imsakTimeRemainingText.observe(context, ImsakObserver(this@ImsakCardItem, PROP_NOTICE))
                hideTimeRemainingText.observe(context, ImsakObserver(this@ImsakCardItem, 2))
            }
        }

        if (!interactor.registered) {
            interactor.updateImsak()
            interactor.registered = true
            EventBus.getDefault().register(interactor)
        }

        // The lifecycle registry ignores adding the same observer again. A newly added observer is
        // brought up to the current state, so ON_START may fire at once; it then finds the
        // interactor already registered and does nothing.
        context.lifecycle.addObserver(this);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onActivityStarted() {
        Timber.d("imsak card start")

        if (!interactor.registered) {
            interactor.updateImsak()
            interactor.registered = true
            EventBus.getDefault().register(interactor)
        }
    }
    /**
     * Pairs with onActivityStarted so that the interactor gets no schedule events while the
     * activity is stopped.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onActivityStopped() {
        EventBus.getDefault().unregister(interactor)
        interactor.registered = false
    }

    override fun initializeViewBinding(view: View): ImsakBinding = ImsakBinding.bind(view)

    /**
     * Property codes handed to ImsakObserver; the hide-remaining observer passes 2 directly.
     */
    companion object {
        const val PROP_SCHEDULE = 0
        const val PROP_NOTICE = 1
    }
}
