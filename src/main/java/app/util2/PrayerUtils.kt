/*
 * Gathers helpers that share no state, with one exception. Theme lookups read a single attribute
 * and always recycle the TypedArray. Other groups cover colour and view work, a null flag for
 * Parcel data, argument and index checks with formatted messages, Hijri date and event text built
 * from string resources, and WorkManager scheduling for the prayer alarm and offset-update
 * workers. The exception is getDynamiteClassLoader, which caches a thread and its class loader in
 * companion fields under the companion lock. Parcel reads and writes must keep the same
 * flag-then-data order.
 */
package app.util2

import timber.log.Timber
import android.app.Application
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.content.res.ColorStateList
import android.content.res.TypedArray
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Bundle
import android.os.Looper
import android.os.Parcel
import android.os.Parcelable
import android.preference.PreferenceManager
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.util.Log
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.ViewParent
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputConnection
import android.widget.TextView




import androidx.work.Constraints
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.PeriodicWorkRequest

import androidx.work.WorkManager

import com.zenvavio.prayertime.R
import com.zenvavio.prayertime.module.hijri.domain.entity.HijriEventType
import com.zenvavio.prayertime.module.prayerschedule.worker.UpdatePrayerOffsetsWorker
import com.zenvavio.prayertime.service.CreateNextPrayerAlarmService
import com.zenvavio.prayertime.service.CreatePrayerAlarmWorker




import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.text.SimpleDateFormat
import java.time.YearMonth
import java.util.Date
import java.util.GregorianCalendar
import java.util.LinkedHashSet
import java.util.Locale
import java.util.Optional
import java.util.concurrent.TimeUnit


import app.widget.Alignment

import org.joda.time.DateTime
import org.joda.time.DateTimeZone
import org.joda.time.LocalDateTime

import com.google.common.base.Strings

import hijri.HijriDate2


/**
 * Subclasses supply onValue, which nothing in this class calls; all the helpers live in the
 * companion and need no instance.
 */
abstract class PrayerUtils {
    abstract fun onValue(value: String)
    companion object {
        // Holds the thread found or created by getDynamiteClassLoader. Inside this class it is
        // read and written only under the companion lock, so the search runs at most once per
        // successful result.
        var dynamiteThread: Thread? = null
        // Holds the loader read from dynamiteThread. It is kept only once non-null; while it stays
        // null, every call reads the thread's context loader again.
        var cachedClassLoader: ClassLoader? = null

        // A zero colour argument means "use the theme's primary text colour", so a
        // transparent-black input is replaced rather than kept.
        fun createDisabledColorStateList(i: Int, context: Context?): ColorStateList {
            val colorAttr: Int =
                resolveColor(android.R.attr.textColorPrimary, 0, context!!)
            var normalColor = i != 0
            val disabledAlpha = 0.4f
            // Example: 0xFF336699 with alpha factor 0.4 gives round(255 × 0.4) = 102, so the
            // disabled colour is 0x66336699.
            val disabledColor: Int = scaleColorAlpha(
                if (normalColor) i else colorAttr,
                disabledAlpha
            )
            // The first matching state set wins, so the disabled entry must come before the empty
            // set, which matches every state.
            val stateListDrawable = ColorStateList(
                arrayOf(
                    intArrayOf(-android.R.attr.state_enabled),
                    intArrayOf()
                ),
                intArrayOf(
                    disabledColor,
                    if (normalColor) i else colorAttr
                )
            )
            return stateListDrawable
        }

        // Walks the baseContext chain of nested wrappers until it reaches an Application. If the
        // chain ends first, it throws instead of returning null.
        fun unwrapApplication(context: Context): Application {
            if (context is Application) {
                return context
            }
            var bContext: Context? = context
            while (bContext is ContextWrapper) {
                val baseContext = (bContext as ContextWrapper).baseContext
                if (baseContext is Application) {
                    return baseContext
                }
                bContext = baseContext
            }
            throw IllegalStateException(
                "Could not find an Application in the given context: $context"
            )
        }

        // Reads one integer attribute and maps 0, 1 and 2 to START, CENTER and END. The fallback
        // is turned into the same code first, so a missing attribute yields the fallback. Any
        // other stored value yields START.
        fun resolveAlignment(context: Context, attr: Int, fallback: Alignment):Alignment {
            val typedArray: TypedArray = context.theme.obtainStyledAttributes(
                intArrayOf(attr)
            )
            try {
                return when (typedArray.getInt(
                    intZeroC,
                    when (fallback) {
                        Alignment.START -> intZeroC
                        Alignment.CENTER -> 1
                        Alignment.END -> 2
                        else -> intZeroF
                    }
                )) {
                    intZeroC  -> Alignment.START
                    1  -> Alignment.CENTER
                    2 -> Alignment.END
                    else -> Alignment.START
                }
            } finally {
                // Recycling in finally returns the TypedArray even when getInt throws. The same
                // pattern is used in every theme lookup below.
                typedArray.recycle()
            }
        }

        // Searches only the direct children and their subtrees in child order and returns the
        // first match. The passed view itself is never matched. A non-ViewGroup or null view gives
        // null.
        fun findDescendantView(view: View?, id: Int): View? {
            if (view is ViewGroup) {
                val viewGroup = view
                for (index in 0 until viewGroup.childCount) {
                    val value: View? =
                        viewGroup.getChildAt(index).findViewById(id)
                    if (value != null) {
                        return value
                    }
                }
            }
            return null
        }

        // Returns the fallback when the theme has no colour for the attribute.
        fun resolveColor(attr: Int, fallback: Int, context: Context): Int {
            val typedArray: TypedArray = context.theme.obtainStyledAttributes(
                intArrayOf(attr)
            )
            try {
                return typedArray.getColor(intZeroE, fallback)
            } finally {
                typedArray.recycle()
            }
        }

        // Scales only the alpha channel and leaves the RGB channels untouched. Example: alpha 200
        // with f 0.5 gives round(100.0) = 100.
        fun scaleColorAlpha(i: Int, f: Float): Int {
                return Color.argb(
                    Math.round(Color.alpha(i) * f),
                    Color.red(i),
                    Color.green(i),
                    Color.blue(i)
                )
        }

        fun resolveDrawable(attr: Int, context: Context):Drawable? {
            val typedArray: TypedArray = context.theme.obtainStyledAttributes(
                intArrayOf(attr)
            )
            try {
                return typedArray.getDrawable(intZeroC)
            } finally {
                typedArray.recycle()
            }
        }

        // Raw colour values get a computed two-state list with a faded disabled colour. Colour
        // resources and selectors go through getColorStateList. A missing attribute returns the
        // fallback.
        fun resolveColorStateList(context: Context, attr: Int, fallback:ColorStateList?): ColorStateList? {
            val typedArray: TypedArray = context.theme.obtainStyledAttributes(
                intArrayOf(attr)
            )

            var fallback2 = fallback
            try {
                val peekValue = typedArray.peekValue(intZeroD)
                if (peekValue == null) {
                    return fallback2
                }
                // 28..31 is TypedValue's colour-integer range (ARGB8, RGB8, ARGB4, RGB4), so only
                // literal colours reach createDisabledColorStateList.
                return if (peekValue.type in 28..31) {
                    createDisabledColorStateList(peekValue.data, context)
                } else {
                    // getColorStateList can return null, and then the fallback is used.
                    typedArray.getColorStateList(intZeroD) ?: fallback2
                }
            } finally {
                typedArray.recycle()
            }
        }
        fun resolveBoolean(context: Context, attr: Int, fallback: Boolean):Boolean {
            val typedArray: TypedArray = context.theme.obtainStyledAttributes(
                intArrayOf(attr)
            )
            try {
                return typedArray.getBoolean(intZeroC, fallback)
            } finally {
                typedArray.recycle()
            }
        }

        // In UTF-8, continuation bytes are 0x80..0xBF, which are -128..-65 as signed bytes.
        // Anything above -65 is ASCII or a lead byte.
        fun isNotContinuationByte(b: Byte): Boolean {
            return b > -65
        }

        /** Interleaves the characters of both strings; the first may be at most one character longer. */
        fun interleave(first: String, second: String): String {
            // Throws unless first has the same length as second or exactly one more character.
            val lengthDifference = first.length - second.length
            if (lengthDifference < 0 || lengthDifference > 1) {
                throw IllegalArgumentException("Invalid input received")
            }
            val builder = StringBuilder(first.length + second.length)
            // Example: "abc" and "de" give "adbec"; the last character of first has no partner and
            // is appended alone.
            for (index in 0 until first.length) {
                builder.append(first[index])
                if (second.length > index) {
                    builder.append(second[index])
                }
            }
            return builder.toString()
        }

        fun traverseParentsForHint(editorInfo: EditorInfo, inputConnection: InputConnection?, textView: TextView) {
            if (inputConnection != null && editorInfo.hintText == null) {
                var parent: ViewParent? = textView.parent
                while (parent is View) {
                    parent = parent.parent
                }
            }
        }

        // Formats the standalone month name ("LLLL") in the default locale for day 1 of the month.
        // YearMonth months are 1-based, while GregorianCalendar months are 0-based, hence the
        // minus one.
        fun capitalizedMonthName(month: YearMonth): String {
            val locale: Locale = Locale.getDefault()
            val date: Date = GregorianCalendar(month.year, month.monthValue - 1, 1).time
            val monthFormat: String = SimpleDateFormat("LLLL", locale).format(date)

            return if (monthFormat.length > 0) {
                // The locale's upper-case form can be longer than one character.
                var first: String =
                    Character.toString(monthFormat[0]).uppercase(locale)
                if (first.length > 1) {
                    // U+0149 keeps its full upper-case form
                    if (monthFormat[0] != 329.toChar()) {
                        // The first character is kept upper case and the rest is lowered,
                        // producing a title-like form. Example: "ß" upper-cases to "SS" and
                        // becomes "Ss".
                        first = first[0].toString() + first.substring(1).lowercase(Locale.ROOT)
                    }
                }

                else {
                    val uppercaseFirstChar: String =
                        monthFormat[0].toString().uppercase(Locale.ROOT)
                    // When the locale's upper case equals the root upper case, title case is used
                    // instead. For example "ǆ" becomes "ǅ" rather than "Ǆ". Locale-specific
                    // results, such as the Turkish dotted capital I, are kept unchanged.
                    if (first == uppercaseFirstChar) {
                        first = Character.toTitleCase(monthFormat[0]).toString()
                    }
                }
                // Only the first character changes; the rest of the formatted name is appended as
                // is. An empty name is returned unchanged.
                first + monthFormat.substring(1)
            } else  monthFormat
        }

        // Starts CreateNextPrayerAlarmService with an explicit intent built from the given
        // context.
        fun startNextPrayerAlarmService(context: Context) {
            context.startService(
                Intent(
                    context,
                    CreateNextPrayerAlarmService::class.java,
                )
            )
        }

        /** Writes the given bytes to the given file. */
        fun writeBytesToFile(file: File?, content: ByteArray?) {
            // Opening with append false truncates any existing file before writing. use closes the
            // stream even if write or flush throws.
            FileOutputStream(file!!, false).use { out ->
                out.write(content)
                out.flush()
            }
        }

        // Reads the marker int written by writeNullableParcelable: any non-zero value means an
        // object follows. This must be called at the same position where the matching write
        // happened, or later reads shift.
        fun <T : Parcelable?> readNullableParcelable(
            parcel: Parcel,
            creator: Parcelable.Creator<T?>
        ): T? {
            val parcelablePresent = parcel.readInt() != 0
            return if (parcelablePresent) creator.createFromParcel(parcel) else null
        }

        /**
         * Writes a nullable parcelable object to the provided [Parcel]. The parcelable can be `null`.
         *
         * @param parcel the [Parcel] to write to
         * @param parcelable the [Parcelable] to write, which can be `null`
         */
        fun writeNullableParcelable(parcel: Parcel, parcelable: Parcelable?) {
            if (parcelable != null) {
                parcel.writeInt(1) // 1 indicates that the parcelable is present
                // Flag 1 is Parcelable.PARCELABLE_WRITE_RETURN_VALUE.
                parcelable.writeToParcel(parcel, 1)
            } else {
                parcel.writeInt(0) // 0 indicates that the parcelable is NULL
            }
        }

        /** Returns the context class loader of the thread used by dynamite.  */
        @Synchronized
        fun getDynamiteClassLoader(): ClassLoader? {
            // A cached loader skips the whole search. Until one is cached, a known thread skips
            // only the thread-group search.
            if (cachedClassLoader == null) {
                if (dynamiteThread == null) {
                    // Look for the thread under the main looper's thread group
                    val mainLooper = Looper.getMainLooper()
                    val mainThread = mainLooper.thread
                    val mainThreadGroup = mainThread.threadGroup

                    if (mainThreadGroup == null) {
                        // we can't get the main looper thread group, so give up
                        dynamiteThread = null
                    } else {
                        // Name of the thread group holding the loader thread
                        val dynamiteLoaderThreadGroupName = "dynamiteLoader"
                        // Name of the loader thread
                        val dynamiteThreadName = "GmsDynamite"

                        var matchedThread: Thread? = null

                        // Locking the Void class object serialises this enumeration with any other
                        // code that locks the same object, not only with callers of this method.
                        synchronized(Void::class.java) {
                            try {
                                val parentThreadGroup = mainThreadGroup
                                // activeGroupCount is an estimate, so the array sized from it
                                // bounds how many subgroups enumerate can fill.
                                val parentNumGroups = parentThreadGroup.activeGroupCount()

                                // Iterate through the parent's array of subgroups
                                // finding one that has a matching name
                                val groupsArray = arrayOfNulls<ThreadGroup>(
                                    parentNumGroups
                                )
                                parentThreadGroup.enumerate(groupsArray)

                                var matchedGroup: ThreadGroup? = null

                                for (threadGroup in groupsArray) {
                                    val group: ThreadGroup = threadGroup!!
                                    val groupName: String? = group.name
                                    if (dynamiteLoaderThreadGroupName == groupName) {
                                        matchedGroup = group
                                        break
                                    }
                                }

                                // If there was no ThreadGroup with a matching name
                                // create a new one under the main thread group
                                if (matchedGroup == null) {
                                    // A group created here is a child of the main thread's group
                                    // and carries the same name, so later searches find it.
                                    matchedGroup = ThreadGroup(
                                        parentThreadGroup,
                                        dynamiteLoaderThreadGroupName
                                    )
                                }

                                val activeCount = matchedGroup?.activeCount() ?: 0

                                // Find all of the Threads in matchedGroup's array of subthreads
                                // that have a matching name
                                val subThreadsArray =
                                    arrayOfNulls<Thread>(activeCount)
                                matchedGroup?.enumerate(subThreadsArray)

                                for (threadEntry in subThreadsArray) {
                                    val thread: Thread = threadEntry!!
                                    val threadName: String? = thread.name

                                    if (dynamiteThreadName == threadName) {
                                        matchedThread = thread
                                        break
                                    }
                                }

                                // If there was no matching Thread, create a new Thread in the group
                                // we found or created.
                                if (matchedThread == null) {
                                    // A new thread is created only when no thread with the name
                                    // exists in the group. Its context loader is cleared before
                                    // start.
                                    matchedThread = DynamiteThread(
                                        matchedGroup,
                                        dynamiteThreadName
                                    )
                                    matchedThread?.setContextClassLoader(null)
                                    matchedThread?.start()
                                }
                            } catch (exception: SecurityException) {
                                // On a SecurityException matchedThread may stay null.
                                // dynamiteThread is then null too, and the next call repeats the
                                // search.
                                Log.w(
                                    "DynamiteLoaderV2CL",
                                    "Failed to enumerate thread/threadgroup " + exception.message
                                )
                            }
                        }

                        dynamiteThread = matchedThread
                    }
                }

                if (dynamiteThread != null) {
                    // Reading the loader while holding the thread's monitor pairs with any code
                    // that sets it under the same lock.
                    synchronized(dynamiteThread!!) {
                        try {
                            cachedClassLoader = dynamiteThread!!.contextClassLoader
                        } catch (exception: SecurityException) {
                            Log.w(
                                "DynamiteLoaderV2CL",
                                "Failed to get thread context classloader " + exception.message
                            )
                        }
                    }
                }
            }

            return cachedClassLoader
        }

        // Appends the number after the text. Example: appendNumber(3, "item") gives "item3".
        fun appendNumber(number: Int, text: String): String {
            return text + number
        }

        // Only spans of the same class with exactly this range and SPAN_EXCLUSIVE_EXCLUSIVE flags
        // are removed. Spans of that class with other ranges or flags stay, and the new span is
        // added alongside them.
        fun replaceSpan(spannableBuilder: SpannableStringBuilder, span: Any, start: Int, end: Int) {
            // Remove spans of the same type with the same range and flags
            val existingSpans = spannableBuilder.getSpans(start, end, span.javaClass)
            for (existingSpan in existingSpans) {
                if (spannableBuilder.getSpanStart(existingSpan) == start && spannableBuilder.getSpanEnd(
                        existingSpan
                    ) == end && spannableBuilder.getSpanFlags(existingSpan) == Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                ) {
                    spannableBuilder.removeSpan(existingSpan)
                }
            }

            // Set new span
            spannableBuilder.setSpan(span, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }

        // Builds the message for an index already known to be out of range; it does not check the
        // bounds itself. Example: index 5, size 3, "index" gives "index (5) must not be greater
        // than size (3)". A negative index is reported even when size is also negative.
        fun badPositionIndex(index: Int, size: Int, description: String): String {
            if (index < 0) {
                return Strings.lenientFormat("%s (%s) must not be negative", description, index)
            }
            if (size < 0) {
                throw IllegalArgumentException("negative size: $size")
            }
            return Strings.lenientFormat("%s (%s) must not be greater than size (%s)", description, index, size)
        }

        // lenientFormat substitutes only %s. Here value fills the first %s of the template.
        fun checkArgumentWithValue(value: Long, messageTemplate: String, expression: Boolean) {
            if (!expression) {
                throw IllegalArgumentException(Strings.lenientFormat(messageTemplate, value))
            }
        }

        fun checkArgumentWithMessage(message: String, expression: Boolean) {
            if (!expression) {
                throw IllegalArgumentException(message)
            }
        }

        fun checkArgument(expression: Boolean) {
            if (!expression) {
                throw IllegalArgumentException()
            }
        }

        // The valid range is 0 until size, excluding size. Example: index 3, size 3 gives "index
        // (3) must be less than size (3)". A non-negative index with a negative size throws
        // IllegalArgumentException instead.
        fun checkElementIndex(index: Int, size: Int) {
            if (index >= 0 && index < size) {
                return
            }
            val message: String
            if (index >= 0) {
                if (size < 0) {
                    val sizeMessage = "negative size: $size"
                    throw IllegalArgumentException(sizeMessage)
                }
                message = Strings.lenientFormat("%s (%s) must be less than size (%s)", "index", index, size)
            } else {
                message = Strings.lenientFormat("%s (%s) must not be negative", "index", index)
            }
            throw IndexOutOfBoundsException(message)
        }

        fun checkNotNull(value: Any?, message: String) {
            if (value == null) {
                throw NullPointerException(message)
            }
        }

        // Position indexes may equal size, unlike element indexes, so index 3 with size 3 passes.
        fun checkPositionIndex(index: Int, size: Int) {
            if (index < 0 || index > size) {
                throw IndexOutOfBoundsException(badPositionIndex(index, size, "index"))
            }
        }

        // The message reports the first fault found: an invalid start, then an invalid end, then
        // end before start.
        fun checkPositionIndexes(start: Int, end: Int, size: Int) {
            if (start < 0 || end < start || end > size) {
                throw IndexOutOfBoundsException(
                    if (start >= 0 && start <= size) {
                        if (end >= 0 && end <= size) {
                            // Example: start 4, end 2, size 5 gives "end index (2) must not be
                            // less than start index (4)".
                            Strings.lenientFormat(
                                "end index (%s) must not be less than start index (%s)",
                                end,
                                start
                            )
                        } else {
                            badPositionIndex(end, size, "end index")
                        }
                    } else {
                        badPositionIndex(start, size, "start index")
                    }
                )
            }
        }

        fun checkState(message: String, expression: Boolean) {
            if (!expression) {
                throw IllegalStateException(message)
            }
        }

        @Throws(IOException::class)
        fun createParentDirs(file: File) {
            // Uses the canonical file, so relative paths and links are resolved before the parent
            // is taken. A path with no parent does nothing.
            val parentFile = file.canonicalFile.parentFile
            if (parentFile != null) {
                // The result of mkdirs is ignored. The isDirectory check below accepts a parent
                // that already existed and rejects one that could not be made.
                parentFile.mkdirs()
                if (!parentFile.isDirectory) {
                    throw IOException("Unable to create parent directories of $file")
                }
            }
        }

        // Produces "day monthName year" with digits in the default locale. A month outside 1..12
        // gives an empty name, and so two spaces between the numbers.
        fun getHijriDateString(context: Context, hijriDate: HijriDate2): String {
            val dateString = String.format(
                Locale.getDefault(),
                "%d %s %d",
                hijriDate.day,
                getHijriMonthName(hijriDate.month, context),
                hijriDate.year
            )
            Timber.d("getHijriDateString: $dateString")
            return dateString
        }

        // Eid and Islamic new year strings take the Hijri year as text. First-day-of-month takes
        // the month name. TASREEQ and TASREEQ_DAY_1 share one string. Types not listed fall back
        // to the enum constant's name.
        fun getHijriEventName(context: Context, hijriDate: HijriDate2, type: HijriEventType): String {
            return when (type) {
                HijriEventType.EID_AL_FITR ->
                    context.getString(R.string.event_eid_al_fitr, hijriDate.year.toString())
                HijriEventType.EID_AL_ADHA ->
                    context.getString(R.string.event_eid_al_adha, hijriDate.year.toString())
                HijriEventType.AYYAMUL_BIDH -> context.getString(R.string.event_ayyamul_bidh)
                HijriEventType.RAMADAN_START -> context.getString(R.string.event_ramadan_start)
                HijriEventType.DAY_OF_ARAFAH -> context.getString(R.string.event_day_of_arafah)
                HijriEventType.ARAFAH_FASTING -> context.getString(R.string.event_arafah_fasting)
                HijriEventType.NISFU_SYABAN -> context.getString(R.string.event_nisfu_syaban)
                HijriEventType.FIRST_DAY_OF_THE_MONTH ->
                    context.getString(
                        R.string.event_first_day_of_the_month,
                        getHijriMonthName(hijriDate.month, context)
                    )
                HijriEventType.ISLAMIC_NEW_YEAR ->
                    context.getString(R.string.event_islamic_new_year, hijriDate.year.toString())
                HijriEventType.TASREEQ -> context.getString(R.string.event_tasreeq)
                HijriEventType.TASREEQ_DAY_1 -> context.getString(R.string.event_tasreeq)
                HijriEventType.TASUA -> context.getString(R.string.event_tasua)
                HijriEventType.ASHURA -> context.getString(R.string.event_day_of_ashura)
                HijriEventType.MAWLID -> context.getString(R.string.event_mawlid)
                HijriEventType.ISRA_MIRAJ -> context.getString(R.string.event_isra_miraj)
                HijriEventType.START_OF_SHAWWAL_FASTING -> context.getString(R.string.event_start_shawwal_fasting)
                HijriEventType.LAST_TEN_RAMADAN -> context.getString(R.string.event_last_ten_ramadan)
                else -> type.name
            }
        }

        // Maps 1-based Hijri month numbers to string resources. Any other number gives an empty
        // string, not an exception.
        fun getHijriMonthName(month: Int, context: Context): String {
            return when (month) {
                1 -> context.getString(R.string.muharram)
                2 -> context.getString(R.string.safar)
                3 -> context.getString(R.string.rabiul_awal)
                4 -> context.getString(R.string.rabiul_akhir)
                5 -> context.getString(R.string.jumadil_awal)
                6 -> context.getString(R.string.jumadil_akhir)
                7 -> context.getString(R.string.rajab)
                8 -> context.getString(R.string.syaban)
                9 -> context.getString(R.string.ramadhan)
                10 -> context.getString(R.string.syawal)
                11 -> context.getString(R.string.dzulqaidah)
                12 -> context.getString(R.string.dzulhizah)
                else -> ""
            }
        }

        // Joins the month name, a space and the year, formatted with the default locale's digits.
        fun getHijriMonthYear(context: Context, hijriDate: HijriDate2): String {
            return String.format(
                getHijriMonthName(hijriDate.month, context) + " " +
                    String.format(Locale.getDefault(), "%1\$d", hijriDate.year)
            )
        }

        // Returns the contained value if present and the default otherwise. The default is
        // evaluated even when it is not used.
        fun <T> getOrDefault(optional: Optional<T>, defaultValue: T): T {
            if (optional.isPresent) {
                return optional.get()
            }
            return defaultValue
        }

        fun <T> getOrNull(optional: Optional<T>): T? {
            return optional.orElse(null)
        }

        // Bundle.getBundle gives null both for a missing key and for a value of another type, so
        // both cases end in this exception.
        fun requireSavedBundle(bundle: Bundle, key: String): Bundle {
            val savedBundle = bundle.getBundle(key)
            if (savedBundle == null) {
                throw IllegalArgumentException(
                    "No valid saved state was found for the key '" + key +
                        "'. It may be missing, null, or not of the expected type. This can occur if the value was saved with a different type or if the saved state was modified unexpectedly."
                )
            }
            return savedBundle
        }

        // Uses the 0.299/0.587/0.114 luma weights and ignores alpha. Example: pure red gives
        // brightness 76.2 and darkness 0.70, so it is dark. Grey 128 gives darkness 0.498, so it
        // is not.
        fun isDarkColor(color: Int): Boolean {
            val red: Double = Color.red(color) * 0.299
            val green: Double = Color.green(color) * 0.587
            val blue: Double = Color.blue(color) * 0.114
            val brightness = red + green + blue
            val darkness = 1.0 - brightness / 255.0
            return darkness >= 0.5
        }

        fun hasSourceFlags(event: MotionEvent, expectedFlags: Int): Boolean
                 {
                // True only when every bit of expectedFlags is set in the event source; extra
                // source bits do not matter.
                return event.source and expectedFlags == expectedFlags
            }

        // A null context schedules nothing. Otherwise the method queues one alarm run after one
        // second, an 8-hour alarm series, and a daily offset update.
        fun scheduleprayerWorkers(context: Context?) {
            if (context == null) return
            val worker = OneTimeWorkRequest.Builder(CreatePrayerAlarmWorker::class.java)
                .setInitialDelay(1L, TimeUnit.SECONDS)
                .build()
            val workManager = WorkManager.getInstance(context)
            workManager.enqueue(worker)

            val repeatWorker = PeriodicWorkRequest.Builder(CreatePrayerAlarmWorker::class.java, 8L, TimeUnit.HOURS)
                .build()

            // KEEP leaves an existing "create_prayer_alarm" series untouched, so repeated calls do
            // not reset its period.
            WorkManager.getInstance(context).enqueueUniquePeriodicWork(
                    "create_prayer_alarm",
                    ExistingPeriodicWorkPolicy.KEEP,
                    repeatWorker
                )

            // Chooses a random time early on the next day for the first offset update. Example:
            // called at 22:30 with 03:15 chosen gives an initial delay of about 4 h 45 min.
            // Seconds and millis of the current time are kept, because only the hour and minute
            // are replaced. The default zone is used, and a time that falls in a daylight saving
            // gap is moved one hour later.
            val random = kotlin.random.Random(System.currentTimeMillis())
            // The upper bound is exclusive, so the hour is 2 or 3 and the minute 0..59.
            val hour = random.nextInt(2, 4)
            val minute = random.nextInt(0, 60)
            val startLocal = LocalDateTime()
                .plusDays(1)
                .withHourOfDay(hour)
                .withMinuteOfHour(minute)
            val startZone = DateTimeZone.getDefault()
            val validStart = if (startZone.isLocalDateTimeGap(startLocal)) startLocal.plusHours(1) else startLocal
            // The delay is measured from the current instant. Because the chosen time is always on
            // the next day, it is positive.
            val initialDelay = validStart.toDateTime(startZone).millis - DateTime().millis

            // The offset update runs only with a connected network.
            val networkType = NetworkType.CONNECTED
            val workConstraints = Constraints.Builder()
                .setRequiredNetworkType(networkType)
                .build()

            val offsetsBuilder = PeriodicWorkRequest.Builder(UpdatePrayerOffsetsWorker::class.java, 24L, TimeUnit.HOURS)
                .setInitialDelay(initialDelay, TimeUnit.MILLISECONDS)
            offsetsBuilder.setConstraints(workConstraints)
            val worker2 = offsetsBuilder.build()

            // CANCEL_AND_REENQUEUE replaces any existing "update_offsets" work. Each call
            // therefore restarts the daily cycle at a newly chosen time.
            WorkManager.getInstance(context).enqueueUniquePeriodicWork("update_offsets", ExistingPeriodicWorkPolicy.CANCEL_AND_REENQUEUE, worker2)
        }
        // These four zeros are the index of the single attribute requested from each TypedArray
        // above. They also serve as the START code in resolveAlignment.
        val intZeroD: Int = 0
        val intZeroC: Int = 0
        val intZeroF: Int = 0
        val intZeroE: Int = 0
    }
}
