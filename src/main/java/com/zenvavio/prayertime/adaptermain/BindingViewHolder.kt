package com.zenvavio.prayertime.adaptermain

import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView

/** A row of DataBindingRecyclerAdapter: the row's binding, its root the item view. */
class BindingViewHolder(val binding: ViewDataBinding) : RecyclerView.ViewHolder(binding.root)
