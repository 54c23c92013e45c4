// Stand-in for the Bdapter library (com.quartack.bdapter, not served by any registry): a working
// RecyclerView adapter for items marked with @BdapterViewHolder. Each item class gets a row made
// by its data binding's static inflate(LayoutInflater, ViewGroup, boolean) and held by its
// <Item>BdapterViewHolder(binding).
@file:JvmName("RecyclerViewBindingAdaptersKt")

package com.quartack.bdapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/** Shows items in the list with view model viewModel; the last two arguments are not used. */
fun <T : Any, VM> initBdapter(
    recyclerView: RecyclerView,
    items: List<T>?,
    viewModel: VM,
    unusedA: Any?,
    unusedB: Any?
) {
    if (recyclerView.layoutManager == null) {
        recyclerView.layoutManager = LinearLayoutManager(recyclerView.context)
    }
    @Suppress("UNCHECKED_CAST")
    val adapter = recyclerView.adapter as? BdapterAdapter<VM> ?: BdapterAdapter<VM>().also {
        recyclerView.adapter = it
    }
    adapter.viewModel = viewModel
    adapter.setItems(items ?: emptyList())
}

internal class BdapterAdapter<VM> : RecyclerView.Adapter<BdapterViewHolder<Any, VM>>() {
    var viewModel: VM? = null
    private val items = ArrayList<Any>()
    private val itemClasses = ArrayList<Class<*>>()

    fun setItems(newItems: List<Any>) {
        items.clear()
        items.addAll(newItems)
        notifyDataSetChanged()
    }

    override fun getItemCount() = items.size

    override fun getItemViewType(position: Int): Int {
        val type = items[position].javaClass
        val index = itemClasses.indexOf(type)
        if (index >= 0) return index
        itemClasses.add(type)
        return itemClasses.size - 1
    }

    @Suppress("UNCHECKED_CAST")
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BdapterViewHolder<Any, VM> {
        val itemClass = itemClasses[viewType]
        val marker = itemClass.getAnnotation(
            com.quartack.bdapter.annotation.BdapterViewHolder::class.java
        ) ?: throw IllegalStateException("${itemClass.name} is not marked with @BdapterViewHolder")
        val bindingClass = marker.dataBinding.java
        val binding = bindingClass
            .getMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.javaPrimitiveType)
            .invoke(null, LayoutInflater.from(parent.context), parent, false) as ViewDataBinding
        val holderClass = Class.forName(itemClass.name + "BdapterViewHolder", true, itemClass.classLoader)
        val constructor = holderClass.constructors.first { it.parameterTypes.size == 1 }
        return constructor.newInstance(binding) as BdapterViewHolder<Any, VM>
    }

    @Suppress("UNCHECKED_CAST")
    override fun onBindViewHolder(holder: BdapterViewHolder<Any, VM>, position: Int) {
        holder.onBindViewHolder(items[position], holder, viewModel as VM)
    }

    override fun onFailedToRecycleView(holder: BdapterViewHolder<Any, VM>): Boolean =
        holder.onFailedToRecycleView(holder)

    @Suppress("UNCHECKED_CAST")
    override fun onViewAttachedToWindow(holder: BdapterViewHolder<Any, VM>) {
        val position = holder.bindingAdapterPosition
        if (position != RecyclerView.NO_POSITION) {
            holder.onViewAttachedToWindow(items[position], holder, viewModel as VM)
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun onViewDetachedFromWindow(holder: BdapterViewHolder<Any, VM>) {
        holder.onViewDetachedFromWindow(holder, viewModel as VM)
    }

    override fun onViewRecycled(holder: BdapterViewHolder<Any, VM>) {
        holder.onViewRecycled(holder)
    }
}
