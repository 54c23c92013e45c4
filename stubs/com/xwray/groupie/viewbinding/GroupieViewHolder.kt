// Stand-in for the Groupie library's view-binding module (com.xwray.groupie.viewbinding), which no
// registry serves: a view holder that keeps the item's view binding.
package com.xwray.groupie.viewbinding

import androidx.viewbinding.ViewBinding

open class GroupieViewHolder<T : ViewBinding>(val binding: T) :
    com.xwray.groupie.GroupieViewHolder(binding.root)
