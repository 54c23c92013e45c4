package app.rx;

import queue.FusedQueue;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * Base for queue views whose offer must never be called; offer throws UnsupportedOperationException.
 */
public abstract class UnsupportedOfferCounter extends AtomicInteger implements FusedQueue {

    /**
     * Fails before the AtomicInteger state is touched, so the count is unchanged.
     */
    @Override
    public final boolean offer(Object t) {
        throw new UnsupportedOperationException("Should not be called");
    }
}
