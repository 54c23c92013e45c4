package app.jobs

import java.util.concurrent.Executor

/**
 * An [Executor] which runs the work on the thread calling
 * [Executor.execute].
 */
enum class DirectExecutor : Executor {
    INSTANCE;

    /**
     * Runs synchronously, so exceptions from the command reach the caller of execute.
     */
    override fun execute(command: Runnable) {
        command.run()
    }

    override fun toString(): String {
        return "DirectExecutor"
    }
}
