package coroutines

import al.d_2
import cl.c_2
import kotlin.jvm.internal.t_2
import coroutines.e0_2

class ResumeState(completion: d_2<Any?>) : c_2(completion) {
    @JvmField
    var holder: t_2? = null
    @JvmField
    var result: Any? = null
    @JvmField
    var label: Int = 0

    override fun invokeSuspend(result: Any?): Any? {
        this.result = result
        // Sets the sign bit to mark a resumed call before re-entering the suspend function
        label = label or Int.MIN_VALUE
        // Passing this continuation lets the call read the stored result and continue from its
        // saved label.
        return e0_2.J(0L, null, this)
    }
}
