package androidx.lifecycle

/**
 * Coroutine scope bound to [lifecycle]: its context is cancelled once the lifecycle
 * reaches the DESTROYED state.
 */
class s(
	lifecycle: q_2,
	coroutineContext: al.i_2
) : v_2, vl.b0_2 {

	@JvmField
	val lifecycle: q_2 = lifecycle

	@JvmField
	val coroutineContext: al.i_2 = coroutineContext

	init {
		// A lifecycle already destroyed sends no later event, so the scope is cancelled at once.
		if ((lifecycle as z_2).d == p_2.DESTROYED) {
			vl.e0_2.g(coroutineContext, null)
		}
	}

	override fun N(): al.i_2 = coroutineContext

	override fun i(
		owner: x_2,
		event: o_2
	) {
		val lifecycle = this.lifecycle
		if ((lifecycle as z_2).d <= p_2.DESTROYED) {
			// The observer is removed before cancelling so no further events arrive.
			lifecycle.b(this)
			vl.e0_2.g(coroutineContext, null)
		}
	}
}
