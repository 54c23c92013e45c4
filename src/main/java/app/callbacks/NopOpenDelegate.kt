/*
 * Open delegate that passes version and both hashes to the r0 constructor but throws
 * IllegalStateException from every overridden hook through error(). Because error returns Nothing,
 * v needs no e0_2 value, and any call on the delegate fails at once.
 */
package app.callbacks

import androidx.recyclerview.widget.r0
import app.callbacks.e0_2

class NopOpenDelegate(version: Int, identityHash: String, legacyHash: String) :
    r0(version, identityHash, legacyHash) {
    override fun a(connection: l5.a_2) {
        error("NOP delegate should never be called")
    }

    override fun r(connection: l5.a_2) {
        error("NOP delegate should never be called")
    }

    override fun c(connection: l5.a_2) {
        error("NOP delegate should never be called")
    }

    override fun s(connection: l5.a_2) {
        error("NOP delegate should never be called")
    }

    override fun t(connection: l5.a_2) {
        error("NOP delegate should never be called")
    }

    override fun u(connection: l5.a_2) {
        error("NOP delegate should never be called")
    }

    override fun v(connection: l5.a_2): e0_2 {
        error("NOP delegate should never be called")
    }
}
