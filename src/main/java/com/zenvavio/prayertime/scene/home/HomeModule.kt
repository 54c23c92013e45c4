/*
 * Turns a Context into the host AppCompatActivity and fetches each home view model by class from
 * that activity's ViewModelProvider. Every caller with the same activity therefore gets the same
 * instance for as long as the activity's store lives.
 */
package com.zenvavio.prayertime.scene.home

import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import com.zenvavio.prayertime.scene.home.imsak.ImsakViewModel
import com.zenvavio.prayertime.scene.home.schedule.ScheduleViewModel

/**
 * The home screen's activity-scoped bindings: the host activity and the view models that the
 * interactors, the presenters and HomeActivity share through the activity's ViewModelStore.
 */
abstract class HomeModule {
    /**
     * Each provider needs the AppCompatActivity produced by provideActivity, whose cast throws
     * ClassCastException if the context is not one.
     */
    companion object {
        @JvmStatic
        fun provideActivity(activity: Context): AppCompatActivity = activity as AppCompatActivity

        /**
         * The first request for a class creates the object in the activity's store, and later
         * requests return that same object.
         */
        @JvmStatic
        fun provideDataStore(activity: AppCompatActivity): HomeUiState =
            ViewModelProvider(activity)[HomeUiState::class.java]

        @JvmStatic
        fun provideHomeViewModel(activity: AppCompatActivity): HomeViewModel =
            ViewModelProvider(activity)[HomeViewModel::class.java]

        @JvmStatic
        fun provideImsakViewModel(activity: AppCompatActivity): ImsakViewModel =
            ViewModelProvider(activity)[ImsakViewModel::class.java]

        @JvmStatic
        fun provideScheduleViewModel(activity: AppCompatActivity): ScheduleViewModel =
            ViewModelProvider(activity)[ScheduleViewModel::class.java]
    }
}
