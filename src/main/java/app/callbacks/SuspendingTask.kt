/*
 * Packs many small coroutine bodies into one state-machine class. `kind` picks the body that
 * `invokeSuspend` runs, `receiver` and `argument` carry its inputs, and `label` records where the
 * body should resume. `invoke` asks `create` for a fresh instance and starts it with `wk.p_2.a` as
 * the initial result. Nearly every body follows one pattern: label 0 is the first run, the label
 * is set just before a suspending call, and COROUTINE_SUSPENDED is returned when the callee
 * suspends. A resume with a label that body knows continues after that call, and any other label
 * throws IllegalStateException.
 */
package app.callbacks

import dramerex.dy
import dramerex.g41
import dramerex.h3_2
import dramerex.hf_2
import dramerex.mg_2
import dramerex.n4_2
import dramerex.ok0
import dramerex.px2
import dramerex.r31
import dramerex.tx0
import dramerex.uw2
import dramerex.yx0

import android.content.Context
import android.net.Uri
import android.os.Message
import android.os.Messenger
import android.os.RemoteException
import android.util.Log
import android.view.View

import java.io.IOException
import java.util.ArrayList
import java.util.Collections
import java.util.concurrent.atomic.AtomicInteger

import coroutines.f1_2
import coroutines.v1_2

/** Several suspend lambda bodies in one class; [kind] selects the body that runs. */
class SuspendingTask(
    var receiver: Any?,
    val argument: Any?,
    continuation: al.d_2?,
    val kind: Int
) : cl.i_2(2, continuation), kl.p_2 {
    /**
     * Resume point of the state machine. It is 0 before the first run and is set just before each
     * suspending call, so a later `invokeSuspend` continues after the call that returned
     * COROUTINE_SUSPENDED. Every instance built by `create` starts again at 0.
     */
    var label: Int = 0

    /**
     * Leaves `receiver` null. For kinds 0, 14, 15, 22, 23 and the fallback kind, `create` then
     * fills it with the first `invoke` parameter.
     */
    constructor(argument: Any?, continuation: al.d_2?, kind: Int) : this(null, argument, continuation, kind)

    /**
     * Used for kind 17 only. The block goes into `argument` and its input into `receiver`, which
     * is how the kind 17 body reads them.
     */
    constructor(block: kl.p_2, receiver: Any?, continuation: al.d_2?) : this(receiver, block, continuation, 17)

    /**
     * Builds the instance that actually runs. Kinds 0, 14, 15, 22, 23 and the else branch take the
     * first `invoke` parameter as `receiver`. Kinds 1–9, 11–13 and 18–21 keep this instance's
     * `receiver`. Kinds 10 and 16 read only `argument`. Any kind not listed becomes 24, which runs
     * the else body; for example, kind 30 would emit its receiver exactly as kind 24 does.
     */
    override fun create(value: Any?, continuation: al.d_2?): al.d_2? =
        when (kind) {
            0, 14, 15, 22, 23 -> SuspendingTask(argument, continuation, kind).also { it.receiver = value }
            1, 2, 3, 4, 5, 6, 7, 8, 9, 11, 12, 13, 18, 19, 20, 21 ->
                SuspendingTask(receiver, argument, continuation, kind)
            10, 16 -> SuspendingTask(argument, continuation, kind)
            // Goes back through the block constructor so that a copy of a kind 17 task keeps the
            // block in `argument` and the input in `receiver`.
            17 -> SuspendingTask(argument as kl.p_2, receiver, continuation)
            else -> SuspendingTask(argument, continuation, 24).also { it.receiver = value }
        }

    /**
     * Because of `create`, every call runs a new instance whose label is 0, so no state leaks
     * between calls. The second parameter must be an `al.d_2` continuation or null, or the cast
     * fails.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? =
        (create(p1, p2 as al.d_2?) as SuspendingTask).invokeSuspend(wk.p_2.a)

    @Suppress("UNCHECKED_CAST")
    override fun invokeSuspend(result: Any?): Any? {
        when (kind) {
            0 -> {
                val suspended = bl.a_2.COROUTINE_SUSPENDED
                var value = result
                val transaction: i0_2
                // Kind 0 runs a block inside a counted scope. The counter `b` of the `i0_2`
                // element is incremented before the block and decremented exactly once after it,
                // on success or failure. For example, a counter at 0 goes to 1 while the block
                // runs and back to 0 afterwards.
                if (label != 0) {
                    if (label != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    transaction = receiver as i0_2
                    try {
                        jc.b_2.O(value)
                    } catch (e: Throwable) {
                        // When the block failed, its exception is rethrown unless this decrement
                        // took the counter below zero. In that case an IllegalStateException about
                        // the transaction replaces it.
                        if (transaction.b.decrementAndGet() >= 0) {
                            throw e
                        }
                        throw IllegalStateException("Transaction was never started or was already released.")
                    }
                } else {
                    jc.b_2.O(value)
                    // Finds the element keyed by `i0_2.c` in the context returned by `N()`. If
                    // that lookup gives null, the `!!` throws a NullPointerException before the
                    // counter is touched.
                    transaction = (receiver as vl.b0_2).N().get(i0_2.c)!! as i0_2
                    transaction.b.incrementAndGet()
                    try {
                        val block = argument as c0_2
                        // The `i0_2` element is kept in `receiver` so the resumed run can
                        // decrement the same counter.
                        receiver = transaction
                        label = 1
                        value = block.invoke(this)
                        if (value === suspended) {
                            return suspended
                        }
                    } catch (e: Throwable) {
                        if (transaction.b.decrementAndGet() >= 0) {
                            throw e
                        }
                        throw IllegalStateException("Transaction was never started or was already released.")
                    }
                }
                // This is the shared success path for the first run and for a resumed run. A
                // counter below zero here means more releases than starts, and it throws.
                if (transaction.b.decrementAndGet() < 0) {
                    throw IllegalStateException("Transaction was never started or was already released.")
                }
                return value
            }
            1 -> {
                val suspended = bl.a_2.COROUTINE_SUSPENDED
                if (label != 0) {
                    if (label != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    jc.b_2.O(result)
                } else {
                    jc.b_2.O(result)
                    val target = receiver as ok0
                    // Kind 1 passes field `g` of the `g9.d_2` argument to `ok0.a`, together with
                    // the fixed extra arguments shown. It returns `wk.p_2.a` once that call
                    // finishes.
                    val name: String = (argument as g9.d_2).g
                    label = 1
                    if (ok0.a(target, name, null, false, this, 12) === suspended) {
                        return suspended
                    }
                }
                return wk.p_2.a
            }
            2 -> {
                val suspended = bl.a_2.COROUTINE_SUSPENDED
                if (label != 0) {
                    if (label != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    jc.b_2.O(result)
                } else {
                    jc.b_2.O(result)
                    val target = receiver as hf_2
                    // `argument` must be a Set; the cast fails for any other type.
                    val items = argument as Set<*>
                    label = 1
                    if (hf_2.`a$1`(target, items, this) === suspended) {
                        return suspended
                    }
                }
                return wk.p_2.a
            }
            3 -> {
                val suspended = bl.a_2.COROUTINE_SUSPENDED
                if (label != 0) {
                    if (label != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    jc.b_2.O(result)
                } else {
                    jc.b_2.O(result)
                    // Kind 3 collects flow `l` of the `px2` receiver, using a `uw2` collector that
                    // wraps the `v1_2` argument with mode 0.
                    val flow: yl.i_2 = (receiver as px2).l
                    val collector = uw2(argument as v1_2, 0)
                    label = 1
                    if (flow.collect(collector, this) === suspended) {
                        return suspended
                    }
                }
                // When collection returns normally, on the first run or after a resume, this body
                // throws `n4_2` instead of returning a value.
                throw n4_2(15, 0.toByte())
            }
            4 -> {
                val suspended = bl.a_2.COROUTINE_SUSPENDED
                if (label != 0) {
                    if (label != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    jc.b_2.O(result)
                } else {
                    jc.b_2.O(result)
                    val handler: h3_2 = (receiver as yx0).H
                    val event = argument as dy
                    // Kind 4 forwards the `dy` event to handler `H` with the fixed action
                    // `tx0.CLOSE_AD`.
                    val action = tx0.CLOSE_AD
                    label = 1
                    if (handler.a(event, action, this) === suspended) {
                        return suspended
                    }
                }
                return wk.p_2.a
            }
            5 -> {
                val suspended = bl.a_2.COROUTINE_SUSPENDED
                if (label != 0) {
                    if (label != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    jc.b_2.O(result)
                } else {
                    jc.b_2.O(result)
                    val source = receiver as g41
                    // Kind 5 takes both the handler and its state from the same `g41` receiver,
                    // then passes the String argument along with them.
                    val handler: mg_2 = source.a
                    val state: r31 = source.b
                    val text = argument as String
                    label = 1
                    if (handler.a(state, text, this) === suspended) {
                        return suspended
                    }
                }
                return wk.p_2.a
            }
            6 -> {
                val suspended = bl.a_2.COROUTINE_SUSPENDED
                if (label != 0) {
                    if (label != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    jc.b_2.O(result)
                } else {
                    jc.b_2.O(result)
                    val handler: h3_2 = (receiver as yx0).H
                    // Kind 6 hands the View argument to handler `H` of the `yx0` receiver.
                    val view = argument as View
                    label = 1
                    if (handler.a(view, this) === suspended) {
                        return suspended
                    }
                }
                return wk.p_2.a
            }
            7 -> {
                val suspended = bl.a_2.COROUTINE_SUSPENDED
                if (label != 0) {
                    if (label != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    jc.b_2.O(result)
                } else {
                    jc.b_2.O(result)
                    val flow: yl.i_2 = receiver as yl.f0_2
                    // Kind 7 matches kind 3 except that it collects a `yl.f0_2` receiver directly
                    // and wraps an `f1_2` with mode 1. It also throws `n4_2` once collection
                    // returns.
                    val collector = uw2(argument as f1_2, 1)
                    label = 1
                    if (flow.collect(collector, this) === suspended) {
                        return suspended
                    }
                }
                throw n4_2(15, 0.toByte())
            }
            8 -> {
                val suspended = bl.a_2.COROUTINE_SUSPENDED
                var value = result
                if (label != 0) {
                    if (label != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    jc.b_2.O(value)
                } else {
                    jc.b_2.O(value)
                    val database = receiver as a0_2
                    val block = argument as kl.l
                    label = 1
                    // Kind 8 runs `block` through `h5.g_2.o` against the `a0_2` receiver with
                    // flags true and false, and returns whatever value comes back.
                    value = h5.g_2.o(this, database, true, false, block)
                    if (value === suspended) {
                        return suspended
                    }
                }
                // A null result from the first run or from a resume becomes an `n4_2` carrying the
                // empty-result message.
                if (value == null) {
                    throw n4_2("Query returned empty result set.", 5)
                }
                return value
            }
            9 -> {
                // Kind 9 guarantees that `onFinished` runs exactly once. On success it runs after
                // `y0_2.b` completes. On failure, in either the first run or the resume, it runs
                // before the exception is rethrown.
                val onFinished = argument as kl.a_2
                val suspended = bl.a_2.COROUTINE_SUSPENDED
                var value = result
                if (label != 0) {
                    if (label != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    try {
                        jc.b_2.O(value)
                    } catch (e: Throwable) {
                        onFinished.invoke()
                        throw e
                    }
                } else {
                    jc.b_2.O(value)
                    try {
                        val target = receiver as y0_2
                        label = 1
                        value = y0_2.b(target, this)
                        if (value === suspended) {
                            return suspended
                        }
                    } catch (e: Throwable) {
                        onFinished.invoke()
                        throw e
                    }
                }
                onFinished.invoke()
                // The value from `y0_2.b` is discarded, and this body always finishes with
                // `wk.p_2.a`.
                return wk.p_2.a
            }
            10 -> {
                val suspended = bl.a_2.COROUTINE_SUSPENDED
                var value = result
                val store: be.l
                if (label != 0) {
                    if (label != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    // On resume, kind 10 reads the `be.l` store back from `receiver`, where the
                    // first run saved it.
                    store = receiver as be.l
                    jc.b_2.O(value)
                } else {
                    jc.b_2.O(value)
                    store = argument as be.l
                    val data: yl.i_2 = store.a.data
                    receiver = store
                    label = 1
                    // Suspends until `yl.k0.i` returns a value taken from `data`. The resumed
                    // `result` then stands in for that value.
                    val first = yl.k0.i(data, this)
                    if (first === suspended) {
                        return suspended
                    }
                    value = first
                }
                // The map inside the received `p1.b_2` is wrapped read-only, passed through
                // `xk.y_2.S`, and stored back via `be.l.a` as a new `p1.b_2` with flag true.
                val map = Collections.unmodifiableMap((value as p1.b_2).a)
                val copy = xk.y_2.S(map)
                be.l.a(store, p1.b_2(copy, true))
                return wk.p_2.a
            }
            11 -> {
                var value = result
                if (label != 0) {
                    if (label != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    jc.b_2.O(value)
                } else {
                    jc.b_2.O(value)
                    val block = receiver as kl.p_2
                    val input = argument as d5.v_2
                    label = 1
                    // Kinds 11, 12 and 17 do not test for COROUTINE_SUSPENDED. Whatever the block
                    // returns, including the suspension marker, goes straight to the caller. A
                    // later resume with label 1 then returns the resumed value.
                    value = block.invoke(input, this)
                }
                return value
            }
            12 -> {
                var value = result
                if (label != 0) {
                    if (label != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    jc.b_2.O(value)
                } else {
                    jc.b_2.O(value)
                    val block = receiver as kl.p_2
                    // Kind 12 reads field `a` of the `t_2` argument, so the block sees that
                    // field's current value at first run, not the holder object.
                    val input = (argument as kotlin.jvm.internal.t_2).a
                    label = 1
                    value = block.invoke(input, this)
                }
                return value
            }
            13 -> {
                val suspended = bl.a_2.COROUTINE_SUSPENDED
                if (label != 0) {
                    if (label != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    jc.b_2.O(result)
                } else {
                    jc.b_2.O(result)
                    label = 1
                    // Kind 13 suspends for 1000 ms. After a resume with label 1, it continues
                    // straight to the log and send below.
                    if (vl.e0_2.i(1000L, this) === suspended) {
                        return suspended
                    }
                }
                b6.a0_2.e()
                    .a(
                        g6.p_2.a,
                        "NetworkRequestConstraintController didn't receive neither onCapabilitiesChanged/onLost callback, sending `ConstraintsNotMet` after 1000 ms"
                    )
                val channel = argument as xl.t_2
                // Sends `g6.b_2(7)` through `k` on the channel argument. This happens only after
                // the full delay has finished.
                channel.k(g6.b_2(7))
                return wk.p_2.a
            }
            14 -> {
                val suspended = bl.a_2.COROUTINE_SUSPENDED
                if (label != 0) {
                    if (label != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    jc.b_2.O(result)
                } else {
                    jc.b_2.O(result)
                    val scope = receiver as xl.u_2
                    val controller = argument as h6.c_2
                    // Kind 14 creates one listener per run, bound to the controller and to the
                    // producer scope from `receiver`.
                    val listener = h6.b_2(controller, scope)
                    val tracker: i6.e_2 = controller.a
                    // Register the listener; the first one starts tracking and reads the initial state.
                    synchronized(tracker.c) {
                        // A listener that is already in the set is not added again. In that case
                        // it gets no initial state.
                        if (tracker.d.add(listener)) {
                            // Only the listener that grows the set from 0 to 1 causes
                            // `tracker.a()` to be read and cached in `e`, logged, and followed by
                            // `tracker.c()`. A second listener skips all of that and just receives
                            // the cached `e`.
                            if (tracker.d.size == 1) {
                                tracker.e = tracker.a()
                                b6.a0_2.e()
                                    .a(
                                        i6.f_2.a,
                                        tracker.javaClass.simpleName + ": initial state = " + tracker.e
                                    )
                                tracker.c()
                            }
                            // The state is delivered while the lock is still held, so it comes
                            // before any other registration can change `e`.
                            listener.a(tracker.e)
                        }
                    }
                    // `h6.a_2` is built from the controller and this run's listener, and is passed
                    // to `k6.f_2.e` together with the scope. The body returns once that call
                    // completes.
                    val onClose = h6.a_2(0, argument as h6.c_2, listener)
                    label = 1
                    if (k6.f_2.e(scope, onClose, this) === suspended) {
                        return suspended
                    }
                }
                return wk.p_2.a
            }
            15 -> {
                val suspended = bl.a_2.COROUTINE_SUSPENDED
                if (label != 0) {
                    if (label != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    jc.b_2.O(result)
                } else {
                    jc.b_2.O(result)
                    val scope = receiver as m1.v_2
                    val items = argument as List<*>
                    label = 1
                    // Kind 15 passes the List argument and the `m1.v_2` receiver to `t5.a_2.a`,
                    // then returns `wk.p_2.a`.
                    if (t5.a_2.a(items, scope, this) === suspended) {
                        return suspended
                    }
                }
                return wk.p_2.a
            }
            16 -> {
                val actor = argument as k6.i_2
                // Kind 16 treats `e` of the actor as the number of messages still to handle. Each
                // handled message decrements it, and the body stops when it reaches zero.
                val remaining = actor.e as AtomicInteger
                val suspended = bl.a_2.COROUTINE_SUSPENDED
                if (label != 0) {
                    if (label != 1) {
                        if (label != 2) {
                            throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                        }
                        jc.b_2.O(result)
                    } else {
                        // Label 1 means the body suspended while receiving from the channel. The
                        // received message is `result`, and the consumer saved in `receiver` is
                        // called with it.
                        val consumer = receiver as kl.p_2
                        jc.b_2.O(result)
                        receiver = null
                        label = 2
                        if (consumer.invoke(result, this) === suspended) {
                            return suspended
                        }
                    }
                    // After a resume at label 2, or after the call just above, the count is
                    // decremented. It returns at zero and otherwise falls into the loop for the
                    // next message.
                    if (remaining.decrementAndGet() == 0) {
                        return wk.p_2.a
                    }
                } else {
                    jc.b_2.O(result)
                    // A first run needs at least one pending message. A count of zero or less
                    // throws before anything is received.
                    if (remaining.get() <= 0) {
                        throw IllegalStateException("Check failed.")
                    }
                }
                // Handle queued messages until the pending count drops to zero.
                do {
                    // Each round begins by calling `vl.e0_2.k` on the context of the actor's `b`
                    // before anything is received.
                    vl.e0_2.k((actor.b as vl.b0_2).N())
                    val consumer = actor.c as kl.p_2
                    val channel = actor.d as xl.h_2
                    // The consumer is saved across the receive suspension and cleared before it is
                    // invoked. Example: with a count of 3, three messages are received and
                    // consumed, and the count goes 2, 1, 0 before returning.
                    receiver = consumer
                    label = 1
                    val message = channel.h(this)
                    if (message === suspended) {
                        return suspended
                    }
                    receiver = null
                    label = 2
                    if (consumer.invoke(message, this) === suspended) {
                        return suspended
                    }
                } while (remaining.decrementAndGet() != 0)
                return wk.p_2.a
            }
            17 -> {
                var value = result
                if (label != 0) {
                    if (label != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    jc.b_2.O(value)
                } else {
                    jc.b_2.O(value)
                    val block = argument as kl.p_2
                    val input = receiver
                    label = 1
                    // Kind 17 calls the block with the stored input. As with kinds 11 and 12, the
                    // returned value goes back unchanged.
                    value = block.invoke(input, this)
                }
                return value
            }
            18 -> {
                val suspended = bl.a_2.COROUTINE_SUSPENDED
                if (label != 0) {
                    if (label != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    jc.b_2.O(result)
                } else {
                    jc.b_2.O(result)
                    val target: y4.b_2 = (receiver as x4.a_2).a
                    val uri = argument as Uri
                    label = 1
                    // Kind 18 passes the Uri to `m0` on field `a` of the `x4.a_2` receiver.
                    if (target.m0(uri, this) === suspended) {
                        return suspended
                    }
                }
                return wk.p_2.a
            }
            19 -> {
                val done: Any = wk.p_2.a
                val flow = receiver as yl.i_2
                val target = argument as yl.j0_2
                val suspended = bl.a_2.COROUTINE_SUSPENDED
                if (label != 0) {
                    // Kind 19 has three suspension points. Label 1 is an immediate collection.
                    // Label 2 is the wait on the subscription count, after which the body
                    // continues to collect. Labels 3 and 4 are the final collection, and they just
                    // return `wk.p_2.a`.
                    if (label == 1) {
                        jc.b_2.O(result)
                        return done
                    }
                    if (label != 2) {
                        if (label != 3 && label != 4) {
                            throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                        }
                        jc.b_2.O(result)
                        return done
                    }
                    jc.b_2.O(result)
                } else {
                    jc.b_2.O(result)
                    // When `yl.m0_2.b` is the same object as `yl.m0_2.a`, the flow is collected
                    // straight into `target` with no waiting.
                    if (yl.m0_2.b === yl.m0_2.a) {
                        label = 1
                        if (flow.collect(target, this) === suspended) {
                            return suspended
                        }
                        return done
                    }
                    // The subscription-count state `d` is created lazily under the target's lock:
                    // a `zl.t_2` with capacity 1 and DROP_OLDEST, seeded with `target.b`. Storing
                    // it in `target.d` means every later caller reuses the same instance.
                    val subscriptionCount = synchronized(target) {
                        var count = target.d
                        if (count == null) {
                            val initial = target.b
                            count = zl.t_2(1, Int.MAX_VALUE, xl.a_2.DROP_OLDEST)
                            count.n(initial)
                            target.d = count
                        }
                        count
                    }
                    // Wait until the shared flow has a subscriber before collecting.
                    val predicate = yl.a0_2(2, null)
                    label = 2
                    // `yl.k0.j` is given the count and the `yl.a0_2(2, null)` predicate. When it
                    // returns without suspending, the body falls through to the final collect.
                    if (yl.k0.j(subscriptionCount, predicate, this) === suspended) {
                        return suspended
                    }
                }
                label = 3
                // Labels 3 and 4 on resume both end here, since `flow.collect` has already
                // finished.
                if (flow.collect(target, this) !== suspended) {
                    return done
                }
                return suspended
            }
            20 -> {
                val suspended = bl.a_2.COROUTINE_SUSPENDED
                if (label != 0) {
                    if (label != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    // Kind 20 treats an IOException the same way whether it arrives in the first
                    // run or through the resumed result. It logs a warning and then returns
                    // `wk.p_2.a` normally.
                    try {
                        jc.b_2.O(result)
                    } catch (e: IOException) {
                        Log.w("FirebaseSessionsRepo", "Failed to update session Id: $e")
                    }
                } else {
                    jc.b_2.O(result)
                    try {
                        val context: Context = (receiver as zd.z_2).a
                        // The data store is obtained through `zd.z_2.f.a` using the receiver's
                        // Context and the first entry of `zd.w_2.a`.
                        val dataStore = zd.z_2.f.a(context, zd.w_2.a[0]) as m1.g_2
                        val sessionId = argument as String
                        // The session id String is wrapped into an `androidx.lifecycle.r_2`, and
                        // then into a `p1.c_2` that is handed to the data store's `a`. Exceptions
                        // other than IOException propagate.
                        val transform = androidx.lifecycle.r_2(sessionId, null, 4)
                        label = 1
                        if (dataStore.a(p1.c_2(transform, null, 2), this) === suspended) {
                            return suspended
                        }
                    } catch (e: IOException) {
                        Log.w("FirebaseSessionsRepo", "Failed to update session Id: $e")
                    }
                }
                return wk.p_2.a
            }
            21 -> {
                val events = argument as ArrayList<*>
                val client = receiver as r1.r_2
                val suspended = bl.a_2.COROUTINE_SUSPENDED
                var value = result
                if (label != 0) {
                    if (label != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    jc.b_2.O(value)
                } else {
                    jc.b_2.O(value)
                    label = 1
                    // Kind 21 first suspends to obtain the subscriber map from `ae.c_2.a.b`.
                    // Events are sent only when that map is non-empty and at least one
                    // subscriber's `a.c()` returns true.
                    value = ae.c_2.a.b(this)
                    if (value === suspended) {
                        return suspended
                    }
                }
                val subscribers = value as Map<*, *>
                if (subscribers.isEmpty()) {
                    Log.d(
                        "SessionLifecycleClient",
                        "Sessions SDK did not have any dependent SDKs register as dependencies. Events will not be sent."
                    )
                } else {
                    if (subscribers.values.any { (it as xc.j_2).a.c() }) {
                        // Two messages are built from the same event list, with codes 2 and 1.
                        // They are put through `xk.l.p0`, `xk.k.E0` and `xk.k.U0` with `zd.k0()`
                        // before sending, so the final send order comes from that call.
                        val messages = xk.k.E0(
                            xk.l.p0(arrayOf(r1.r_2.a(client, events, 2), r1.r_2.a(client, events, 1)))
                        )
                        for (message in xk.k.U0(zd.k0(), messages) as List<Message>) {
                            // With a messenger present, each message is sent directly. If a send
                            // throws RemoteException, the message is logged and handed to
                            // `client.k`. With no messenger, every message goes straight to
                            // `client.k`.
                            if ((client.c as Messenger?) != null) {
                                try {
                                    Log.d("SessionLifecycleClient", "Sending lifecycle " + message.what + " to service")
                                    (client.c as Messenger?)?.send(message)
                                    continue
                                } catch (e: RemoteException) {
                                    Log.w("SessionLifecycleClient", "Unable to deliver message: " + message.what, e)
                                    client.k(message)
                                    continue
                                }
                            }
                            client.k(message)
                        }
                        return wk.p_2.a
                    }
                    // Reached only when the map is non-empty and every subscriber's `a.c()`
                    // returned false, so no message is built.
                    Log.d("SessionLifecycleClient", "Data Collection is disabled for all subscribers. Skipping this Event")
                }
                return wk.p_2.a
            }
            22 -> {
                val suspended = bl.a_2.COROUTINE_SUSPENDED
                if (label != 0) {
                    if (label != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    jc.b_2.O(result)
                } else {
                    jc.b_2.O(result)
                    val scope = receiver as xl.u_2
                    val flow = argument as zl.e_2
                    label = 1
                    // Kind 22 hands the `xl.u_2` producer scope from `receiver` to `c` of the
                    // `zl.e_2` argument and finishes when that call returns.
                    if (flow.c(scope, this) === suspended) {
                        return suspended
                    }
                }
                return wk.p_2.a
            }
            23 -> {
                val suspended = bl.a_2.COROUTINE_SUSPENDED
                if (label != 0) {
                    if (label != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    jc.b_2.O(result)
                } else {
                    jc.b_2.O(result)
                    val collector = receiver as yl.j_2
                    val flow = argument as yl.e_2
                    label = 1
                    // Kind 23 lets the `yl.e_2` argument drive the `yl.j_2` collector stored in
                    // `receiver`.
                    if (flow.f(collector, this) === suspended) {
                        return suspended
                    }
                }
                return wk.p_2.a
            }
            else -> {
                val suspended = bl.a_2.COROUTINE_SUSPENDED
                if (label != 0) {
                    if (label != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    jc.b_2.O(result)
                } else {
                    jc.b_2.O(result)
                    // The fallback kind, 24, emits the single value stored in `receiver` to the
                    // collector argument and then returns `wk.p_2.a`.
                    val item = receiver
                    val collector = argument as yl.j_2
                    label = 1
                    if (collector.emit(item, this) === suspended) {
                        return suspended
                    }
                }
                return wk.p_2.a
            }
        }
    }
}
