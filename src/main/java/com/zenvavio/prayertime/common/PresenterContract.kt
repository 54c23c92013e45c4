/*
 * Presenters attach to a view with bind and detach with unbind.
 */
package com.zenvavio.prayertime.common

interface PresenterContract<in V : ViewContract> {
    fun bind(view: V)
    fun unbind()
}
