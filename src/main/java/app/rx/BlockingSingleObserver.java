/*
 * Captures one success value, error or completion from a single, completable or maybe source. It
 * stores the outcome in fields and then counts the latch down, so a thread returning from await
 * sees those writes. onSubscribe disposes the upstream at once when done is already set.
 */
package app.rx;

import reactive.CompletableObserver;
import reactive.MaybeObserver;
import reactive.SingleObserver;

import util.disposable.Disposable;

import java.util.concurrent.CountDownLatch;

    public final class BlockingSingleObserver extends CountDownLatch
            implements SingleObserver, CompletableObserver, MaybeObserver {
        public Object value;
        public Disposable upstream;
        public Throwable error;
        public volatile boolean done;

        public BlockingSingleObserver(int count) {
            super(count);
        }

        @Override
        public final void onSubscribe(Disposable d) {
            upstream = d;
            if (done) {
                d.dispose();
            }
        }

        @Override
        public final void onSuccess(Object value) {
            this.value = value;
            countDown();
        }

        @Override
        public final void onError(Throwable e) {
            error = e;
            countDown();
        }

        @Override
        public final void onComplete() {
            countDown();
        }

    }
