/*
 * Gives one class several unrelated roles, chosen by the constructor, that share four untyped
 * slots and an integer kind tag. Depending on the constructor, the slots hold a view binding's
 * root and children, data decoded from a binary font metadata table, AES key and parameter
 * builders, a main-thread timeout scheduler for owned records, a bounded message queue, a map that
 * holds duplicate network requests by cache key, a serial task chain on an executor, ViewPager2
 * accessibility actions, or four parser and serializer registries. Each method casts the slots to
 * the types its role expects. Calling a method on a holder built for another role fails at the
 * cast or on a null slot. Builder roles start empty, and their setters must fill every slot that
 * the matching build method checks.
 */
package app.util2

import android.graphics.Typeface
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.util.Log
import android.util.SparseArray
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.viewbinding.ViewBinding
import androidx.viewpager2.widget.ViewPager2

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

import java.nio.ByteBuffer
import java.security.GeneralSecurityException
import java.security.InvalidAlgorithmParameterException
import java.util.concurrent.BlockingQueue
import java.util.concurrent.Callable
import java.util.concurrent.Executor
import java.util.concurrent.ExecutorService
import java.util.concurrent.LinkedBlockingDeque

import app.util2.q_2
import app.util2.u_2

import u6.y_2

import w0.s0_2

import w2.g1_2

import zb.e0_2
import zb.f0_2
import zb.h0_2
import zb.q0
import zb.r0
import zb.u0_2
import zb.v0_2
import zb.w0_2

/**
 * Passing this to setNetworkRequestCompleteListener relies on the class being a u6.l; getRoot
 * fulfils ViewBinding.
 */
class ResourceHolder : ViewBinding, u6.l {
    // The meaning of the four value slots below depends on this kind.
    @JvmField
    val kind: Int

    /**
     * Holds, by role: the binding root, the decoded table, the key parameters or key size, the
     * lock object for kind 9, the executor for kind 11, the cache-key map for kind 8, or the key
     * serializer registry.
     */
    @JvmField
    var first: Any? = null
    @JvmField
    var second: Any? = null
    @JvmField
    var third: Any? = null
    @JvmField
    var fourth: Any? = null

    /**
     * Leaves all four slots null so builder setters can fill them. The Boolean is ignored and only
     * keeps this overload apart from the single-Int constructor, which does fill slots.
     */
    constructor(kind: Int, unused: Boolean) {
        this.kind = kind
    }

    /**
     * getRoot later casts first to a layout type chosen by the kind passed here.
     */
    constructor(root: ViewGroup, firstChild: View, secondChild: View, thirdChild: View, kind: Int) {
        this.kind = kind
        first = root
        second = firstChild
        third = secondChild
        fourth = thirdChild
    }

    constructor(b: al.i_2) {
        kind = 14
        first = b
        // Capacity 20 bounds the queue, so enqueueMessage starts dropping messages once 20 are
        // waiting.
        third = LinkedBlockingDeque<Message>(20)
        fourth = db.q_2(this, 4)
    }

    /**
     * Reads a table whose field accessor returns 0 for an absent field. A present vector field
     * stores a relative offset to the vector, and the vector's first int is its element count.
     */
    constructor(typeface: Typeface, table: s1.b_2) {
        kind = 0
        this.fourth = typeface
        this.first = table
        this.third = q_2(1024)
        // Length of the vector stored in field 6 of the table, or 0 when absent.
        val listOffset = table.a(6)
        val numChars: Int
        if (listOffset != 0) {
            val vectorPos = listOffset + table.a
            val vectorStart = (table.d as ByteBuffer).getInt(vectorPos) + vectorPos
            numChars = (table.d as ByteBuffer).getInt(vectorStart)
        } else {
            numChars = 0
        }
        // Two chars per entry, because Character.toChars writes one char, or two for a surrogate
        // pair; entry i starts at index i * 2.
        this.second = CharArray(numChars * 2)
        // Reads field 6 again, so len always equals numChars and the loop fills exactly the
        // allocated pairs.
        val countOffset = table.a(6)
        val len: Int
        if (countOffset != 0) {
            val vectorPos = countOffset + table.a
            val vectorStart = (table.d as ByteBuffer).getInt(vectorPos) + vectorPos
            len = (table.d as ByteBuffer).getInt(vectorStart)
        } else {
            len = 0
        }
        for (i in 0 until len) {
            val u = u_2(this, i)
            val codepointItem = u.b()
            // Field 4 is a scalar int read directly at its offset rather than through a vector
            // offset, and it defaults to 0.
            val codepointOffset = codepointItem.a(4)
            val rawCodepoint = if (codepointOffset != 0)
                (codepointItem.d as ByteBuffer).getInt(codepointOffset + codepointItem.a) else 0
            // Throws IllegalArgumentException when rawCodepoint is not a valid Unicode code point.
            Character.toChars(rawCodepoint, this.second as CharArray, i * 2)
            val lengthItem = u.b()
            // Length of the item's field 16 vector; an absent field yields 0.
            val lengthOffset = lengthItem.a(16)
            val codepointsLength: Int
            if (lengthOffset != 0) {
                val vectorPos = lengthOffset + lengthItem.a
                val vectorStart = (lengthItem.d as ByteBuffer).getInt(vectorPos) + vectorPos
                codepointsLength = (lengthItem.d as ByteBuffer).getInt(vectorStart)
            } else {
                codepointsLength = 0
            }
            // The condition is false for a zero length, which includes an absent field 16.
            ck.b_2.g("invalid metadata codepoint length", codepointsLength > 0)
            val root = this.third as q_2
            val indexItem = u.b()
            // Reads the same field 16 length again, so mapIdx equals codepointsLength; a length of
            // 3 passes the inclusive range 0 to 2 to root.a.
            val indexOffset = indexItem.a(16)
            val mapIdx: Int
            if (indexOffset != 0) {
                val vectorPos = indexOffset + indexItem.a
                val vectorStart = (indexItem.d as ByteBuffer).getInt(vectorPos) + vectorPos
                mapIdx = (indexItem.d as ByteBuffer).getInt(vectorStart)
            } else {
                mapIdx = 0
            }
            root.a(u, 0, mapIdx - 1)
        }
    }

    constructor(b: g1_2, c: BooleanArray) {
        kind = 10
        first = b
        second = c
        val numSlots = b.a
        // Both new arrays get b.a entries, all false, while c is kept as passed in.
        third = BooleanArray(numSlots)
        fourth = BooleanArray(numSlots)
    }

    constructor(b: ExecutorService) {
        kind = 11
        // The chain starts from an already completed task, so the first callable submitted through
        // submitTask or submitAsyncTask can run immediately.
        second = Tasks.forResult<Any?>(null)
        // Lock object guarding the read and replacement of the chain tail in second.
        third = Any()
        fourth = ThreadLocal<Any>()
        first = b
        b.execute(we.a_2(this, 3))
    }

    /**
     * The new HashMaps make registrations on this holder independent of w0's maps, but the
     * registered objects themselves are shared.
     */
    constructor(w0: w0_2) {
        kind = 13
        first = HashMap(w0.a)
        second = HashMap(w0.b)
        third = HashMap(w0.c)
        fourth = HashMap(w0.d)
    }

    constructor(d: u6.c_2, e: BlockingQueue<u6.n_2>, c: ln.h_2) {
        kind = 8
        // A key mapped to null means one request is in flight and none is waiting.
        first = HashMap<String, MutableList<u6.n_2>?>()
        second = c
        third = d
        fourth = e
    }

    constructor(pager: ViewPager2) {
        kind = 12
        fourth = pager
        // first becomes the forward page action and second the backward one, both used by
        // updateAccessibilityActions.
        first = pc.m_2(this, 17)
        second = y0.g_2(this)
    }

    constructor(kind: Int) {
        this.kind = kind
        when (kind) {
            9 -> {
                // Lock object that resumeTimer and pauseTimer synchronize on.
                first = Any()
                // The handler runs on the main looper. scheduleTimeout posts to it, and the pause
                // and dispatch paths remove messages from it by record token.
                second = Handler(Looper.getMainLooper(), va.l(this))
            }
            13 -> {
                first = HashMap<Any, Any>()
                second = HashMap<Any, Any>()
                third = HashMap<Any, Any>()
                fourth = HashMap<Any, Any>()
            }
            else -> {
                first = w.e_2(0)
                second = SparseArray<Any>()
                third = w.g_2()
                fourth = w.e_2(0)
            }
        }
    }

    @Throws(GeneralSecurityException::class)
    fun buildKey(): rb.f_2 {
        // Checks run in a fixed order: parameters, key material, AES size, HMAC size, then ID
        // requirement; the first failure is the one reported.
        val b = this.first as rb.j_2? ?: throw GeneralSecurityException("Cannot build without parameters")
        val aesKey = this.second as a7.a_2?
        if (aesKey != null) {
            val hmacKey = this.third as a7.a_2?
            if (hmacKey != null) {
                // Example: parameters with b.a = 16 and a 32-byte AES key throw AES key size
                // mismatch before the HMAC size is checked.
                if (b.a != (aesKey.b as ic.a_2).a.size) {
                    throw GeneralSecurityException("AES key size mismatch")
                }
                if (b.b != (hmacKey.b as ic.a_2).a.size) {
                    throw GeneralSecurityException("HMAC key size mismatch")
                }
                // fourth holds the optional ID requirement, and its presence must match what the
                // parameters' a() reports.
                if (b.a() && (fourth as Int?) == null) {
                    throw GeneralSecurityException("Cannot create key without ID requirement with parameters with ID requirement")
                }
                if (!(first as rb.j_2).a() && (fourth as Int?) != null) {
                    throw GeneralSecurityException("Cannot create key with ID requirement with parameters without ID requirement")
                }
                val variant = (first as rb.j_2).e
                // Matches variants by identity, so only the three exact rb.i_2 instances are
                // accepted. Variant j takes the fixed e0_2.a prefix; i and h build a prefix from
                // the ID requirement.
                val prefix: ic.a_2 = when {
                    variant === rb.i_2.j -> e0_2.a
                    variant === rb.i_2.i -> e0_2.a(fourth as Int?)
                    variant === rb.i_2.h -> e0_2.b(fourth as Int?)
                    else -> throw IllegalStateException("Unknown AesCtrHmacAeadParameters.Variant: " + (first as rb.j_2).e)
                }
                return rb.f_2(
                    first as rb.j_2, second as a7.a_2,
                    third as a7.a_2, prefix, fourth as Int?
                )
            }
        }
        // Reached when either the AES key in second or the HMAC key in third is null.
        throw GeneralSecurityException("Cannot build without key material")
    }

    @Throws(GeneralSecurityException::class)
    fun buildGcmParameters(): rb.m_2 {
        // Reports the first unset value in the order key size, IV size, variant, tag size. The
        // variant in fourth has no setter in this class.
        val keySize = first as Int? ?: throw GeneralSecurityException("Key size is not set")
        if ( second as Int? == null ) {
            throw GeneralSecurityException("IV size is not set")
        } else if ( fourth as rb.i_2? == null ) {
            throw GeneralSecurityException("Variant is not set")
        } else if ( third as Int? == null ) {
            throw GeneralSecurityException("Tag size is not set")
        } else {
            return rb.m_2(
                keySize, second as Int?,
                third as Int?, fourth as rb.i_2?
            )
        }
    }

    @Throws(GeneralSecurityException::class)
    fun buildEaxParameters(): rb.p_2 {
        // Checks the variant before the IV size, unlike buildGcmParameters, so the same unset
        // slots can produce a different message here.
        val keySize = first as Int? ?: throw GeneralSecurityException("Key size is not set")
        if ( fourth as rb.i_2? == null ) {
            throw GeneralSecurityException("Variant is not set")
        } else if ( second as Int? == null ) {
            throw GeneralSecurityException("IV size is not set")
        } else if ( third as Int? == null ) {
            throw GeneralSecurityException("Tag size is not set")
        } else {
            return rb.p_2(
                keySize, second as Int?,
                third as Int?, fourth as rb.i_2?
            )
        }
    }

    /**
     * Any kind other than 5 or 6 is treated as a ConstraintLayout root. A root of a different type
     * throws ClassCastException.
     */
    override fun getRoot(): View = when (kind) {
        5 -> first as CoordinatorLayout
        6 -> first as RelativeLayout
        else -> first as ConstraintLayout
    }

    /**
     * True only when a current record exists and its reference resolves to the very same owner
     * object; a null owner gives false.
     */
    fun isOwnedBy(owner: va.f_2?): Boolean {
        val current = third as va.m_2?
        return current != null && owner != null && current.a.get() === owner
    }

    fun dispatchResult(m: va.m_2, what: Int): Boolean {
        // A record whose owner reference is empty is ignored and false is returned.
        val owner = (m.a.get() as va.f_2?) ?: return false
        (second as Handler).removeCallbacksAndMessages(m)
        val handler = va.i_2.y
        // Message code 1 carries what in arg1 and the owner's a value as obj.
        handler.sendMessage(
            handler.obtainMessage(1, what, 0, owner.a)
        )
        return true
    }

    fun enqueueMessage(message: Message) {
        val queue = third as LinkedBlockingDeque<Message>
        // offer does not block; with the capacity of 20 from the constructor, a full queue drops
        // the message and only logs it.
        if (queue.offer(message))
            Log.d("SessionLifecycleClient", "Queued message ${message.what}. Queue size ${queue.size}")
        else
            Log.d("SessionLifecycleClient", "Failed to enqueue message ${message.what}. Dropping.")
    }

    fun runPendingTimeout() {
        // Promotes the pending record in fourth to current in third and clears fourth. If its
        // owner is gone, current is cleared again and nothing is sent.
        val pending = fourth as va.m_2? ?: return
        third = pending
        fourth = null
        val owner = pending.a.get() as va.f_2? ?: run {
            third = null
            return
        }
        val handler = va.i_2.y
        // Message code 0 with the owner's a value, unlike code 1 from dispatchResult.
        handler.sendMessage(
            handler.obtainMessage(0, owner.a)
        )
    }

    fun flushQueueWithMessage(what: Int) {
        val pending = ArrayList<Message>()
        (third as LinkedBlockingDeque<Message>).drainTo(pending)
        // No target handler, with arg1 and arg2 set to 0.
        val message = Message.obtain(null, what, 0, 0)
        pending.add(message)
        vl.e0_2.v(
            vl.e0_2.b(first as al.i_2),
            null, null, b5.d0_2(this, pending, null, 21), 3
        )
    }

    @Synchronized
    fun holdIfInFlight(req: u6.n_2): Boolean {
        // Shares this object's lock with onRequestFinished, so a hold and a release for the same
        // key cannot interleave.
        val cacheKey = req.getCacheKey()
        val waiting = first as HashMap<String, MutableList<u6.n_2>?>
        // Example: the first request for key K stores K to null and returns false; a second
        // request for K finds K, creates a list and returns true.
        if (waiting.containsKey(cacheKey)) {
            // There is already a request in flight. Queue up.
            var stagedReqs = waiting[cacheKey]
            if (stagedReqs == null) {
                stagedReqs = ArrayList()
            }
            req.addMarker("waiting-for-response")
            stagedReqs.add(req)
            waiting[cacheKey] = stagedReqs
            if (y_2.a) y_2.b("Request for cacheKey=%s is in flight, putting on hold.", cacheKey)
            return true
        }
        // No request in flight. Mark as in flight.
        waiting[cacheKey] = null
        req.setNetworkRequestCompleteListener(this)
        if (y_2.a) y_2.b("new request, sending to network %s", cacheKey)
        return false
    }

    @Synchronized
    fun onRequestFinished(n: u6.n_2) {
        val cacheKey = n.getCacheKey()
        // A missing key or a null value means nothing is waiting, and the key stops being in
        // flight.
        val waitingRequests = (first as HashMap<String, MutableList<u6.n_2>?>).remove(cacheKey) ?: return
        if (waitingRequests.isEmpty()) return
        if (y_2.a) {
            y_2.d("%d waiting requests for cacheKey=%s; resend to network", waitingRequests.size, cacheKey)
        }
        // Example: waiters [r2, r3] resend r2 and keep K mapped to [r3]. When r3 later finishes,
        // the removed list is empty and K is dropped.
        val nextInLine = waitingRequests.removeAt(0)
        (first as HashMap<String, MutableList<u6.n_2>?>)[cacheKey] = waitingRequests
        nextInLine.setNetworkRequestCompleteListener(this)
        if (third as u6.c_2? != null) {
            val queue = fourth as BlockingQueue<u6.n_2>?
            if (queue != null) {
                try {
                    // put blocks while a bounded queue is full.
                    queue.put(nextInLine)
                } catch (ex: InterruptedException) {
                    y_2.c("Couldn't add request to queue. %s", ex.toString())
                    // Restores the interrupt flag that catching InterruptedException clears, then
                    // flags the dispatcher via e and interrupts it.
                    Thread.currentThread().interrupt()
                    val dispatcher = third as u6.c_2
                    dispatcher.e = true
                    dispatcher.interrupt()
                }
            }
        }
    }

    /**
     * Sets the IV size to 12 bytes without validation.
     */
    fun useDefaultIvSize(): Unit { second = 12 }

    fun useDefaultTagSize() = when(kind) {
        // Both branches store 16.
        3 -> third = 16
        else -> third = 16
    }

    @Throws(InvalidAlgorithmParameterException::class)
    fun setKeySize(keySize: Int) {
        when(kind) {
            3 -> when (keySize) {
                // Only 16, 24 or 32 are accepted; for example, 20 throws and leaves first
                // unchanged. Both branches behave the same.
                16, 24, 32 -> first = keySize
                else -> throw InvalidAlgorithmParameterException(
                    String.format(
                        "Invalid key size %d; only 16-byte, 24-byte and 32-byte AES keys are supported",
                        keySize
                    ))
            }
            else -> when (keySize) {
                16, 24, 32 -> first = keySize
                else -> throw InvalidAlgorithmParameterException(
                    String.format(
                        "Invalid key size %d; only 16-byte, 24-byte and 32-byte AES keys are supported",
                        keySize
                    ))
            }
        }
    }

    @Throws(GeneralSecurityException::class)
    fun setIvSize(ivSize: Int) {
        when (ivSize) {
            // Any other value, for example 8, throws and leaves second unchanged.
            12, 16 -> { second = ivSize }
            else -> throw GeneralSecurityException(
                String.format(
                    "Invalid IV size in bytes %d; acceptable values have 12 or 16 bytes", ivSize
                )
            )
        }
    }

    // Updates accessibility page actions of the host ViewPager2.
    fun updateAccessibilityActions() {
        val backwardAction = second as y0.g_2
        val forwardAction = first as pc.m_2
        val pager: ViewPager2 = fourth as ViewPager2
        // Each of the four page action IDs goes through s0_2.k and then s0_2.h before any
        // condition is checked, so this runs even when the method returns early.
        s0_2.k(pager, android.R.id.accessibilityActionPageLeft)
        s0_2.h(pager, 0)
        s0_2.k(pager, android.R.id.accessibilityActionPageRight)
        s0_2.h(pager, 0)
        s0_2.k(pager, android.R.id.accessibilityActionPageUp)
        s0_2.h(pager, 0)
        s0_2.k(pager, android.R.id.accessibilityActionPageDown)
        s0_2.h(pager, 0)
        if (pager.adapter == null) return
        val itemCount = pager.adapter!!.itemCount
        // Returns with no actions added when the adapter is empty or pager.r is false.
        if (itemCount == 0 || !pager.r) return
        if (pager.orientation == 0) { // HORIZONTAL
            val isRTL = pager.g.b.layoutDirection == View.LAYOUT_DIRECTION_RTL
            // In right-to-left layouts the directions swap, so forward maps to page left.
            val forwardInt = if (isRTL) android.R.id.accessibilityActionPageLeft
            else android.R.id.accessibilityActionPageRight
            val backInt = if (isRTL) android.R.id.accessibilityActionPageRight
            else android.R.id.accessibilityActionPageLeft
            // Example: index 0 of 3 items adds only the forward action, and index 2 adds only the
            // backward one; a single item adds neither.
            if (pager.d < itemCount - 1) {
                s0_2.l(pager, x0.b_2(forwardInt, null), null, forwardAction)
            }
            if (pager.d > 0) {
                s0_2.l(pager, x0.b_2(backInt, null), null, backwardAction)
            }
        } else { // Vertical
            if (pager.d < itemCount - 1) {
                s0_2.l(pager, x0.b_2(android.R.id.accessibilityActionPageDown, null), null, forwardAction)
            }
            if (pager.d > 0) {
                s0_2.l(pager, x0.b_2(android.R.id.accessibilityActionPageUp, null), null, backwardAction)
            }
        }
    }

    fun submitTask(callable: Callable<*>) : Task<*> {
        // Locks on third so the read of the tail and its replacement happen as one step for
        // concurrent callers.
        synchronized(third!!) {
            val resultOfCallable = (second as Task<Any?>)
                .continueWith(
                    first as Executor,
                    pc.m_2(
                        callable,
                        15
                    )
                )
            // The new tail waits for this callable, and the caller gets the callable's own task
            // rather than the tail.
            second = resultOfCallable.continueWith(
                first as Executor,
                vc.c_2()
            )
            return resultOfCallable
        }
    }

    fun submitAsyncTask(callable: Callable<*>): Task<*> {
        synchronized(third!!) {
            // continueWithTask makes the chain wait for the task the continuation returns, not
            // just for the continuation itself.
            val r = (second as Task<Any?>)
                .continueWithTask(first as Executor, pc.m_2(callable, 15))
            second = r.continueWith(first as Executor, vc.c_2())
            return r
        }
    }

    /**
     * Schedules a new timeout for the given record, and cancels any existing one.
     *
     * @param m record holding the requested duration.
     */
    fun scheduleTimeout(m: va.m_2) {
        val ownerHandler = second as Handler
        var offset = m.b
        // -2 means no timeout; -1 means 1500 ms; 0 or any other negative value means 2750 ms; a
        // positive value is used as given.
        if (offset == -2) return // no timeout
        if (offset <= 0) {
            offset = if (offset == -1) 1500 else 2750
        }
        // Removes earlier messages with this record as token, so at most one timeout per record
        // stays pending.
        ownerHandler.removeCallbacksAndMessages(m)
        ownerHandler.sendMessageDelayed(Message.obtain(ownerHandler, 0, m), offset.toLong())
    }

    /** Resumes the paused timeout of the current record if it belongs to the given callback. */
    fun resumeTimer(f: va.f_2?): Unit = synchronized(first!!) {
        // Ignores calls from anyone other than the current record's owner.
        if (!isOwnedBy(f)) return@synchronized
        val current = third as va.m_2
        // c marks a paused record; only a paused one is rescheduled, with its full duration rather
        // than the time left.
        if (current.c) {
            current.c = false
            scheduleTimeout(current)
        }
    }

    /** Pauses the timeout of the current record if it belongs to the given callback. */
    fun pauseTimer(f: va.f_2?): Unit = synchronized(first!!) {
        if (!isOwnedBy(f)) return@synchronized
        val current = third as va.m_2
        // Pausing removes every message posted with this record as token, so resumeTimer must
        // schedule again.
        if (!current.c) {
            current.c = true
            (second as Handler).removeCallbacksAndMessages(current)
        }
    }

    /**
     * Registers a parser for its key; an equal parser already registered for the same key is
     * accepted, a non-equal one causes a GeneralSecurityException.
     */
    @Throws(GeneralSecurityException::class)
    fun registerKeyParser(parser: zb.l) {
        val gatedType = (second as HashMap<u0_2, zb.l>)
        val gvType = parser.a
        // The registry key pairs the q0 class with the parser's a value.
        val u0 = u0_2(q0::class.java, gvType)
        if (gatedType.containsKey(u0)) {
            val existingParser = gatedType[u0] as zb.l
            // Registering an equal parser again is a no-op, which makes repeated registration
            // idempotent.
            if (existingParser == parser && parser == existingParser) return

            throw GeneralSecurityException(
                "Attempt to register non-equal parser for already existing object of type: $u0"
            )
        }
        gatedType[u0] = parser
    }

    /**
     * Registers a parser for its key; an equal parser already registered for the same key is
     * accepted, a non-equal one causes a GeneralSecurityException.
     */
    @Throws(GeneralSecurityException::class)
    fun registerPrimitiveParser(
        parser: f0_2
    ) {
        val gatedType = (fourth as HashMap<u0_2, f0_2>)
        val gvType = parser.a
        // Keyed like key parsers, but with r0 in place of q0, in the map in fourth.
        val u0 = u0_2(r0::class.java, gvType)
        if (gatedType.containsKey(u0)) {
            val existingParser = gatedType[u0] as f0_2
            if (existingParser == parser && parser == existingParser) return
            throw GeneralSecurityException(
                "Attempt to register non-equal parser for already existing object of type: $u0"
            )
        }
        gatedType[u0] = parser
    }

    /**
     * Registers a serializer for its key; an equal serializer already registered for the same
     * key is accepted, a non-equal one causes a GeneralSecurityException.
     */
    @Throws(GeneralSecurityException::class)
    fun registerKeySerializer(serializer: zb.n_2) {
        val gatedType = (first as HashMap<v0_2, zb.n_2>)
        // The key is ordered as the serializer's a value, then q0, in the map in first.
        val keyClass = v0_2(serializer.a, q0::class.java)
        if (gatedType.containsKey(keyClass)) {
            val existingSerializer = gatedType[keyClass] as zb.n_2
            if (existingSerializer == serializer && serializer == existingSerializer) return

            throw GeneralSecurityException(
                "Attempt to register non-equal serializer for already existing object of type: " +
                        keyClass
            )
        }
        gatedType[keyClass] = serializer
    }

    /**
     * Registers a serializer for its key; an equal serializer already registered for the same
     * key is accepted, a non-equal one causes a GeneralSecurityException.
     */
    @Throws(GeneralSecurityException::class)
    fun registerPrimitiveSerializer(
        serializer: h0_2
    ) {
        val gatedType = (third as HashMap<v0_2, h0_2>)
        // Same pattern with r0, stored in the map in third.
        val keyClass = v0_2(serializer.a, r0::class.java)
        if (gatedType.containsKey(keyClass)) {
            val existingSerializer = gatedType[keyClass] as h0_2
            if (existingSerializer == serializer && serializer == existingSerializer) return

            throw GeneralSecurityException(
                "Attempt to register non-equal serializer for already existing object of type: " +
                        keyClass
            )
        }
        gatedType[keyClass] = serializer
    }

    companion object {
        @JvmField
        var instance: ResourceHolder? = null

        @JvmStatic
        fun getInstance(): ResourceHolder {
            if (instance == null) {
                instance = ResourceHolder(9)
            }
            return instance!!
        }

        // Returns the message with the given code that is scheduled latest, or null.
        @JvmStatic
        fun findLatestMessage(holder: ResourceHolder, messages: ArrayList<Message>, what: Int): Message? {
            var latest: Message? = null
            // With equal timestamps the earlier message in the list is kept, because the
            // comparison is strict. Example: whens 100, 300, 300 return the first 300. No match
            // returns null.
            for (message in messages.filter{it.what == what}) {
                latest = when (latest) {
                    null -> message
                    else -> {
                        if (latest.`when` < message.`when`) message else latest
                    }
                }
            }
            return latest
        }
    }
}
