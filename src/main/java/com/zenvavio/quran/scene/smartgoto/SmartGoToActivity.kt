package com.zenvavio.quran.scene.smartgoto

import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import com.zenvavio.prayertime.R

class SmartGoToActivity : AppCompatActivity(), ak.b_2 {
    var pendingState: pc.m_2? = null
    @Volatile
    var componentManager: yj.b_2? = null
    val componentLock = Any()
    var injected = false

    companion object {
        const val INITIAL_STATE = 0
    }

    /**
     * Registered in the constructor, so it is in place before the context becomes available.
     */
    init {
        addOnContextAvailableListener(SmartGoToLoadListener(this))
    }

    override fun b(): Any = component().b()

    /**
     * Double-checked locking. The volatile field makes a finished instance visible to other
     * threads, and the second null check stops two threads that both passed the first check from
     * each creating one.
     */
    fun component(): yj.b_2 {
        if (componentManager == null) {
            synchronized(componentLock) {
                if (componentManager == null) {
                    componentManager = yj.b_2(this)
                }
            }
        }
        return componentManager!!
    }

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = zc.t1_2.t(this, super.defaultViewModelProviderFactory)

    // Runs the base onCreate, then attaches creation extras to the saved-state holder when needed.
    fun onCreateBase(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Only when the application implements ak.b_2 is pendingState set; otherwise it stays
        // null.
        if (application is ak.b_2) {
            val state = component().c()
            pendingState = state

            val saved = state
            // Extras are attached only when saved.h() is true.
            if (saved.h()) {
                saved.b = defaultViewModelCreationExtras
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        onCreateBase(savedInstanceState)
        e.q_2.a(this)
        val view = layoutInflater.inflate(R.layout.activity_smart_goto, null as ViewGroup?, false)
        // Fails fast with a named error rather than passing null on.
        if (view == null) {
            throw NullPointerException("rootView")
        }
        setContentView(view as View?)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Drops the extras reference set in onCreateBase, so the held state no longer keeps this
        // activity's extras.
        pendingState?.b = null
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The toolbar home button closes this screen.
        if (item.itemId == android.R.id.home) {
            finish()
            return true
        }
        return super.onOptionsItemSelected(item)
    }
}
