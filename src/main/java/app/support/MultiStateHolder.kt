/*
 * Groups many unrelated behaviours in one class. The integer kind, set by each constructor, picks
 * the behaviour, and four untyped slots hold that behaviour's state. Some examples: a work
 * database for kind 0, a view-model cache for 6, a queue of async calls for 19, session maps
 * guarded by a lock object for 26, bitmap subtitle decoding for 8 and 18, a preference-backed
 * Bundle for 2, and a reCAPTCHA retry chain for 28 and 29. Each method casts the slots to the
 * types that its kind's constructor stored, so calling it on a holder built for another kind fails
 * with a cast error. Only c(), then() and getRoot() branch on kind themselves.
 */
package app.support

import app.measurement.e0_2
import app.measurement.q1_2
import app.measurement.t2_2
import app.measurement.y0_2
import app.measurement.z_2

import dramerex.ax1
import dramerex.do0
import dramerex.id0
import dramerex.j53
import dramerex.md0
import dramerex.nk_2
import dramerex.pr
import dramerex.qn
import dramerex.u0_2

import android.content.Context
import android.database.Cursor
import android.graphics.Bitmap
import android.graphics.Rect
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.ActionMode
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.b1_2
import androidx.lifecycle.d1_2
import androidx.lifecycle.s0_2
import androidx.lifecycle.w0_2
import androidx.lifecycle.z0_2
import androidx.webkit.WebViewStartUpResult
import androidx.work.impl.WorkDatabase_Impl

import app.callbacks.a0_2
import app.callbacks.g0_2
import app.callbacks.j0_2

import c6.f0_2

import com.google.android.gms.internal.firebase_auth_api.zzach
import com.google.android.gms.internal.measurement.zzrl
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.play.core.hsdp.service.HsdpShimActivity
import com.google.android.recaptcha.RecaptchaAction
import com.google.firebase.auth.FirebaseAuth
import com.zenvavio.prayertime.R

import i2.q0
import i2.t0_2

import im.w_2
import im.x_2

import java.io.InterruptedIOException
import java.lang.ref.WeakReference
import java.nio.charset.StandardCharsets
import java.security.GeneralSecurityException
import java.security.InvalidAlgorithmParameterException
import java.util.ArrayDeque
import java.util.Arrays
import java.util.Collections
import java.util.concurrent.Executor
import java.util.concurrent.ExecutorService
import java.util.concurrent.RejectedExecutionException
import java.util.concurrent.SynchronousQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger
import java.util.zip.Inflater

import app.support.b_2
import app.support.c_2
import app.support.e_2
import app.support.g_2
import app.support.h_2
import app.support.j_2
import app.support.l

import kb.j1_2
import kb.n0_2

import l2.v_2

import ln.k0

import app.pipeline.a4_2
import app.pipeline.b4_2
import app.pipeline.c1_2
import app.pipeline.h2_2
import app.pipeline.t3_2
import app.pipeline.x1_2
import app.pipeline.z3

import o.t_2

import org.chromium.support_lib_boundary.WebViewStartUpResultBoundaryInterface
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

import s6.m0_2

import coroutines.b0_2
import coroutines.f1_2
import coroutines.y_2

/**
 * Holder whose behaviour is selected by [kind]; the four slots keep the state of that behaviour.
 */
class MultiStateHolder : WebViewStartUpResult, pr, a4.n_2, db.a_2, u5.a_2, n.a_2,
	Continuation<Any?, Task<Any?>> {
	/**
	 * Chooses the branch in c(), then() and getRoot(). Every other method assumes the holder was
	 * built by the constructor that matches it.
	 */
	@JvmField
	var kind:Int = 0
	/**
	 * The first slot. Depending on kind it holds the work database (0), the view-model store (6),
	 * the lock object (26), the executor (19, created lazily if absent) or the input buffer (8,
	 * 18).
	 */
	@JvmField
	var primary:Any? = null
	/**
	 * The second slot. Examples: the factory (6), the waiting call deque (19), the target-to-key
	 * map (26), the default Bundle (2), the base URL (setBaseUrl) or the inflated-data buffer (8,
	 * 18).
	 */
	@JvmField
	var secondary:Any? = null
	/**
	 * The third slot. Examples: the running call deque (19), the key-to-session map (26), the
	 * cached Bundle (2), the cue builder or parser (8, 18) and the action-mode wrappers (25).
	 */
	@JvmField
	var tertiary:Any? = null
	/**
	 * The fourth slot. Examples: the view-model lock (6), the ready deque (19), a weak reference
	 * to the context (26), the preferences owner (2), the Inflater made on the first decode (8,
	 * 18) and the activity (9).
	 */
	@JvmField
	var quaternary:Any? = null

	/**
	 * Sets only kind and leaves all four slots null. The Boolean argument is never read.
	 */
	constructor(kind:Int, unused:Boolean) : super() {
		this.kind = kind
	}

	/**
	 * Preallocates what a kind needs. Kind 16 gets two map-like objects, a list and a set. Kind 19
	 * gets the three call deques but no executor, so promoteAndExecute builds one. Kind 21 gets
	 * two lists. Every other kind gets the two buffers and the cue builder that the kind-8 branch
	 * of c() casts them to.
	 */
	constructor(kind:Int) : super() {
		this.kind = kind
		when (kind) {
			16 -> {
				this.primary = v0.c_2(10)
				this.secondary = w.j_2(0)
				this.tertiary = ArrayList<Any?>()
				this.quaternary = HashSet<Any?>()
			}
			19 -> {
				this.secondary = ArrayDeque<Any?>()
				this.tertiary = ArrayDeque<Any?>()
				this.quaternary = ArrayDeque<Any?>()
			}
			21 -> {
				this.tertiary = ArrayList<Any?>()
				this.quaternary = ArrayList<Any?>()
			}
			else -> {
				this.primary = v_2()
				this.secondary = v_2()
				this.tertiary = d4.a_2()
			}
		}
	}

	/**
	 * Looks up one row by work spec id and generation. Argument 1 is bound to id.a and argument 2
	 * to id.b widened to Long, which matches the two placeholders. db.b() runs before the query.
	 * Only the first row is read, and no row gives null. The cursor close and _statement.f() sit
	 * in finally, so both run even when a column lookup or a read throws.
	 */
	fun findSystemIdInfo(id:j_2):g_2? {
		val _sql:String = "SELECT * FROM SystemIdInfo WHERE work_spec_id=? AND generation=?"
		val _statement:g0_2 = g0_2.a(2, _sql)
		var _argIndex:Int = 1
		_statement.l(_argIndex, id.a)
		_argIndex = 2
		_statement.d(_argIndex, id.b.toLong())
		val db:a0_2 = this.primary as WorkDatabase_Impl
		db.b()
		val _cursor:Cursor = h5.g_2.p(db, _statement)
		try {
			val _cursorIndexOfWorkSpecId:Int = h5.g_2.h(_cursor, "work_spec_id")
			val _cursorIndexOfGeneration:Int = h5.g_2.h(_cursor, "generation")
			val _cursorIndexOfSystemId:Int = h5.g_2.h(_cursor, "system_id")
			val _result:g_2?
			if (_cursor.moveToFirst()) {
				_result =
					g_2(_cursor.getString(_cursorIndexOfWorkSpecId),
						_cursor.getInt(_cursorIndexOfGeneration),
						_cursor.getInt(_cursorIndexOfSystemId))
			} else {
				_result = null
			}
			return _result
		} finally {
			_cursor.close()
			_statement.f()
		}
	}

	/**
	 * Returns the view model cached under key. The whole lookup and any creation run while holding
	 * the lock in quaternary, so concurrent calls for one key see a single instance. When store.d
	 * accepts the cached value, that value is reused. If the factory is a w0_2 with a lifecycle,
	 * s0_2.a is also called with the value, the registry and the lifecycle. Otherwise a new model
	 * is created and stored.
	 */
	fun getViewModel(store:kotlin.jvm.internal.e_2, key:String):z0_2 {
		var viewModel:z0_2?
		synchronized(quaternary as e0_2) {
			val viewModelStore:d1_2 = primary as d1_2
			viewModel = viewModelStore.a.get(key) as z0_2?
			if (store.d(viewModel)) {
				val factory:b1_2 = this.secondary as b1_2
				if (factory is w0_2) {
					val recreatedViewModel:z0_2 = viewModel!!
					val lifecycle:androidx.lifecycle.q_2? = factory.d
					if (lifecycle != null) {
						val registry:i5.e_2? = factory.e
						s0_2.a(recreatedViewModel, registry!!, lifecycle)
					}
				}
			} else {
				// Builds a fresh extras object from the defaults in tertiary and adds key under
				// s0_2.e before the factory sees it.
				val extras:b2.c_2 = b2.e_2(this.tertiary as b2.c_2)
				extras.a.put(s0_2.e, key)
				val factory:b1_2 = this.secondary as b1_2
				// Falls back through three create calls when the factory lacks an override. First
				// it calls create with the class and the extras. Next it calls create with
				// en.b_2.n(store) and the extras. Last it calls create with en.b_2.n(store) alone.
				// An AbstractMethodError from the last call propagates.
				viewModel = try {
					factory.create(store, extras)
				} catch (e1: AbstractMethodError) {
					try {
						factory.create(en.b_2.n(store), extras)
					} catch (e2: AbstractMethodError) {
						factory.create(en.b_2.n(store))
					}
				}
				// put returns whatever was under key before. That displaced value has its clear
				// method called, so a rejected old instance is cleared when it is replaced.
				val previousViewModel:z0_2? = viewModelStore.a.put(key, viewModel) as z0_2?
				if (previousViewModel != null) {
					previousViewModel.`clear$lifecycle_viewmodel_release`()
				}
			}
		}
		return viewModel!!
	}

	/**
	 * db.b() and db.c() run before the write. db.v() runs only when q returns normally. db.r() is
	 * in finally, so it runs even when q throws.
	 */
	fun stopWork(id:g_2) {
		val db:a0_2 = primary as WorkDatabase_Impl
		db.b()
		db.c()
		try {
			(secondary as b_2).q(id)
			db.v()
		} finally {
			db.r()
		}
	}

	/**
	 * Every session method here synchronises on the plain object in primary. That lets them see
	 * the changes that registerTarget and removeSession make to both maps.
	 */
	fun hasSession(id:x1_2):Boolean {
		synchronized(primary!!) {
			return (tertiary as w.e_2).get(id) != null
		}
	}

	/**
	 * Both checks must pass. The session's state e must allow command, and the context behind the
	 * weak reference must still exist and allow it through context.t.w(). A missing session or a
	 * collected context gives false.
	 */
	fun isCommandAllowed(key:x1_2, command:Int):Boolean {
		val session:n4.f_2?
		synchronized(primary!!) {
			session = (tertiary as w.e_2).get(key) as n4.f_2?
		}
		val context:h2_2? = (quaternary as WeakReference<*>).get() as h2_2?
		return session != null &&
				session.e.a(command) &&
				(context != null && context.t.w().a(command))
	}

	/**
	 * Scans the session's command set d for an entry whose code a equals command, and stops at the
	 * first match. The condition command != 0 is passed to l2.d_2.a with a message that points to
	 * the object-based check. An unknown key gives false.
	 */
	fun hasCommand(key:x1_2, command:Int):Boolean {
		val session:n4.f_2?
		synchronized(primary!!) {
			session = (tertiary as w.e_2).get(key) as n4.f_2?
		}
		var hasCommand:Boolean = false
		if (session != null) {
			val commands:b4_2 = session.d
			l2.d_2.a("Use contains(Command) for custom command", command != 0)
			val iterator = commands.a.iterator()
			while (iterator.hasNext()) {
				if ((iterator.next() as a4_2).a == command) {
					hasCommand = true
					break
				}
			}
		}
		return hasCommand
	}

	/**
	 * Matches by the command object itself rather than by its numeric code, so unlike hasCommand
	 * it makes no check on a code of 0.
	 */
	fun containsCommand(key:x1_2, command:a4_2):Boolean {
		val session:n4.f_2?
		synchronized(primary!!) {
			session = (tertiary as w.e_2).get(key) as n4.f_2?
		}
		var hasCommand:Boolean = false
		if (session != null) {
			val commands = session.d.a
			if (commands.contains(command)) {
				hasCommand = true
			}
		}
		return hasCommand
	}

	/**
	 * Offers the event to the channel in tertiary without suspending. A closed result rethrows its
	 * cause, or an fk.d_2 with the message when it has none. A failed result throws
	 * IllegalStateException. Only the call that moves the counter in quaternary from 0 to 1
	 * launches the coroutine in the scope. Later events are only added to the channel.
	 */
	fun send(event:m1.n_2) {
		val result:Any? = (tertiary as xl.h_2).k(event)
		if (result is xl.m_2) {
			val cause:Throwable? = result.a
			throw cause ?: fk.d_2("Channel was closed normally")
		}
		if (result is xl.n_2) {
			throw IllegalStateException("Check failed.")
		}
		if ((quaternary as AtomicInteger).getAndIncrement() == 0) {
			vl.e0_2.v(this.primary as b0_2, null, null,
				b5.d0_2(this, null, 16), 3)
		}
	}

	/**
	 * Moves calls from the waiting deque (secondary) to the running deque (tertiary) under the
	 * holder's lock, then submits them after the lock is released. Promotion stops once 64 calls
	 * are running. A call whose counter a is already 5 or more is skipped and stays waiting.
	 * Example: with 63 running and two eligible calls waiting, only the first one moves. Each
	 * promoted call has its counter raised before submission.
	 */
	fun promoteAndExecute() {
		jm.a_2.a
		val executableCalls:ArrayList<mm.e_2> = ArrayList<mm.e_2>()
		synchronized(this) {
			val i = (secondary as ArrayDeque<*>).iterator()
			while (i.hasNext()) {
				val call:mm.e_2 = i.next() as mm.e_2
				if ((tertiary as ArrayDeque<*>).size >= 64) {
					break
				}
				// A skipped call keeps its place in the queue, so a later call with a lower
				// counter can overtake it.
				if (call.a.get() >= 5) {
					continue
				}
				i.remove()
				call.a.incrementAndGet()
				executableCalls.add(call)
				(tertiary as ArrayDeque<Any?>).add(call)
			}
			synchronized(this) {
				(tertiary as ArrayDeque<*>).size
				(quaternary as ArrayDeque<*>).size
			}
		}
		// Submitting outside the first lock means a slow or rejecting executor does not hold the
		// lock that enqueue and finish paths also take.
		val size:Int = executableCalls.size
		for (index in 0 until size) {
			val asyncCall:mm.e_2 = executableCalls.get(index)
			val executor:Executor
			synchronized(this) {
				// The default pool is built on first use. It has no core threads, no thread limit,
				// drops idle threads after 60 seconds and uses a SynchronousQueue that stores
				// nothing, so each task goes to an idle thread or to a new one. A holder built
				// with an executor skips this step.
				if ((primary as ExecutorService?) == null) {
					val name:String = jm.a_2.g + " Dispatcher"
					primary = ThreadPoolExecutor(0, Int.MAX_VALUE, 60L, TimeUnit.SECONDS,
						SynchronousQueue<Runnable>(), b6.d_2(name, false))
				}
				executor = primary as ExecutorService
			}
			val call:mm.h_2 = asyncCall.c
			jm.a_2.a
			var success:Boolean = false
			// On rejection, the call gets an InterruptedIOException whose cause is the rejection,
			// and the callback receives onFailure. The finally block then hands the call to
			// call.n.a.finished. This happens only when execute did not accept the call.
			try {
				executor.execute(asyncCall)
				success = true
			} catch (rejected: RejectedExecutionException) {
				val interrupted:InterruptedIOException = InterruptedIOException("executor rejected")
				interrupted.initCause(rejected)
				call.j(interrupted)
				asyncCall.b.onFailure(call, interrupted)
			} finally {
				if (!success) {
					call.n.a.finished(asyncCall)
				}
			}
		}
	}

	/**
	 * Removes both map entries under the lock, and an unknown key returns at once. After the lock
	 * is released, it calls session.b.c(). If the context is still reachable and context.j() is
	 * false, it also posts an n4.c_2 for the key to the context's handler l.
	 */
	fun removeSession(key:x1_2) {
		val session:n4.f_2
		synchronized(primary!!) {
			session = (tertiary as w.e_2).remove(key) as n4.f_2? ?: return
			(secondary as w.e_2).remove(session.a)
		}
		session.b.c()
		val context:h2_2? = (quaternary as WeakReference<*>).get() as h2_2?
		if (context == null || context.j())
			return
		l2.e0_2.L(context.l, n4.c_2(context, key, 0))
	}

	/**
	 * Loads the Bundle once and caches it in tertiary until writeBundle replaces it. The string
	 * stored under the key in primary is a JSON array of objects, each with fields n (name), t
	 * (type code) and v (value as text). Each entry is read on its own: a bad entry is logged and
	 * dropped while the others still load. A stored string that is not a JSON array loses
	 * everything. If nothing loads, the default Bundle from secondary is cached and returned.
	 */
	fun readBundle():Bundle? {
		val prefsHolder:y0_2 = quaternary as y0_2
		if ((tertiary as Bundle?) == null) {
			val stored:String? = prefsHolder.u1().getString(primary as String?, null)
			if (stored != null) {
				try {
					val bundle:Bundle = Bundle()
					val array:JSONArray = JSONArray(stored)
					for (index in 0 until array.length()) {
						try {
							val jsonObject:JSONObject = array.getJSONObject(index)
							val name:String = jsonObject.getString("n")
							val type:String = jsonObject.getString("t")
							// Codes d, l and s are always restored. Codes ia and la are restored
							// only when zzrl.zza() and the y1 check on z_2.G0 both pass; otherwise
							// the entry is skipped without any log.
							when (type) {
								"d" -> bundle.putDouble(name, jsonObject.getString("v").toDouble())
								"l" -> bundle.putLong(name, jsonObject.getString("v").toLong())
								"s" -> bundle.putString(name, jsonObject.getString("v"))
								"ia" -> if (zzrl.zza() && (prefsHolder.i as q1_2).g.y1(null, z_2.G0)) {
									// The v text must itself parse as a JSON array. writeBundle
									// produces text such as [1, 2, 3] through Arrays.toString,
									// which JSONArray reads back. optInt turns an element that is
									// not a number into 0 instead of failing.
									val values:JSONArray = JSONArray(jsonObject.getString("v"))
									val length:Int = values.length()
									val ints:IntArray = IntArray(length)
									for (position in 0 until length) {
										ints[position] = values.optInt(position)
									}
									bundle.putIntArray(name, ints)
								}
								"la" -> if (zzrl.zza() && (prefsHolder.i as q1_2).g.y1(null, z_2.G0)) {
									val values:JSONArray = JSONArray(jsonObject.getString("v"))
									val length:Int = values.length()
									val longs:LongArray = LongArray(length)
									for (position in 0 until length) {
										longs[position] = values.optLong(position)
									}
									bundle.putLongArray(name, longs)
								}
								else -> prefsHolder.zzj().K.c("Unrecognized persisted bundle type. Type", type)
							}
						} catch (exception: JSONException) {
							prefsHolder.zzj().K.b("Error reading value from SharedPreferences. Value dropped")
						} catch (exception: NumberFormatException) {
							prefsHolder.zzj().K.b("Error reading value from SharedPreferences. Value dropped")
						}
					}
					// Assigned only after the whole array has been read. A top-level parse failure
					// leaves the cache null, so the fallback below applies.
					tertiary = bundle
				} catch (exception: JSONException) {
					prefsHolder.zzj().K.b("Error loading bundle from SharedPreferences. Values will be lost")
				}
			}
			if ((tertiary as Bundle?) == null) {
				tertiary = secondary as Bundle?
			}
		}
		return tertiary as Bundle?
	}

	/**
	 * Saves bundle under the key in primary and makes it the cached value. A null or empty bundle
	 * removes the key instead, so a later fresh readBundle falls back to the default. apply()
	 * writes asynchronously, but the cache is set at once, so this holder reads the new value
	 * straight away.
	 */
	fun writeBundle(bundle:Bundle?) {
		val key:String? = primary as String?
		val prefsHolder:y0_2 = quaternary as y0_2
		val stored:Bundle = bundle ?: Bundle()
		val editor = prefsHolder.u1().edit()
		if (stored.size() == 0) {
			editor.remove(key)
		} else {
			val array:JSONArray = JSONArray()
			for (name in stored.keySet()) {
				val value:Any? = stored.get(name)
				if (value != null) {
					try {
						val jsonObject:JSONObject = JSONObject()
						jsonObject.put("n", name)
						// When both flag checks pass, String, Long, IntArray, LongArray and Double
						// are stored, with arrays as text such as [4, 5]. Otherwise only String,
						// Long and Double are stored. Any other type, for example Int or Boolean,
						// is logged and skipped through continue. Example: a Long 7 named x
						// becomes {"n":"x","v":"7","t":"l"}.
						if (zzrl.zza() && (prefsHolder.i as q1_2).g.y1(null, z_2.G0)) {
							if (value is String) {
								jsonObject.put("v", value.toString())
								jsonObject.put("t", "s")
							} else if (value is Long) {
								jsonObject.put("v", value.toString())
								jsonObject.put("t", "l")
							} else if (value is IntArray) {
								jsonObject.put("v", Arrays.toString(value))
								jsonObject.put("t", "ia")
							} else if (value is LongArray) {
								jsonObject.put("v", Arrays.toString(value))
								jsonObject.put("t", "la")
							} else if (value is Double) {
								jsonObject.put("v", value.toString())
								jsonObject.put("t", "d")
							} else {
								prefsHolder.zzj().K.c("Cannot serialize bundle value to SharedPreferences. Type",
									value.javaClass)
								continue
							}
						} else {
							jsonObject.put("v", value.toString())
							if (value is String) {
								jsonObject.put("t", "s")
							} else if (value is Long) {
								jsonObject.put("t", "l")
							} else {
								if (value !is Double) {
									prefsHolder.zzj().K.c("Cannot serialize bundle value to SharedPreferences. Type",
										value.javaClass)
									continue
								}
								jsonObject.put("t", "d")
							}
						}
						array.put(jsonObject)
					} catch (exception: JSONException) {
						prefsHolder.zzj().K.c("Cannot serialize bundle value to SharedPreferences", exception)
					}
				}
			}
			editor.putString(key, array.toString())
		}
		editor.apply()
		tertiary = stored
	}

	/**
	 * Releases up to two per-type counters in the app state. The counter in appState.d is
	 * decremented if the tertiary flag was still set, and the one in appState.e if the quaternary
	 * flag was. getAndSet(false) lets each decrement happen at most once, even across repeated or
	 * concurrent calls. A type with no counter entry is skipped.
	 */
	override fun b(continuation:al.d_2?):Any? {
		val requestType:j53 = this.secondary as j53
		val appState:qn = this.primary as qn
		if ((tertiary as AtomicBoolean).getAndSet(false)) {
			val counter:AtomicInteger? = appState.d.get(requestType) as AtomicInteger?
			if (counter != null) {
				counter.decrementAndGet()
			}
		}
		if ((quaternary as AtomicBoolean).getAndSet(false)) {
			val counter:AtomicInteger? = appState.e.get(requestType) as AtomicInteger?
			if (counter != null) {
				counter.decrementAndGet()
			}
		}
		return wk.p_2.a
	}

	/**
	 * Decodes one packet, data from offset to offset+length, into bitmap cues and passes them to
	 * output. Both paths wrap the bytes in the buffer in primary. When the first byte is 120 and
	 * l2.e0_2.C succeeds with the Inflater, decoding continues on the inflated copy held in
	 * secondary. Kind 8 reads a stream of typed sections. Every other kind reads one packet using
	 * the palette and size that the kind-18 constructor parsed.
	 */
	override fun c(data:ByteArray, offset:Int, length:Int, outputOptions:a4.m_2?, output:l2.h_2) {
		when (kind) {
			8 -> {
				val cueBuilder:d4.a_2 = tertiary as d4.a_2
				val inflatedBuffer:v_2 = secondary as v_2
				val buffer:v_2 = primary as v_2
				buffer.H(data, offset + length)
				buffer.J(offset)
				// The Inflater is created on the first packet and reused for every later one.
				if ((quaternary as Inflater?) == null) {
					quaternary = Inflater()
				}
				val inflater:Inflater = quaternary as Inflater
				l2.e0_2.a_3
				if (buffer.a() > 0 && (buffer.a_3[buffer.b].toInt() and 0xff) == 120 &&
					l2.e0_2.C(buffer, inflatedBuffer, inflater)) {
					buffer.H(inflatedBuffer.a_3, inflatedBuffer.c)
				}
				// The builder is reset at the start of every packet, so a half-built bitmap from
				// an earlier packet is dropped.
				cueBuilder.d = 0
				val palette:IntArray = cueBuilder.b
				val bitmapData:v_2 = cueBuilder.a
				cueBuilder.e = 0
				cueBuilder.f = 0
				cueBuilder.g = 0
				cueBuilder.h = 0
				cueBuilder.i = 0
				bitmapData.G(0)
				cueBuilder.c = false
				val cues:ArrayList<k2.b_2> = ArrayList<k2.b_2>()
				// A section starts only when at least 3 bytes remain. A section whose stated
				// length runs past the limit ends parsing: the position jumps to the limit and no
				// cue is made.
				while (buffer.a() >= 3) {
					val limit:Int = buffer.c
					val sectionType:Int = buffer.x()
					val sectionLength:Int = buffer.D()
					val nextSectionPosition:Int = buffer.b + sectionLength
					val cue:k2.b_2?
					if (nextSectionPosition > limit) {
						buffer.J(limit)
						cue = null
					} else {
						// Type 128 is the only section that can emit a cue. Types 20, 21 and 22
						// only fill the builder. Any other type is skipped by its length.
						if (sectionType != 128) {
							when (sectionType) {
								// The length must have the form 5n+2. Two bytes are skipped, then
								// n entries follow, each with index, Y, Cr, Cb and alpha. Each
								// entry is packed as alpha<<24 | red<<16 | green<<8 | blue, with
								// each colour clamped to 0..255. Example: Y=128, Cr=128, Cb=128
								// and alpha=255 give zero offsets, so the entry is 0xFF808080. The
								// palette is zeroed first, so unlisted indexes stay 0.
								20 -> if (sectionLength % 5 == 2) {
									buffer.K(2)
									Arrays.fill(palette, 0)
									val entryCount:Int = sectionLength / 5
									for (entry in 0 until entryCount) {
										val index:Int = buffer.x()
										val y:Int = buffer.x()
										val cr:Int = buffer.x()
										val cb:Int = buffer.x()
										val alpha:Int = buffer.x()
										val luma:Double = y.toDouble()
										val crOffset:Double = (cr - 128).toDouble()
										val cbOffset:Double = (cb - 128).toDouble()
										palette[index] = (l2.e0_2.g((1.402 * crOffset + luma).toInt(), 0, 255) shl 16) or
												(alpha shl 24) or
												(l2.e0_2.g((luma - 0.34414 * cbOffset - crOffset * 0.71414).toInt(), 0, 255) shl 8) or
												l2.e0_2.g((1.772 * cbOffset + luma).toInt(), 0, 255)
									}
									cueBuilder.c = true
								}
								// Bitmap data can arrive split over several type-21 sections.
								// After 3 skipped bytes, a set 0x80 bit marks the first piece.
								// That piece gives a total length which includes the 4 bytes of
								// width h and height i read next, and bitmapData is resized to the
								// remainder. Each piece copies only what still fits, so any
								// surplus is ignored.
								21 -> run section@{
									if (sectionLength < 4) {
										return@section
									}
									buffer.K(3)
									val isBaseSection:Boolean = (0x80 and buffer.x()) != 0
									var remaining:Int = sectionLength - 4
									if (isBaseSection) {
										if (remaining < 7) {
											return@section
										}
										var totalLength:Int = buffer.A()
										if (totalLength < 4) {
											return@section
										}
										cueBuilder.h = buffer.D()
										cueBuilder.i = buffer.D()
										totalLength -= 4
										bitmapData.G(totalLength)
										remaining = sectionLength - 11
									}
									val position:Int = bitmapData.b
									val dataLimit:Int = bitmapData.c
									if (position < dataLimit && remaining > 0) {
										val bytesToRead:Int = Math.min(remaining, dataLimit - position)
										buffer.h(bitmapData.a_3, position, bytesToRead)
										bitmapData.J(position + bytesToRead)
									}
								}
								// Needs at least 19 bytes. Plane width d and height e come first,
								// then 11 bytes are skipped, then the object position f and g.
								22 -> if (sectionLength >= 19) {
									cueBuilder.d = buffer.D()
									cueBuilder.e = buffer.D()
									buffer.K(11)
									cueBuilder.f = buffer.D()
									cueBuilder.g = buffer.D()
								}
								else -> {}
							}
							cue = null
						} else {
							// A cue is built only when plane size, bitmap size and palette are all
							// set and bitmapData is filled exactly to its limit, that is, every
							// piece arrived. The builder is reset afterwards whether or not a cue
							// was made.
							if (cueBuilder.d != 0 && cueBuilder.e != 0 && cueBuilder.h != 0 && cueBuilder.i != 0 &&
								bitmapData.c != 0 && bitmapData.b == bitmapData.c && cueBuilder.c) {
								bitmapData.J(0)
								val pixelCount:Int = cueBuilder.h * cueBuilder.i
								val pixels:IntArray = IntArray(pixelCount)
								var pixelIndex:Int = 0
								// A non-zero byte is one pixel of that palette colour. A zero byte
								// is followed by a control byte. A control value of 0 draws
								// nothing. Bit 0x40 gives a 14-bit length (low 6 bits plus the
								// next byte) instead of a 6-bit length. Bit 0x80 takes the colour
								// from a following byte instead of using palette[0]. Example: 0,
								// 0x05 draws 5 pixels of palette[0]; 0, 0xC1, 0x00, 7 draws 256
								// pixels of palette[7].
								while (pixelIndex < pixelCount) {
									val colorIndex:Int = bitmapData.x()
									val nextIndex:Int
									if (colorIndex != 0) {
										nextIndex = pixelIndex + 1
										pixels[pixelIndex] = palette[colorIndex]
									} else {
										val switchBits:Int = bitmapData.x()
										if (switchBits == 0) {
											continue
										}
										val runLength:Int = if ((switchBits and 0x40) == 0) switchBits and 0x3f
										else ((switchBits and 0x3f) shl 8) or bitmapData.x()
										val color:Int = if ((switchBits and 0x80) == 0) palette[0]
										else palette[bitmapData.x()]
										nextIndex = runLength + pixelIndex
										Arrays.fill(pixels, pixelIndex, nextIndex, color)
									}
									pixelIndex = nextIndex
								}
								val bitmap:Bitmap = Bitmap.createBitmap(pixels, cueBuilder.h, cueBuilder.i,
									Bitmap.Config.ARGB_8888)
								val planeX:Float = cueBuilder.f.toFloat()
								val planeWidth:Float = cueBuilder.d.toFloat()
								val planeY:Float = cueBuilder.g.toFloat()
								val planeHeight:Float = cueBuilder.e.toFloat()
								val widthFraction:Float = cueBuilder.h / planeWidth
								val heightFraction:Float = cueBuilder.i / planeHeight
								cue = k2.b_2(null, null, null, bitmap, planeY / planeHeight, 0, 0, planeX / planeWidth, 0,
									Int.MIN_VALUE, -3.4028235E38f, widthFraction, heightFraction, false, -16777216,
									Int.MIN_VALUE, 0.0f, 0)
							} else {
								cue = null
							}
							cueBuilder.d = 0
							cueBuilder.e = 0
							cueBuilder.f = 0
							cueBuilder.g = 0
							cueBuilder.h = 0
							cueBuilder.i = 0
							bitmapData.G(0)
							cueBuilder.c = false
						}
						buffer.J(nextSectionPosition)
					}
					if (cue != null) {
						cues.add(cue)
					}
				}
				output.accept(a4.a_2(-9223372036854775807L, -9223372036854775807L, cues))
			}
			else -> {
				val buffer:v_2 = primary as v_2
				buffer.H(data, offset + length)
				buffer.J(offset)
				val inflatedBuffer:v_2 = secondary as v_2
				val parser:i4.a_2 = tertiary as i4.a_2
				if ((quaternary as Inflater?) == null) {
					quaternary = Inflater()
				}
				val inflater:Inflater = quaternary as Inflater
				l2.e0_2.a_3
				if (buffer.a() > 0 && (0xff and buffer.a_3[buffer.b].toInt()) == 120 &&
					l2.e0_2.C(buffer, inflatedBuffer, inflater)) {
					buffer.H(inflatedBuffer.a_3, inflatedBuffer.c)
				}
				// Per-packet state is cleared: c marks whether colours are set, g is the area, and
				// h and i are the field offsets, with -1 meaning not read.
				parser.c = false
				parser.g = null
				parser.h = -1
				parser.i = -1
				val size:Int = buffer.a()
				var cue:k2.b_2? = null
				// The first value read with D must equal the number of readable bytes, or no cue
				// is made. Commands are parsed only with the constructor's palette and with b,
				// which is set only by a valid size line.
				if (size >= 2 && buffer.D() == size) {
					val palette:IntArray? = parser.d
					if (palette != null && parser.b) {
						buffer.K(buffer.D() - 2)
						val end:Int = buffer.D()
						val colors:IntArray = parser.a
						// Commands 0 to 2 are passed over. Command 3 picks four colours from the
						// palette by nibble. Command 4 adjusts those colours through i4.a_2.c, and
						// only after a 3. Command 5 reads the area. Command 6 reads the two field
						// offsets. An unknown command, or too few bytes for a command, ends the
						// loop.
						commands@ while (buffer.b < end && buffer.a() > 0) {
							when (buffer.x()) {
								0, 1, 2 -> continue@commands
								3 -> {
									if (buffer.a() < 2) {
										break@commands
									}
									val first:Int = buffer.x()
									val second:Int = buffer.x()
									colors[3] = i4.a_2.a(palette, first shr 4)
									colors[2] = i4.a_2.a(palette, first and 0xf)
									colors[1] = i4.a_2.a(palette, second shr 4)
									colors[0] = i4.a_2.a(palette, second and 0xf)
									parser.c = true
									continue@commands
								}
								4 -> {
									if (buffer.a() >= 2 && parser.c) {
										val first:Int = buffer.x()
										val second:Int = buffer.x()
										colors[3] = i4.a_2.c(colors[3], first shr 4)
										colors[2] = i4.a_2.c(colors[2], first and 0xf)
										colors[1] = i4.a_2.c(colors[1], second shr 4)
										colors[0] = i4.a_2.c(colors[0], second and 0xf)
										continue@commands
									}
									break@commands
								}
								5 -> {
									if (buffer.a() < 6) {
										break@commands
									}
									val byte1:Int = buffer.x()
									val byte2:Int = buffer.x()
									val byte3:Int = buffer.x()
									val byte4:Int = buffer.x()
									val byte5:Int = buffer.x()
									val byte6:Int = buffer.x()
									// Each coordinate is 12 bits taken across byte boundaries, and
									// right and bottom get +1. Example: bytes 0x01, 0x23, 0x45
									// give left (0x01<<4)|(0x23>>4) = 18 and right ((0x23&0xf)<<8
									// | 0x45) + 1 = 838, a width of 820.
									parser.g = Rect((byte1 shl 4) or (byte2 shr 4), (byte4 shl 4) or (byte5 shr 4),
										(((byte2 and 0xf) shl 8) or byte3) + 1, (((byte5 and 0xf) shl 8) or byte6) + 1)
									continue@commands
								}
								6 -> {
									if (buffer.a() < 4) {
										break@commands
									}
									parser.h = buffer.D()
									parser.i = buffer.D()
									continue@commands
								}
								else -> break@commands
							}
						}
					}
					// A bitmap is made only when colours are set, the area is at least 2x2 and
					// both offsets were read. The fields at offsets h and i fill the same pixel
					// array, once with true and once with false.
					if (parser.d != null && parser.b && parser.c) {
						val area:Rect? = parser.g
						if (area != null && parser.h != -1 && parser.i != -1 && area.width() >= 2 &&
							parser.g.height() >= 2) {
							val bounds:Rect = parser.g
							val width:Int = bounds.width()
							val pixels:IntArray = IntArray(bounds.height() * width)
							val reader:b4.g_2 = b4.g_2()
							buffer.J(parser.h)
							reader.o(buffer)
							parser.b(reader, true, bounds, pixels)
							buffer.J(parser.i)
							reader.o(buffer)
							parser.b(reader, false, bounds, pixels)
							val bitmap:Bitmap = Bitmap.createBitmap(pixels, bounds.width(), bounds.height(),
								Bitmap.Config.ARGB_8888)
							// Fractions are taken against the size line's width e and height f.
							// Example: a 360x60 area at (180, 400) with size 720x480 gives
							// position 0.25, line ≈ 0.833, width 0.5 and height 0.125.
							val left:Float = bounds.left.toFloat() / parser.e
							val top:Float = bounds.top.toFloat() / parser.f
							val widthFraction:Float = bounds.width().toFloat() / parser.e
							val heightFraction:Float = bounds.height().toFloat() / parser.f
							cue = k2.b_2(null, null, null, bitmap, top, 0, 0, left, 0, Int.MIN_VALUE,
								-3.4028235E38f, widthFraction, heightFraction, false, -16777216, Int.MIN_VALUE, 0.0f, 0)
						}
					}
				}
				// The result is either one cue or an empty list. Output is called in both cases.
				val cues = if (cue != null) {
					n0_2.v(cue)
				} else {
					n0_2.b
					j1_2.e
				}
				output.accept(a4.a_2(-9223372036854775807L, 5000000L, cues))
			}
		}
	}

	/**
	 * Registers key with id and a new session holding request and state. If key is already
	 * registered, it updates that session's d and e in place, so its queue and listeners stay, and
	 * id is not used. findKeyFor takes the same lock again, which JVM monitors allow.
	 */
	fun registerTarget(key:Any?, id:x1_2, request:b4_2, state:t0_2) {
		synchronized(primary!!) {
			val existing:x1_2? = findKeyFor(key)
			if (existing == null) {
				(secondary as w.e_2).put(key, id)
				(tertiary as w.e_2).put(id, n4.f_2(key, z3(), request, state))
			} else {
				val session:n4.f_2? = (tertiary as w.e_2).get(existing) as n4.f_2?
				l2.d_2.h(session)
				session!!.d = request
				session.e = state
			}
		}
	}

	/**
	 * Forwards onPrepareActionMode with the mode wrapped by wrapActionMode. Each menu is wrapped
	 * once, and the wrapper is cached in quaternary for later calls.
	 */
	override fun e(mode:n.b_2?, item:Menu?):Boolean {
		val callback:ActionMode.Callback = primary as ActionMode.Callback
		val wrappedMode:n.f_2 = wrapActionMode(mode)
		val menus:w.j_2 = quaternary as w.j_2
		var wrappedMenu:Menu? = menus.get(item) as Menu?
		if (wrappedMenu == null) {
			wrappedMenu = o.b0_2(secondary as Context, item as o.m_2?)
			menus.put(item, wrappedMenu)
		}
		return callback.onPrepareActionMode(wrappedMode, wrappedMenu)
	}

	/**
	 * Item wrappers are created afresh on each click. Unlike menus, they are not cached.
	 */
	override fun f(mode:n.b_2?, item:MenuItem?):Boolean {
		return (primary as ActionMode.Callback).onActionItemClicked(wrapActionMode(mode),
			t_2(secondary as Context, item as o0.a_2?))
	}

	fun addListener(key:x1_2, type:Int, listener:n4.e_2) {
		synchronized(primary!!) {
			val session:n4.f_2? = (tertiary as w.e_2).get(key) as n4.f_2?
			if (session != null) {
				val mask:t0_2 = session.g
				val builder:db.f_2 = db.f_2(2)
				builder.e(mask.a)
				builder.d(type)
				session.g = t0_2(builder.h())
				session.c.add(listener)
			}
		}
	}

	/**
	 * Both timing getters read straight from the boundary object in quaternary.
	 */
	override fun getMaxTimePerTaskInUiThreadMillis():Long? {
		return (quaternary as WebViewStartUpResultBoundaryInterface).maxTimePerTaskInUiThreadMillis
	}

	/**
	 * Returns secondary, which the kind-1 constructor fills with its second list.
	 */
	override fun getNonUiThreadBlockingStartUpLocations():List<*>? {
		return secondary as List<*>?
	}

	/**
	 * Kinds 13 and 14 have a LinearLayout root, as does the holder built by bind. Kind 12 and all
	 * other kinds cast to ConstraintLayout, so a kind whose primary is not that view fails here.
	 */
	override fun getRoot():View {
		return when (this.kind) {
			12 -> this.primary as ConstraintLayout
			13 -> this.primary as LinearLayout
			14 -> this.primary as LinearLayout
			else -> this.primary as ConstraintLayout
		}
	}

	override fun getTotalTimeInUiThreadMillis():Long? {
		return (quaternary as WebViewStartUpResultBoundaryInterface).totalTimeInUiThreadMillis
	}

	override fun getUiThreadBlockingStartUpLocations():List<*>? {
		return primary as ArrayList<*>?
	}

	/**
	 * Forwards destruction using the same wrapper that the mode's earlier callbacks received.
	 */
	override fun h(mode:n.b_2?) {
		(primary as ActionMode.Callback).onDestroyActionMode(wrapActionMode(mode))
	}

	/**
	 * Parses baseUrl and requires its last path segment to be empty. A base whose path ends in a
	 * slash passes, and one ending in a named segment throws IllegalArgumentException with the
	 * message. buildClient needs this value in secondary.
	 */
	fun setBaseUrl(baseUrl:String?) {
		val builder:w_2 = w_2(0)
		builder.f(null, baseUrl)
		val baseHttpUrl:x_2 = builder.b()
		val pathSegments = baseHttpUrl.g
		require("" == pathSegments.get(pathSegments.size - 1)) {
			"baseUrl must end in /: $baseHttpUrl"
		}
		this.secondary = baseHttpUrl
	}

	/**
	 * Requires all four parts, then checks a key of at least 16 bytes and a tag of at least 10
	 * bytes. The tag's upper limit depends on the hash, as the messages show: 20 for SHA1, 28 for
	 * SHA224, 32 for SHA256, 48 for SHA384 and 64 for SHA512. Example: a 24-byte tag passes with
	 * SHA256 but fails with SHA1. Any other hash type is rejected.
	 */
	@Throws(GeneralSecurityException::class)
	fun buildAeadParameters():ac.n_2 {
		val keySize:Int? = this.primary as Int?
		if (keySize == null) {
			throw GeneralSecurityException("key size is not set")
		}
		if ((this.secondary as Int?) == null) {
			throw GeneralSecurityException("tag size is not set")
		}
		if ((this.tertiary as ac.l?) == null) {
			throw GeneralSecurityException("hash type is not set")
		}
		if ((this.quaternary as ac.m_2?) == null) {
			throw GeneralSecurityException("variant is not set")
		}
		if (keySize < 16) {
			throw InvalidAlgorithmParameterException(String.format(
				"Invalid key size in bytes %d; must be at least 16 bytes", keySize))
		}
		val tagSize:Int = this.secondary as Int
		val hashType:ac.l = this.tertiary as ac.l
		if (tagSize < 10) {
			throw GeneralSecurityException(String.format(
				"Invalid tag size in bytes %d; must be at least 10 bytes", tagSize))
		}
		if (hashType === ac.l.b) {
			if (tagSize > 20) {
				throw GeneralSecurityException(String.format(
					"Invalid tag size in bytes %d; can be at most 20 bytes for SHA1", tagSize))
			}
		} else if (hashType === ac.l.c) {
			if (tagSize > 28) {
				throw GeneralSecurityException(String.format(
					"Invalid tag size in bytes %d; can be at most 28 bytes for SHA224", tagSize))
			}
		} else if (hashType === ac.l.d) {
			if (tagSize > 32) {
				throw GeneralSecurityException(String.format(
					"Invalid tag size in bytes %d; can be at most 32 bytes for SHA256", tagSize))
			}
		} else if (hashType === ac.l.e) {
			if (tagSize > 48) {
				throw GeneralSecurityException(String.format(
					"Invalid tag size in bytes %d; can be at most 48 bytes for SHA384", tagSize))
			}
		} else {
			if (hashType !== ac.l.f) {
				throw GeneralSecurityException("unknown hash type; must be SHA256, SHA384 or SHA512")
			}
			if (tagSize > 64) {
				throw GeneralSecurityException(String.format(
					"Invalid tag size in bytes %d; can be at most 64 bytes for SHA512", tagSize))
			}
		}
		return ac.n_2(keySize, tagSize, this.quaternary as ac.m_2, hashType)
	}

	/**
	 * Requires all four parts, then pairs the curve with the hash, as the messages show. Curve c
	 * needs hash c, d accepts d or e, and e needs e. Any other curve accepts any hash.
	 */
	@Throws(GeneralSecurityException::class)
	fun buildEcdsaParameters():fc.c_2 {
		val sha512:fc.b_2 = fc.b_2.e
		val signatureEncoding:fc.b_2 = primary as fc.b_2?
			?: throw GeneralSecurityException("signature encoding is not set")
		val curveType:fc.a_2 = secondary as fc.a_2?
			?: throw GeneralSecurityException("EC curve type is not set")
		val hashType:fc.b_2 = tertiary as fc.b_2?
			?: throw GeneralSecurityException("hash type is not set")
		val variant:fc.b_2 = quaternary as fc.b_2?
			?: throw GeneralSecurityException("variant is not set")
		if (curveType === fc.a_2.c && hashType !== fc.b_2.c) {
			throw GeneralSecurityException("NIST_P256 requires SHA256")
		}
		if (curveType === fc.a_2.d && hashType !== fc.b_2.d && hashType !== sha512) {
			throw GeneralSecurityException("NIST_P384 requires SHA384 or SHA512")
		}
		if (curveType === fc.a_2.e && hashType !== sha512) {
			throw GeneralSecurityException("NIST_P521 requires SHA512")
		}
		return fc.c_2(signatureEncoding, curveType, hashType, variant)
	}

	/**
	 * Fails without a base URL. Without a client it makes a fresh im.d0_2. Call adapters are the
	 * configured ones followed by the platform defaults. Converters start with ln.b_2(0), then
	 * come the configured ones, then the platform defaults. Both lists are wrapped as unmodifiable
	 * and passed on in that order.
	 */
	fun buildClient():ln.s0_2 {
		val converterFactories:ArrayList<*> = tertiary as ArrayList<*>
		if ((secondary as x_2?) == null) {
			throw IllegalStateException("Base URL required.")
		}
		val client:im.d0_2? = primary as im.d0_2?
		val callFactory:im.d0_2 = client ?: im.d0_2()
		val callbackExecutor = k0.a
		val platform = k0.c
		val callAdapterFactories:ArrayList<Any?> = ArrayList<Any?>(quaternary as ArrayList<*>)
		val defaultCallAdapterFactories = platform.a(callbackExecutor)
		callAdapterFactories.addAll(defaultCallAdapterFactories)
		val defaultConverterFactories = platform.b()
		val defaultConverterCount:Int = defaultConverterFactories.size
		val converters:ArrayList<Any?> = ArrayList<Any?>(converterFactories.size + 1 + defaultConverterCount)
		converters.add(ln.b_2(0))
		converters.addAll(converterFactories)
		converters.addAll(defaultConverterFactories)
		val baseHttpUrl:x_2 = secondary as x_2
		val unmodifiableConverters = Collections.unmodifiableList(converters)
		val unmodifiableCallAdapters = Collections.unmodifiableList(callAdapterFactories)
		defaultCallAdapterFactories.size
		return ln.s0_2(callFactory, baseHttpUrl, unmodifiableConverters, unmodifiableCallAdapters,
			callbackExecutor)
	}

	/**
	 * Depth-first topological sort. A node is appended only after all its children, so for A→B→C
	 * the result is [C, B, A]. visited holds only the current path, since nodes are removed on the
	 * way back. Meeting a node already on the path, as in A→B→A, throws. Nodes already in sorted
	 * are skipped, so shared children are added once.
	 */
	fun visitNode(node:Any?, sorted:ArrayList<Any?>, visited:HashSet<Any?>) {
		if (!sorted.contains(node)) {
			if (visited.contains(node)) {
				throw RuntimeException("This graph contains cyclic dependencies")
			} else {
				visited.add(node)
				val children:ArrayList<*>? = (secondary as w.j_2).get(node) as ArrayList<*>?
				if (children != null) {
					val size:Int = children.size
					for (index in 0 until size) {
						this.visitNode(children.get(index), sorted, visited)
					}
				}
				visited.remove(node)
				sorted.add(node)
			}
		}
	}

	/**
	 * Runs the task on the j0_2 that the kind-24 constructor wrapped around its executor.
	 */
	fun execute2(runnable:Runnable) {
		(primary as j0_2).execute(runnable)
	}

	/**
	 * Finishes the shim only if the UI was shown or data asks for a dldpRedirect. A dismiss that
	 * arrives before onShown is logged and ignored.
	 */
	override fun onDismissed(data:Bundle?) {
		val activity:HsdpShimActivity = quaternary as HsdpShimActivity
		if (Log.isLoggable("HsdpShimActivity", Log.INFO)) {
			Log.i("HsdpShimActivity",
				"HSDP service based UI dismissed. hasBeenShown=${activity.b}")
		}

		val isDldpRedirect:Boolean = data!!.getBoolean("dldpRedirect", false)
		if (activity.b || isDldpRedirect) {
			Log.i("HsdpShimActivity", "Finish the shim activity.")
			activity.a = null
			activity.finish()
		} else {
			Log.i("HsdpShimActivity",
				"Ignore dismiss before shown (likely temporary reuse cleanup)")
		}
	}

	/**
	 * Launches the fallback intent that t6.a_2.Q builds from the store name, result and extras. It
	 * then clears a, resets b and finishes, whether or not the UI was shown.
	 */
	override fun onError(data:Bundle?) {
		Log.e("HsdpShimActivity",
			"HSDP service based UI error: $data. Finish the shim activity.")
		val storeName:String? = this.primary as String?
		val result:String? = this.secondary as String?
		val extras:Map<*, *>? = this.tertiary as Map<*, *>?
		val activity:HsdpShimActivity = this.quaternary as HsdpShimActivity
		activity.startActivityForResult(t6.a_2.Q(storeName, result, extras), 0)
		activity.a = null
		activity.b = false
		activity.finish()
	}

	/**
	 * Setting b makes a later onDismissed finish the activity.
	 */
	override fun onShown(data:Bundle?) {
		Log.i("HsdpShimActivity", "HSDP service based UI shown")
		(this.quaternary as HsdpShimActivity).b = true
	}

	/**
	 * A call missing from the given deque throws AssertionError. promoteAndExecute runs after the
	 * lock is released, so a freed slot can be filled at once.
	 */
	fun finishCall(calls:ArrayDeque<Any?>, call:Any?) {
		synchronized(this) {
			if (!calls.remove(call)) {
				throw AssertionError("Call wasn't in-flight!")
			}
		}
		this.promoteAndExecute()
	}

	/**
	 * The call's counter is lowered before its removal, so the promotion that follows already sees
	 * the lower count.
	 */
	fun finished(call:mm.e_2) {
		call.a.decrementAndGet()
		this.finishCall(tertiary as ArrayDeque<Any?>, call)
	}

	/**
	 * Polls queued items from the session one at a time and posts each to the context's handler
	 * together with the session's key. The loop repeats only if hasMore is set back to true before
	 * the next check. When the queue is empty, f is cleared so that the next processPending starts
	 * a new drain. Nothing runs if the context is gone.
	 */
	fun drainQueue(session:n4.f_2) {
		val context:h2_2? = (quaternary as WeakReference<*>).get() as h2_2?
		if (context != null) {
			val hasMore:AtomicBoolean = AtomicBoolean(true)

			while (hasMore.get()) {
				hasMore.set(false)

				val item:n4.e_2? = session.c.poll() as n4.e_2?
				if (item == null) {
					session.f = false
					return
				}

				val isHandled:AtomicBoolean = AtomicBoolean(true)
				val handler:Handler = context.l
				val key:x1_2? = this.findKeyFor(session.a)

				l2.e0_2.L(handler,
					c1_2(context,
						key,
						b6.i0_2(this, item, isHandled, session, hasMore, 1)))
				isHandled.set(false)
			}
		}
	}

	/**
	 * Swaps the session's state g for t0_2.b and queues an n4.d_2 carrying the previous state. If
	 * a drain is already marked by f, it only queues. Otherwise it sets f and drains while still
	 * holding the lock.
	 */
	fun processPending(key:x1_2) {
		synchronized(primary!!) {
			val queue:n4.f_2? = (tertiary as w.e_2).get(key) as n4.f_2?
			if (queue != null) {
				val previousCommands:t0_2 = queue.g
				queue.g = t0_2.b
				queue.c.add(n4.d_2(this, key, previousCommands))

				if (queue.f) {
					return
				}

				queue.f = true
				this.drainQueue(queue)
			}
		}
	}

	/**
	 * Returns the wrapper whose mode is the same object (===, not equals), or creates one and
	 * remembers it, so every callback for a mode gets one stable wrapper. The lookup scans
	 * tertiary linearly.
	 */
	fun wrapActionMode(mode:n.b_2?):n.f_2 {
		val actionModes:ArrayList<n.f_2?> = tertiary as ArrayList<n.f_2?>
		val size:Int = actionModes.size
		for (index in 0 until size) {
			val wrapper:n.f_2? = actionModes.get(index)
			if (wrapper != null && wrapper.b === mode) {
				return wrapper
			}
		}
		val wrapper:n.f_2 = n.f_2(secondary as Context, mode)
		actionModes.add(wrapper)
		return wrapper
	}

	/**
	 * Kind 28 passes a successful task's result through. A failure that zzach.zzc accepts switches
	 * to the enterprise flow: it fetches a token, runs the continuation on it and then a kind-29
	 * retry. Any other failure is logged and returned as a failed task.
	 */
	override fun then(task:Task<Any?>):Task<Any?> {
		return when (this.kind) {
			28 -> {
				val action:RecaptchaAction = primary as RecaptchaAction
				val auth:FirebaseAuth = secondary as FirebaseAuth
				val tenantID:String? = tertiary as String?
				val continuation:pc.m_2 = quaternary as pc.m_2
				val result:Task<Any?>
				if (task.isSuccessful) {
					result = Tasks.forResult(task.result)
				} else {
					val exception:Exception? = task.exception
					com.google.android.gms.common.internal.i0_2.i(exception)
					if (zzach.zzc(exception)) {
						if (Log.isLoggable("RecaptchaCallWrapper", Log.INFO)) {
							Log.i("RecaptchaCallWrapper",
								"Falling back to recaptcha enterprise flow for action " + action)
						}

						// The config is kept in auth.j under the auth lock. It is created on first
						// need with a new map, the app, auth and a verifier, and is then read back
						// from there.
						val existing:a2.b_2? = synchronized(auth) { auth.j }
						if (existing == null) {
							val app:jc.h_2 = auth.a
							val verifier:qc.s = qc.s()
							val clientFactory:a2.b_2 = a2.b_2(13)
							clientFactory.b = HashMap<Any?, Any?>()
							clientFactory.d = app
							clientFactory.e = auth
							clientFactory.f = verifier
							synchronized(auth) { auth.j = clientFactory }
						}

						val config:a2.b_2 = synchronized(auth) { auth.j }

						val tokenTask:Task<Any?> = config.t(tenantID, false, action) as Task<Any?>

						// tenantID, config, action and continuation go into the slots in the order
						// that the kind-29 branch reads them.
						val retry:MultiStateHolder = MultiStateHolder(tenantID,
							config,
							action,
							continuation,
							29)
						result = tokenTask
							.continueWithTask(continuation as Continuation<Any?, Task<Any?>>)
							.continueWithTask(retry)
					} else {
						Log.e("RecaptchaCallWrapper",
							"Initial task failed for action " + action + "with exception - " + exception!!.message)
						result = Tasks.forException(exception)
					}
				}
				result
			}
			else -> {
				// Only a failure accepted by zzach.zzb triggers a refresh: the config fetches a
				// token with the flag true and the continuation runs again. Success and all other
				// failures pass through unchanged, so this retry happens only once.
				val tenantID:String? = this.primary as String?
				var current:Task<Any?> = task
				if (!task.isSuccessful) {
					val exception:Exception? = task.exception
					com.google.android.gms.common.internal.i0_2.i(exception)
					if (zzach.zzb(exception)) {
						if (Log.isLoggable("RecaptchaCallWrapper", Log.INFO)) {
							Log.i("RecaptchaCallWrapper",
								"Invalid token - Refreshing Recaptcha Enterprise config and fetching new token for tenant " + tenantID)
						}

						val refreshed:Task<Any?> = (secondary as a2.b_2).t(tenantID,
							true,
							tertiary as RecaptchaAction) as Task<Any?>
						current = refreshed.continueWithTask(
							(quaternary as pc.m_2) as Continuation<Any?, Task<Any?>>)
					}
				}
				current
			}
		}
	}

	/**
	 * Returns the session's e as read under the lock, or null for an unknown key.
	 */
	fun getState(key:x1_2):t0_2? {
		val state:t0_2?
		synchronized(primary!!) {
			val session:n4.f_2? = (tertiary as w.e_2).get(key) as n4.f_2?
			if (session == null) {
				return null
			}
			state = session.e
		}
		return state
	}

	/**
	 * Builds the list from the registered keys while holding the lock.
	 */
	fun toList() = synchronized(primary!!) { n0_2.r((secondary as w.e_2).values) }

	/**
	 * Maps a registered target to its key, or returns null.
	 */
	fun findKeyFor(target:Any?):x1_2? {
		synchronized(primary!!) {
			return (secondary as w.e_2).get(target) as x1_2?
		}
	}

	fun hasPending(key:x1_2):q0? {
		synchronized(primary!!) {
			if (((tertiary as w.e_2).get(key) as n4.f_2?) == null) {
				return null
			}
		}
		return null
	}

	fun peekRequest(key:x1_2):t3_2? {
		synchronized(primary!!) {
			if (((tertiary as w.e_2).get(key) as n4.f_2?) == null) {
				return null
			}
		}
		return null
	}

	/**
	 * Returns the z3 created when the key was registered, or null for an unknown key.
	 */
	fun getTracker(key:x1_2):z3? {
		val session:n4.f_2?
		synchronized(primary!!) {
			session = (tertiary as w.e_2).get(key) as n4.f_2?
		}
		return if (session == null) null else session.b
	}

	/**
	 * Stores kind and the four values as given, with no checks. bind uses this for kind 13 and
	 * then() for kind 29.
	 */
	constructor(primary:Any?,
		secondary:Any?,
		tertiary:Any?,
		quaternary:Any?,
		kind:Int) {
		this.kind = kind
		this.primary = primary
		this.secondary = secondary
		this.tertiary = tertiary
		this.quaternary = quaternary
	}

	/**
	 * The two flags record which of the per-type counters b(continuation) should release later.
	 */
	constructor(appState:qn,
		requestType:j53,
		isLoaded:AtomicBoolean,
		isShowing:AtomicBoolean) : super() {
		this.kind = 4
		this.primary = appState
		this.secondary = requestType
		this.tertiary = isLoaded
		this.quaternary = isShowing
	}

	/**
	 * Keeps the data that onError needs for its fallback. quaternary is the activity that the
	 * three callbacks update.
	 */
	constructor(activity:HsdpShimActivity,
		storeName:String?,
		result:String?,
		data:HashMap<*, *>?) : super() {
		this.kind = 9
		this.primary = storeName
		this.secondary = result
		this.tertiary = data
		this.quaternary = activity
	}

	/**
	 * The channel comes from jc.b_2.k with Int.MAX_VALUE, and the counter starts at 0 so the first
	 * send launches the consumer. Only when the scope has an element under y_2.b is an f0_2 built
	 * from owner and this holder.
	 */
	constructor(scope:b0_2, owner:androidx.fragment.app.r_2, consumer:m1.p_2) : super() {
		this.kind = 22
		this.primary = scope
		this.secondary = consumer
		this.tertiary = jc.b_2.k(Int.MAX_VALUE, 6, null)
		this.quaternary = AtomicInteger(0)
		val job:f1_2? = scope.N().get(y_2.b) as f1_2?
		if (job != null) {
			com.zenvavio.prayertime.R(f0_2(2, owner, this))
		}
	}

	override fun b(mode:n.b_2?, menu:Menu?):Boolean {
		val callback:ActionMode.Callback = primary as ActionMode.Callback
		val wrappedMode:n.f_2 = wrapActionMode(mode)
		val menus:w.j_2 = quaternary as w.j_2
		var wrappedMenu:Menu? = menus.get(menu) as Menu?
		if (wrappedMenu == null) {
			wrappedMenu = o.b0_2(secondary as Context, menu as o.m_2?)
			menus.put(menu, wrappedMenu)
		}
		return callback.onCreateActionMode(wrappedMode, wrappedMenu)
	}

	/**
	 * secondary serves stopWork. tertiary and quaternary are two h_2 built on the same database
	 * with 0 and 1.
	 */
	constructor(primary:WorkDatabase_Impl) : super() {
		this.kind = 0
		this.primary = primary
		this.secondary = b_2(primary,
			2)
		this.tertiary = h_2(primary,
			0)
		this.quaternary = h_2(primary,
			1)
	}

	/**
	 * The e0_2 made here is the lock that getViewModel holds while reading or filling the store.
	 */
	constructor(store:d1_2,
		factory:b1_2,
		defaultExtras:b2.c_2) : super() {
		this.kind = 6
		this.primary = store
		this.secondary = factory
		this.tertiary = defaultExtras
		this.quaternary = e0_2(4)
	}

	/**
	 * getRoot takes its default ConstraintLayout branch for this kind. hintSubtitle and hintTimer
	 * are not kept.
	 */
	constructor(rootView:ConstraintLayout,
		adsContainer:FrameLayout,
		hintMessage:TextView,
		hintSubtitle:TextView,
		hintTimer:TextView,
		toolbar:MaterialToolbar) : super() {
		this.kind = 15
		this.primary = rootView
		this.secondary = adsContainer
		this.tertiary = hintMessage
		this.quaternary = toolbar
	}

	/**
	 * Parses the text of rows[0] line by line. A palette line holds comma-separated hex colours,
	 * and an entry that fails to parse becomes 0. A size line of the form WxH sets e and f and
	 * marks b. Example: "size: 720x480" gives e=720 and f=480. Without a valid size line, b stays
	 * false and c() makes no cue.
	 */
	constructor(rows:List<*>) : super() {
		this.kind = 18
		this.primary = v_2()
		this.secondary = v_2()
		val result:i4.a_2 = i4.a_2()
		this.tertiary = result
		val content:String = String(rows.get(0) as ByteArray,
			StandardCharsets.UTF_8).trim { it <= ' ' }
		l2.e0_2.a_3
		for (line in content.split(Regex("\\r?\\n"))) {
			if (line.startsWith("palette: ")) {
				val paletteValues:List<String> = line.substring(9).split(",")
				result.d = IntArray(paletteValues.size)
				for (index in paletteValues.indices) {
					val palette:IntArray = result.d
					val value:String = paletteValues.get(index).trim { it <= ' ' }
					var color:Int = 0
					try {
						color = Integer.parseInt(value, 16)
					} catch (e1: RuntimeException) {
						// unparsable entries stay 0
					}
					palette[index] = color
				}
			} else if (line.startsWith("size: ")) {
				val size:List<String> = line.substring(6).trim { it <= ' ' }.split("x")
				if (size.size == 2) {
					try {
						result.e = Integer.parseInt(size.get(0))
						result.f = Integer.parseInt(size.get(1))
						result.b = true
					} catch (e1: RuntimeException) {
						l2.a_2.o("VobsubParser", "Parsing IDX failed", e1)
					}
				}
			}
		}
	}

	/**
	 * The plain object in primary is the lock for both maps. The context is held weakly, so
	 * methods here check whether it is still there before using it.
	 */
	constructor(context:h2_2?) : super() {
		this.kind = 26
		this.secondary = w.e_2(0)
		this.tertiary = w.e_2(0)
		this.primary = Any()
		this.quaternary = WeakReference(context)
	}

	/**
	 * Both secondary and tertiary hold the cacheable list.
	 */
	constructor(uiThreadLocations:ArrayList<*>?,
		cacheableStartupLocationArrayList:ArrayList<*>?,
		webViewImpl:WebViewStartUpResultBoundaryInterface?) : super() {
		this.kind = 1
		this.tertiary = cacheableStartupLocationArrayList
		this.quaternary = webViewImpl
		this.primary = uiThreadLocations
		this.secondary = cacheableStartupLocationArrayList
	}

	/**
	 * The action string becomes the preferences key, and i0_2.f is called on it first. The empty
	 * Bundle in secondary is what readBundle falls back to.
	 */
	constructor(context:y0_2,
		action:String?) : super() {
		this.kind = 2
		this.quaternary = context
		com.google.android.gms.common.internal.i0_2.f(action)
		this.primary = action
		this.secondary = Bundle()
	}

	/**
	 * Builds a popup over anchor with a fresh menu. The menu and the popup both get callbacks that
	 * refer back to this holder, and the popup's g is set to 0.
	 */
	constructor(context:Context,
		anchor:View,
		gravity:Int) : super() {
		this.kind = 27
		this.secondary = anchor
		val menu:o.m_2 = o.m_2(context)
		this.primary = menu
		menu.e = a7.a_2(this, 28)
		val popup:o.w_2 = o.w_2(R.attr.popupMenuStyle,
			0,
			context,
			anchor,
			menu,
			false)
		this.tertiary = popup
		popup.g = 0
		popup.k = o.v_2(this, 1)
	}

	/**
	 * taskType 24 sets up a main-thread handler and a j0_2 around executor. Any other value
	 * becomes a kind-19 dispatcher that uses the given executor, so promoteAndExecute never
	 * creates its own pool.
	 */
	constructor(executor:ExecutorService,
		taskType:Int) {
		this.kind = taskType
		when (taskType) {
			24 -> {
				this.tertiary = Handler(Looper.getMainLooper())
				this.quaternary = t2_2(this,
					1)
				val serialExecutor:j0_2 = j0_2(executor,
					1)
				this.primary = serialExecutor
				this.secondary = vl.e0_2.m(serialExecutor)
			}
			else -> {
				this.kind = 19
				this.secondary = ArrayDeque<Any?>()
				this.tertiary = ArrayDeque<Any?>()
				this.quaternary = ArrayDeque<Any?>()
				this.primary = executor
			}
		}
	}

	/**
	 * tertiary collects the mode wrappers and quaternary maps menus to their wrappers.
	 */
	constructor(context:Context,
		callback:ActionMode.Callback) {
		this.kind = 25
		this.secondary = context
		this.primary = callback
		this.tertiary = ArrayList<Any?>()
		this.quaternary = w.j_2(0)
	}

	/**
	 * Without initialData, primary falls back to j1_2.e instead of a list built from the data.
	 */
	constructor(initialData:j1_2?,
		updatesFlow:c_2,
		scope:e_2,
		defaultValue:l) {
		this.kind = 23
		this.primary = if (initialData != null) {
			n0_2.r(initialData)
		} else {
			n0_2.b
			j1_2.e
		}
		this.secondary = updatesFlow
		this.tertiary = scope
		this.quaternary = defaultValue
	}

	/**
	 * Builds two provider chains from the component's fields. The second chain takes
	 * scopedProvider and md0(this), and secondary also points at this holder.
	 */
	constructor(component:id0) : super() {
		this.kind = 5
		this.secondary = this
		this.primary = component
		val constantProvider:do0 = do0(nk_2.g)
		val scopedProvider:do0 = do0(ax1(component.b, component.d, component.B, constantProvider,
			component.D, component.s, component.j))
		this.tertiary = scopedProvider
		val secondConstantProvider:do0 = do0(u0_2.d)
		val selfProvider:md0 = md0(this)
		this.quaternary = do0(ax1(component.d, scopedProvider, component.B, component.A,
			secondConstantProvider, selfProvider, component.j))
	}

	companion object {
		/**
		 * Checks the three child views in order, and missingId tracks the first that is absent.
		 * Any missing view throws NullPointerException naming its resource. On success it returns
		 * a kind-13 holder whose root is the LinearLayout.
		 */
		@JvmStatic
		fun bind(view:View):MultiStateHolder {
			var missingId:Int = R.id.fileNameTextView
			val fileNameTextView:TextView? = m0_2.o(view, R.id.fileNameTextView) as TextView?
			if (fileNameTextView != null) {
				missingId = R.id.statusImageView
				val statusImageView:ImageView? = m0_2.o(view, R.id.statusImageView) as ImageView?
				if (statusImageView != null) {
					missingId = R.id.titleTextView
					val titleTextView:TextView? = m0_2.o(view, R.id.titleTextView) as TextView?
					if (titleTextView != null) {
						return MultiStateHolder(view as LinearLayout, fileNameTextView, statusImageView,
							titleTextView, 13)
					}
				}
			}
			val resourceName:String = view.resources.getResourceName(missingId)
			throw NullPointerException("Missing required view with ID: " + resourceName)
		}
	}
}
