/*
 * Wraps an Android Context so it can be passed around as one plain object.
 */
package com.zenvavio.prayertime.scene.home.schedule

import android.content.Context

class ContextHolder(val context: Context)
