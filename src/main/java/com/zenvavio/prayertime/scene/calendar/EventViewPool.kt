/*
 * Keeps up to twenty spare bindings each for regular, fasting and big event layouts, so event
 * views can be reused instead of inflated again. Each get method takes a pooled binding when one
 * is free and otherwise inflates a new one, and the matching put method hands it back for later
 * gets. SynchronizedPool guards acquire and release with a lock.
 */
package com.zenvavio.prayertime.scene.calendar

import android.content.Context
import android.view.LayoutInflater
import androidx.core.util.Pools
import com.zenvavio.prayertime.databinding.BigEventBinding
import com.zenvavio.prayertime.databinding.FastingEventBinding
import com.zenvavio.prayertime.databinding.RegularEventBinding

class EventViewPool {

    private val regularEventPool =
        Pools.SynchronizedPool<RegularEventBinding>(20)

    private val fastingEventPool =
        Pools.SynchronizedPool<FastingEventBinding>(20)

    private val bigEventPool =
        Pools.SynchronizedPool<BigEventBinding>(20)

    fun getRegularEventView(
        context:
        Context
    ): RegularEventBinding {

        // Inflates with a null parent and without attaching, so the caller must add the root view
        // to a container itself.
        val cachedView = regularEventPool.acquire() ?:
            return RegularEventBinding.inflate(LayoutInflater.from(context), null, false)

        return cachedView
    }

    fun putRegularEventView(
        view:
        RegularEventBinding
    ) {

        regularEventPool.release(view)
    }


    fun getFastingEventView(
        context:
        Context
    ): FastingEventBinding {

        val cachedView = fastingEventPool.acquire() ?:
            return FastingEventBinding.inflate(LayoutInflater.from(context), null, false)

        return cachedView
    }

    fun putFastingEventView(
        view:
        FastingEventBinding
    ) {

        fastingEventPool.release(view)
    }


    fun getBigEventView(
        context:
        Context
    ): BigEventBinding {

        val cachedView = bigEventPool.acquire() ?:
            return BigEventBinding.inflate(LayoutInflater.from(context), null, false)

        return cachedView
    }

    fun putBigEventView(
        view:
        BigEventBinding
    ) {

        bigEventPool.release(view)
    }
}
