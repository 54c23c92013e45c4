/*
 * Stores either a logged event (name, origin, Bundle params, timestamp) or an ad request with its
 * fill status and an optional code; kind records which constructor filled the shared fields.
 * fromRequest and toRequest convert between the event form and EventRequest, and toRequest wraps a
 * new Bundle built from params. toString formats each form separately.
 */
package app.measurement

import dramerex.bs0
import dramerex.h_2
import dramerex.i2_2
import dramerex.u0_2

import android.os.Bundle

class PendingRequest {
    // 0 for an event built from a Bundle, 1 for an ad request with its fill status
    @JvmField
    val kind: Int
    /**
     * Event name string for kind 0, the i2_2 request for kind 1.
     */
    @JvmField
    val name: Any?
    @JvmField
    var origin: Any?
    @JvmField
    val timestamp: Long
    /**
     * Bundle for kind 0, the Int code for kind 1.
     */
    @JvmField
    val params: Any?

    constructor(params: Bundle?, name: String?, origin: String?, timestamp: Long) {
        this.kind = 0
        this.name = name
        this.origin = origin
        this.params = params
        this.timestamp = timestamp
    }

    constructor(request: i2_2?, fillStatus: bs0, timestamp: Long, code: Int?) {
        this.kind = 1
        this.name = request
        this.origin = fillStatus
        this.timestamp = timestamp
        this.params = code
    }

    companion object {
        @JvmStatic
        fun fromRequest(request: EventRequest): PendingRequest {
            val name = request.name
            val origin = request.origin
            return PendingRequest(request.params.copyParams(), name, origin, request.timestamp)
        }
    }

    /**
     * Expects kind 0: on a kind 1 instance the String and Bundle casts throw.
     */
    fun toRequest(): EventRequest {
        val origin = this.origin
        val timestamp = this.timestamp
        return EventRequest(this.name as String?, EventParams(Bundle(this.params as Bundle)), origin as String?, timestamp)
    }

    override fun toString(): String {
        return when (this.kind) {
            0 -> {
                val s = this.params.toString()
                h_2.w("origin=", this.origin as String?, ",name=", this.name as String?, ",params=")
                    .append(s)
                    .toString()
            }
            else -> {
                // Every kind other than 0 is formatted as the request form.
                u0_2.l(this.name as i2_2?, this.origin as bs0, this.timestamp, this.params as Int?)
            }
        }
    }
}
