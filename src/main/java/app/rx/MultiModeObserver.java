/*
 * One observer class that plays three roles, chosen by mode. Mode 0 handles a single's result
 * through consumers: success in downstream, error in extra. Mode 1 passes Observer signals through
 * to downstream and keeps its upstream Disposable in the extra AtomicReference. Any other mode
 * maps a success value with the function in extra, then subscribes to the resulting SingleSource
 * on behalf of the SingleObserver downstream. The casts in each method are valid only when the
 * constructor arguments match the mode.
 */
package app.rx;

import app.dispatch.ActionDispatcher;

import android.support.v4.media.session.q_2;

import reactive.Observer;
import reactive.SingleObserver;
import reactive.SingleSource;

import functions.Consumer;
import exceptions.CompositeException;

import futures.FutureConverter;
import utils.AzaanUtils;

import util.disposable.Disposable;
import disposing.DisposableHelper;

import java.util.concurrent.atomic.AtomicReference;

public final class MultiModeObserver extends AtomicReference implements SingleObserver, Disposable, Observer {
    public final int mode;
    public final Object downstream;
    public final Object extra;


    /**
     * Builds mode 1 with a fresh AtomicReference to hold the upstream.
     */
    public MultiModeObserver(Observer downstream) {
        this.mode = 1;

        this.downstream = downstream;

        this.extra = new AtomicReference<>();

    }


    public MultiModeObserver(int mode, Object downstream, Object extra) {
        this.mode = mode;
        this.downstream = downstream;
        this.extra = extra;
    }

    /**
     * These casts hold only when downstream is an Observer, which the one-argument constructor
     * provides.
     */
    @Override
    public void onNext(Object t) {
        ((Observer) downstream).onNext(t);
    }

    @Override
    public void onComplete() {
        ((Observer) downstream).onComplete();
    }

    @Override
    public final void onError(Throwable e) {
        switch (mode) {

            case 0 -> {
                // Marks this DISPOSED before the callback runs, so isDisposed and dispose treat it
                // as finished even if the consumer throws.
                lazySet(DisposableHelper.DISPOSED);
                try {
                    ((Consumer) extra).accept(e);
                } catch (Throwable ex) {
                    FutureConverter.throwIfFatal(ex);
                    AzaanUtils.reportError(new CompositeException(e, ex));
                }
            }

            case 1 -> ((Observer) downstream).onError(e);

            default -> ((SingleObserver) downstream).onError(e);
        }
    }

    @Override
    public void onSuccess(Object value) {
        switch (mode) {

            case 0 -> {
                lazySet(DisposableHelper.DISPOSED);
                try {
                    ((Consumer) downstream).accept(value);
                } catch (Throwable ex) {
                    FutureConverter.throwIfFatal(ex);
                    AzaanUtils.reportError(ex);
                }
            }

            default -> {
                SingleObserver o = (SingleObserver) downstream;
                SingleSource v;

                try {
                    // A mapping failure goes straight to the downstream onError, and no inner
                    // subscription is made.
                    v = (SingleSource) ((ActionDispatcher) extra).apply(value);
                } catch (Throwable ex) {
                    FutureConverter.throwIfFatal(ex);
                    o.onError(ex);
                    return;
                }

                // If the downstream disposed this while the mapping ran, the inner source is never
                // subscribed.
                if (!DisposableHelper.isDisposed((Disposable) get())) {
                    v.subscribe(new q_2(this, o, 14, false));
                }

            }
        }
    }

    @Override
    public final void onSubscribe(Disposable d) {
        switch (mode) {

            case 0 -> DisposableHelper.setOnce(this, d);

            // In mode 1 the upstream lives in extra, not in this. That is why dispose clears both
            // references for that mode.
            case 1 -> DisposableHelper.setOnce((AtomicReference) extra, d);

            default -> {
                // The downstream receives this object as its Disposable, so its dispose calls
                // reach this reference.
                if (DisposableHelper.setOnce(this, d)) {
                    ((SingleObserver) downstream).onSubscribe(this);
                }
            }
        }
    }

    @Override
    public final void dispose() {
        switch (mode) {

            case 0 -> DisposableHelper.dispose(this);

            case 1 -> {
                DisposableHelper.dispose((AtomicReference) extra);
                DisposableHelper.dispose(this);
            }

            default -> DisposableHelper.dispose(this);
        }
    }
}
