// Stand-in for the LiveEvent library (com.hadilq.liveevent), which no registry serves: a working
// LiveData that hands each value set after an observer subscribed to that observer once.
package com.hadilq.liveevent

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Observer

class LiveEvent<T> : MediatorLiveData<T>() {

    private val wrappers = LinkedHashMap<Observer<in T>, Wrapper<in T>>()

    override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {
        val wrapper = Wrapper(observer)
        wrappers[observer] = wrapper
        super.observe(owner, wrapper)
    }

    override fun observeForever(observer: Observer<in T>) {
        val wrapper = Wrapper(observer)
        wrappers[observer] = wrapper
        super.observeForever(wrapper)
    }

    override fun removeObserver(observer: Observer<in T>) {
        val wrapper = wrappers.remove(observer)
        if (wrapper != null) {
            super.removeObserver(wrapper)
            return
        }
        wrappers.entries.firstOrNull { it.value === observer }?.let { wrappers.remove(it.key) }
        super.removeObserver(observer)
    }

    override fun setValue(value: T) {
        wrappers.values.forEach { it.pending = true }
        super.setValue(value)
    }

    private class Wrapper<V>(private val observer: Observer<V>) : Observer<V> {
        var pending = false

        override fun onChanged(value: V) {
            if (pending) {
                pending = false
                observer.onChanged(value)
            }
        }
    }
}
