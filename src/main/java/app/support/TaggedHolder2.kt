/*
 * A holder tagged by an integer kind, with two untyped slots, first and second, that many
 * unrelated methods cast to whatever one of the constructors stored in them. Its largest role is a
 * date-time formatter builder. The append methods add printer/parser pairs to the list in first
 * and clear second, and getCachedParser later folds that list into one object cached in second,
 * which toFormatter and toParser wrap. The method c reads subtitle text in the WebVTT layout from
 * the buffer in first, collects ::cue style rules using the tokenizer state in second, and
 * collects cues until end of input. The remaining methods act as task, window-inset and dismissal
 * callbacks, or as builders that check first and second before constructing a result; only
 * onComplete branches on kind.
 */
package app.support

import app.measurement.d0_2
import app.measurement.y1_2

import dramerex.bm
import dramerex.fu
import dramerex.j01
import dramerex.kk1
import dramerex.m01
import dramerex.q01

import android.content.Context
import android.content.Intent
import android.content.pm.ResolveInfo
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.preference.PreferenceManager
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.view.ViewGroup

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.work.impl.WorkDatabase_Impl

import c6.f0_2

import com.google.android.gms.common.api.internal.h0_2
import com.google.android.gms.common.api.internal.j0_2
import com.google.android.gms.internal.firebase_auth_api.zzacl
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.button.MaterialButton
import com.google.firebase.auth.internal.GenericIdpActivity
import com.zenvavio.prayertime.settings.azaanchooser.AzanVoiceAndroidService

import i2.o0_2

import java.io.IOException
import java.lang.reflect.Type
import java.math.BigInteger
import java.nio.charset.StandardCharsets
import java.security.GeneralSecurityException
import java.security.spec.ECPoint
import java.util.Arrays
import java.util.Collections
import java.util.concurrent.CancellationException
import java.util.concurrent.Executor
import java.util.concurrent.atomic.AtomicBoolean

import kb.j1_2
import kb.n0_2

import ln.q0
import ln.z_2

import app.pipeline.c1_2

import nj.x_2

import app.util.p0

import org.joda.time.DateTimeFieldType
import org.joda.time.format.v_2
import org.joda.time.format.w_2

import s6.m0_2

import coroutines.n1

import w0.t_2
import w0.u1_2

class TaggedHolder2 : OnCompleteListener<Any?>, db.a_2, gk.b_2, m5.b_2, a4.n_2, t_2, ln.f_2<Any?, Any?>, u5.a_2,
    SuccessContinuation<Any?, Any?> {

    /**
     * Fixed at construction. Only onComplete reads it, where 1 selects the app-set-id branch and
     * any other value selects the sign-in link branch; it is also passed through to callers that
     * read the field directly.
     */
    @JvmField
    val kind: Int

    /**
     * What this slot holds depends on the constructor, for example the builder element list, a
     * Context, a layout root or a continuation, so every method must be called only on an instance
     * built for it.
     */
    @JvmField
    var first: Any? = null

    /**
     * Second slot, also set per constructor. In the formatter builder it caches the result of
     * getCachedParser and is reset to null by every append.
     */
    @JvmField
    var second: Any? = null

    /**
     * General form that stores both slots as given; used by ofStrings with kind 14.
     */
    constructor(kind: Int, first: Any?, second: Any?) {
        this.kind = kind
        this.first = first
        this.second = second
    }

    /**
     * The flag is ignored and both slots stay null, so callers must assign first and second before
     * calling any method that casts them.
     */
    constructor(kind: Int, flag: Boolean) {
        this.kind = kind
    }

    /**
     * Note the argument order: the first argument goes to second and the second argument goes to
     * first.
     */
    constructor(secondValue: Any?, firstValue: Any?, kind: Int, flag: Boolean) {
        this.kind = kind
        first = firstValue
        second = secondValue
    }

    /**
     * Kind 8: the Handler on the main looper is what postToHandler posts to.
     */
    constructor(target: eb.f_2) {
        kind = 8
        second = Handler(Looper.getMainLooper())
        first = target
    }

    /**
     * Kind 15: e() returns successType from first; the delegate is kept in second.
     */
    constructor(successType: Type, delegate: ln.l) {
        kind = 15
        first = successType
        second = delegate
    }

    /**
     * Kind 22 stores only the context. Every other kind also caches the default SharedPreferences
     * in second.
     */
    constructor(context: Context, kind: Int) {
        this.kind = kind
        when (kind) {
            22 -> {
                first = context
                second = null
            }

            else -> {
                first = context
                second = PreferenceManager.getDefaultSharedPreferences(context)
            }
        }
    }

    /**
     * Kind 0: second is built from the same database, with 3 passed as its kind.
     */
    constructor(database: WorkDatabase_Impl) {
        kind = 0
        first = database
        second = DatabaseEntityAdapter(database, 3)
    }

    /**
     * Kind 21: getRoot returns root. The button parameter is not stored.
     */
    constructor(root: ConstraintLayout, button: MaterialButton, secondButton: MaterialButton) {
        kind = 21
        first = root
        second = secondButton
    }

    /**
     * Kind 16 starts the formatter builder with an empty element list and a null cache. Any other
     * kind prepares the two objects that c casts first and second to.
     */
    constructor(kind: Int) {
        this.kind = kind
        when (kind) {
            16 -> first = ArrayList<Any?>()
            else -> {
                first = l2.v_2()
                second = j4.a_2()
            }
        }
    }

    /**
     * Kind 7: keeps name and value. The service argument is not stored.
     */
    constructor(service: AzanVoiceAndroidService, name: String, value: d0_2) {
        kind = 7
        first = name
        second = value
    }

    /**
     * Kind 3 fills only second and leaves first null.
     */
    constructor(value: b3.c_2) {
        kind = 3
        second = value
    }

    /**
     * Kind 13: first is derived from source through n0_2.r, and the int array is kept as given in
     * second.
     */
    constructor(source: j1_2, values: IntArray) {
        kind = 13
        first = n0_2.r(source)
        second = values
    }

    /**
     * Nothing is posted when second is null.
     */
    fun postToHandler(f: p2.f_2) {
        // The empty synchronized block makes this thread wait until no other thread holds f's
        // monitor before the post is made.
        synchronized(f) {}
        // second is the main-looper Handler from the kind-8 constructor. The posted c1_2 gets this
        // holder and f.
        val handler = second as Handler?
        handler?.post(c1_2(17, this, f))
    }

    /**
     * Returns the cached object in second or builds it. An element list of exactly two entries is
     * one element: a null first slot gives the parser, and an identical or non-null first slot
     * paired with a null parser gives the printer. So after a single appendLiteral('x') the list
     * [c, c] yields that c itself. Any other list, such as four entries after two appends, is
     * wrapped in a composite d_2. The result stays cached until the next append clears second.
     * first must hold the list, or the !! throws.
     */
    fun getCachedParser(): Any {
        var formatter = second
        if (formatter == null) {
            val elements = first as ArrayList<Any?>?
            if (elements!!.size == 2) {
                val element0 = elements[0]
                val element1 = elements[1]
                if (element0 == null) {
                    formatter = element1
                } else {
                    if (element0 === element1 || element1 == null) {
                        formatter = element0
                    }
                }
            }
            if (formatter == null) {
                formatter = org.joda.time.format.d_2(elements)
            }
            second = formatter
        }
        return formatter!!
    }

    /**
     * first holds the callback and second the executor. A status of 0 delivers result.a to the
     * callback; any other status is forwarded as an error code through j0_2. Both run on the
     * executor, not on the calling thread.
     */
    fun onTypefaceResult(result: t0.e_2) {
        val executor = second as h0_2
        val callback = first as a7.a_2?
        val status = result.b
        if (status == 0) {
            val typeface = result.a
            executor.execute(nk.c_2(callback, typeface, 15, false))
            return
        }
        executor.execute(j0_2(status, 5, callback))
    }

    /**
     * Converts this holder to a formatter.
     *
     * @throws UnsupportedOperationException if neither printing nor parsing is supported
     */
    fun toFormatter(): org.joda.time.format.b_2 {
        // The printer is the built object only when it prints and is not a composite whose a part
        // is null; the parser side uses the same test through isParseable. A result with only one
        // side still succeeds.
        val formatter = getCachedParser()
        val printer = if ((formatter is org.joda.time.format.x_2) && (formatter !is org.joda.time.format.d_2 || formatter.a != null)
        ) formatter as org.joda.time.format.x_2
        else null
        val parser = if (isParseable(formatter)) formatter as v_2
        else null
        if (printer == null && parser == null) {
            throw UnsupportedOperationException("Both printing and parsing not supported")
        }
        return org.joda.time.format.b_2(printer, parser)
    }

    /**
     * Converts this holder to a parser.
     *
     * @throws UnsupportedOperationException if parsing is not supported
     */
    fun toParser(): w_2 {
        // Shares the cached object with toFormatter, so calling both in either order builds it
        // only once.
        val parser = getCachedParser()
        if (!isParseable(parser)) {
            throw UnsupportedOperationException("Parsing is not supported")
        }
        return w_2.a(parser as v_2)
    }

    /**
     * Wraps the incoming q0 call in a CallAdapterCallback bound to this holder and hands it to
     * mn.c_2 with argument 1.
     */
    override fun apply(o: Any?): Any? {
        val call = o as q0
        val callback = CallAdapterCallback(this, call)
        return mn.c_2(callback, 1)
    }

    /**
     * first and second are kept as inverse maps so that buildMaps can expose both directions.
     * Reusing a value replaces its reverse entry with the newer key, while the forward map keeps
     * both keys.
     */
    fun putMapping(key: Enum<*>, value: Any?) {
        (first as HashMap<Any?, Any?>).put(key, value)
        (second as HashMap<Any?, Any?>).put(value, key)
    }

    /**
     * The buffer in first is limited to offset + length and positioned at offset, so only that
     * slice is read. A header rejected by j4.i_2.c surfaces as IllegalArgumentException. Styles
     * collected here are handed to every later cue.
     */
    override fun c(data: ByteArray, offset: Int, length: Int, options: a4.m_2, output: l2.h_2) {
        val input = first as l2.v_2
        input.H(data, offset + length)
        input.J(offset)
        val styles = ArrayList<j4.b_2>()
        try {
            j4.i_2.c(input)
        } catch (e: o0_2) {
            throw IllegalArgumentException(e)
        }
        // Skip the remaining header lines
        while (!TextUtils.isEmpty(input.k(StandardCharsets.UTF_8))) {
        }
        // Cues accumulate in file order and are emitted together only at end of input.
        val cues = ArrayList<j4.c_2>()
        while (true) {
            // The position is saved so that, after a line is read just to classify the block,
            // J(position) rewinds and each branch reads the block from its first line.
            val position = input.b
            val line = input.k(StandardCharsets.UTF_8)
            // Only an exact STYLE line opens a style block, and any line starting with NOTE is a
            // comment. Every other line, including an empty one, is handled as the start of a cue.
            val event = when {
                line == null -> EVENT_END_OF_FILE
                STYLE == line -> EVENT_STYLE_BLOCK
                line.startsWith(COMMENT) -> EVENT_COMMENT
                else -> EVENT_CUE
            }
            input.J(position)

            when (event) {
                EVENT_END_OF_FILE -> {
                    // This is the only normal exit: the collected cues are wrapped in
                    // CueListSubtitle and passed on with options and output.
                    ck.b_2.R(CueListSubtitle(cues), options, output)
                    return
                }

                // A NOTE block runs up to and including the next empty line (or end of input), and
                // its content is discarded.
                EVENT_COMMENT -> {
                    while (!TextUtils.isEmpty(input.k(StandardCharsets.UTF_8))) {
                    }
                }

                EVENT_STYLE_BLOCK -> {
                    // Style blocks are accepted only before the first cue.
                    if (!cues.isEmpty()) {
                        throw IllegalArgumentException("A style block was found after the first cue.")
                    }
                    // Consumes the STYLE line itself so that the body starts on the next line.
                    input.k(StandardCharsets.UTF_8)

                    // The tokenizer buffer and its echo StringBuilder come from second and are
                    // reused by every style block. Clearing echo keeps text from an earlier block
                    // out of the tokens.
                    val styleInputHolder = second as j4.a_2
                    val styleInput = styleInputHolder.a
                    val echo = styleInputHolder.b
                    echo.setLength(0)

                    // The block body runs to the first empty line. The style buffer is then set
                    // over the main buffer's bytes up to the current read position and rewound to
                    // the body start.
                    val blockStartPosition = input.b
                    while (!TextUtils.isEmpty(input.k(StandardCharsets.UTF_8))) {
                    }
                    styleInput.H(input.a_3, input.b)
                    styleInput.J(blockStartPosition)

                    val blockStyles = ArrayList<j4.b_2>()
                    // Each pass parses one rule. The loop ends at the first position without a
                    // valid selector followed by "{", so a malformed rule stops the rest of the
                    // block, but rules already parsed are kept.
                    while (true) {
                        j4.a_2.c(styleInput)
                        var selector: String? = null

                        // Parse the "::cue" selector and its optional target in parentheses
                        if (styleInput.a() >= 5 && "::cue" == styleInput.v(5, StandardCharsets.UTF_8)) {
                            // If "{" directly follows ::cue, the position is rewound so the brace
                            // check below reads it again, and the empty selector makes the rule
                            // apply to every cue.
                            val selectorStartPosition = styleInput.b
                            val selectorToken = j4.a_2.b(styleInput, echo)
                            if (selectorToken != null) {
                                if (OPEN_BRACE == selectorToken) {
                                    styleInput.J(selectorStartPosition)
                                    selector = ""
                                } else {
                                    if (OPEN_PAREN == selectorToken) {
                                        // Scans bytes up to the buffer limit until just past a ')'
                                        // byte, then steps back so that the text before ')'
                                        // becomes the selector. For example, ::cue(#id.big) gives
                                        // "#id.big". Without a ')' the scan stops at the limit.
                                        var i = styleInput.b
                                        val limit = styleInput.c
                                        var previousRightParenExists = false
                                        while (i < limit && !previousRightParenExists) {
                                            previousRightParenExists =
                                                styleInput.a_3[i++].toInt().toChar() == ')'
                                        }
                                        i--
                                        selector = styleInput.v(i - styleInput.b, StandardCharsets.UTF_8).trim()
                                    }
                                    // The selector is accepted only if the next token is the
                                    // closing parenthesis.
                                    if (CLOSE_PAREN != j4.a_2.b(styleInput, echo)) {
                                        selector = null
                                    }
                                }
                            }
                        }

                        if (selector == null || OPEN_BRACE != j4.a_2.b(styleInput, echo)) {
                            break
                        }

                        // A fresh rule with no target. The value -1 marks the font size, weight,
                        // style, underline and ruby fields as unset, and false marks that no
                        // colour was given.
                        val styleBlock = j4.b_2()
                        styleBlock.a = ""
                        styleBlock.b = ""
                        styleBlock.c = Collections.emptySet()
                        styleBlock.d = ""
                        styleBlock.e = null
                        styleBlock.g = false
                        styleBlock.i = false
                        styleBlock.j = -1
                        styleBlock.k = -1
                        styleBlock.l = -1
                        styleBlock.m = -1
                        styleBlock.n = -1
                        styleBlock.p = -1
                        styleBlock.q = false

                        // An empty selector keeps the defaults. Otherwise a trailing [..] part is
                        // matched for a voice, and the rest is split on dots. For example,
                        // c#title.big.red gives element "c", id "title" and classes {big, red}.
                        var target: String = selector
                        if (target.isNotEmpty()) {
                            val voiceIndex = target.indexOf('[')
                            if (voiceIndex != -1) {
                                val voiceMatcher = j4.a_2.c.matcher(target.substring(voiceIndex))
                                if (voiceMatcher.matches()) {
                                    styleBlock.d = voiceMatcher.group(1)
                                }
                                target = target.substring(0, voiceIndex)
                            }
                            val classesAndId = target.split("\\.".toRegex()).toTypedArray()
                            val elementAndId = classesAndId[0]
                            val idIndex = elementAndId.indexOf('#')
                            if (idIndex != -1) {
                                styleBlock.b = elementAndId.substring(0, idIndex)
                                styleBlock.a = elementAndId.substring(idIndex + 1)
                            } else {
                                styleBlock.b = elementAndId
                            }
                            if (classesAndId.size > 1) {
                                val end = classesAndId.size
                                // end equals the array size here, so this check always passes.
                                l2.d_2.b(end <= classesAndId.size)
                                val classes = Arrays.copyOfRange(classesAndId, 1, end)
                                styleBlock.c = HashSet(Arrays.asList(*classes))
                            }
                        }

                        var token: String? = null
                        var blockEnded = false
                        // Parse declarations until the closing brace
                        while (!blockEnded) {
                            // A null token (end of input) or "}" ends the rule. Any other token is
                            // pushed back so that the property name can be read from its start.
                            val tokenStartPosition = styleInput.b
                            token = j4.a_2.b(styleInput, echo)
                            blockEnded = token == null || CLOSE_BRACE == token
                            if (blockEnded) {
                                continue
                            }
                            styleInput.J(tokenStartPosition)
                            j4.a_2.c(styleInput)
                            val property = j4.a_2.a(styleInput, echo)
                            // A declaration without a name or without a following ':' is skipped,
                            // and the loop continues with the next token.
                            if (property.isEmpty() || COLON != j4.a_2.b(styleInput, echo)) {
                                continue
                            }
                            j4.a_2.c(styleInput)

                            // Value tokens are joined until ';' or '}', which is pushed back for
                            // the terminator check. End of input leaves the value null, and a null
                            // or empty value drops the declaration.
                            val valueBuilder = StringBuilder()
                            var value: String? = null
                            while (true) {
                                val partStartPosition = styleInput.b
                                val part = j4.a_2.b(styleInput, echo) ?: break
                                if (CLOSE_BRACE == part || SEMICOLON == part) {
                                    styleInput.J(partStartPosition)
                                    value = valueBuilder.toString()
                                    break
                                }
                                valueBuilder.append(part)
                            }
                            if (value == null || value.isEmpty()) {
                                continue
                            }

                            // A ';' is consumed. A '}' is pushed back so that the declaration loop
                            // sees it and closes the rule. Any other token drops this declaration.
                            val terminatorPosition = styleInput.b
                            val terminator = j4.a_2.b(styleInput, echo)
                            if (SEMICOLON != terminator) {
                                if (CLOSE_BRACE != terminator) {
                                    continue
                                }
                                styleInput.J(terminatorPosition)
                            }

                            // Recognised properties set fields and flags: colours set f or h and
                            // mark them present, ruby-position maps over to 1 and under to 2, and
                            // underline, bold and italic each set their field to 1. Unknown
                            // properties and values are ignored.
                            if ("color" == property) {
                                styleBlock.f = l2.f_2.a(value, true)
                                styleBlock.g = true
                            } else if ("background-color" == property) {
                                styleBlock.h = l2.f_2.a(value, true)
                                styleBlock.i = true
                            } else if ("ruby-position" == property) {
                                if ("over" == value) {
                                    styleBlock.p = 1
                                } else if ("under" == value) {
                                    styleBlock.p = 2
                                }
                            } else if ("text-combine-upright" == property) {
                                // True for "all" and for any value starting with "digits".
                                styleBlock.q = "all" == value || value.startsWith("digits")
                            } else if ("text-decoration" == property) {
                                if ("underline" == value) {
                                    styleBlock.k = 1
                                }
                            } else if ("font-family" == property) {
                                styleBlock.e = m0_2.e0(value)
                            } else if ("font-weight" == property) {
                                if ("bold" == value) {
                                    styleBlock.l = 1
                                }
                            } else if ("font-style" == property) {
                                if ("italic" == value) {
                                    styleBlock.m = 1
                                }
                            } else if ("font-size" == property) {
                                // The size pattern's group 2 is the unit and group 1 the number.
                                // For example, "12px" gives n = 1 and o = 12.0, and "%" and "em"
                                // give 3 and 2. A value that does not match is logged and skipped.
                                val fontSizeMatcher = j4.a_2.d.matcher(m0_2.e0(value))
                                if (!fontSizeMatcher.matches()) {
                                    l2.a_2.n("WebvttCssParser", "Invalid font-size: '$value'.")
                                    continue
                                }
                                when (fontSizeMatcher.group(2)) {
                                    "%" -> styleBlock.n = 3
                                    "em" -> styleBlock.n = 2
                                    "px" -> styleBlock.n = 1
                                    else -> throw IllegalStateException()
                                }
                                styleBlock.o = fontSizeMatcher.group(1).toFloat()
                            }
                        }

                        // A rule is kept only if its braces closed. Input that ends inside a rule
                        // drops that rule.
                        if (CLOSE_BRACE == token) {
                            blockStyles.add(styleBlock)
                        }
                    }
                    // Added after the whole block parses, so these rules apply only to cues that
                    // follow.
                    styles.addAll(blockStyles)
                }

                // The first line is tried as a timing line. If it does not match, it is taken as
                // an identifier (trimmed), and the next line must be the timing line. When neither
                // matches, both lines are consumed and no cue is added.
                EVENT_CUE -> {
                    val charset = StandardCharsets.UTF_8
                    val firstLine = input.k(charset)
                    var cue: j4.c_2? = null
                    if (firstLine != null) {
                        val cuePattern = j4.h_2.a
                        val matcher = cuePattern.matcher(firstLine)
                        if (matcher.matches()) {
                            cue = j4.h_2.d(null, matcher, input, styles)
                        } else {
                            // The first line may be a cue identifier followed by the timing line
                            val secondLine = input.k(charset)
                            if (secondLine != null) {
                                val timingMatcher = cuePattern.matcher(secondLine)
                                if (timingMatcher.matches()) {
                                    cue = j4.h_2.d(firstLine.trim(), timingMatcher, input, styles)
                                }
                            }
                        }
                    }
                    if (cue != null) {
                        cues.add(cue)
                    }
                }
            }
        }
    }

    /**
     * Appends the formatter's a and b parts as a printer/parser pair. A null formatter is
     * rejected.
     */
    fun appendFormatter(formatter: org.joda.time.format.b_2?) {
        if (formatter == null) {
            throw IllegalArgumentException("No formatter supplied")
        }
        appendPrinterParser(formatter.a, formatter.b)
    }

    /**
     * first holds the type stored by the kind-15 constructor.
     */
    override fun e(): Type {
        return first as Type
    }

    /**
     * A single parser is appended as it is. With more than one, every entry but the last must be
     * non-null, and the last may be null. For example, [p1, p2, null] becomes one g_2 parser,
     * while [p1, null, p3] throws.
     */
    fun appendParsers(parsers: Array<w_2?>) {
        val length = parsers.size
        var i = 0
        if (length == 1) {
            val parser = parsers[0] ?: throw IllegalArgumentException("No parser supplied")
            appendPrinterParser(null, parser)
            return
        }
        val internalParsers = arrayOfNulls<v_2>(length)
        while (i < length - 1) {
            val parser = parsers[i]
            var internalParser: v_2? = parser
            if (internalParser == null) {
                internalParser = if (internalParser == null) null else org.joda.time.format.s(parser)
            }
            internalParsers[i] = internalParser
            if (internalParser == null) {
                throw IllegalArgumentException("Incomplete parser array")
            }
            i++
        }
        val lastParser = parsers[i]
        var lastInternalParser: v_2? = lastParser
        if (lastInternalParser == null) {
            lastInternalParser = if (lastInternalParser == null) null else org.joda.time.format.s(lastParser)
        }
        internalParsers[i] = lastInternalParser
        appendPrinterParser(null, org.joda.time.format.g_2(internalParsers))
    }

    /**
     * Builds g5.b_2 from the configuration's context, the name in first, configuration.e's b
     * value, and the result of passing the same configuration to the m5.b_2 held in second.
     */
    override fun g(configuration: la.a_2): m5.c_2 {
        return g5.b_2(
            configuration.c as Context?,
            first as String?,
            (configuration.e as aa.e_2).b,
            (second as m5.b_2).g(configuration)
        )
    }

    /**
     * first holds the layout root from the kind-21 constructor.
     */
    override fun getRoot(): View {
        return first as ConstraintLayout
    }

    /**
     * Registers f0_2, holding the deferred and the call, on the deferred through R, then starts
     * the call with a callback that completes the deferred. The deferred is returned at once,
     * before the call finishes.
     */
    override fun h(call: z_2<Any?>): Any? {
        val deferred: n1 = vl.r_2()
        deferred.R(f0_2(3, deferred, call))
        call.n(CallAdapterCallback(this, deferred, false))
        return deferred
    }

    /**
     * Stores the same element in both the printer and parser slots, which keeps the list in pairs.
     * Clearing second makes the next getCachedParser rebuild.
     */
    fun appendElement(element: Any?) {
        second = null
        val elements = first as ArrayList<Any?>
        elements.add(element)
        elements.add(element)
    }

    /**
     * Either side may be null. Callers rely on each append adding exactly two entries.
     */
    fun appendPrinterParser(printer: org.joda.time.format.x_2?, parser: v_2?) {
        second = null
        val elements = first as ArrayList<Any?>
        elements.add(printer)
        elements.add(parser)
    }

    /**
     * Day of month, padded to minDigits and up to two digits.
     */
    fun appendDayOfMonth(minDigits: Int) {
        appendDecimal(DateTimeFieldType.dayOfMonth(), minDigits, 2)
    }

    /**
     * Day of week, up to one digit unless minDigits is larger.
     */
    fun appendDayOfWeek(minDigits: Int) {
        appendDecimal(DateTimeFieldType.dayOfWeek(), minDigits, 1)
    }

    /**
     * second holds the view's initial start, end and bottom padding, and first holds the handler
     * whose a flag and BottomSheetBehavior drive the update. Each pass recomputes padding from
     * those initial values plus the current insets, so repeated dispatches do not add up. For
     * example, an initial start of 16 and a left inset of 24 in LTR give a left padding of 40.
     */
    override fun m(view: View, windowInsets: u1_2): u1_2 {
        val handler = first as db.f_2
        val initialPadding = second as b3.j_2
        val startPadding = initialPadding.a
        val endPadding = initialPadding.b
        val bottomPadding = initialPadding.c

        val insets = windowInsets.a
        val systemInsets = insets.f(519)
        val gestureInsets = insets.f(32)

        val bottomSheetBehavior = handler.b as BottomSheetBehavior<*>
        val insetTop = systemInsets.b
        val insetRight = systemInsets.c
        val insetLeft = systemInsets.a
        // The behaviour always records the top system inset, even when no padding or margin flag
        // is set.
        bottomSheetBehavior.x = insetTop

        val isRightToLeft = view.layoutDirection == View.LAYOUT_DIRECTION_RTL
        var paddingBottom = view.paddingBottom
        val paddingLeft = view.paddingLeft
        val paddingRight = view.paddingRight

        // When flag p is set, bottom padding becomes the inset from windowInsets.a() plus the
        // initial bottom padding, and that inset is also stored in w.
        val shouldUpdateBottomInset = bottomSheetBehavior.p
        if (shouldUpdateBottomInset) {
            bottomSheetBehavior.w = windowInsets.a()
            paddingBottom = bottomSheetBehavior.w + bottomPadding
        }
        // The q and r flags apply insets to the left and right padding. In RTL the initial end
        // padding sits on the left. When a flag is clear, the current padding is kept.
        val leftPadding = if (bottomSheetBehavior.q) (if (isRightToLeft) endPadding else startPadding) + insetLeft else paddingLeft
        val rightPadding = if (bottomSheetBehavior.r) (if (!isRightToLeft) endPadding else startPadding) + insetRight else paddingRight

        val layoutParams = view.layoutParams as ViewGroup.MarginLayoutParams
        var marginsChanged = false
        if (bottomSheetBehavior.t && layoutParams.leftMargin != insetLeft) {
            layoutParams.leftMargin = insetLeft
            marginsChanged = true
        }
        if (bottomSheetBehavior.u && layoutParams.rightMargin != insetRight) {
            layoutParams.rightMargin = insetRight
            marginsChanged = true
        }
        if (bottomSheetBehavior.v) {
            val topMargin = layoutParams.topMargin
            val systemTop = systemInsets.b
            if (topMargin != systemTop) {
                layoutParams.topMargin = systemTop
                marginsChanged = true
            }
        }
        // Layout params are reassigned only when a margin actually changed, because setting them
        // requests a new layout.
        if (marginsChanged) {
            view.layoutParams = layoutParams
        }
        view.setPadding(leftPadding, view.paddingTop, rightPadding, paddingBottom)

        val shouldUpdateGestureInset = handler.a
        if (shouldUpdateGestureInset) {
            // When the handler's a flag is set, the gesture bottom inset is stored in n.
            bottomSheetBehavior.n = gestureInsets.d
        }
        // X() is called only when a bottom or gesture value was updated. The insets are returned
        // unconsumed either way.
        if (!shouldUpdateBottomInset && !shouldUpdateGestureInset) {
            return windowInsets
        }
        bottomSheetBehavior.X()
        return windowInsets
    }

    /**
     * A maxDigits below minDigits is raised to minDigits before the range check. minDigits of 0 or
     * 1 uses the unpadded o_2 element. For example, appendDayOfMonth(2) gives i_2(field, 2, false,
     * 2), and appendDayOfWeek(1) gives o_2(field, 1, false).
     */
    fun appendDecimal(fieldType: DateTimeFieldType?, minDigits: Int, maxDigits: Int) {
        var maxDigits = maxDigits
        if (fieldType == null) {
            throw IllegalArgumentException("Field type must not be null")
        }
        if (maxDigits < minDigits) {
            maxDigits = minDigits
        }
        if (minDigits < 0 || maxDigits <= 0) {
            throw IllegalArgumentException()
        }
        if (minDigits <= 1) {
            appendElement(org.joda.time.format.o_2(fieldType, maxDigits, false))
            return
        }
        appendElement(org.joda.time.format.i_2(fieldType, maxDigits, false, minDigits))
    }

    /**
     * Uses numDigits as both the minimum and the maximum, so the width is fixed.
     */
    fun appendFixedDecimal(fieldType: DateTimeFieldType?, numDigits: Int) {
        if (fieldType == null) {
            throw IllegalArgumentException("Field type must not be null")
        }
        if (numDigits <= 0) {
            throw IllegalArgumentException(dramerex.h_2.i(numDigits, "Illegal number of digits: "))
        }
        appendElement(org.joda.time.format.e_2(fieldType, numDigits, false, numDigits))
    }

    /**
     * Kind 1 resumes the continuation in second exactly once: with fu wrapping the result and the
     * current elapsed time on success, with INTERNAL_ERROR on cancellation, or with the task's
     * exception on failure. A synthetic exception is used when a failed task carries none.
     */
    override fun onComplete(task: Task<Any?>) {
        when (kind) {
            1 -> {
                val continuation = second as vl.l
                val sdk = first as bm
                if (task.isSuccessful) {
                    val result = task.result as v7.b_2?
                    val elapsed = a.a_2.H(SystemClock.elapsedRealtime(), ul.c_2.MILLISECONDS)
                    val appSetIdInfo = fu(result, elapsed)
                    continuation.resumeWith(q01(appSetIdInfo))
                } else if (task.isCanceled) {
                    sdk.b.a(
                        "AppSet Id task was cancelled",
                        CancellationException("AppSet Id task was cancelled")
                    )
                    val errorCode = kk1.INTERNAL_ERROR
                    continuation.resumeWith(m01("Gms Task for getting AppSetId was cancelled", errorCode))
                } else {
                    val exception = task.exception
                        ?: Exception("AppSet Id task wasn't successful or cancelled, but had no exception.")
                    sdk.b.a("Task failed while getting AppSet Id", exception)
                    continuation.resumeWith(j01(exception, null, null, 6))
                }
            }

            else -> {
                val activity = first as GenericIdpActivity
                val packageName = second as String?
                val intent = Intent("android.intent.action.VIEW")
                if (activity.packageManager.resolveActivity(intent, 0) != null) {
                    val services: List<ResolveInfo>? = activity.packageManager
                        .queryIntentServices(Intent("android.support.customtabs.action.CustomTabsService"), 0)
                    // A custom tab is used when at least one CustomTabsService is installed;
                    // otherwise a plain VIEW intent for the same Uri is started, carrying the
                    // package name in the browser extra.
                    if (services != null && !services.isEmpty()) {
                        val tabIntent: TabLaunchIntent = a4.o_2(8, false).b()
                        Log.i("GenericIdpActivity", "Opening IDP Sign In link in a custom chrome tab.")
                        val result = task.result as Uri?
                        val launchIntent = tabIntent.b as Intent
                        launchIntent.data = result
                        j0.a_2.startActivity(activity, launchIntent, tabIntent.c as Bundle?)
                    } else {
                        val result = task.result as Uri?
                        val browserIntent = Intent("android.intent.action.VIEW", result)
                        browserIntent.putExtra("com.android.browser.application_id", packageName)
                        Log.i("GenericIdpActivity", "Opening IDP Sign In link in a browser window.")
                        browserIntent.addFlags(1073741824)
                        browserIntent.addFlags(268435456)
                        activity.startActivity(browserIntent)
                    }
                } else {
                    Log.e("GenericIdpActivity", "Device cannot resolve intent for: android.intent.action.VIEW")
                    zzacl.zzb(activity, packageName)
                }
            }
        }
    }

    /**
     * The shared AtomicBoolean in second lets only the first of onShown, onDismissed and onError
     * resume the continuation, and only while cont.w() is true. A shown or dismissed result
     * resumes with the same value.
     */
    override fun onDismissed(bundle: Bundle?) {
        val cont = first as vl.l
        if (cont.w() && (second as AtomicBoolean).compareAndSet(false, true)) {
            cont.resumeWith(wk.p_2.a)
        }
    }

    /**
     * Resumes with a failure whose message includes the bundle.
     */
    override fun onError(bundle: Bundle?) {
        val cont = first as vl.l
        if (cont.w() && (second as AtomicBoolean).compareAndSet(false, true)) {
            cont.resumeWith(jc.b_2.q(Exception("HSDP open failed: $bundle")))
        }
    }

    override fun onShown(bundle: Bundle?) {
        val cont = first as vl.l
        if (cont.w() && (second as AtomicBoolean).compareAndSet(false, true)) {
            cont.resumeWith(wk.p_2.a)
        }
    }

    /**
     * Same digit normalisation as appendDecimal, but minDigits is passed through even when it is 0
     * or 1.
     */
    fun appendFraction(fieldType: DateTimeFieldType?, minDigits: Int, maxDigits: Int) {
        var maxDigits = maxDigits
        if (fieldType == null) {
            throw IllegalArgumentException("Field type must not be null")
        }
        if (maxDigits < minDigits) {
            maxDigits = minDigits
        }
        if (minDigits < 0 || maxDigits <= 0) {
            throw IllegalArgumentException()
        }
        appendElement(org.joda.time.format.f_2(fieldType, minDigits, maxDigits))
    }

    fun appendLiteral(literal: Char) {
        appendElement(org.joda.time.format.c_2(literal))
    }

    /**
     * An empty string adds nothing, a single character uses the char element, and longer text uses
     * j_2. For example, "T" becomes c_2('T').
     */
    fun appendLiteral(text: String) {
        val length = text.length
        if (length != 0) {
            if (length != 1) {
                appendElement(org.joda.time.format.j_2(text))
                return
            }
            appendElement(org.joda.time.format.c_2(text[0]))
        }
    }

    /**
     * The parser goes into a two-slot array whose second slot is null, and the pair is appended as
     * a parser with no printer.
     */
    fun appendOptional(parser: w_2?) {
        if (parser == null) {
            throw IllegalArgumentException("No parser supplied")
        }
        val parsers = arrayOf<v_2?>(parser, null)
        appendPrinterParser(null, org.joda.time.format.g_2(parsers))
    }

    /**
     * Same as appendDecimal except that the elements are built with true where appendDecimal
     * passes false.
     */
    fun appendSignedDecimal(fieldType: DateTimeFieldType?, minDigits: Int, maxDigits: Int) {
        var maxDigits = maxDigits
        if (fieldType == null) {
            throw IllegalArgumentException("Field type must not be null")
        }
        if (maxDigits < minDigits) {
            maxDigits = minDigits
        }
        if (minDigits < 0 || maxDigits <= 0) {
            throw IllegalArgumentException()
        }
        if (minDigits <= 1) {
            appendElement(org.joda.time.format.o_2(fieldType, maxDigits, true))
            return
        }
        appendElement(org.joda.time.format.i_2(fieldType, maxDigits, true, minDigits))
    }

    /**
     * Null settings end the chain with a null result after a warning. Otherwise the object read
     * from the path manager's b is used to call xc.o_2.b, then m.x with the executor in first, and
     * finally q is completed. trySetResult does not throw if q was already completed.
     */
    override fun then(o: Any?): Task<Any?> {
        val settings = o as ed.c_2?
        val pathManager = second as y1_2
        if (settings == null) {
            Log.w("FirebaseCrashlytics", "Received null app settings at app startup. Cannot send cached reports", null)
            return Tasks.forResult<Any?>(null)
        }
        val reportsSender = pathManager.b as p0
        val controllerHolder = pathManager.b as p0
        xc.o_2.b(reportsSender.c as xc.o_2)
        (controllerHolder.c as xc.o_2).m.x(null, first as Executor?)
        (controllerHolder.c as xc.o_2).q.trySetResult(null)
        return Tasks.forResult<Any?>(null)
    }

    /**
     * Appends a text element for the field type. A null type is rejected.
     */
    fun appendText(fieldType: DateTimeFieldType?) {
        if (fieldType == null) {
            throw IllegalArgumentException("Field type must not be null")
        }
        appendElement(org.joda.time.format.k(fieldType, false))
    }

    /**
     * Accepts the pair only if the private value k satisfies 0 < k < order, the curve is one of
     * the three accepted specs, and k times the generator equals the stored public point. Any
     * failed check throws GeneralSecurityException instead of returning.
     */
    @Throws(GeneralSecurityException::class)
    fun buildPrivateKey(): fc.d_2 {
        val publicKey = first as fc.e_2?
            ?: throw GeneralSecurityException("Cannot build without a ecdsa public key")
        val privateValue = second as e8.i_2?
            ?: throw GeneralSecurityException("Cannot build without a private value")
        val value = privateValue.a as BigInteger
        val publicPoint = publicKey.n
        val parameters = publicKey.m.b
        val order = parameters.b.order
        if (value.signum() <= 0 || value.compareTo(order) >= 0) {
            throw GeneralSecurityException("Invalid private value")
        }
        val spec = parameters.b
        if (!zb.f_2.f(spec, zb.f_2.a) && !zb.f_2.f(spec, zb.f_2.b) && !zb.f_2.f(spec, zb.f_2.c)) {
            throw GeneralSecurityException("spec must be NIST P256, P384 or P521")
        }
        if (value.signum() != 1) {
            throw GeneralSecurityException("k must be positive")
        }
        if (value.compareTo(spec.order) >= 0) {
            throw GeneralSecurityException("k must be smaller than the order of the generator")
        }
        val curve = spec.curve
        val generator = spec.generator
        zb.f_2.b(generator, curve)
        val coefficientA = spec.curve.a
        val modulus = zb.f_2.d(curve)
        // Montgomery ladder computing value * generator
        var accumulator = zb.f_2.g(ECPoint.POINT_INFINITY, modulus)
        var addend = zb.f_2.g(generator, modulus)
        // The loop starts at bitLength, whose bit is zero for a positive k. That first step adds
        // infinity to the generator and doubles infinity, so the state is unchanged.
        for (bit in value.bitLength() downTo 0) {
            if (value.testBit(bit)) {
                accumulator = zb.f_2.a(accumulator, addend, coefficientA, modulus)
                addend = zb.f_2.c(addend, coefficientA, modulus)
            } else {
                addend = zb.f_2.a(accumulator, addend, coefficientA, modulus)
                accumulator = zb.f_2.c(accumulator, coefficientA, modulus)
            }
        }
        val point: ECPoint
        // The points use (a, b, c) coordinates. A zero c means infinity; otherwise the affine
        // point is x = a/c² and y = b/c³ modulo the field modulus.
        if (accumulator.c == BigInteger.ZERO) {
            point = ECPoint.POINT_INFINITY
        } else {
            val zInverse = accumulator.c.modInverse(modulus)
            val zInverseSquared = zInverse.multiply(zInverse).mod(modulus)
            point = ECPoint(
                accumulator.a.multiply(zInverseSquared).mod(modulus),
                accumulator.b.multiply(zInverseSquared).mod(modulus).multiply(zInverse).mod(modulus)
            )
        }
        zb.f_2.b(point, curve)
        // A mismatch means the private value does not belong to this public key.
        if (point != publicPoint) {
            throw GeneralSecurityException("Invalid private value")
        }
        return fc.d_2(first as fc.e_2, second as e8.i_2)
    }

    /**
     * The maps are wrapped in read-only views, not copies, so later putMapping calls on this
     * holder still show through.
     */
    fun buildMaps(): p0 {
        return p0(
            25,
            Collections.unmodifiableMap(first as HashMap<Any?, Any?>),
            Collections.unmodifiableMap(second as HashMap<Any?, Any?>)
        )
    }

    /**
     * first is the product id and second the product type. The "first_party" check runs first, so
     * that type is always rejected here, even when the id is present.
     */
    fun buildProduct(): s6.t_2 {
        val productType = second as String?

        require("first_party" != productType) { "Serialized doc id must be provided for first party products." }
        require(first as String? != null) { "Product id must be provided." }
        require(productType != null) { "Product type must be provided." }

        return s6.t_2(this)
    }

    companion object {
        private const val STYLE = "STYLE"
        private const val COMMENT = "NOTE"

        private const val EVENT_END_OF_FILE = 0
        private const val EVENT_COMMENT = 1
        private const val EVENT_STYLE_BLOCK = 2
        private const val EVENT_CUE = 3

        private const val OPEN_BRACE = "{"
        private const val CLOSE_BRACE = "}"
        private const val OPEN_PAREN = "("
        private const val CLOSE_PAREN = ")"
        private const val COLON = ":"
        private const val SEMICOLON = ";"

        /**
         * Returns false when fewer than prefix.length characters remain after offset. Characters
         * are compared first by uppercase and then by the lowercase of that uppercase, so "Ab"
         * matches "aB". An empty prefix always matches.
         */
        @JvmStatic
        fun regionMatchesIgnoreCase(prefix: String, sequence: CharSequence, offset: Int): Boolean {
            val length = prefix.length
            if (sequence.length - offset < length) {
                return false
            }
            for (i in 0 until length) {
                val actual = sequence[offset + i]
                val expected = prefix[i]
                if (actual != expected) {
                    val actualUpper = Character.toUpperCase(actual)
                    val expectedUpper = Character.toUpperCase(expected)
                    if (actualUpper != expectedUpper
                        && Character.toLowerCase(actualUpper) != Character.toLowerCase(expectedUpper)
                    ) {
                        return false
                    }
                }
            }
            return true
        }

        /**
         * Rejects composite d_2 objects whose b part is null, and anything that is not a v_2.
         */
        @JvmStatic
        fun isParseable(o: Any?): Boolean {
            return o is v_2
                    && (o !is org.joda.time.format.d_2 || o.b != null)
        }

        /**
         * Each line is written into the shared buffer, its first byte is read and dropped, and
         * buffer.b bytes are then taken as its byte string. The lines are cloned so that later
         * changes to the caller's array do not reach the holder. An IOException is rethrown as
         * AssertionError.
         */
        @JvmStatic
        fun ofStrings(vararg lines: String): TaggedHolder2 {
            return try {
                val byteStrings = arrayOfNulls<wm.j_2>(lines.size)
                val buffer = wm.g_2()
                for (index in lines.indices) {
                    x_2.a0(buffer, lines[index])
                    buffer.readByte()
                    byteStrings[index] = buffer.j(buffer.b)
                }
                TaggedHolder2(14, lines.clone(), rm.d_2.x(byteStrings))
            } catch (e: IOException) {
                throw AssertionError(e)
            }
        }

        /**
         * Appends charCount copies of U+FFFD. A count of zero or less appends nothing.
         */
        @JvmStatic
        @Throws(IOException::class)
        fun appendReplacementChars(appendable: Appendable, charCount: Int) {
            for (i in charCount - 1 downTo 0) {
                appendable.append('\ufffd')
            }
        }

        /**
         * Case-sensitive form of regionMatchesIgnoreCase with the same bounds rule.
         */
        @JvmStatic
        fun regionMatches(prefix: String, sequence: CharSequence, offset: Int): Boolean {
            val length = prefix.length
            if (sequence.length - offset < length) {
                return false
            }
            for (i in 0 until length) {
                if (sequence[offset + i] != prefix[i]) {
                    return false
                }
            }
            return true
        }
    }
}
