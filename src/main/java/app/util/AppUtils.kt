/*
 * Holds an abstract base class and a set of static helpers that do not depend on each other. The
 * base class runs one SQL statement from subclass-supplied text and arguments, and declares
 * text-display settings for subclasses to implement. The companion's helpers cover these jobs:
 * building a MAC primitive, converting screen units, working with EdgeEffect, checking listener
 * arguments, mapping network outcomes to results, choosing a channel variant, sending a share
 * intent, parsing dates, turning error names into Status codes, combining context elements,
 * indexing groups, caching a database wrapper and encoding byte-string options as an int trie.
 * Some helpers call one another. parseDateMillis tokenizes with indexOfUnsafeChar,
 * parseErrorStatus uses statusForCode, errorToResult uses responseToResult, and buildOptions
 * encodes through recursive writeTrie calls. No helper keeps state of its own; cached state lives
 * in holders that the caller passes in.
 */
package app.util

import android.app.Activity
import android.content.Intent
import android.database.sqlite.SQLiteDatabase
import android.graphics.Typeface
import android.os.Build
import android.os.Looper
import android.text.InputFilter
import android.text.TextUtils
import android.text.method.TransformationMethod
import android.view.View
import android.widget.EdgeEffect
import com.google.android.gms.common.api.Status
import com.google.android.gms.common.internal.Preconditions
import com.zenvavio.prayertime.R
import java.io.IOException
import java.lang.reflect.Type
import java.security.GeneralSecurityException
import java.util.Arrays
import java.util.Calendar
import java.util.Collections
import java.util.GregorianCalendar
import java.util.Locale
import java.util.concurrent.Executor
import javax.crypto.Mac

abstract class AppUtils : cc.c_2, a1.h_2 {

    /**
     * Statement text that bindAndExecute hands to the database; subclasses fill in its arguments
     * through bindArguments.
     */
    abstract val sql: String
    abstract fun bindArguments(stmt: l5.c_2, args: Any?)

    /**
     * A null args skips the database entirely. Otherwise the statement is bound by the subclass
     * and then X is called on it. Both happen inside use, so the statement is closed even when
     * binding or X throws.
     */
    open fun bindAndExecute(db: l5.a_2, args: Any?) {
        if (args == null) return
        db.f0(sql).use { stmt ->
            bindArguments(stmt, args)
            stmt.X()
        }
    }

    abstract fun isAttached(): Boolean

    abstract fun wrapTransformationMethod(method: TransformationMethod?): TransformationMethod?

    abstract fun applyInputFilters(filters: Array<InputFilter>): Array<InputFilter>

    abstract fun setMaxLines(maxLines: Int)

    abstract fun setAllCaps(allCaps: Boolean)

    abstract fun setEnabled(enabled: Boolean)

    abstract fun setTypefaceStyle(


        tf: Typeface?,

        deferIfLayoutPending: Boolean,
    )

    companion object {

        const val DEFAULT_KIND = 0
        const val PLAIN_KIND = 0
        const val SECONDARY_KIND = 0
        const val PRIMARY_KIND = 0

        @JvmStatic
        @Throws(GeneralSecurityException::class)
        fun createAesCmacPrimitive(key: cc.a_2): cc.c_2 {
            // Both primitives below are built from the same key bytes, so the fallback and the
            // combined form use identical key material.
            val keyData: xd.c_2 = key.j
            val aes = dc.a_2((keyData.b as ic.a_2).b())
            return try {
                dc.b_2.c
                // A missing provider is turned into a GeneralSecurityException so that it reaches
                // the same catch as an unsupported algorithm and yields the plain primitive.
                val provider = zb.a_2.m() ?: throw GeneralSecurityException("Conscrypt not available")
                // The returned Mac is discarded; this call only serves to throw when the provider
                // lacks the algorithm, before the second primitive is built.
                Mac.getInstance("AESCMAC", provider)
                val rawAes = dc.b_2((keyData.b as ic.a_2).b(), provider)
                zb.r0(aes, rawAes, 8, false)
            } catch (ignored: GeneralSecurityException) {
                aes
            }
        }

        @JvmStatic
        fun screenHeightPx(activity: Activity): Int {
            // The configuration height is in dp, so it is converted with the current display
            // density, for example 640 dp at density 2.0 gives 1280.
            return dpToPx(activity, activity.resources.configuration.screenHeightDp)
        }

        @JvmStatic
        fun dpToPx(activity: Activity, dp: Int): Int {
            val displayMetrics = activity.resources.displayMetrics
            // Adding 0.5 before truncating rounds to the nearest pixel: 100 dp at density 2.625 is
            // 262.5, plus 0.5 is 263.
            return (dp * displayMetrics.density + 0.5f).toInt()
        }

        @JvmStatic
        fun onPullDistance(edgeEffect: EdgeEffect, deltaDistance: Float, displacement: Float): Float {
            // From API 31 the delegate's own return value is passed back. On older versions the
            // delegate is still called, but the input delta is returned unchanged.
            if (Build.VERSION.SDK_INT >= 31) {
                return a1.d_2.c(edgeEffect, deltaDistance, displacement)
            }
            a1.c_2.a(edgeEffect, deltaDistance, displacement)
            return deltaDistance
        }

        @JvmStatic
        fun getEdgeDistance(edgeEffect: EdgeEffect): Float {
            // Below API 31 this always reports 0, whatever the effect's state.
            return if (Build.VERSION.SDK_INT >= 31) {
                a1.d_2.b(edgeEffect)
            } else {
                0f
            }
        }

        @JvmStatic
        fun createListenerHolderForLooper(
            looper: Looper?,
            listener: Any?,
            listenerKey: String?
        ): com.google.android.gms.common.api.internal.q_2 {
            // The looper variant checks all three arguments, so a null listener, looper or type
            // fails here with the given message instead of inside the holder.
            Preconditions.checkNotNull(listener, "Listener must not be null")
            Preconditions.checkNotNull(looper, "Looper must not be null")
            Preconditions.checkNotNull(listenerKey, "Listener type must not be null")
            return com.google.android.gms.common.api.internal.q_2(looper, listener, listenerKey)
        }

        @JvmStatic
        fun createListenerHolderForExecutor(
            listener: Any?,
            listenerKey: String?,
            executor: Executor?
        ): com.google.android.gms.common.api.internal.q_2 {
            // Unlike the looper variant, this one checks only the listener and the executor;
            // listenerKey is passed through even when null.
            Preconditions.checkNotNull(listener, "Listener must not be null")
            Preconditions.checkNotNull(executor, "Executor must not be null")
            return com.google.android.gms.common.api.internal.q_2(listener, listenerKey, executor)
        }

        @JvmStatic
        fun createListenerRegistration(
            listener: Any?,
            listenerKey: String?
        ): com.google.android.gms.common.api.internal.o_2 {
            Preconditions.checkNotNull(listener, "Listener must not be null")
            // The type must be non-empty here, not just non-null, because it is the only
            // identifying value stored with the listener.
            Preconditions.checkNotEmpty(listenerKey, "Listener type must not be empty")
            return com.google.android.gms.common.api.internal.o_2(listener, listenerKey)
        }

        @JvmStatic
        fun errorToResult(
            error: Throwable,
            typeNeeded: Type,
            converter: mn.k
        ): oe.f_2 {
            // IOExceptions map to oe.b_2. An mn.o_2 that carries a response is reinterpreted
            // through responseToResult; one without a response gives oe.c_2 with both fields null.
            // Every other throwable is wrapped in oe.e_2 with no response.
            return when (error) {
                is IOException -> oe.b_2(error)
                is mn.o_2 -> {
                    error.b?.let { responseToResult(it, typeNeeded, converter) }
                        ?: oe.c_2(null, null)
                }

                else -> oe.e_2(error, null)
            }
        }

        @JvmStatic
        fun responseToResult(
            response: mn.o0_2,
            typeNeeded: Type,
            converter: mn.k
        ): oe.f_2 {
            // When response.a.h() holds, a non-null body becomes oe.d_2. A null body is still
            // accepted as oe.d_2 when the caller asked for xk.p_2, using its shared instance;
            // otherwise it becomes oe.c_2 with no value.
            return if (response.a.h()) {
                response.b?.let { oe.d_2(it, response) } ?: if (typeNeeded == xk.p_2::class.java) {
                    oe.d_2(xk.p_2.a, response)
                } else {
                    oe.c_2(null, response)
                }
            } else {
                // On the other branch the error body, if any, is run through converter.d. A
                // conversion that throws becomes oe.e_2 carrying the response instead of
                // propagating.
                response.c?.let { errorBody ->
                    try {
                        val value = converter.d(errorBody)
                        oe.c_2(value, response)
                    } catch (e: Throwable) {
                        oe.e_2(e, response)
                    }
                }
                    ?: oe.c_2(null, response)
            }
        }

        @JvmStatic
        fun createChannel(
            capacity: Int = 0,
            onBufferOverflow: yl.a_2 = yl.a_2.SUSPEND
        ): yl.h_2 {
            // The capacity selects the variant. -2 and 0 with SUSPEND give yl.h_2, and -2 uses
            // yl.k.b as its capacity. -1 is the conflated case. Int.MAX_VALUE always gives yl.h_2
            // whatever the overflow policy. Other values go to yl.h_2 with SUSPEND and to yl.r_2
            // otherwise. For example, capacity 0 with DROP_OLDEST becomes yl.r_2(1, DROP_OLDEST),
            // a one-slot buffer, and capacity 5 with SUSPEND becomes yl.h_2(5).
            return when (capacity) {
                -2 -> if (onBufferOverflow == yl.a_2.SUSPEND) {
                    yl.h_2(yl.k.b)
                } else {
                    yl.r_2(1, onBufferOverflow)
                }

                -1 -> {
                    if (onBufferOverflow != yl.a_2.SUSPEND) {
                        throw IllegalArgumentException("CONFLATED capacity cannot be used with non-default onBufferOverflow")
                    }
                    // The conflated case is a one-slot buffer that drops the oldest element, which
                    // is why a non-SUSPEND policy is rejected just above: it would conflict with
                    // the fixed DROP_OLDEST.
                    yl.r_2(1, yl.a_2.DROP_OLDEST)
                }

                0 -> if (onBufferOverflow == yl.a_2.SUSPEND) {
                    yl.h_2(0)
                } else {
                    yl.r_2(1, onBufferOverflow)
                }

                Int.MAX_VALUE -> yl.h_2(Int.MAX_VALUE)
                else -> if (onBufferOverflow == yl.a_2.SUSPEND) {
                    yl.h_2(capacity)
                } else {
                    yl.r_2(capacity, onBufferOverflow)
                }
            }
        }

        @JvmStatic
        fun shareText(activity: j.k) {
            val shareIntent = Intent(Intent.ACTION_SEND)
            shareIntent.type = "text/plain"
            shareIntent.putExtra(Intent.EXTRA_SUBJECT, activity.getString(R.string.app_name))
            // A space is appended so that the link which follows is separated from the localized
            // message text.
            val shareMessage = activity.getString(R.string.share_pursue) + " "
            val shareBody: String = shareMessage + "https://share.example/prayer-app"
            shareIntent.putExtra(Intent.EXTRA_TEXT, shareBody)
            // Wrapping in a chooser lets the user pick the target app each time, titled with the
            // share_choose_one string.
            activity.startActivity(
                Intent.createChooser(
                    shareIntent,
                    activity.getString(R.string.share_choose_one)
                )
            )
        }

        @JvmStatic
        fun indexOfUnsafeChar(s: String, startIndex: Int, endIndex: Int, mustBeUnsafeChar: Boolean): Int {
            // Token characters are digits, ASCII letters, ':', control characters other than tab,
            // and anything from DEL upward. With mustBeUnsafeChar false the first token character
            // is returned; with true the first non-token character is returned. If none is found
            // the result is endIndex. In "Sun, 06", false from 0 gives 0, true from 1 gives 3 (the
            // comma), and false from 4 gives 5.
            for (i in startIndex until endIndex) {
                val ch = s[i]
                if ((ch < ' ' && ch != '\t' || ch >= '\u007F' ||
                            ch in '0'..'9' || ch in 'a'..'z' || ch in 'A'..'Z' ||
                            ch == ':') == !mustBeUnsafeChar
                )
                    return i
            }
            return endIndex
        }

        @JvmStatic
        fun normalizeAngle(angle: Double): Double {
            // Subtracting whole turns toward negative infinity maps any angle into the range from
            // 0 to 360: 725 becomes 5, and -30 becomes -30 - (-1 * 360) = 330.
            return angle - Math.floor(angle / 360.0) * 360.0
        }

        /**
         * Parses a date from its http representation.
         */
        @JvmStatic
        fun parseDateMillis(end: Int, value: String): Long {
            // pos always points at the start of a token, found by skipping delimiters; tokenEnd
            // below is the first delimiter after it.
            var pos = indexOfUnsafeChar(value, 0, end, false)
            val matcher = jm.q_2.m.matcher(value)
            var day = -1
            var month = -1
            var year = -1
            var hour = -1
            var minute = -1
            var second = -1
            // Each token is tried against the time, day, month and year patterns in that order,
            // and a field is filled only while it is still -1, so the first token that matches a
            // field wins. Tokens that match nothing are skipped.
            while (pos < end) {
                val tokenEnd = indexOfUnsafeChar(value, pos + 1, end, true)
                matcher.region(pos, tokenEnd)
                val monthPattern = jm.q_2.k_2
                when {
                    hour == -1 && matcher.usePattern(jm.q_2.m).matches() -> {
                        hour = matcher.group(1).toInt()
                        minute = matcher.group(2).toInt()
                        second = matcher.group(3).toInt()
                    }

                    day == -1 && matcher.usePattern(jm.q_2.l).matches() -> {
                        day = matcher.group(1).toInt()
                    }

                    month == -1 && matcher.usePattern(monthPattern).matches() -> {
                        val monthString = matcher.group(1).lowercase(Locale.US)
                        // The month number is the offset of the matched name within the month
                        // pattern's source divided by 4, so the result depends on each name in
                        // that pattern taking four characters.
                        month = monthPattern.pattern().indexOf(monthString) / 4
                    }

                    year == -1 && matcher.usePattern(jm.q_2.j).matches() -> {
                        year = matcher.group(1).toInt()
                    }
                }
                pos = indexOfUnsafeChar(value, tokenEnd + 1, end, false)
            }
            // Convert two-digit years into four-digit years. 99 becomes 1999, 15 becomes 2015.
            if (year in 70..99) year += 1900
            // This check runs after the 70..99 one, so a year already moved into the 1900s is
            // never shifted again.
            if (year in 0..69) year += 2000

            // Each require throws IllegalArgumentException, so a date missing any field, still at
            // -1, or out of range is rejected rather than given a default.
            require(year >= 1601)
            require(month != -1)
            require(day in 1..31)
            require(hour in 0..23)
            require(minute in 0..59)
            require(second in 0..59)
            val calendar = GregorianCalendar(km.a_2.e).apply {
                // With leniency off, an impossible combination such as day 31 in a 30-day month
                // makes timeInMillis throw instead of rolling over into the next month.
                isLenient = false
                set(Calendar.YEAR, year)
                set(Calendar.MONTH, month - 1)
                set(Calendar.DATE, day)
                set(Calendar.HOUR_OF_DAY, hour)
                set(Calendar.MINUTE, minute)
                set(Calendar.SECOND, second)
                set(Calendar.MILLISECOND, 0)
            }
            return calendar.timeInMillis
        }

        @JvmStatic
        fun parseErrorStatus(errorMessage: String?): Status {
            // A null or empty message yields the fallback code 17499 with no message text.
            if (TextUtils.isEmpty(errorMessage)) return Status(17499, null, null, null)
            // With limit 2, only the first colon splits, so "INVALID_EMAIL : bad: value" gives the
            // code "INVALID_EMAIL" and the message "bad: value" once both parts are trimmed.
            val parts = errorMessage!!.split(":",
                limit = 2
            ).toTypedArray()
            // Trimming with it <= ' ' removes control characters as well as spaces from both ends.
            parts[0] = parts[0].trim { it <= ' ' }
            if (parts.size > 1) {
                parts[1] = parts[1].trim { it <= ' ' }
            }
            val splitStrings = listOf(*parts)
            return if (splitStrings.size > 1)
                statusForCode(splitStrings[0], customMessage = splitStrings[1])
            else
                statusForCode(splitStrings[0], customMessage = null)
        }

        @JvmStatic
        fun statusForCode(s: String, customMessage: String?): Status {
            // Several names share a code, for example USER_NOT_FOUND and EMAIL_NOT_FOUND both give
            // 17011, and any unlisted name falls through to 17499.
            val statusCode: Int = when (s) {
                "USER_CANCELLED" -> 18001
                "INVALID_RECIPIENT_EMAIL" -> 17033
                "WEB_CONTEXT_ALREADY_PRESENTED" -> 17057
                "INTERNAL_SUCCESS_SIGN_OUT" -> 17091
                "INVALID_IDP_RESPONSE", "INVALID_LOGIN_CREDENTIALS", "INVALID_PENDING_TOKEN" -> 17004
                "DYNAMIC_LINK_NOT_ACTIVATED" -> 17068
                "QUOTA_EXCEEDED" -> 17052
                "WEB_NETWORK_REQUEST_FAILED" -> 17061
                "INVALID_RECAPTCHA_VERSION" -> 17206
                "RECAPTCHA_NOT_ENABLED" -> 17200
                "EXPIRED_OOB_CODE" -> 17029
                "UNAUTHORIZED_DOMAIN" -> 17038
                "INVALID_OOB_CODE" -> 17030
                "MISSING_EMAIL" -> 17034
                "INVALID_CODE" -> 17044
                "TOKEN_EXPIRED" -> 17021
                "INVALID_TENANT_ID" -> 17079
                "ALTERNATE_CLIENT_IDENTIFIER_REQUIRED" -> 18002
                "INVALID_SESSION_INFO" -> 17046
                "SECOND_FACTOR_EXISTS" -> 17087
                "INVALID_EMAIL", "INVALID_IDENTIFIER" -> 17008
                "ADMIN_ONLY_OPERATION" -> 17085
                "MISSING_OR_INVALID_NONCE" -> 17094
                "INVALID_CERT_HASH" -> 17064
                "NO_SUCH_PROVIDER" -> 17016
                "MFA_ENROLLMENT_NOT_FOUND" -> 17084
                "MISSING_PASSWORD" -> 17035
                "CREDENTIAL_TOO_OLD_LOGIN_AGAIN" -> 17014
                "TIMEOUT", "<<Network Error>>" -> 17020
                "INVALID_REQ_TYPE" -> 17207
                "INVALID_RECAPTCHA_ACTION" -> 17203
                "OPERATION_NOT_ALLOWED", "PASSWORD_LOGIN_DISABLED" -> 17006
                "WEB_INTERNAL_ERROR" -> 17062
                "SECOND_FACTOR_LIMIT_EXCEEDED" -> 17088
                "MISSING_MFA_ENROLLMENT_ID" -> 17082
                "USER_NOT_FOUND", "EMAIL_NOT_FOUND" -> 17011
                "CAPTCHA_CHECK_FAILED" -> 17056
                "WEAK_PASSWORD" -> 17026
                "UNSUPPORTED_FIRST_FACTOR" -> 17089
                "INVALID_SENDER" -> 17032
                "MISSING_PHONE_NUMBER" -> 17041
                "INVALID_DYNAMIC_LINK_DOMAIN" -> 17074
                "MISSING_MFA_PENDING_CREDENTIAL" -> 17081
                "UNSUPPORTED_PASSTHROUGH_OPERATION" -> 17095
                "EMAIL_EXISTS" -> 17007
                "INVALID_ID_TOKEN" -> 17017
                "WEB_STORAGE_UNSUPPORTED" -> 17065
                "MISSING_CLIENT_TYPE" -> 17204
                "MISSING_RECAPTCHA_VERSION" -> 17205
                "UNVERIFIED_EMAIL" -> 17086
                "REJECTED_CREDENTIAL" -> 17075
                "INVALID_MFA_PENDING_CREDENTIAL" -> 17083
                "INVALID_VERIFICATION_PROOF" -> 17049
                "INVALID_PROVIDER_ID" -> 17071
                "CREDENTIAL_MISMATCH" -> 17002
                "WEB_CONTEXT_CANCELED" -> 17058
                "REQUIRES_SECOND_FACTOR_AUTH" -> 17078
                "MISSING_CLIENT_IDENTIFIER" -> 17093
                "INVALID_MESSAGE_PAYLOAD" -> 17031
                "RESET_PASSWORD_EXCEED_LIMIT", "TOO_MANY_ATTEMPTS_TRY_LATER" -> 17010
                "INVALID_CUSTOM_TOKEN" -> 17000
                "INVALID_PASSWORD" -> 17009
                "INVALID_RECAPTCHA_TOKEN" -> 17202
                "SESSION_EXPIRED" -> 17051
                "MISSING_CODE" -> 17043
                "FEDERATED_USER_ID_ALREADY_LINKED" -> 17025
                "MISSING_RECAPTCHA_TOKEN" -> 17201
                "USER_DISABLED" -> 17005
                "INVALID_PHONE_NUMBER" -> 17042
                "INVALID_APP_CREDENTIAL" -> 17028
                "MISSING_CONTINUE_URI" -> 17040
                "MISSING_SESSION_INFO" -> 17045
                "EMAIL_CHANGE_NEEDS_VERIFICATION" -> 17090
                "UNSUPPORTED_TENANT_OPERATION" -> 17073
                else -> {
                    17499
                }
            }

            // For an unknown name, the name itself is kept in the Status message, combined with
            // the custom message when there is one, so the original text is not lost. Known codes
            // carry only the custom message, which may be null.
            return if (statusCode == 17499) {
                if (customMessage != null) {
                    Status(statusCode, dramerex.h_2.n(s, ":", customMessage), null, null)
                } else {
                    Status(statusCode, s, null, null)
                }
            } else {
                Status(statusCode, customMessage, null, null)
            }
        }

        @JvmStatic
        fun plusContext(element: bl.f_2, context: bl.h_2): bl.h_2 {
            val self = element as bl.h_2
            // Combining with bl.i_2.a returns the element itself. Any other context is folded,
            // with the element as the starting value and am.s(2) as the step.
            if (context === bl.i_2.a) {
                return self
            }
            return context.fold(self, am.s(2))
        }

        @JvmStatic
        fun getElementForKey(element: bl.f_2, key: bl.g_2): bl.f_2? {
            // A lone element answers only for its own key; any other key gives null.
            if (element.key == key) {
                return element
            }
            return null
        }

        @JvmStatic
        fun minusKeyOf(element: bl.f_2, key: bl.g_2): bl.h_2 {
            // Removing the element's own key leaves bl.i_2.a; removing any other key leaves the
            // element as it was.
            if (element.key == key) {
                return bl.i_2.a
            }
            return element as bl.h_2
        }

        @JvmStatic
        @Throws(IOException::class)
        fun appendElement(builder: StringBuilder, element: Any?, transform: ll.l?) {
            // A transform takes precedence over every type check below, and its result must be a
            // CharSequence or null.
            if (transform != null) {
                builder.append(transform.invoke(element) as CharSequence?)
                return
            }
            // Null goes through the CharSequence overload, which StringBuilder writes as "null".
            if (element == null || element is CharSequence) {
                builder.append(element as CharSequence?)
                return
            }
            // Chars are appended as characters directly, without first being converted to a
            // String.
            if (element is Char) {
                builder.append(element)
                return
            }
            builder.append(element.toString())
        }

        @JvmStatic
        fun getItemAt(position: Int, wrappers: Collection<*>): rj.h_2 {
            // Every entry counts as a single item
            var cumulativeIndex = 0
            // Position p returns the wrapper at index p. With three wrappers, position 2 is
            // reached when nextIndex becomes 3, giving index 0, while position 3 leaves the loop
            // and throws, reporting 3 items.
            for (wrapper in wrappers) {
                val nextIndex = 1 + cumulativeIndex
                if (nextIndex > position) {
                    val index = position - cumulativeIndex
                    val item = wrapper as rj.h_2
                    if (index != 0) {
                        throw IndexOutOfBoundsException(
                            dramerex.h_2.j(index, "Wanted item at position ", " but an Item is a Group of size 1")
                        )
                    }
                    return item
                }
                cumulativeIndex = nextIndex
            }
            throw IndexOutOfBoundsException(
                "Wanted item at $position but there are only " +
                        "$cumulativeIndex items"
            )
        }

        @JvmStatic
        fun countItems(wrappers: Collection<*>): Int {
            var count = 0
            // Each element adds one, so the result equals the collection's size.
            for (wrapper in wrappers) {
                count++
            }
            return count
        }

        @JvmStatic
        fun getOrCreateDatabase(refHolder: a7.a_2, database: SQLiteDatabase): n5.c_2 {
            // The cached wrapper is reused only when it wraps this exact database. Otherwise a new
            // wrapper replaces the cached one in refHolder.
            val cached = refHolder.a as n5.c_2?
            if (cached != null && cached.a == database) {
                return cached
            }
            val created = n5.c_2(database)
            refHolder.a = created
            return created
        }

        @JvmStatic
        fun callPoolingContainerOnRelease(view: View) {
            val iterator = tl.i_2()
            iterator.d = sm.d_2.h(w0.v0_2(view, null), iterator, iterator)
            while (iterator.hasNext()) {
                val child = iterator.next() as View
                // A view without a holder gets an empty one stored under the tag, so later lookups
                // on that view find one.
                var holder = child.getTag(R.id.pooling_container_listener_holder_tag) as g1.a_2?
                if (holder == null) {
                    holder = g1.a_2()
                    child.setTag(R.id.pooling_container_listener_holder_tag, holder)
                }
                val listeners = holder.a
                val lastIndex = yk.l.c0(listeners)
                if (-1 < lastIndex) {
                    throw dramerex.wr.g(lastIndex, listeners)
                }
            }
        }

        @JvmStatic
        fun collectMatchingKeys(map: Map<*, *>, predicate: ll.l): ArrayList<Any?> {
            // Keep only entries whose value has neither flag set
            val filtered = LinkedHashMap<Any?, Any?>()
            for (entry in map.entries) {
                val value = entry.value as r4.f_2?
                val flag = value?.b
                if (!flag!! && !value!!.c) {
                    filtered[entry.key] = entry.value
                }
            }
            val result = ArrayList<Any?>()
            for (key in filtered.keys) {
                // Surviving keys are cast to String and kept when the predicate returns true, in
                // the map's iteration order, which LinkedHashMap preserves.
                if (predicate.invoke(key as String) as Boolean) {
                    result.add(key)
                }
            }
            return result
        }

        @JvmStatic
        fun buildOptions(vararg byteStrings: xm.j_2): xm.q_2 {
            // No options produces an empty array with a two-value trie.
            if (byteStrings.isEmpty()) {
                return xm.q_2(arrayOf<xm.j_2>(), intArrayOf(0, -1))
            }

            @Suppress("UNCHECKED_CAST")
            val list = yk.j_2.a0(byteStrings) as ArrayList<xm.j_2>
            if (list.size > 1) {
                Collections.sort(list)
            }
            // indexList starts as one -1 per option. The loop below replaces each entry with the
            // caller's index for that sorted position, so if the caller passes two strings and
            // sorting swaps them, indexList becomes [1, 0].
            val initialIndexes = ArrayList<Int>(byteStrings.size)
            for (byteString in byteStrings) {
                initialIndexes.add(-1)
            }
            val boxedIndexes = initialIndexes.toArray(arrayOfNulls<Int>(0))
            @Suppress("UNCHECKED_CAST")
            val indexList = yk.l.e0(*Arrays.copyOf(boxedIndexes, boxedIndexes.size)) as ArrayList<Int>

            // Map each sorted entry back to its position in the caller's order.
            for (callerIndex in byteStrings.indices) {
                val byteString = byteStrings[callerIndex]
                val toIndex = list.size
                val size = list.size
                if (toIndex < 0) {
                    throw IllegalArgumentException(
                        dramerex.h_2.j(toIndex, "fromIndex (0) is greater than toIndex (", ").")
                    )
                }
                if (toIndex > size) {
                    throw IndexOutOfBoundsException("toIndex ($toIndex) is greater than size ($size).")
                }
                var low = 0
                var high = toIndex - 1
                var sortedIndex: Int
                while (true) {
                    if (low > high) {
                        sortedIndex = -(low + 1)
                        break
                    }
                    // Shifting the sum unsigned halves it correctly even when low + high overflows
                    // Int.
                    val mid = (low + high) ushr 1
                    val cmp = jc.b_2.i(list[mid], byteString)
                    if (cmp < 0) {
                        low = mid + 1
                    } else if (cmp > 0) {
                        high = mid - 1
                    } else {
                        sortedIndex = mid
                        break
                    }
                }
                indexList[sortedIndex] = callerIndex
            }
            // After sorting, any empty byte string is first, so checking list[0] alone covers all
            // inputs.
            if (list[0].c() <= 0) {
                throw IllegalArgumentException("the empty byte string is not a supported option")
            }

            // Drop entries that can never be selected because an earlier option is their prefix.
            var prefixPos = 0
            while (prefixPos < list.size) {
                val prefix = list[prefixPos]
                var pos = prefixPos + 1
                while (pos < list.size) {
                    val byteString = list[pos]
                    if (!byteString.h(prefix, prefix.c())) {
                        break
                    }
                    if (byteString.c() == prefix.c()) {
                        throw IllegalArgumentException("duplicate option: $byteString")
                    }
                    // An option is dropped when a prefix option was given earlier by the caller,
                    // because the prefix would always match first. Only the pair's caller indexes
                    // decide, and indexList is trimmed in step with list.
                    if (indexList[pos] > indexList[prefixPos]) {
                        list.removeAt(pos)
                        indexList.removeAt(pos)
                        continue
                    }
                    pos++
                }
                prefixPos++
            }

            val trieBytes = xm.g_2()
            writeTrie(0L, trieBytes, 0, list, 0, list.size, indexList)
            // The trie is read back one int at a time until trieBytes.k() holds; the array is
            // sized by trieBytes.b divided by 4.
            val trie = IntArray((trieBytes.b / 4).toInt())
            var i = 0
            while (!trieBytes.k()) {
                trie[i] = trieBytes.readInt()
                i++
            }
            @Suppress("UNCHECKED_CAST")
            val copied = byteStrings.copyOf() as Array<xm.j_2>
            return xm.q_2(copied, trie)
        }

        @JvmStatic
        fun writeTrie(
            indexBytesBase: Long,
            sink: xm.g_2,
            byteStringOffset: Int,
            j_s: ArrayList<xm.j_2>,
            fromIndex: Int,
            toIndex: Int,
            indexList: ArrayList<Int>
        ) {
            // A call needs at least one entry in its range, and every entry's c() must be at least
            // the offset already consumed by the parent nodes.
            require(fromIndex < toIndex)
            for (i in fromIndex until toIndex) {
                require(j_s[i].c() >= byteStringOffset)
            }

            var nextIndex = fromIndex
            var first = j_s[nextIndex]
            val last = j_s[toIndex - 1]
            var prefixIndex = -1

            // Only write a value if this entry is an actual item.
            if (byteStringOffset == first.c()) {
                prefixIndex = indexList[nextIndex]
                nextIndex++
                first = j_s[nextIndex]
            }

            // Differing bytes at the offset between the first and last entries mean the sorted
            // range branches here, so a select node is written; otherwise a scan node is written.
            if (first.f(byteStringOffset) != last.f(byteStringOffset)) {
                // Select node: count the distinct next bytes.
                var selectChoiceCount = 1
                for (i in nextIndex + 1 until toIndex) {
                    if (j_s[i - 1].f(byteStringOffset) != j_s[i].f(byteStringOffset)) {
                        selectChoiceCount++
                    }
                }

                // indexBytes is where this node's children will start: sink.b / 4, plus the base,
                // plus 2 header values, plus 2 per choice (one byte and one reference each). With
                // base 0, an empty sink and 2 choices it is 0 + 0 + 2 + 4 = 6, so the first child
                // node gets reference -6.
                val indexBytes = sink.b / 4 + indexBytesBase + 2 + selectChoiceCount * 2

                // Select node layout: choice count, prefixIndex, one byte value per choice, then
                // one value per choice that is either a caller index or a negative child offset.
                sink.q0(selectChoiceCount)
                sink.q0(prefixIndex)

                for (i in nextIndex until toIndex) {
                    val rangeByte = j_s[i].f(byteStringOffset)
                    if (i == nextIndex || rangeByte != j_s[i - 1].f(byteStringOffset)) {
                        sink.q0(rangeByte.toInt() and 0xff)
                    }
                }

                val children = xm.g_2()

                var rangeStart = nextIndex
                while (rangeStart < toIndex) {
                    val rangeByte = j_s[rangeStart].f(byteStringOffset)
                    var rangeEnd = toIndex
                    for (i in rangeStart + 1 until toIndex) {
                        if (rangeByte != j_s[i].f(byteStringOffset)) {
                            rangeEnd = i
                            break
                        }
                    }

                    // A single entry that ends one step past the offset is written directly as its
                    // non-negative caller index. Every other case gets a negative offset, so the
                    // sign tells a reader which one it is.
                    if (rangeStart + 1 == rangeEnd && byteStringOffset + 1 == j_s[rangeStart].c()) {
                        // The child is a terminal value.
                        sink.q0(indexList[rangeStart])
                    } else {
                        // The child is another node, referenced by a negative offset.
                        sink.q0((children.b / 4 + indexBytes).toInt() * -1)
                        writeTrie(
                            indexBytes, children, byteStringOffset + 1, j_s, rangeStart,
                            rangeEnd, indexList
                        )
                    }
                    rangeStart = rangeEnd
                }

                // Children are written after all of this node's own values, which is why their
                // offsets were computed as indexBytes plus their position within children.
                sink.m0(children)
                return
            }

            // Scan node: count the bytes shared by all entries in the range.
            val prefixLimit: Int = minOf(first.c(), last.c())
            // The shared run stops at the shorter of the first and last entries; since the range
            // is sorted, a byte that the first and last share is shared by all entries between
            // them.
            var scanByteCount = 0
            var i = byteStringOffset
            while (i < prefixLimit && first.f(i) == last.f(i)) {
                scanByteCount++
                i++
            }

            // For a scan node the children start after 2 header values, the scanned bytes and one
            // trailing value. With base 0, an empty sink and 1 scanned byte this gives 0 + 0 + 2 +
            // 1 + 1 = 4, and the reference written is -4.
            val indexBytes = sink.b / 4 + indexBytesBase + 2 + scanByteCount + 1L

            // The scan count is written negated, which separates scan nodes from select nodes,
            // whose first value is a positive choice count.
            sink.q0(-scanByteCount)
            sink.q0(prefixIndex)

            val scanEnd = byteStringOffset + scanByteCount
            for (pos in byteStringOffset until scanEnd) {
                sink.q0(first.f(pos).toInt() and 0xff)
            }

            // With one entry left, the scan must reach exactly its end, which the check enforces;
            // its caller index then becomes the trailing value.
            if (nextIndex + 1 == toIndex) {
                // The entire range is consumed by the scan; the value follows.
                check(scanEnd == j_s[nextIndex].c())
                sink.q0(indexList[nextIndex])
                return
            }

            val children = xm.g_2()
            // Otherwise the trailing value refers to the next node, which continues from scanEnd
            // with the same range of entries.
            sink.q0((children.b / 4 + indexBytes).toInt() * -1)
            writeTrie(indexBytes, children, scanEnd, j_s, nextIndex, toIndex, indexList)
            sink.m0(children)
        }
    }
}
