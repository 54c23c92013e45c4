/*
 * Exposes a static helper that hands back the given HomeActivity typed as an AppCompatActivity.
 */
package com.zenvavio.prayertime.di

import androidx.appcompat.app.AppCompatActivity
import com.zenvavio.prayertime.scene.home.view.HomeActivity
import kotlin.jvm.JvmStatic

class ActivityModule {
    companion object {
        @JvmStatic
        fun provideActivity(activity: HomeActivity) : AppCompatActivity{
            return activity
        }
    }
}
