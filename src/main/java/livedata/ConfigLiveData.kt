package livedata

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.lifecycle.g0_2

class ConfigLiveData : g0_2<Any?>() {

    private val entries = r.f_2<Any?, Any?>()
    private var dispatchPending = false
    private val config = LiveDataConfig.Normal
    private val observers = w.f_2<ObserverWrapper>(0)

    override fun e(owner: LifecycleOwner, observer: Observer<in Any?>) {
        // Identity comparison, so the same observer is never wrapped twice; an equal but distinct
        // observer still gets its own wrapper.
        if (observers.find { it.observer === observer } != null) {
            return
        }

        val wrapper = ObserverWrapper(observer)
        // A value set while no observer was registered goes only to the first observer added
        // afterwards; the flag is then cleared.
        if (dispatchPending) {
            dispatchPending = false
            wrapper.pending = true
        }

        observers.add(wrapper)
        super.e(owner, wrapper)
    }

    override fun f(observer: Observer<in Any?>) {
        if (observers.find { it.observer === observer } != null) {
            return
        }
        val wrapper = ObserverWrapper(observer)
        observers.add(wrapper)
        super.f(wrapper)
    }

    override fun g() {
        val iterator = entries.iterator()
        // With no stored entries this does nothing; any entry makes it throw.
        if (iterator.hasNext()) {
            iterator.next()
            // Any stored entry has an unsupported type.
            throw ClassCastException()
        }
    }

    override fun h() {
        val iterator = entries.iterator()
        if (iterator.hasNext()) {
            iterator.next()
            // Any stored entry has an unsupported type.
            throw ClassCastException()
        }
    }

    override fun i(observer: Observer<in Any?>) {
        // Accepts either the wrapper handed to super or the caller's original observer.
        if (observer is ObserverWrapper && observers.remove(observer)) {
            super.i(observer)
            return
        }
        val iterator = observers.iterator()
        while (iterator.hasNext()) {
            val wrapper = iterator.next()
            if (wrapper.observer == observer) {
                iterator.remove()
                super.i(wrapper)
                break
            }
        }
    }

    override fun j(value: Any?) {
        // dispatchPending is raised only under PreferFirstObserver and only when nobody is
        // observing.
        if (config == LiveDataConfig.PreferFirstObserver) {
            if (observers.isEmpty()) {
                dispatchPending = true
            }
        }
        // Every current wrapper forwards this value once; later wrappers only receive it through
        // dispatchPending.
        observers.forEach { it.pending = true }
        super.j(value)
    }
}
