// Stand-in for the Bdapter library (com.quartack.bdapter, not served by any registry): marks an
// item class with the data binding of its row and the view model handed to the row. The item's
// holder is the class named <Item>BdapterViewHolder in the item's package.
package com.quartack.bdapter.annotation

import kotlin.reflect.KClass

@Target(AnnotationTarget.CLASS)
@Retention(AnnotationRetention.RUNTIME)
annotation class BdapterViewHolder(
    val dataBinding: KClass<*>,
    val viewModelClass: KClass<*>
)
