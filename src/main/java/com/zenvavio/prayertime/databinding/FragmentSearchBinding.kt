/*
 * Binds the search screen layout. inflate builds the tree from the layout and gives its root to
 * bind. bind casts the root to LinearLayout and fetches the app bar, toolbar, search field, clear
 * button, result count and result list by id, and the binding only stores these references.
 */
package com.zenvavio.prayertime.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.google.android.material.appbar.AppBarLayout
import com.zenvavio.prayertime.R

/**
 * View binding for R.layout.fragment_search.
 */
class FragmentSearchBinding(
    private val rootView: LinearLayout,
    val appbar: AppBarLayout,
    val toolbar: Toolbar,
    val searchEditText: EditText,
    val clearImageButton: ImageButton,
    val searchResultCountTextView: TextView,
    val searchResultRecyclerView: RecyclerView,
) : ViewBinding {

    override fun getRoot(): LinearLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FragmentSearchBinding {
            val root = inflater.inflate(R.layout.fragment_search, parent, false)
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        /**
         * findViewById also checks the root itself, and a missing view fails at its !! with a
         * NullPointerException that does not name the id; the root cast, as the first argument,
         * runs before any lookup.
         */
        @JvmStatic
        fun bind(view: View): FragmentSearchBinding = FragmentSearchBinding(
            view as LinearLayout,
            view.findViewById<AppBarLayout>(R.id.appbar)!!,
            view.findViewById<Toolbar>(R.id.toolbar)!!,
            view.findViewById<EditText>(R.id.searchEditText)!!,
            view.findViewById<ImageButton>(R.id.clearImageButton)!!,
            view.findViewById<TextView>(R.id.searchResultCountTextView)!!,
            view.findViewById<RecyclerView>(R.id.searchResultRecyclerView)!!,
        )
    }
}
