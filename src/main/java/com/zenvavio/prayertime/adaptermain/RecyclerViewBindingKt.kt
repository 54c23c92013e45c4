/*
 * Binding adapter for the "items" attribute. It reuses an existing DataBindingRecyclerAdapter or
 * installs a new one, then submits the list.
 */
@file:JvmName("RecyclerViewBindingKt")

package com.zenvavio.prayertime.adaptermain

import androidx.databinding.BindingAdapter
import androidx.recyclerview.widget.RecyclerView

@BindingAdapter("items")
fun setRecyclerViewItems(recyclerView: RecyclerView, items : List<RecyclerItem>?) {
    val currentAdapter = recyclerView.adapter
    val adapter = if (currentAdapter is DataBindingRecyclerAdapter) {
        currentAdapter
    } else {
        DataBindingRecyclerAdapter().also {
            recyclerView.adapter = it
        }
    }
    // A null list is submitted as an empty one, which clears all rows.
    adapter.submitList(items?: emptyList())
}
