/*
 * Abstract pair of operations keyed by a Waiter: a readiness check and taking an array of d_2
 * entries.
 */
package flow.internal;

import al.d_2;

public abstract class ContinuationQueue {

    public abstract boolean isReady(Waiter waiter);

    public abstract d_2[] takeWaiters(Waiter waiter);
}
