/*
 * Abstract CancellationException subtype with no members of its own, for subclasses to extend.
 */
package flow.internal;

import java.util.concurrent.CancellationException;

public abstract class FlowAbortBase extends CancellationException {
}
