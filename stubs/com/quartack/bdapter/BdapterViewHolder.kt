// Stand-in for the Bdapter library (com.quartack.bdapter, not served by any registry): the base of
// the app's data-binding view holders, which the Bdapter adapter drives.
package com.quartack.bdapter

import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView

abstract class BdapterViewHolder<T, VM>(binding: ViewDataBinding) :
    RecyclerView.ViewHolder(binding.root) {

    abstract fun getBinding(): ViewDataBinding

    abstract fun onBindViewHolder(item: T, holder: BdapterViewHolder<T, VM>, viewModel: VM)

    open fun onFailedToRecycleView(holder: BdapterViewHolder<T, VM>): Boolean = false

    open fun onViewAttachedToWindow(item: T, holder: BdapterViewHolder<T, VM>, viewModel: VM) {}

    open fun onViewDetachedFromWindow(holder: BdapterViewHolder<T, VM>, viewModel: VM) {}

    open fun onViewRecycled(holder: BdapterViewHolder<T, VM>) {}
}
