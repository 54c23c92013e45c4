/*
 * Sets the activity's content view during onCreate to the root of the binding returned by
 * getBinding(), so binding is only usable after super.onCreate.
 */
package com.dorrorix.bindingextension

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.viewbinding.ViewBinding

open class BindingActivity<V : ViewBinding> : AppCompatActivity() {
    lateinit var binding: V

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = getBinding()
        setContentView(binding.root)
    }
}
