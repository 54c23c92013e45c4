// The SwitchingProvider branches whose classes are not in the build yet (the home screen's card
// factories have moved into SwitchingProvider's activityBinding()).
@file:JvmName("SwitchingProviderParts")
package com.zenvavio.prayertime

import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentManager
import com.zenvavio.prayertime.module.permission.service.impl.ExactAlarmPermissionServiceImpl
import com.zenvavio.prayertime.module.permission.service.impl.RequestLocationPermissionServiceImpl
import com.zenvavio.prayertime.module.permission.service.impl.RequestNotificationPermissionServiceImpl
import com.zenvavio.prayertime.module.quranpromo.service.impls.QuranPromoServiceImpl
import com.zenvavio.prayertime.module.stats.repository.impl.UsageStatsRepositoryImpl
import com.zenvavio.prayertime.scene.home.HomeInteractor
import com.zenvavio.prayertime.scene.home.HomeModule_ProvideActivityFactory
import com.zenvavio.prayertime.scene.home.HomeModule_ProvideDataStoreFactory
import com.zenvavio.prayertime.scene.home.HomeModule_ProvideHomeViewModelFactory
import com.zenvavio.prayertime.scene.home.HomeModule_ProvideImsakViewModelFactory
import com.zenvavio.prayertime.scene.home.HomeModule_ProvideScheduleViewModelFactory
import com.zenvavio.prayertime.scene.home.HomeNavigator
import com.zenvavio.prayertime.scene.home.HomePresenter
import com.zenvavio.prayertime.scene.home.alarmpermission.AlarmPermissionCardItem
import com.zenvavio.prayertime.scene.home.ad.AdCardItem
import com.zenvavio.prayertime.scene.home.fastingprogress.FastingProgressCardItem
import com.zenvavio.prayertime.scene.home.imsak.ImsakInteractor
import com.zenvavio.prayertime.scene.home.imsak.ImsakPresenter
import com.zenvavio.prayertime.scene.home.productpromo.ProductPromoCardItem
import com.zenvavio.prayertime.scene.home.quote.QuoteCardItem
import com.zenvavio.prayertime.scene.home.schedule.ScheduleInteractor
import com.zenvavio.prayertime.scene.home.schedule.ScheduleNavigator
import com.zenvavio.prayertime.scene.home.schedule.SchedulePresenter
import com.zenvavio.prayertime.scene.home.tips.TipCardItem
import com.zenvavio.prayertime.scene.home.upgradepromo.UpgradePromoRvItem
import com.zenvavio.prayertime.scene.home.widgetpromo.WidgetPromoRvItem
import com.zenvavio.prayertime.module.tips.TipServiceImpl
