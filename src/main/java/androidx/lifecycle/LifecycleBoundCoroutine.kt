/*
 * Holds five suspend-lambda bodies in one class, with the body chosen by caseIndex. create copies
 * the captured value into a fresh lambda and stores the new receiver as argument. invoke calls
 * create and then invokeSuspend with the unit value. invokeSuspend runs the selected body: it
 * registers or cancels a lifecycle scope, runs a block and waits for it, mounts an ad view in a
 * banner sized from dp, compares two states by identity, or writes a string to preferences.
 */
package androidx.lifecycle

import app.measurement.b2_2

import dramerex.ck1
import dramerex.f01
import dramerex.vf0
import dramerex.wo
import dramerex.zz0

import android.app.Activity
import android.content.Context
import android.util.DisplayMetrics
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.view.ViewParent

/**
 * Suspend lambda shared by several call sites; [caseIndex] selects which body runs,
 * [argument] holds the lambda's receiver (or the banner view) and [captured] the captured value.
 */
class r_2 : cl.i_2, kl.p_2 {

	@JvmField
	val caseIndex: Int

	@JvmField
	var argument: Any? = null

	@JvmField
	val captured: Any?

	constructor(
		bannerView: f9.b_2,
		ad: f9.c_2,
		completion: al.d_2
	) : super(2, completion) {
		caseIndex = 2
		argument = bannerView
		captured = ad
	}

	/**
	 * Serves case 0, case 3 and every index above 3. argument stays null until create assigns it.
	 */
	constructor(
		captured: Any?,
		completion: al.d_2,
		caseIndex: Int
	) : super(2, completion) {
		this.caseIndex = caseIndex
		this.captured = captured
	}

	constructor(
		block: kl.p_2,
		completion: al.d_2
	) : super(2, completion) {
		// The cast requires the block to also implement i_2, otherwise a ClassCastException is
		// thrown here.
		caseIndex = 1
		captured = block as cl.i_2
	}

	override fun create(
		value: Any?,
		completion: al.d_2
	): al.d_2 {
		// Every branch except case 2 puts value into argument. Case 2 ignores value and rebuilds
		// from the stored banner view.
		when (caseIndex) {
			0 -> {
				val lambda = r_2(captured as s, completion, 0)
				lambda.argument = value
				return lambda
			}
			1 -> {
				val lambda = r_2(captured as kl.p_2, completion)
				lambda.argument = value
				return lambda
			}
			2 -> return r_2(argument as f9.b_2, captured as f9.c_2, completion)
			3 -> {
				val lambda = r_2(captured as m1.d0_2, completion, 3)
				lambda.argument = value
				return lambda
			}
			else -> {
				val lambda = r_2(captured as String, completion, 4)
				lambda.argument = value
				return lambda
			}
		}
	}

	override fun invoke(
		value: Any?,
		completion: Any?
	): Any? {
		// Cases 0, 2 and the else branch discard invokeSuspend's result and return unit. Only
		// cases 1 and 3 pass their computed result back, such as case 3's boolean.
		when (caseIndex) {
			0 -> {
				val lambda = create(value, completion as al.d_2) as r_2
				val unit = wk.p_2.a
				lambda.invokeSuspend(unit)
				return unit
			}
			1 -> return (create(value, completion as al.d_2) as r_2).invokeSuspend(wk.p_2.a)
			2 -> {
				val lambda = r_2(argument as f9.b_2, captured as f9.c_2, completion as al.d_2)
				val unit = wk.p_2.a
				lambda.invokeSuspend(unit)
				return unit
			}
			3 -> return (create(value, completion as al.d_2) as r_2).invokeSuspend(wk.p_2.a)
			else -> {
				val lambda = create(value, completion as al.d_2) as r_2
				val unit = wk.p_2.a
				lambda.invokeSuspend(unit)
				return unit
			}
		}
	}

	override fun invokeSuspend(result: Any?): Any? {
		val unit = wk.p_2.a
		val captured = this.captured
		when (caseIndex) {
			0 -> {
				jc.b_2.O(result)
				val scope = argument as vl.b0_2
				val lifecycleScope = captured as s
				val lifecycle = lifecycleScope.lifecycle
				// Observe the lifecycle once it is initialized, otherwise cancel the scope
				if ((lifecycle as z_2).d >= p_2.INITIALIZED) {
					// Registering the scope lets its i callback cancel the context later, once the
					// lifecycle reports a state at or below DESTROYED.
					lifecycle.a(lifecycleScope)
				} else {
					vl.e0_2.g(scope.N(), null)
				}
				return unit
			}
			1 -> {
				jc.b_2.O(result)
				// The !! means the scope's context must contain an element under key e_2.a, or a
				// NullPointerException is thrown.
				val element: al.g_2 = (argument as vl.b0_2).N().get(al.e_2.a)!!
				val dispatcher = element as al.f_2
				val deferred = vl.r_2()
				vl.e0_2.u(vl.a1_2.a, dispatcher, vl.d0_2.UNDISPATCHED, b6.u_2(deferred, captured as kl.p_2, null))
				// Block the current thread until the launched coroutine completes
				while (!deferred.L()) {
					val resultValue: Any?
					try {
						resultValue = vl.e0_2.z(dispatcher, b5.j_2(deferred, null, 6))
					} catch (e: InterruptedException) {
						// An interrupt only retries the wait, so the loop ends on a returned value
						// or once deferred.L() is true.
						continue
					}
					return resultValue
				}
				return deferred.C()
			}
			2 -> {
				jc.b_2.O(result)
				val bannerView = argument as f9.b_2
				val ad = captured as f9.c_2
				val context: Context = bannerView.context
				val activity = context as? Activity
				bannerView.removeAllViews()
				bannerView.a = ad
				val adWrapper = ad as wo
				val controller: ck1 = adWrapper.b()
				val adView: View = adWrapper.c
				val bannerSize: f9.a_2? = controller.m()
				// Both minimums reset to zero when there is no ad or no size, so a previous
				// banner's minimum does not linger.
				if (bannerView.a == null) {
					bannerView.minimumHeight = 0
					bannerView.minimumWidth = 0
				} else if (bannerSize == null) {
					bannerView.minimumHeight = 0
					bannerView.minimumWidth = 0
				} else {
					val heightMetrics: DisplayMetrics = bannerView.context.resources.displayMetrics
					// Height uses field b and width uses field a, each converted from dp to pixels
					// and rounded up. For example, 50 dp at density 2.625 gives 131.25, which
					// becomes 132.
					bannerView.minimumHeight = Math.ceil(
						TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, bannerSize.b, heightMetrics).toDouble()
					).toFloat().toInt()
					val widthMetrics: DisplayMetrics = bannerView.context.resources.displayMetrics
					bannerView.minimumWidth = Math.ceil(
						TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, bannerSize.a, widthMetrics).toDouble()
					).toFloat().toInt()
				}
				bannerView.requestLayout()
				if (activity != null) {
					((zz0.a() as vf0).E.get() as dramerex.f0_2).a(activity, dramerex.r_2.CREATED)
				}
				// A view may have only one parent, and addView throws IllegalStateException if
				// adView is still attached elsewhere, so it is detached first.
				val parent: ViewParent? = adView.parent
				if (parent is ViewGroup) {
					val sourceName = (ad as b2_2).a().responseInfo.b()
					f01.c(
						"Banner view provided from $sourceName already has a parent view. Removing its old parent.",
						null
					)
					parent.removeView(adView)
				}
				bannerView.addView(adView)
				return unit
			}
			3 -> {
				jc.b_2.O(result)
				val previous = argument as m1.d0_2?
				val current = captured as m1.d0_2
				// Returns true only when current is neither c_2 nor i_2 and previous is the same
				// instance; equal but distinct objects give false.
				return current !is m1.c_2 && current !is m1.i_2 && previous === current
			}
			else -> {
				jc.b_2.O(result)
				val preferences = argument as p1.b_2
				val value = captured as String
				preferences.b(zd.x_2.a, value)
				return unit
			}
		}
	}
}
