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
import calendar.ui.DispatchClickListener
import com.zenvavio.prayertime.R
import com.xwray.groupie.viewbinding.BindableItem
import com.xwray.groupie.viewbinding.GroupieViewHolder
import app.calendar.binding.ImsakBinding
import org.greenrobot.eventbus.EventBus
import sn.LoggerHolder

/**
 * Card that mirrors ImsakViewModel LiveData and keeps the interactor subscribed to EventBus only
 * while the activity is started.
 */
class ImsakCardItem(private val context: AppCompatActivity, private val interactor: ImsakInteractor, private val viewModel: ImsakViewModel):
    BindableItem<ImsakBinding>(), LifecycleObserver {

    private lateinit var binding: ImsakBinding

    override fun getLayout(): Int {
        return R.layout.item_imsak_card
    }

    /**
     * Undoes what bind set up so a recycled item stops getting lifecycle callbacks, and clears the
     * flag so the next bind registers again.
     */
    override fun unbind(viewHolder: GroupieViewHolder<ImsakBinding>) {
        super.unbind(viewHolder)
        context.lifecycle.removeObserver(this)
        EventBus.getDefault().unregister(interactor)
        interactor.registered = false
    }

    override fun bind(viewBinding: ImsakBinding, position: Int) {
        binding = viewBinding

        viewBinding.moreImageView.setOnClickListener(DispatchClickListener(this, 3))

        with(viewModel) {
            // The observers use the activity as owner and read the binding field, so updates go to
            // the most recently bound views.
            prayerSchedules.observe(context, Observer { interactor.imsakPresenter.updateImsakTimeTextView(binding, it) })
            nextPrayerSchedules.observe(context, Observer { interactor.imsakPresenter.updateClockToGoTimeTextView(binding, it) })
            hijriDate.observe(context, Observer { interactor.imsakPresenter.updateHijriDate(binding, it) })
        }

        // The flag avoids a second EventBus register, which throws for an already registered
        // subscriber. Refreshing first fills the card before any ScheduleUpdateEvent arrives.
        if (!interactor.registered) {
            interactor.updateImsak()
            interactor.registered = true
            EventBus.getDefault().register(interactor)
        }

        // A newly added observer is replayed events up to the current state, so ON_START may fire
        // at once; the flag makes that call a no-op.
        context.lifecycle.addObserver(this);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onActivityStarted() {
        LoggerHolder.logger.log()

        if (!interactor.registered) {
            interactor.updateImsak()
            interactor.registered = true
            EventBus.getDefault().register(interactor)
        }
    }
    /**
     * Updates stop while the activity is not started, and clearing the flag makes the next
     * ON_START refresh and register again.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onActivityStopped() {
        EventBus.getDefault().unregister(interactor)
        interactor.registered = false
    }

    override fun initializeViewBinding(view: View): ImsakBinding {
        // Tracks which required view was missing so the error names it
        var missingId = R.id.imsakIconImageView
        // The icon and label must exist, but they are not kept in the binding.
        if (ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.imsakIconImageView) != null) {
            missingId = R.id.imsakLabelTextView
            if (ViewBindings.findChildViewById<TextView>(view, R.id.imsakLabelTextView) != null) {
                missingId = R.id.imsakTimeTextView
                val imsakTimeTextView = ViewBindings.findChildViewById<TextView>(view, R.id.imsakTimeTextView)
                if (imsakTimeTextView != null) {
                    missingId = R.id.imsakTimeToGoTextView
                    val imsakTimeToGoTextView = ViewBindings.findChildViewById<TextView>(view, R.id.imsakTimeToGoTextView)
                    if (imsakTimeToGoTextView != null) {
                        val root = view as CardView
                        val moreImageView = ViewBindings.findChildViewById<ImageButton>(view, R.id.moreImageView)
                        if (moreImageView != null) {
                            return ImsakBinding(root, imsakTimeTextView, imsakTimeToGoTextView, moreImageView)
                        }
                        missingId = R.id.moreImageView
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }
}
