/*
 * When a registered callback's process dies, its Int cookie is removed from the service's b
 * collection.
 */
package app.callbacks

import android.os.RemoteCallbackList
import androidx.room.MultiInstanceInvalidationService
import app.callbacks.f_2

class InvalidationCallbackList(val service: MultiInstanceInvalidationService) : RemoteCallbackList<f_2>() {
    override fun onCallbackDied(callback: f_2, cookie: Any) {
        service.b.remove(cookie as Int)
    }
}
