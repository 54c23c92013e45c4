/*
 * One object serves two roles, chosen by what it is given at construction. As a callback it hands
 * an Azaan to an AzaanSelectionHandler. As an insets listener it pads a RecyclerView. Each method
 * casts the same field, so the object only works in the role that matches its argument.
 */
package com.zenvavio.prayertime.settings

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.zenvavio.prayertime.module.notification.entity.Azaan
import w0.t_2
import w0.u1_2

class RecyclerPaddingListener(val recyclerView: Any) : gk.a_2, t_2 {
    public override fun accept(t: Any?) {
        (this.recyclerView as AzaanSelectionHandler).invoke(t as Azaan)
    }

    override fun m(view: View, insets: u1_2): u1_2 {
        val recycler = this.recyclerView as RecyclerView?
        val impl = insets.a
        val navigationBars = impl.f(2)
        val displayCutout = impl.f(128)
        val bottom = navigationBars.d
        // Left and right padding each add the navigation-bar and cutout values, bottom uses the
        // navigation-bar value alone, and top padding is kept.
        recycler!!.setPadding(navigationBars.a + displayCutout.a, recycler.getPaddingTop(), navigationBars.c + displayCutout.c, bottom)
        return insets
    }
}
