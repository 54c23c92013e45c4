package app.storage2

import android.content.Context

/**
 * Produces an empty list of migrations for any context.
 */
object ContextCallback : Function1<Context, List<Any>> {
    /**
     * The context is ignored, so no migrations ever run.
     */
    override fun invoke(app: Context): List<Any> {
        return listOf()
    }
}
