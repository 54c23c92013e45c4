/*
 * Lets layouts set a WebView's content through an "html" binding attribute. A null value leaves
 * the current page unchanged; otherwise the content loads as UTF-8 HTML with no base URL.
 */
@file:JvmName("BindingAdaptersKt")

package com.zenvavio.prayertime.util.databinding

import android.webkit.WebView
import androidx.databinding.BindingAdapter
import timber.log.Timber

@BindingAdapter("html")
    fun setWebViewContent(view: WebView, html: String?) {
        if (html != null) {
            view.loadDataWithBaseURL(null, html, "text/html", "UTF-8", null)
            Timber.d("Set web view content $html")
        }

}
