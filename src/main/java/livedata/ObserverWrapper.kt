/*
 * Forwards a change to the wrapped observer only once each time pending is set.
 */
package livedata

import androidx.lifecycle.Observer

class ObserverWrapper(val observer: Observer<in Any?>) : Observer<Any?> {

    var pending = false

    override fun onChanged(value: Any?) {
        if (pending) {
            pending = false
            observer.onChanged(value)
        }
    }
}
