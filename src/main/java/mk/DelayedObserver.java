/*
 * Adapts an observer in one of three modes chosen by the constructor. Kind 0 delays terminal
 * events by scheduling itself on a worker and delivering them later from run. Kind 1 subscribes a
 * dk.b_2 source from run, and kind 2 subscribes an m_2 source from run. In each mode the instance
 * itself, as an AtomicReference, holds the current upstream disposable; kinds 1 and 2 also own an
 * extra ik.a_2 that is disposed with it.
 */
package mk;

import dk.m_2;
import dk.n_2;

import ek.e_2;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import s6.m0_2;

public final class DelayedObserver extends AtomicReference implements dk.c_2, fk.b_2, Runnable, n_2 {


    /**
     * 0 comes from the scheduler constructor, 1 from the dk.b_2 source constructor and 2 from the
     * m_2 source constructor.
     */
    public final int kind;
    public final Object downstream;
    /**
     * In kind 0 this holds the error waiting for run. In kinds 1 and 2 it holds the source that
     * run subscribes.
     */
    public Object pending;
    /**
     * In kind 0 this is the worker used to schedule run. In kinds 1 and 2 it is a fresh ik.a_2
     * that dispose also releases.
     */
    public final Object scheduler;


    public DelayedObserver(dk.c_2 observer, e_2 scheduler) {
        super();
        this.kind = 0;
        this.downstream = observer;
        this.scheduler = scheduler;
    }

    public DelayedObserver(n_2 observer, m_2 source) {
        super();
        this.kind = 2;
        this.downstream = observer;
        this.pending = source;
        this.scheduler = new ik.a_2(1);
    }

    public DelayedObserver(dk.c_2 observer, dk.b_2 source) {
        super();
        this.kind = 1;
        this.downstream = observer;
        this.pending = source;
        this.scheduler = new ik.a_2(1);
    }


    @Override
    public final void a(fk.b_2 disposable) {
        // setOnce stores the upstream disposable into this. Only kind 0 then hands itself to its
        // downstream, and only if setOnce succeeded.
        switch (this.kind) {
            case 0:
                if (ik.b_2.setOnce(this, disposable)) {
                    ((dk.c_2) this.downstream).a(this);
                }
                break;
            case 1:
                ik.b_2.setOnce(this, disposable);
                break;
            default:
                ik.b_2.setOnce(this, disposable);
                break;
        }
    }

    @Override
    public final void dispose() {
        switch (this.kind) {
            case 0:
                ik.b_2.dispose(this);
                break;
            case 1:
                {
                    ik.b_2.dispose(this);
                    ik.a_2 task = (ik.a_2) this.scheduler;
                    task.getClass();
                    ik.b_2.dispose(task);
                    break;
                }
            default:
                {
                    ik.b_2.dispose(this);
                    ik.a_2 task = (ik.a_2) this.scheduler;
                    task.getClass();
                    ik.b_2.dispose(task);
                    break;
                }
        }
    }

    @Override
    public void onComplete() {
        switch (this.kind) {
            case 0:
                e_2 worker = (e_2) this.scheduler;
                worker.getClass();
                TimeUnit unit = TimeUnit.NANOSECONDS;
                // Schedules run on the worker and replaces the stored disposable with the
                // scheduled one, so dispose() cancels the pending delivery.
                ik.b_2.replace(this, worker.c(this));
                break;
            default:
                ((dk.c_2) this.downstream).onComplete();
                break;
        }
    }

    @Override
    public final void onError(Throwable error) {
        switch (this.kind) {
            case 0:
                // The error is stored before scheduling, so run finds it and signals onError
                // instead of onComplete.
                this.pending = error;
                e_2 worker = (e_2) this.scheduler;
                worker.getClass();
                TimeUnit unit = TimeUnit.NANOSECONDS;
                ik.b_2.replace(this, worker.c(this));
                break;
            case 1:
                ((dk.c_2) this.downstream).onError(error);
                break;
            default:
                ((n_2) this.downstream).onError(error);
                break;
        }
    }

    /**
     * Casts downstream to n_2, which only the kind 2 constructor stores.
     */
    @Override
    public void onSuccess(Object value) {
        ((n_2) this.downstream).onSuccess(value);
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                {
                    // The downstream is the observer that called setOnce earlier. It is read here
                    // as an AtomicReference and then cast to dk.c_2.
                    AtomicReference observer = (AtomicReference) this.downstream;
                    Throwable error = (Throwable) this.pending;
                    if (error != null) {
                        // Clearing pending before delivery drops the reference to the error.
                        this.pending = null;
                        ((dk.c_2) observer).onError(error);
                    } else {
                        ((dk.c_2) observer).onComplete();
                    }
                    break;
                }
            case 1:
                {
                    dk.b_2 source = (dk.b_2) this.pending;
                    source.getClass();
                    try {
                        source.y(this);
                        return;
                    } catch (NullPointerException e) {
                        // A NullPointerException is rethrown unchanged. Any other throwable goes
                        // to m0_2.y and t5.a_2.D and is then rethrown wrapped as the cause of a
                        // NullPointerException.
                        throw e;
                    } catch (Throwable e) {
                        m0_2.y(e);
                        t5.a_2.D(e);
                        NullPointerException nullPointerException = new NullPointerException("Actually not, but can't pass out an exception otherwise...");
                        nullPointerException.initCause(e);
                        throw nullPointerException;
                    }
                }
            default:
                ((m_2) this.pending).b(this);
                break;
        }
    }
}
