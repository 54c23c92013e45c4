/*
 * An Observer that keeps its own upstream Disposable in the AtomicReference it extends. It hands
 * each item to onNextAction, and on a terminal signal swaps that reference to DISPOSED so that
 * later signals are dropped or reported. The error, complete and subscribe actions take the
 * defaults from Functions.
 */
package app.rx;

import app.measurement.AppHelpers;
import app.measurement.VolleyHttpHelper;
import measurement.ErrorConsumer;

import reactive.Observer;

import functions.Consumer;
import exceptions.CompositeException;
import internal.Functions;

import futures.FutureConverter;
import utils.AzaanUtils;

import util.disposable.Disposable;
import disposing.DisposableHelper;

import java.util.concurrent.atomic.AtomicReference;

public final class CallbackObserver
        extends AtomicReference implements Observer, Disposable {

    public final Consumer onNextAction;
    public final ErrorConsumer onErrorAction;
    public final VolleyHttpHelper onSubscribeAction;
    public final AppHelpers onCompleteAction;

    public CallbackObserver(Consumer onNextAction) {
        this.onNextAction = onNextAction;
        this.onErrorAction = Functions.defaultOnError;
        this.onCompleteAction = Functions.defaultOnComplete;
        this.onSubscribeAction = Functions.defaultOnSubscribe;
    }


    @Override
    public final void dispose() {
        DisposableHelper.dispose(this);
    }

    @Override
    public final void onNext(Object t) {
        // Once a terminal signal or dispose has set DISPOSED, further items are ignored.
        if (get() == DisposableHelper.DISPOSED) {
            return;
        }
        try {
            onNextAction.accept(t);
        } catch (Throwable e) {
            FutureConverter.throwIfFatal(e);
            ((Disposable) get()).dispose();
            onError(e);
        }
    }

    @Override
    public final void onError(Throwable t) {
        if (get() != DisposableHelper.DISPOSED) {
            // Marks this DISPOSED before running the action, so any later or re-entrant terminal
            // signal takes the reporting branch.
            lazySet(DisposableHelper.DISPOSED);
            try {
                onErrorAction.accept(t);
            } catch (Throwable e) {
                FutureConverter.throwIfFatal(e);
                // Bundles the original error with the handler's own failure and reports both.
                AzaanUtils.reportError(new CompositeException(t, e));
            }

        } else {
            // An error that arrives after termination has no handler left, so it goes to the
            // global reporter.
            AzaanUtils.reportError(t);
        }

    }

    @Override
    public final void onComplete() {
        if (get() != DisposableHelper.DISPOSED) {
            lazySet(DisposableHelper.DISPOSED);
            try {
                onCompleteAction.getClass();
            } catch (Throwable e) {
                FutureConverter.throwIfFatal(e);
                AzaanUtils.reportError(e);
            }
        }
    }

    @Override
    public final void onSubscribe(Disposable d) {
        // The subscribe action runs only when setOnce reports that this upstream was stored.
        if (DisposableHelper.setOnce(this, d)) {
            try {
                onSubscribeAction.getClass();
            } catch (Throwable e) {
                FutureConverter.throwIfFatal(e);
                d.dispose();
                onError(e);
            }
        }
    }


}
