// Stand-in for the Bdapter library (com.quartack.bdapter, not served by any registry): the
// listener that does nothing on a row's events.
package com.quartack.bdapter.annotation

open class EmptyBdapterViewHolderEventListener<T, A, B> {
    open fun onBindViewHolder(item: T, holder: Any, viewModel: Any?) {}

    open fun onFailedToRecycleView(holder: Any): Boolean = false

    open fun onViewAttachedToWindow(item: T, holder: Any, viewModel: Any?) {}

    open fun onViewDetachedFromWindow(holder: Any, viewModel: Any?) {}

    open fun onViewRecycled(holder: Any) {}
}
