// Stand-in for the Groupie library (com.xwray.groupie), which no registry serves: the adapter for
// items of any view holder kind.
package com.xwray.groupie

open class GroupieAdapter : GroupAdapter<GroupieViewHolder>()
