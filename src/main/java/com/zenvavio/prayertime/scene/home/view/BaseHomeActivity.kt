package com.zenvavio.prayertime.scene.home.view

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import com.zenvavio.prayertime.ActivityInjector
import app.holder.IntHolder
import event.PermissionsResultEvent
import kotlin.jvm.Volatile

abstract class BaseHomeActivity : AppCompatActivity(), ak.b_2<Any> {

    var viewModelHolder: pc.m_2? = null

    @Volatile
    var componentManager: yj.b_2? = null

    val componentLock: Any = Any()

    var injected = false

    init {
        // Registered in init so the listener is in place before onCreate makes the context
        // available. Every subclass must be a HomeActivity, or this cast throws.
        addOnContextAvailableListener(ActivityInjector(this as HomeActivity, 1))
    }

    // Lazily creates the component manager with double-checked locking
    fun componentManager(): yj.b_2 {
        // Double-checked: @Volatile lets the unlocked read see a fully built instance, and the
        // lock ensures only one is created.
        if (componentManager == null) {
            synchronized(componentLock) {
                if (componentManager == null) {
                    componentManager = yj.b_2(this)
                }
            }
        }
        // Non-null here, since it was either already set or just assigned under the lock.
        return componentManager!!
    }

    final override fun b(): Any {
        return componentManager().b()
    }

    final override fun getDefaultViewModelProviderFactory(): ViewModelProvider.Factory =
        zc.t1_2.t(this, super.getDefaultViewModelProviderFactory())

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (application is ak.b_2<*>) {
            val holder = componentManager().c()
            viewModelHolder = holder
            // Creation extras are handed over only when h() allows it.
            if (holder.h()) {
                holder.b = defaultViewModelCreationExtras
            }
        }
    }

    public override fun onDestroy() {
        super.onDestroy()
        val holder = viewModelHolder
        if (holder != null) {
            // Drops the creation extras so the holder does not keep this activity's extras after
            // destroy.
            holder.b = null
        }
    }

    final override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        rn.a_2.a!!
        a9.c0_2.f(emptyArray<Any>())

        // Only the request code is posted; resultCode and data are not forwarded.
        fn.d_2.b().h(IntHolder(requestCode))
    }

    final override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        rn.a_2.a!!
        a9.c0_2.f(emptyArray<Any>())

        // The event carries none of the permissions or grant results.
        val event = PermissionsResultEvent()
        fn.d_2.b().e(event)
    }
}
