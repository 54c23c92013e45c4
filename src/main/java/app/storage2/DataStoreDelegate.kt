package app.storage2

import android.content.Context

import b1.o_2

import app.callbacks.d0_2

import m1.c0_2

import coroutines.b0_2

class DataStoreDelegate(
    /**
     * Returns the name of the Preferences DataStore.
     */
    @JvmField val fileName: String,
    @JvmField val serializer: a7.a_2?,
    /**
     * Produces the migrations for the application context.
     */
    @JvmField val produceMigrations: (Context) -> List<Any>,
    /**
     * The coroutine scope handed to the store.
     */
    @JvmField val scope: b0_2
) {
    @Volatile
    @JvmField
    var INSTANCE: p1.d_2? = null

    @JvmField
    val lock = Any()

    /**
     * Gets the instance of the DataStore, creating it on first use.
     */
    fun getValue(thisRef: Any, property: rl.h_2): Any {
        // thisRef must be a Context; any other receiver throws ClassCastException.
        val context = thisRef as Context
        // The volatile field is read once so that, after creation, callers return without taking
        // the lock.
        val instance = INSTANCE
        if (instance == null) {
            return synchronized(lock) {
                // Checked again under the lock so that concurrent first calls build only one
                // store.
                if (INSTANCE == null) {
                    // The migrations and the file producer get the application context, not
                    // thisRef.
                    val applicationContext = context.applicationContext
                    val migrations = produceMigrations.invoke(applicationContext)
                    val produceFile = h6.a_2(4, applicationContext, this)
                    val preferencesSerializer = p1.h_2.a
                    val fileProducer = o_2(produceFile, 6)
                    val initializers = ck.b_2.D(d0_2(migrations, null, 15))
                    val store = c0_2(fileProducer, preferencesSerializer, initializers, serializer, scope)
                    INSTANCE = p1.d_2(store)
                }
                // INSTANCE is always non-null at this point
                INSTANCE!!
            }
        }
        return instance
    }
}
