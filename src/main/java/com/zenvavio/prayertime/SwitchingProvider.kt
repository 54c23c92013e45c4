package com.zenvavio.prayertime

import com.zenvavio.prayertime.module.hijri.service.impl.HijriEventCalendar
import com.zenvavio.prayertime.module.tips.TipRepositoryImpl
import com.zenvavio.prayertime.module.tips.TipServiceImpl
import com.zenvavio.prayertime.scene.calendar.viewmodel.Calendar2ViewModel
import com.zenvavio.prayertime.scene.notificationtip.NotificationTipViewModel
import dagger.internal.Provider

/**
 * The id switch of the activity and view-model components: kind 0 builds the binding [providerIndex]
 * of an [ActivityComponent] (the owner), kind 1 the view model [providerIndex] of a
 * [ViewModelComponent]. The singleton bindings are built by [ServiceProvider].
 */
class SwitchingProvider(
    @JvmField val component: DependencyContainer,
    @JvmField val owner: Any,
    // Index of the binding this provider creates
    @JvmField val providerIndex: Int,
    @JvmField val kind: Int
) : Provider<Any> {

    override fun get(): Any {
        // The branches build the home screen's and the view models' classes, which come with
        // their parts (SwitchingProviderParts.kt) and move here once those compile. An index
        // with no branch throws AssertionError carrying that index.
        if (kind == 1) quranViewModel()?.let { return it }
        // View model 5: the Hijri calendar's, on the graph's Hijri event calendar.
        if (kind == 1 && providerIndex == 5) {
            return Calendar2ViewModel(component.component.context, component.hijriEventCalendarProvider.get() as HijriEventCalendar)
        }
        // View model 14: the battery tips dialog's, on the tip service.
        if (kind == 1 && providerIndex == 14) {
            val context = component.component.context
            return NotificationTipViewModel(TipServiceImpl(context, TipRepositoryImpl(context)))
        }
        throw AssertionError(providerIndex)
    }
}
