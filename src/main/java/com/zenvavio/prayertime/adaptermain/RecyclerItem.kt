/*
 * Pairs any data object with the layout to inflate and the binding variable to set.
 */
package com.zenvavio.prayertime.adaptermain

import androidx.annotation.LayoutRes

data class RecyclerItem(val data: Any, @LayoutRes val layoutId: Int, val variableId: Int, )
