/*
 * Wraps each observer in an ObserverWrapper so that a value reaches an observer only if it was set
 * while that observer was registered. setValue flags every registered wrapper as pending before
 * the superclass dispatches, and each wrapper forwards one value and then clears its flag, so an
 * observer added later does not get the value already held.
 */
package livedata

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.lifecycle.MediatorLiveData
import androidx.collection.ArraySet

class ConfigLiveData<T> : MediatorLiveData<T>() {

    private var dispatchPending = false
    private val config = LiveDataConfig.Normal

    /** Normal: a value set while nobody observes is dropped; PreferFirstObserver: the first observer added gets it. */
    enum class LiveDataConfig { Normal, PreferFirstObserver }
    private val observers = ArraySet<ObserverWrapper>(0)

    override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {
        // Observers are matched by identity, so registering the same instance again, even with
        // another owner, is ignored.
        if (observers.find { it.observer === observer } != null) {
            return
        }

        @Suppress("UNCHECKED_CAST")
        val wrapper = ObserverWrapper(observer as Observer<in Any?>)
        // This flag is set only by setValue under PreferFirstObserver when there are no observers;
        // the next lifecycle observer takes it, so that observer gets the held value once it is
        // active.
        if (dispatchPending) {
            dispatchPending = false
            wrapper.pending = true
        }

        observers.add(wrapper)
        super.observe(owner, wrapper as Observer<in T>)
    }

    override fun observeForever(observer: Observer<in T>) {
        if (observers.find { it.observer === observer } != null) {
            return
        }
        @Suppress("UNCHECKED_CAST")
        val wrapper = ObserverWrapper(observer as Observer<in Any?>)
        observers.add(wrapper)
        super.observeForever(wrapper as Observer<in T>)
    }

    override fun removeObserver(observer: Observer<in T>) {
        if (observer is ObserverWrapper && observers.remove(observer)) {
            super.removeObserver(observer as Observer<in T>)
            return
        }
        val iterator = observers.iterator()
        while (iterator.hasNext()) {
            val wrapper = iterator.next()
            if (wrapper.observer == observer) {
                iterator.remove()
                super.removeObserver(wrapper as Observer<in T>)
                break
            }
        }
    }

    override fun setValue(value: T?) {
        if (config == LiveDataConfig.PreferFirstObserver) {
            if (observers.isEmpty()) {
                dispatchPending = true
            }
        }
        // A wrapper that is inactive keeps its flag and forwards the latest value when it becomes
        // active.
        observers.forEach { it.pending = true }
        super.setValue(value)
    }
}
