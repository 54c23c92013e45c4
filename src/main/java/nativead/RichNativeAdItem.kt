package nativead

import android.view.View
import android.widget.FrameLayout
import androidx.cardview.widget.CardView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.xwray.groupie.viewbinding.BindableItem
import com.xwray.groupie.viewbinding.GroupieViewHolder
import com.zenvavio.prayertime.R
import com.zenvavio.prayertime.databinding.ItemRichNativeAdsBinding as ItemRichNativeAdBinding
import event.AdReceivedEvent
import event.showIn
import io.reactivex.disposables.CompositeDisposable
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class RichNativeAdItem(private val activity: AppCompatActivity) : BindableItem<ItemRichNativeAdBinding>(), DefaultLifecycleObserver {

    private var binding: ItemRichNativeAdBinding? = null

    private val adHolder = CompositeDisposable()

    override fun getLayout(): Int {
        return R.layout.item_rich_native_ads
    }

    override fun onCreate(owner: LifecycleOwner) {

    }

    override fun onStart(owner: LifecycleOwner) {

    }

    override fun onResume(owner: LifecycleOwner) {

    }

    override fun onPause(owner: LifecycleOwner) {

    }

    override fun onDestroy(owner: LifecycleOwner) {
        // Releases what the ad holds once, when the activity is destroyed.
        adHolder.dispose()
        EventBus.getDefault().unregister(this)
        binding = null
    }

    override fun onStop(owner: LifecycleOwner) {

    }

    @Subscribe(sticky = true)
    fun onAdReceived(adReceivedEvent: AdReceivedEvent) {
        // Handle the ad on the UI thread
        activity.runOnUiThread { adReceivedEvent.showIn(binding?.framelayoutNativeAd, binding?.root) }
    }

    override fun bind(viewBinding: ItemRichNativeAdBinding, position: Int) {
        binding = viewBinding
        /**
         * Bind richNativeAd to this class to make the richNativeAd's lifecycle becomes
         * [activity]'s sub lifecycle
         */
        activity.lifecycle.addObserver(this)
        //如果已经订阅，则不再订阅
        val eventBus = EventBus.getDefault()
        // Registration is checked first, so binding this item again does not register it twice.
        val registered = eventBus.isRegistered(this)
        if (!registered) {
            EventBus.getDefault().register(this)
        }
    }

    override fun unbind(viewHolder: GroupieViewHolder<ItemRichNativeAdBinding>) {
        super.unbind(viewHolder)
        // Unregisters after super.unbind, pairing with the registration made in bind.
        EventBus.getDefault().unregister(this)
    }

    override fun initializeViewBinding(view: View): ItemRichNativeAdBinding {
        // The frame layout is required; a missing view fails here with the resource name rather
        // than later as a bare null dereference.
        return ItemRichNativeAdBinding.bind(view)
    }
}
