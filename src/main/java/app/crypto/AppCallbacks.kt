/*
 * Bundles unrelated callbacks in one class; the constructor id picks the branch each callback
 * takes. Inset callbacks adjust a view's padding or bottom margin, the tab callback sets title and
 * icon by position, and consent failures only call a9.c0_2.f. The Tink methods convert AES-CMAC
 * and HMAC parameters and keys between proto serializations, checked by exact type URL, and ac
 * objects. In e, b and f one id selects AES-CMAC and any other id falls to HMAC, while g always
 * writes HMAC. Companion functions expose single HttpEngine builder setters and exception type
 * tests as static calls.
 */
package app.crypto

import ac.n_2
import app.crypto.c_2
import app.crypto.g_2

import android.net.http.DnsOptions
import android.net.http.HttpEngine
import android.net.http.HttpException
import android.net.http.QuicException
import android.net.http.QuicOptions
import android.view.View
import android.view.ViewGroup

import com.google.crypto.tink.shaded.protobuf.p_2
import com.zenvavio.prayertime.R
import com.zenvavio.prayertime.scene.home.view.HomeActivity
import com.zenvavio.quran.scene.home.QuranHomeActivity

import ec.g2_2
import ec.j2_2
import ec.m2_2
import ec.p2_2
import ec.s2_2
import ec.w3_2
import ec.x2_2

import java.security.GeneralSecurityException
import java.time.Duration
import java.time.Instant

import s6.s

import w0.t_2
import w0.u1_2

import zb.g0_2
import zb.i0_2
import zb.m_2
import zb.o_2
import zb.q0
import zb.r0
import zb.t0_2

/**
 * Shared callback implementation; [id] selects which behavior each callback performs.
 */
class AppCallbacks(val id: Int) :
    t_2, g0_2, o_2, m_2, s, xa.l, ib.i_2, ib.d_2, i0_2 {

    /**
     * Ids 21 and 22 reserve room below the view from field d of insets.a.f(2), and any other id
     * pads the sides from f(2) and f(128) combined. Each branch returns the same insets object it
     * received.
     */
    override fun m(view: View, insets: u1_2): u1_2 {
        when (id) {
            21 -> {
                // Example: with d = 48 the bottom padding becomes 228, while left, top and right
                // padding are kept.
                val padding = insets.a.f(2).d + 180
                return insets.also { view.setPadding(view.paddingLeft, view.paddingTop, view.paddingRight, padding) }
            }
            22 -> {
                val active = insets.a.f(2)
                // This cast throws ClassCastException if the view's layout params are not
                // MarginLayoutParams.
                val params = view.layoutParams as ViewGroup.MarginLayoutParams
                // Example: d = 48 gives a bottom margin of 78.
                params.bottomMargin = active.d + 30
                // Reassigning layoutParams makes the view request a new layout; editing params
                // alone would not.
                view.layoutParams = params
                return insets
            }
            else -> {
                val navigationBars = insets.a.f(2)
                val displayCutout = insets.a.f(128)
                // Left padding sums both a fields and right padding sums both c fields, so a = 0
                // and 90 gives 90. Bottom uses only the f(2) value and top is kept.
                view.setPadding(navigationBars.a + displayCutout.a, view.paddingTop, navigationBars.c + displayCutout.c, navigationBars.d)
                return insets
            }
        }
    }

    /**
     * Does nothing unless id is 24. Then it calls a9.c0_2.f with an empty argument array and
     * leaves result and list unused.
     */
    override fun a(result: s6.i_2, list: List<*>?) {
        if (id != 24) return
        rn.a_2.a
        a9.c0_2.f(*arrayOfNulls<Any>(0))
    }

    /**
     * Ignores id. Positions 0 and 1 get their own title and icon, and every other position,
     * negatives included, gets the bookmark pair.
     */
    override fun c(tab: xa.g_2, position: Int) {
        val quranHomeActivity = QuranHomeActivity.unusedFlag
        // Pair of (tab title string, tab icon drawable)
        val resIds = when (position) {
            0 -> wk.h_2(R.string.surah, R.drawable.selector_home_icon_tab)
            1 -> wk.h_2(R.string.juz, R.drawable.selector_juz_icon_tab)
            else -> wk.h_2(R.string.bookmark, R.drawable.selector_bookmark_icon_tab)
        }
        // The pair's elements are read as Number, so a non-numeric element throws
        // ClassCastException.
        val nameResId = (resIds.a as Number).toInt()
        val iconResId = (resIds.b as Number).toInt()
        // When tab.e is null this throws IllegalArgumentException before anything on the tab is
        // set.
        tab.a(tab.e?.resources?.getText(nameResId) ?: throw IllegalArgumentException("Tab not attached to a TabLayout"))
        tab.a = k6.f_2.o(tab.e?.context ?: throw IllegalArgumentException("Tab not attached to a TabLayout"), iconResId)
        tab.e.let {
            // n(true) runs only when A is 1 or D is 2.
            if (it.A == 1 || it.D == 2) it.n(true)
        }
        // Skipped silently when f is null.
        tab.f?.e()
    }

    /**
     * The failure is neither rethrown nor retried; the only call made is a9.c0_2.f with no
     * arguments.
     */
    override fun onConsentInfoUpdateFailure(error: ib.h_2) {
        HomeActivity.defaultOffset
        rn.a_2.a
        error.a
        a9.c0_2.f(*arrayOfNulls<Any>(0))
    }

    /**
     * Handled exactly like a consent info update failure.
     */
    override fun onConsentFormLoadFailure(error: ib.h_2) {
        HomeActivity.defaultOffset
        rn.a_2.a
        error.a
        a9.c0_2.f(*arrayOfNulls<Any>(0))
    }

    /**
     * Parses a parameters-only serialization: id 0 reads AES-CMAC and every other id reads HMAC.
     * Both branches cast serialization.c to x2_2, which throws ClassCastException for any other
     * type.
     */
    override fun e(serialization: r0): qb.k {
        if (id == 0) {
            val template = serialization.c as x2_2
            // The type URL must match exactly, and a mismatch surfaces as
            // IllegalArgumentException, not GeneralSecurityException.
            if (template.E() != "type.googleapis.com/google.crypto.tink.AesCmacKey") {
                throw IllegalArgumentException("Wrong type URL in call to AesCmacProtoSerialization.parseParameters: ${template.E()}")
            }
            val params: ec.f_2 = try {
                ec.f_2.E(template.F(), p_2.a())
            } catch (e: com.google.crypto.tink.shaded.protobuf.i0_2) {
                // Protobuf parse errors are rewrapped with the cause attached, so callers catch
                // GeneralSecurityException for bad bytes.
                throw GeneralSecurityException("Parsing AesCmacParameters failed: ", e)
            }
            val builder = ac.f_2.b()
            builder.E(params.B())
            builder.F(params.C().B())
            builder.d = c_2.b(template.D())
            return builder.k()
        }
        val template = serialization.c as x2_2
        if (template.E() != "type.googleapis.com/google.crypto.tink.HmacKey") {
            throw IllegalArgumentException("Wrong type URL in call to HmacProtoSerialization.parseParameters: ${template.E()}")
        }
        val params: m2_2 = try {
            m2_2.G(template.F(), p_2.a())
        } catch (e: com.google.crypto.tink.shaded.protobuf.i0_2) {
            throw GeneralSecurityException("Parsing HmacParameters failed: ", e)
        }
        // Only version 0 is accepted; for example, version 1 fails with a GeneralSecurityException
        // naming it.
        if (params.E() != 0) {
            throw GeneralSecurityException("Parsing HmacParameters failed: unknown Version ${params.E()}")
        }
        val builder = n_2.b()
        builder.b = params.C()
        builder.c = params.D().D()
        // g_2.b and g_2.a map proto values to ac types here, and g and f call r on the same maps
        // for the opposite direction.
        builder.d = g_2.b.l(params.D().C()) as ac.l
        builder.e = g_2.a.l(template.D()) as ac.m_2
        return builder.k()
    }

    /**
     * Writes HMAC regardless of id and casts to n_2 first, so AES-CMAC parameters throw
     * ClassCastException.
     */
    override fun g(parameters: qb.k): r0 {
        val hmacParameters = parameters as n_2
        val builder = x2_2.G()
        builder.h("type.googleapis.com/google.crypto.tink.HmacKey")
        val keyBuilder = m2_2.F()
        val formatBuilder = p2_2.E()
        val minTag = hmacParameters.b
        // Every static setter on a builder's b instance in this class is preceded by e(); keep
        // that order when adding fields.
        formatBuilder.e()
        p2_2.A(formatBuilder.b as p2_2, minTag)
        val hash = g_2.b.r(hmacParameters.d) as g2_2
        formatBuilder.e()
        p2_2.z(formatBuilder.b as p2_2, hash)
        val format = formatBuilder.b() as p2_2
        keyBuilder.e()
        m2_2.z(keyBuilder.b as m2_2, format)
        keyBuilder.e()
        m2_2.A(keyBuilder.b as m2_2, hmacParameters.a)
        val param = keyBuilder.b() as m2_2
        builder.j(param.f())
        builder.g(g_2.a.r(hmacParameters.c) as w3_2)
        return r0.k(builder.b() as x2_2)
    }

    /**
     * Parses a full key: id 2 reads AES-CMAC and every other id reads HMAC. Type URL mismatches
     * stay IllegalArgumentException because they are checked outside the try.
     */
    override fun b(serialization: t0_2): k6.f_2 {
        if (id == 2) {
            val protoSerialization = serialization as q0
            if (protoSerialization.a != "type.googleapis.com/google.crypto.tink.AesCmacKey") {
                throw IllegalArgumentException("Wrong type URL in call to AesCmacProtoSerialization.parseKey")
            }
            try {
                val protoKey = ec.c_2.F(protoSerialization.c, p_2.a())
                if (protoKey.D() != 0) {
                    // This GeneralSecurityException matches neither catch below, so it reaches the
                    // caller with its own message.
                    throw GeneralSecurityException("Only version 0 keys are accepted")
                }
                val builder = ac.f_2.b()
                // The key size is the length of the stored key bytes; 32 bytes gives 32.
                builder.E(protoKey.B().size())
                builder.F(protoKey.C().B())
                builder.d = c_2.b(protoSerialization.e)
                val params = builder.k()
                // Holder fields are cleared before being set. AES-CMAC uses k6.m_2(3) finished
                // with a(), and HMAC uses k6.m_2(4) finished with b().
                val holder = k6.m_2(3)
                holder.c = null
                holder.d = null
                holder.b = params
                // The raw key bytes pass through ic.a_2.a and a7.a_2 before being stored in
                // holder.c.
                holder.c = a7.a_2(ic.a_2.a(protoKey.B().g()), 13)
                holder.d = protoSerialization.f
                return holder.a()
            } catch (e: com.google.crypto.tink.shaded.protobuf.i0_2) {
                // Parse and argument errors both become GeneralSecurityException without the
                // cause, unlike in e.
                throw GeneralSecurityException("Parsing AesCmacKey failed")
            } catch (e: IllegalArgumentException) {
                throw GeneralSecurityException("Parsing AesCmacKey failed")
            }
        }
        val protoSerialization = serialization as q0
        if (protoSerialization.a != "type.googleapis.com/google.crypto.tink.HmacKey") {
            throw IllegalArgumentException("Wrong type URL in call to HmacProtoSerialization.parseKey")
        }
        return try {
            val protoKey = j2_2.G(protoSerialization.c, p_2.a())
            if (protoKey.E() != 0) {
                throw GeneralSecurityException("Only version 0 keys are accepted")
            }
            val builder = n_2.b()
            builder.b = protoKey.C().size()
            builder.c = protoKey.D().D()
            builder.d = g_2.b.l(protoKey.D().C()) as ac.l
            builder.e = g_2.a.l(protoSerialization.e) as ac.m_2
            val params = builder.k()
            val holder = k6.m_2(4)
            holder.c = null
            holder.d = null
            holder.b = params
            holder.c = a7.a_2(ic.a_2.a(protoKey.C().g()), 13)
            holder.d = protoSerialization.f
            // The try expression's value, holder.b(), is what the method returns.
            holder.b()
        } catch (e: com.google.crypto.tink.shaded.protobuf.i0_2) {
            throw GeneralSecurityException("Parsing HmacKey failed")
        } catch (e: IllegalArgumentException) {
            throw GeneralSecurityException("Parsing HmacKey failed")
        }
    }

    /**
     * Serializes a key: id 1 writes AES-CMAC and every other id writes HMAC. The key is cast to
     * the matching ac type first, so a mismatch throws ClassCastException.
     */
    override fun f(key: k6.f_2): q0 {
        if (id == 1) {
            val aesCmacKey = key as ac.a_2
            val keyBuilder = ec.c_2.E()
            val formatBuilder = ec.i_2.C()
            val tagSize = aesCmacKey.m.b
            formatBuilder.e()
            ec.i_2.z(formatBuilder.b as ec.i_2, tagSize)
            val format = formatBuilder.b() as ec.i_2
            keyBuilder.e()
            ec.c_2.A(keyBuilder.b as ec.c_2, format)
            val keyBytes = (aesCmacKey.n.b as ic.a_2).b()
            keyBuilder.e()
            // Passes the whole key array, from offset 0 over its full length, to i_2.d for the
            // proto's key field.
            ec.c_2.z(keyBuilder.b as ec.c_2, com.google.crypto.tink.shaded.protobuf.i_2.d(keyBytes, 0, keyBytes.size))
            // The result carries the type URL, the serialized key message, SYMMETRIC material
            // type, the value mapped from m.c and the key's p field.
            return q0.a(
                "type.googleapis.com/google.crypto.tink.AesCmacKey",
                (keyBuilder.b() as ec.c_2).f(),
                s2_2.SYMMETRIC,
                c_2.a(aesCmacKey.m.c),
                aesCmacKey.p,
            )
        }
        val hmacKey = key as ac.j_2
        val keyBuilder = j2_2.F()
        val formatBuilder = p2_2.E()
        val minTag = hmacKey.m.b
        formatBuilder.e()
        p2_2.A(formatBuilder.b as p2_2, minTag)
        val hash = g_2.b.r(hmacKey.m.d) as g2_2
        formatBuilder.e()
        p2_2.z(formatBuilder.b as p2_2, hash)
        val format = formatBuilder.b() as p2_2
        keyBuilder.e()
        j2_2.z(keyBuilder.b as j2_2, format)
        val keyBytes = (hmacKey.n.b as ic.a_2).b()
        keyBuilder.e()
        j2_2.A(keyBuilder.b as j2_2, com.google.crypto.tink.shaded.protobuf.i_2.d(keyBytes, 0, keyBytes.size))
        return q0.a(
            "type.googleapis.com/google.crypto.tink.HmacKey",
            (keyBuilder.b() as j2_2).f(),
            s2_2.SYMMETRIC,
            g_2.a.r(hmacKey.m.c) as w3_2,
            hmacKey.p,
        )
    }

    /**
     * The builder helpers forward one setter each and return what it returns, so Java callers can
     * still chain calls.
     */
    companion object {
        @JvmStatic
        fun addPublicKeyPin(builder: HttpEngine.Builder, host: String, pin: Set<ByteArray>, includeSubdomains: Boolean, expiration: Instant): HttpEngine.Builder {
            // Pins apply to host, and to its subdomains when includeSubdomains is true, until
            // expiration.
            return builder.addPublicKeyPins(host, pin, includeSubdomains, expiration)
        }

        @JvmStatic
        fun applyFreshLookupTimeout(builder: DnsOptions.StaleDnsOptions.Builder, duration: Duration): DnsOptions.StaleDnsOptions.Builder {
            return builder.setFreshLookupTimeout(duration)
        }

        @JvmStatic
        fun applyIdleConnectionTimeout(builder: QuicOptions.Builder, duration: Duration): QuicOptions.Builder {
            return builder.setIdleConnectionTimeout(duration)
        }

        @JvmStatic
        fun applyMaxExpiredDelay(builder: DnsOptions.StaleDnsOptions.Builder, duration: Duration): DnsOptions.StaleDnsOptions.Builder {
            return builder.setMaxExpiredDelay(duration)
        }

        @JvmStatic
        fun applyPersistHostCachePeriod(builder: DnsOptions.Builder, duration: Duration): DnsOptions.Builder {
            return builder.setPersistHostCachePeriod(duration)
        }

        @JvmStatic
        fun isHttpException(value: Any?): Boolean {
            // Null gives false because is never matches null; a QuicException also counts, as a
            // subclass of HttpException.
            return value is HttpException
        }

        @JvmStatic
        fun isQuicException(value: Any?): Boolean {
            return value is QuicException
        }
    }
}
