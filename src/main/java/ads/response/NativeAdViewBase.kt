/*
 * Base class for a native ad view: a FrameLayout holding one full-size inner FrameLayout that the
 * overrides keep present and in front. Adding a child, or bringing another child forward,
 * re-raises the inner layout. removeAllViews puts it back, and removeView ignores it. Asset views
 * are stored in and read from a NativeAdViewHelper under fixed string keys. Touch interception
 * runs under the helper's lock, may report or forward the event depending on flags, and always
 * returns false.
 */
package ads.response

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import dramerex.FlagDefaults
import dramerex.NativeAdViewHelper
import dramerex.TouchEventReporter
import com.google.android.libraries.ads.mobile.sdk.common.AdActivity
import com.google.android.libraries.ads.mobile.sdk.nativead.NativeAdView
import java.lang.ref.WeakReference

abstract class NativeAdViewBase : FrameLayout {

    constructor(activity: AdActivity) : super(activity) {
        val layout = FrameLayout(activity).apply {
            layoutParams = LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT
            )
        }
        addView(layout)
        childLayout = layout

        // The cast requires every concrete subclass to be a NativeAdView, otherwise construction
        // throws ClassCastException. Both constructors build the same inner layout and helper.
        adViewHelper = NativeAdViewHelper(this as NativeAdView, childLayout)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        val layout = FrameLayout(context).apply {
            layoutParams = LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT
            )
        }
        addView(layout)
        childLayout = layout
        adViewHelper = NativeAdViewHelper(this as NativeAdView, childLayout)
    }

    private val childLayout: FrameLayout

    val nativeAdViewContainer get() = adViewHelper

    // Keeps the child layout above every other child.
    override fun addView(view: View, index: Int, params: ViewGroup.LayoutParams) {
        super.addView(view, index, params)
        super.bringChildToFront(childLayout)
    }

    override fun bringChildToFront(v: View) {
        super.bringChildToFront(v)
        // The inner layout is re-raised only when another view was brought forward, so it always
        // ends last in the child order.
        if (childLayout != v) {
            super.bringChildToFront(childLayout)
        }
    }

    override fun removeAllViews() {
        super.removeAllViews()
        // super.removeAllViews also drops the inner layout, so it is added back straight away.
        super.addView(childLayout)
    }

    override fun removeView(view: View) {
        if (childLayout == view) {
            // Requests to remove the inner layout are ignored, so it stays a child.
            return
        }
        super.removeView(view)
    }

    protected val adViewHelper: NativeAdViewHelper

    /**
     * Each asset property reads and writes its view in the helper under a fixed key string. The
     * headline uses "3001", the call to action "3002", the icon "3003", the star rating "3009" and
     * the AdChoices view "3011".
     */
    var headlineView: View?
        get() = adViewHelper.getView("3001")
        set(headline) {
            adViewHelper.setView(headline, "3001")
        }

    var callToActionView: View?
        get() = adViewHelper.getView("3002")
        set(callToAction) {
            adViewHelper.setView(callToAction, "3002")
        }

    var iconView: View?
        get() = adViewHelper.getView("3003")
        set(icon) {
            adViewHelper.setView(icon, "3003")
        }

    var starRatingView: View?
        get() = adViewHelper.getView("3009")
        set(starRating) {
            adViewHelper.setView(starRating, "3009")
        }

    var adChoicesView: BookmarkServiceImpl?
        get() {
            val adChoicesView = adViewHelper.getView("3011")
            // If the view stored under that key is not a BookmarkServiceImpl, the getter returns
            // null instead of failing the cast.
            if (adChoicesView is BookmarkServiceImpl) {
                return adChoicesView
            }
            return null
        }
        set(adChoicesView) {
            adViewHelper.setView(adChoicesView, "3011")
        }

    override fun onInterceptTouchEvent(event: MotionEvent): Boolean {
        // The helper's monitor is held while its state is read. A destroyed helper, no native ad,
        // or no touch reporter each end the call with false.
        synchronized(adViewHelper) {
            if (adViewHelper.isDestroyed.get()) {
                return false
            }

            val nativeAd = adViewHelper.nativeAd ?: return false

            val touchEventReporter: TouchEventReporter = nativeAd.touchEventReporter ?: return false

            // Touch reporting here happens only when this flag is enabled, and it defaults to
            // false.
            if (nativeAd.eventCodec.getFlag("gads:report_touch_event_on_intercept_touch:enabled", false, FlagDefaults.NATIVE_AD_VIEW)) {
                touchEventReporter.reportTouch(adViewHelper.view, event)
            }

            // This flag defaults to true. When it is on, the touch handler receives the event.
            // Once the reporter's touch count is nonzero, this view is kept through a
            // WeakReference and the event also goes to the gesture detector.
            adViewHelper.nativeAd?.eventCodec?.getFlag("gads:native_ad_view:on_intercept_touch_event:enabled", true, FlagDefaults.NATIVE_AD_VIEW)?.takeIf{it}?.let {
                adViewHelper.nativeAd?.touchHandler?.handleTouch(event)
                if(touchEventReporter.touchCount() != 0) {
                    touchEventReporter.viewRef = WeakReference(this@NativeAdViewBase)
                    adViewHelper.gestureDetector?.onTouchEvent(event)
                }
            }
            // Returning false means the touch is never consumed here, so child views still receive
            // it.
            return false
        }
    }
}
