/*
 * Cancellation signal with a fixed message that carries the yl.j_2 collector it was created for;
 * the field is transient, so serialization skips it.
 */
package flow.internal;

import java.util.concurrent.CancellationException;

public final class FlowAbortException extends CancellationException {
    public final transient Object collector;

    public FlowAbortException(yl.j_2 collector) {
        super("Flow was aborted, no more elements needed");
        this.collector = collector;
    }

    @Override
    public final Throwable fillInStackTrace() {
        // An empty trace replaces stack capture, so creating and throwing it costs no stack walk.
        setStackTrace(new StackTraceElement[0]);
        return this;
    }
}
