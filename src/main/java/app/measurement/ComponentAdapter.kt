/*
 * ComponentAdapter implements many unrelated interfaces in one class, and its only instance state
 * is `variant`, which picks the result of c (key factory or signature lookup) and of zza. The
 * logging overrides b and y map java.util.logging levels through toAndroidLogLevel and write to
 * the Android log under the tag "EventBus". The companion turns a protocol list into names and
 * then into a length-prefixed byte array. The d3.q_2 methods g, n and r are not supported and
 * throw UnsupportedOperationException.
 */
package app.measurement

import app.measurement.g0_2
import android.content.Context
import android.os.IBinder
import android.os.IInterface
import android.text.TextUtils
import android.util.Log
import androidx.preference.EditTextPreference
import androidx.preference.Preference
import com.google.android.gms.internal.measurement.zzow
import com.google.android.gms.internal.measurement.zzrl
import com.zenvavio.prayertime.R
import org.json.JSONException
import org.json.JSONObject
import java.io.EOFException
import java.security.KeyFactory
import java.security.NoSuchAlgorithmException
import java.security.Provider
import java.security.Signature
import java.util.logging.Level

class ComponentAdapter(
    @JvmField val variant: Int
) : g0_2, b2.b_2, d3.q_2, db.m_2, ed.e_2,
    fn.g_2, hc.p_2, j.b_2, n4.w_2, n7.a_2, q8.d_2, u4.n_2 {

    /**
     * The context is not stored; this constructor only selects variant 20.
     */
    constructor(context: Context) : this(20)

    companion object {

        @JvmField
        var instance: ComponentAdapter? = null

        @JvmStatic
        fun toProtocolNames(protocols: List<im.f0_2>): ArrayList<String> {
            // HTTP_1_0 entries are dropped, so they never appear in the names or in the
            // encodeProtocols output.
            val filtered = protocols.filter { it != im.f0_2.HTTP_1_0 }
            val names = ArrayList<String>(filtered.size)
            val iterator = filtered.iterator()
            while (iterator.hasNext()) {
                names.add(iterator.next().toString())
            }
            return names
        }

        // Each name is written with a one-byte length prefix.
        @JvmStatic
        @Throws(EOFException::class)
        fun encodeProtocols(protocols: List<im.f0_2>): ByteArray {
            val buffer = wm.g_2()
            val names = toProtocolNames(protocols)
            val iterator = names.iterator()
            while (iterator.hasNext()) {
                val name = iterator.next()
                buffer.n0(name.length)
                buffer.t0(name)
            }
            return buffer.X(buffer.b)
        }

        @JvmStatic
        fun isDalvik(): Boolean {
            // Android runtimes report "Dalvik" as java.vm.name, so this is true on a device and
            // false on a desktop JVM.
            return "Dalvik" == System.getProperty("java.vm.name")
        }

        // Maps java.util.logging levels onto android.util.Log priorities by threshold: below 500
        // gives VERBOSE (2), below 800 DEBUG (3), below 900 INFO (4), below 1000 WARN (5),
        // otherwise ERROR (6). Example: FINE (500) gives 3, WARNING (900) gives 5, SEVERE (1000)
        // gives 6.
        @JvmStatic
        fun toAndroidLogLevel(level: Level): Int {
            val value = level.intValue()
            return when {
                value < 800 -> {
                    if (value < 500) 2 else 3
                }
                value < 900 -> 4
                value < 1000 -> 5
                else -> 6
            }
        }
    }

    override fun b(level: Level, message: String) {
        // Level.OFF is skipped; every other level goes through toAndroidLogLevel.
        if (level != Level.OFF) {
            Log.println(toAndroidLogLevel(level), "EventBus", message)
        }
    }

    @Throws(NoSuchAlgorithmException::class)
    override fun c(str: String, provider: Provider?): Any {
        return when (variant) {
            // Variant 11 returns a KeyFactory and any other variant a Signature; a null provider
            // uses the platform's provider lookup, and an unknown algorithm throws
            // NoSuchAlgorithmException.
            11 -> if (provider == null) KeyFactory.getInstance(str) else KeyFactory.getInstance(str, provider)
            else -> if (provider == null) Signature.getInstance(str) else Signature.getInstance(str, provider)
        }
    }

    override fun e(preference: Preference): CharSequence {
        val et = preference as EditTextPreference
        // TextUtils.isEmpty covers both null and empty text, each shown as the not_set string; the
        // cast requires an EditTextPreference.
        return if (TextUtils.isEmpty(et.T)) et.a.getString(R.string.not_set) else et.T
    }

    override fun f(binder: IBinder?): Any? {
        // Loads the stub class before the binder is wrapped.
        cb.f_2.a
        // A null binder yields null; a same-process object that is already a cb.g_2 is returned as
        // is, otherwise the binder is wrapped in a cb.e_2 proxy for the named interface.
        if (binder == null) {
            return null
        }
        val queryLocalInterface: IInterface? = binder.queryLocalInterface("com.google.android.play.core.hsdp.protocol.IHsdpService")
        return if (queryLocalInterface is cb.g_2) {
            queryLocalInterface
        } else cb.e_2(binder, "com.google.android.play.core.hsdp.protocol.IHsdpService")
    }

    override fun g(seekMap: d3.c0_2) {
        throw UnsupportedOperationException()
    }

    override fun h(): Long {
        // Wall-clock time, so it can jump when the device clock changes.
        return System.currentTimeMillis()
    }

    override fun l(context: Context, str: String, versions: q8.c_2): b3.j_2 {
        val result = b3.j_2()
        result.a = versions.b(context, str)
        result.b = versions.a(context, str, true)
        val remote = result.b
        // c is 0 when both values are 0, -1 when the versions.b value is at least the versions.a
        // value, else 1. Example: 5 and 3 give -1, 2 and 7 give 1.
        result.c = if (result.a == 0 && remote == 0) 0 else if (result.a >= remote) -1 else 1
        return result
    }

    override fun n() {
        throw UnsupportedOperationException()
    }

    @Throws(JSONException::class)
    override fun q(settingsSource: um.a_2, json: JSONObject): ed.c_2 {
        // The settings version is read but not kept.
        json.optInt("settings_version", 0)
        val optInt = json.optInt("cache_duration", 3600)
        val optDouble = json.optDouble("on_demand_upload_rate_per_minute", 10.0)
        val optDouble2 = json.optDouble("on_demand_backoff_base", 1.2)
        val optInt2 = json.optInt("on_demand_backoff_step_duration_seconds", 60)
        // A missing "session" object falls back to an empty one so the default of 8 applies, but
        // "features" is required and getJSONObject throws JSONException without it.
        val sessionJson = if (json.has("session")) json.getJSONObject("session") else JSONObject()
        val optInt3 = sessionJson.optInt("max_custom_exception_events", 8)
        val featuresJson = json.getJSONObject("features")
        val featureFlags = ed.a_2(
            featuresJson.optBoolean("collect_reports", true),
            featuresJson.optBoolean("collect_anrs", false),
            featuresJson.optBoolean("collect_build_ids", false),
            0
        )
        // Without expires_at, the expiry is now plus cache_duration in milliseconds; the default
        // 3600 adds 3,600,000 ms, one hour.
        val optLong = if (json.has("expires_at")) {
            json.optLong("expires_at")
        } else {
            (optInt * 1000L) + System.currentTimeMillis()
        }
        return ed.c_2(optLong, ed.b_2(optInt3), featureFlags, optDouble, optDouble2, optInt2)
    }

    override fun r(id: Int, type: Int): d3.i0_2 {
        throw UnsupportedOperationException()
    }

    override fun y(level: Level, message: String, error: Throwable) {
        if (level != Level.OFF) {
            // Message and stack trace are joined by a newline into one log entry.
            Log.println(toAndroidLogLevel(level), "EventBus", StringBuilder().append(message).append("\n").append(Log.getStackTraceString(error)).toString())
        }
    }

    override fun zza(): Any {
        return when (variant) {
            // Variant 0 converts zzow.zzal() to Int; any other variant returns zzrl.zzj().
            0 -> zzow.zzal().toInt()
            else -> zzrl.zzj()
        }
    }
}
