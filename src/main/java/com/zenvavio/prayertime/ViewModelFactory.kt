/*
 * A single process-wide factory that builds only SharedViewModel. invoke() creates the instance
 * lazily, using double-checked locking on the volatile INSTANCE, so every ViewModelFactory() call
 * returns the same object.
 */
package com.zenvavio.prayertime

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class ViewModelFactory private constructor() : ViewModelProvider.NewInstanceFactory() {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        if (modelClass.isAssignableFrom(SharedViewModel::class.java)) {
            return SharedViewModel() as T
        }
        // A request for any class that SharedViewModel cannot be assigned to throws here.
        throw IllegalArgumentException("Unknown ViewModel: " + modelClass.name)
    }

    companion object {
        @Volatile
        private var INSTANCE: ViewModelFactory? = null

        operator fun invoke(): ViewModelFactory =
            INSTANCE ?: synchronized(this) {
                INSTANCE ?: ViewModelFactory().also { INSTANCE = it }
            }
    }
}
