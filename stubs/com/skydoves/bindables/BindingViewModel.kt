// Stand-in for skydoves Bindables (com.skydoves.bindables, not served by any registry): a working
// ViewModel that is a data-binding Observable, so generated bindings rebind when a property
// changes. A property is announced with its BR id when the app has a generated BR class, else
// as "every property changed" (id 0), which makes the bindings re-read the whole view model.
package com.skydoves.bindables

import androidx.databinding.Observable
import androidx.lifecycle.ViewModel
import java.util.concurrent.CopyOnWriteArrayList
import kotlin.reflect.KProperty

abstract class BindingViewModel : ViewModel(), Observable {

    private val callbacks = CopyOnWriteArrayList<Observable.OnPropertyChangedCallback>()

    override fun addOnPropertyChangedCallback(callback: Observable.OnPropertyChangedCallback) {
        callbacks.addIfAbsent(callback)
    }

    override fun removeOnPropertyChangedCallback(callback: Observable.OnPropertyChangedCallback) {
        callbacks.remove(callback)
    }

    fun notifyPropertyChanged(property: KProperty<*>) {
        notifyPropertyChanged(BindingIds.idOf(this, property.name))
    }

    fun notifyPropertyChanged(fieldId: Int) {
        callbacks.forEach { it.onPropertyChanged(this, fieldId) }
    }
}

/** A property that tells its view model's bindings when a different value is set. */
fun <T> bindingProperty(defaultValue: T): BindingProperty<T> = BindingProperty(defaultValue)

class BindingProperty<T>(private var value: T) {
    operator fun getValue(thisRef: BindingViewModel, property: KProperty<*>): T = value

    operator fun setValue(thisRef: BindingViewModel, property: KProperty<*>, value: T) {
        if (this.value != value) {
            this.value = value
            thisRef.notifyPropertyChanged(property)
        }
    }
}

internal object BindingIds {
    private val brClasses = HashMap<Class<*>, Class<*>?>()

    /** The BR id of a property, from the nearest BR class up the owner's packages; else 0. */
    fun idOf(owner: Any, propertyName: String): Int {
        val br = synchronized(brClasses) {
            brClasses.getOrPut(owner.javaClass) { findBr(owner.javaClass) }
        } ?: return 0
        val name = if (propertyName.length > 2 && propertyName.startsWith("is") &&
            propertyName[2].isUpperCase()
        ) {
            propertyName[2].lowercaseChar() + propertyName.substring(3)
        } else {
            propertyName
        }
        return runCatching { br.getField(name).getInt(null) }.getOrDefault(0)
    }

    private fun findBr(type: Class<*>): Class<*>? {
        var pkg = type.`package`?.name ?: return null
        while (pkg.isNotEmpty()) {
            try {
                return Class.forName("$pkg.BR", false, type.classLoader)
            } catch (e: ClassNotFoundException) {
                pkg = pkg.substringBeforeLast('.', "")
            }
        }
        return null
    }
}
