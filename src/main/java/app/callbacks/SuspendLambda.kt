/*
 * Runs one of five suspending bodies chosen by kind, each reading its inputs from receiver and
 * argument by casting them to the type that body expects. A kind with the wrong receiver or
 * argument types fails with a ClassCastException when invoked. Kinds 1 and 2 share
 * handleFetchResult to turn a fetch result into a value or null, and kind 3 hands the block's
 * result to finishDelay.
 */
package app.callbacks

import dramerex.e33
import dramerex.hf_2
import dramerex.i01
import dramerex.o00
import dramerex.q01
import dramerex.xs3
import kotlinx.coroutines.launch
import kotlin.coroutines.EmptyCoroutineContext

/**
 * Suspending block whose body is chosen by [kind], working on [receiver] and [argument].
 */
class SuspendLambda(
    val receiver: Any?,
    val argument: Any?,
    val kind: Int,
) : suspend () -> Any? {

    /**
     * Builds kind 0, which runs block inside a transaction on database.
     */
    constructor(database: TransactionDatabase, block: suspend () -> Any?) : this(database, block, 0)

    /**
     * The order is swapped here: block goes into receiver and delay into argument, which is where
     * kind 3 reads them.
     */
    constructor(delay: e33, block: suspend () -> Any?) : this(block, delay, 3)

    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(): Any? {
        when (kind) {
            0 -> {
                val database = receiver as TransactionDatabase

                // setTransactionSuccessful is reached only if the block returns without throwing,
                // and endTransaction always runs in finally, so a thrown block ends the
                // transaction without marking it successful.
                database.beginTransaction()
                try {
                    val result = (argument as (suspend () -> Any?)).invoke()
                    database.setTransactionSuccessful()
                    return result
                } finally {
                    database.endTransaction()
                }
            }
            1 -> {
                val fetchAppSettings = (receiver as o00).h.a(
                    "google.afma.config.fetchAppSettings",
                    (argument as de.t_2).toString(),
                )
                return handleFetchResult(fetchAppSettings)
            }
            2 -> {
                val fetchResult = o00.a(
                    receiver as o00,
                    argument as j9.a_2,
                )
                return handleFetchResult(fetchResult)
            }
            3 -> {
                val delay = argument as e33
                val duration = (receiver as (suspend () -> Any?)).invoke()
                return finishDelay(delay, duration)
            }
            else -> {
                val host = receiver as hf_2
                val block = SetSuspendLambda(host, argument as Set<*>, 2)
                // join suspends this call until the launched SetSuspendLambda coroutine completes,
                // so Unit is returned only after it has run.
                host.a_3.launch(EmptyCoroutineContext) { block() }.join()
                return Unit
            }
        }
    }

    /**
     * A q01 yields its b field, an i01 is passed to xs3.a with false and yields null, and any
     * other type, including null, throws NoWhenBranchMatchedException.
     */
    private fun handleFetchResult(result: Any?): Any? {
        return if (result is q01) {
            result.b as de.t_2
        } else {
            if (result is i01) {
                xs3.a(result, false)
            } else {
                throw NoWhenBranchMatchedException()
            }

            null
        }
    }

    private suspend fun finishDelay(delay: e33, duration: Any?): Any? {
        // The block's result must be a ul.a_2, or the cast throws.
        e33.a(ul.a_2.g((duration as ul.a_2).a_3, delay.g()), delay)
        return Unit
    }
}
