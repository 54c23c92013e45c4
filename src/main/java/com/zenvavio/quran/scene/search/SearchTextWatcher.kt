/*
 * Starts a new view-model search on every text change, passing the whole current text. The before
 * and after callbacks do nothing.
 */
package com.zenvavio.quran.scene.search

import android.text.Editable
import android.text.TextWatcher

class SearchTextWatcher(private val fragment: SearchActivityFragment) : TextWatcher {

    override fun afterTextChanged(s: Editable?) {
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        fragment.viewModel.let {
            it.search(s.toString())
        }
    }
}
