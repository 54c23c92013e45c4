/*
 * Base presenter that holds its view weakly behind a bound flag; bind stores the view, unbind
 * clears subscriptions, and getView hands out the view only between the two.
 */
package com.zenvavio.prayertime.common

import android.content.Context
import dagger.hilt.android.qualifiers.ApplicationContext
import io.reactivex.disposables.CompositeDisposable
import java.lang.ref.WeakReference
import timber.log.Timber

abstract class BasePresenter<V : ViewContract>(@ApplicationContext context: Context) {
    private var viewWeakReference: WeakReference<V>? = null
    val compositeDisposable = CompositeDisposable()
    var bound: Boolean = false

    fun bind(view: V) {
        Timber.d("bind presenter")
        this.viewWeakReference = WeakReference(view)
        bound = true
    }

    /**
     * Clears current subscriptions; compositeDisposable stays usable so a later bind can add new
     * ones.
     */
    fun unbind() {
        Timber.d("unbind presenter")
        bound = false
        compositeDisposable.clear()
    }

    fun getView(): V? {
        // After unbind the old reference is kept but hidden, so late callbacks get null instead of
        // a detached view.
        if (!bound) return null

        return viewWeakReference?.get()
    }
}
