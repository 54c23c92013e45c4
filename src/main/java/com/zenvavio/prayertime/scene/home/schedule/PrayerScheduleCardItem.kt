/*
 * Binds the home screen's prayer schedule card: a two-page pager for today and tomorrow, a
 * checkbox that disables notifications, and a calculation method label. The first bind subscribes
 * to the view model's LiveData with the activity as owner. Each observer writes into whichever
 * binding was bound last. The first schedules emission creates the shared ScheduleAdapter, which
 * later binds reattach to their pager. Bind also registers the item as a lifecycle observer, so
 * the interactor refreshes on start. Unbind and activity destruction mark the interactor as not
 * foreground and unregister it from EventBus.
 */
package com.zenvavio.prayertime.scene.home.schedule

import android.os.Bundle
import android.view.View
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.cardview.widget.CardView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.Observer
import androidx.lifecycle.OnLifecycleEvent
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.zenvavio.prayertime.R
import com.zenvavio.prayertime.module.prayerschedule.entity.PrayerKindEnum
import com.zenvavio.prayertime.scene.notificationsetting.NotificationSettingBottomSheetFragment
import com.squareup.picasso.Picasso
import com.xwray.groupie.viewbinding.BindableItem
import com.xwray.groupie.viewbinding.GroupieViewHolder
import com.zenvavio.prayertime.databinding.ItemPrayerScheduleBinding as PrayerScheduleCardBinding
import prayertime.util.PrayerTimeHelper
import timber.log.Timber
import org.greenrobot.eventbus.EventBus

class PrayerScheduleCardItem(
        val host: AppCompatActivity,
        val interactor: ScheduleInteractor,
        val viewModel: ScheduleViewModel
) : BindableItem<PrayerScheduleCardBinding>(), LifecycleObserver {

    /**
     * Created by the first schedules emission and kept across rebinds, so later binds attach this
     * same instance to the new pager.
     */
    var adapter: ScheduleAdapter? = null

    lateinit var viewBinding: PrayerScheduleCardBinding

    /**
     * Holds the last disabled value applied to the pager. Bind resets it to null, so the next
     * value jumps to its page without animation.
     */
    var lastChecked: Boolean? = null

    /**
     * Kept so the callback registered by the previous bind can be removed before a new one is
     * added.
     */
    private var pageChangeDispatcher: PageChangeDispatcher? = null

    private var observersAdded = false

    override fun getLayout(): Int {
        return R.layout.item_prayer_schedule
    }

    /**
     * Undoes bind's lifecycle registration and detaches the interactor from EventBus. The LiveData
     * observers stay, because their owner is the activity.
     */
    override fun unbind(viewHolder: GroupieViewHolder<PrayerScheduleCardBinding>) {
        super.unbind(viewHolder)

        host.lifecycle.removeObserver(this)
        (interactor as ScheduleInteractor).isForeground = false
        EventBus.getDefault().unregister(interactor)
    }

    override fun bind(binding: PrayerScheduleCardBinding, position: Int) {
        this.viewBinding = binding
        this.lastChecked = null

        // The observers use the activity as owner and read the binding field, so they are added
        // once per item and update the most recently bound views.
        if (!observersAdded) viewModel.apply {
            observersAdded = true
            schedules.observe(host, Observer { schedules ->
                viewBinding.pageIndicatorViewGroup.visibility = View.VISIBLE

                val adapter = adapter
                if (adapter == null) {
                    this@PrayerScheduleCardItem.adapter = ScheduleAdapter().apply {
                        // Index 0 is today and index 1 is tomorrow; a list shorter than two throws
                        // here.
                        today = schedules[0]
                        tomorrow = schedules[1]
                        onItemClick = this@PrayerScheduleCardItem::onPrayerItemClicked
                    }

                    viewBinding.scheduleViewPager.apply {
                        offscreenPageLimit = 2
                        this.adapter = this@PrayerScheduleCardItem.adapter
                    }
                } else {
                    adapter.today = schedules[0]
                    adapter.tomorrow = schedules[1]
                    adapter.notifyDataSetChanged()
                }
            })

            disabledState.observe(host, Observer { disabled ->
                val adapter = adapter
                // Does nothing until the pager adapter exists, or when the value repeats. Trace:
                // after a bind, true gives currentChecked false and jumps to page 1; a later false
                // scrolls to page 0 with animation.
                if (adapter != null && disabled != lastChecked) {
                    val currentChecked = lastChecked != null
                    lastChecked = disabled
                    viewBinding.scheduleViewPager.setCurrentItem(if (disabled) 1 else 0, currentChecked)
                }
            })

            checkedState.observe(host, Observer {
                viewBinding.disableNotificationCheckBox.isChecked = it!!
            })

            settingsVisibility.observe(host, Observer {
                if (it) {
                    viewBinding.calculationMethodTextView.visibility = View.VISIBLE
                    viewBinding.calculationMethodImageView.visibility = View.VISIBLE
                    viewBinding.calculationMethodTextView.setOnClickListener(
                            CalculationMethodClickListener(this@PrayerScheduleCardItem))
                } else {
                    viewBinding.calculationMethodTextView.visibility = View.GONE
                    viewBinding.calculationMethodImageView.visibility = View.GONE
                }
            })

            calculationMethod.observe(host, Observer { calculationMethod ->
                viewBinding.calculationMethodTextView.text =
                        PrayerTimeHelper.getCalculationMethodName(host, calculationMethod!!)
            })
        }

        // A view holder bound after the pager adapter was made gets it too.
        adapter?.let {
            // The identity check stops a rebind to the same pager from resetting its adapter and
            // rebuilding the pages.
            if (binding.scheduleViewPager.adapter !== it) {
                binding.scheduleViewPager.offscreenPageLimit = 2
                binding.scheduleViewPager.adapter = it
            }
        }

        // Stays invisible until the first schedules emission has made the pager adapter.
        binding.pageIndicatorViewGroup.visibility = if (adapter == null) View.INVISIBLE else View.VISIBLE
        binding.disableNotificationCheckBox.visibility = View.VISIBLE

        // The dots start on page 0; the dispatcher registered below moves them on later page
        // selections.
        Picasso.get().load(R.drawable.dot).into(binding.firstPageDotImageView)
        Picasso.get().load(R.drawable.empty_dot).into(binding.secondPageDotImageView)
        // Removes the callback from the previously bound pager, so each pager drives only the
        // newest dispatcher.
        pageChangeDispatcher?.let { it.binding.scheduleViewPager.unregisterOnPageChangeCallback(it) }
        pageChangeDispatcher = PageChangeDispatcher(binding)
        binding.scheduleViewPager.registerOnPageChangeCallback(pageChangeDispatcher!!)

        // Prevent Card Pager swipe also performed from Nested Recycler View
        val field = ViewPager2::class.java.getDeclaredField("mRecyclerView")
        // The field is private to ViewPager2, so it is read by reflection; getDeclaredField throws
        // if no field has that name.
        field.isAccessible = true
        val recyclerView = field.get(binding.scheduleViewPager) as RecyclerView
        recyclerView.isNestedScrollingEnabled = false

        (interactor as ScheduleInteractor).refresh()

        // If the activity is already started, adding the observer delivers ON_START at once, so
        // onActivityStarted calls refresh again.
        host.lifecycle.addObserver(this)
        // Set last. From here on, checkedState emissions that change isChecked also reach this
        // listener and the interactor.
        binding.disableNotificationCheckBox.setOnCheckedChangeListener(ScheduleCheckedChangeListener(this))
    }

    override fun initializeViewBinding(view: View): PrayerScheduleCardBinding =
            PrayerScheduleCardBinding.bind(view)

    fun onPrayerItemClicked(prayerKind: String) {
        val router = (interactor as ScheduleInteractor).router
        // valueOf throws for a string that matches no PrayerKindEnum constant.
        val prayerKindEnum = PrayerKindEnum.valueOf(prayerKind)
        // The router's context must be a FragmentActivity, or this cast throws.
        val supportFragmentManager = (router.context as FragmentActivity).supportFragmentManager
        // Only one notification setting sheet at a time, and never after the state is saved
        if (!supportFragmentManager.isStateSaved &&
                supportFragmentManager.findFragmentByTag("notification_setting") == null) {
            val fragment = NotificationSettingBottomSheetFragment()
            fragment.arguments = Bundle().apply {
                putString("prayer_kind", prayerKindEnum.value)
            }
            fragment.show(supportFragmentManager, "notification_setting")
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onActivityStarted() {
        Timber.d("schedule card start")
        (interactor as ScheduleInteractor).refresh()
    }

    /**
     * Runs on ON_DESTROY, clearing the interactor's foreground flag and EventBus registration just
     * as unbind does.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onActivityStopped() {
        (interactor as ScheduleInteractor).isForeground = false
        EventBus.getDefault().unregister(interactor)
    }
}
