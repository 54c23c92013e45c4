/*
 * Packs many unrelated callback interfaces into one final class. A constructor records a target
 * object and an integer kind, and each callback method casts target to the type it needs. accept,
 * b, i and invoke switch on kind to pick one of several behaviours, while the other methods ignore
 * kind and serve a single purpose. Callers must pair each kind with a target of the matching type
 * and call only the callback that kind was built for, because a mismatch fails with
 * ClassCastException at the cast. Apart from these two final fields, the class keeps no state of
 * its own.
 */
package app.ui.sheet;

import android.app.PendingIntent;
import android.content.ClipData;
import android.content.Context;
import android.media.session.MediaController;
import android.media.session.MediaSession;
import android.os.Build;
import android.os.Bundle;
import android.os.Looper;
import android.os.Parcelable;
import android.os.RemoteException;
import android.util.Log;
import android.view.Surface;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;

import c6.g0_2;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.material.bottomsheet.BottomSheetDragHandleView;
import com.google.android.material.internal.CheckableImageButton;

import i2.h1_2;
import i2.m0_2;
import i2.p_2;
import i2.t0_2;
import i2.v0_2;

import java.util.Objects;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executor;

import kb.j1_2;
import kb.k0;
import kb.n0_2;

import l2.d_2;
import l2.h_2;
import l2.m_2;

import m2.r_2;

import n4.a4_2;
import n4.b1_2;
import n4.d4_2;
import n4.e4_2;
import n4.g4_2;
import n4.h2_2;
import n4.l1;
import n4.l3_2;
import n4.n3_2;
import n4.o3_2;
import n4.q3_2;
import n4.v3_2;
import n4.x1_2;
import n4.y_2;

import ob.o0_2;

import p2.f_2;
import p2.t_2;

import q2.j_2;
import q2.k;

import u2.o_2;
import u2.v_2;
import u2.w_2;

import w0.s0_2;

import wl.i0_2;
import wl.n1;

import y.i_2;

import y2.e_2;
import y2.l;

/**
 * Shared callback object; {@code kind} selects which behaviour each callback performs
 * and {@code target} holds the object it acts on.
 */
public final class ViewDispatcher
        implements hk.a_2, l1, n3_2, h_2, l3_2, rc.c_2, m_2, v_2, pd.a_2, i_2, r_2, x0.m_2,
        Continuation, l, la.b_2, la.m_2 {


    /**
     * Fixed at construction. Values matched by the switches are 0 and 1 in accept, 7 in b, 3, 4
     * and 5 in i, and 12, 13 and 14 in invoke. Any other value falls into the default branch of
     * the method that is called.
     */
    public final int kind;
    /**
     * The object the chosen callback acts on. Each method casts it to its own expected type, so it
     * must match the kind it was built with.
     */
    public final Object target;


    public ViewDispatcher(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Fixes kind at 4 so that i() takes the PendingIntent branch. The int argument is not stored.
     */
    public ViewDispatcher(int ignored, PendingIntent pendingIntent) {
        this.kind = 4;
        this.target = pendingIntent;
    }

    /**
     * The event argument is not kept. Kind 16 matches no case in invoke, so that call reaches the
     * default branch, which adds these counters into the stats it receives.
     */
    public ViewDispatcher(q2.a_2 event, f_2 counters) {
        this.kind = 16;
        this.target = counters;
    }

    @Override
    public boolean a(View view) {
        // Reading the static field has no effect on the result, which comes only from the drag
        // handle's a().
        BottomSheetDragHandleView dragHandle = (BottomSheetDragHandleView) this.target;
        int ignored = BottomSheetDragHandleView.n;
        return dragHandle.a();
    }

    @Override
    public final void accept(Object object) {
        // Kinds 0 and 1 both forward the value to the CompassView. Every other kind treats target
        // as a Surface and passes it to the received object's n.
        switch (this.kind) {
            case 0:
                ((CompassView) this.target).invoke(object);
                break;
            case 1:
                ((CompassView) this.target).invoke(object);
                break;
            default:
                Surface surface = (Surface) this.target;
                ((v3_2) object).n(surface);
                break;
        }
    }

    /**
     * Kind 7 delegates the whole result to the presenter's l with the list held in target. Any
     * other kind returns o0_2.b, and notifies the listener and calls Q1 only when the presenter's
     * j() is false.
     */
    @Override
    public Object b(h2_2 readerPresenter, x1_2 pageHolder, int seq) {
        switch (this.kind) {
            case 7:
                return readerPresenter.l(pageHolder, (n0_2) this.target);
            default:
                l3_2 listener = (l3_2) this.target;
                o0_2 done = o0_2.b;
                if (!readerPresenter.j()) {
                    listener.c(readerPresenter.t, pageHolder);
                    o3_2.Q1(readerPresenter, pageHolder, seq, new e4_2(0));
                }
                return done;
        }
    }

    /**
     * pageHolder is ignored. Only the player is handed to the target's accept.
     */
    @Override
    public void c(v3_2 player, x1_2 pageHolder) {
        ((h_2) this.target).accept(player);
    }

    /**
     * Returns 1 only when the request key equals the entry's n or w_2.b(entry), and both c(entry,
     * false) and d(entry) hold. For example, a matching key with c true but d false gives 0.
     */
    @Override
    public final int d(Object sheetRequest) {
        p_2 entry = (p_2) this.target;
        o_2 request = (o_2) sheetRequest;
        String key = request.b;
        if (!key.equals(entry.n) && !key.equals(w_2.b(entry))) {
            return 0;
        }
        if (request.c(entry, false)) {
            return request.d(entry) ? 1 : 0;
        }
        return 0;
    }

    @Override
    public void e(long time, l2.v_2 data) {
        d3.b_2.d(time, data, ((x3.h_2) this.target).I);
    }

    @Override
    public final Object f(y.h_2 judgeList) {
        // Registers a g0_2 callback on the job through K, carrying the value passed in and the job
        // itself. The returned string is a fixed label, not a computed result.
        n1 job = (i0_2) this.target;
        job.K(new g0_2(6, judgeList, job));
        return "Deferred.asListenableFuture";
    }

    @Override
    public final void g() {
        ya.v_2 delegate = (ya.v_2) this.target;
        CheckableImageButton button = delegate.d;
        // Passes the delegate's i value together with the button's current content description, so
        // the description must be set before this runs.
        j2.c_2.s(button, delegate.i, button.getContentDescription());
    }

    @Override
    public j1_2 h(int index, h1_2 trackGroups, int[] formatSupport) {
        // Builds one e_2 per track in the group, paired with that track's entry in formatSupport.
        // The array therefore needs at least trackGroups.a entries, or indexing throws. With zero
        // tracks, builder.g() receives no entries.
        y2.h_2 source = (y2.h_2) this.target;
        k0 builder = n0_2.q();
        for (int i = 0; i < trackGroups.a; i++) {
            builder.a(new e_2(index, trackGroups, i, source, formatSupport[i]));
        }
        return builder.g();
    }

    @Override
    public void i(b1_2 controller) {
        switch (this.kind) {
            case 3:
                {
                    // Applies the state only when connected, with j empty, when q3_2.e accepts it,
                    // and when its c is strictly greater than the current c. For example, current
                    // 5 against new 7 applies, but 5 against 5 is ignored.
                    d4_2 state = (d4_2) this.target;
                    if (controller.isConnected() && controller.j.isEmpty()) {
                        d4_2 current = controller.o.c;
                        if (current.c < state.c && q3_2.e(state, current)) {
                            controller.o = controller.o.j(state);
                        }
                    }
                    return;
                }
            case 4:
                {
                    PendingIntent intent = (PendingIntent) this.target;
                    // Objects.equals also copes with a null intent on either side. An unchanged
                    // intent causes no work.
                    if (controller.isConnected() && !Objects.equals(controller.p, intent)) {
                        controller.p = intent;
                        y_2 owner = controller.a;
                        // The getClass calls throw NullPointerException if owner or owner.d is
                        // null.
                        owner.getClass();
                        // Checks that the current thread's looper is owner.e's looper, so this
                        // branch must run on that thread.
                        d_2.g(Looper.myLooper() == owner.e.getLooper());
                        owner.d.getClass();
                    }
                    return;
                }
            case 5:
                {
                    Bundle extras = (Bundle) this.target;
                    if (controller.isConnected()) {
                        j1_2 previousCommands = controller.s;
                        j1_2 previousLayout = controller.t;
                        // F is assigned before the rebuild because g1 reads controller.F.
                        controller.F = extras;
                        // s is rebuilt from the new extras and assigned inside the call, and then
                        // fed into g1, so t is always derived from the fresh s.
                        controller.t = b1_2.g1(controller.s = b1_2.h1(controller.r, controller.q, controller.u, controller.x, extras),
                                controller.q, controller.F, controller.u, controller.x);
                        boolean unchanged = controller.s.equals(previousCommands);
                        controller.t.equals(previousLayout);
                        y_2 owner = controller.a;
                        owner.getClass();
                        d_2.g(Looper.myLooper() == owner.e.getLooper());
                        n4.w_2 listener = owner.d;
                        listener.getClass();
                        // The listener's g() fires only when s differs from the list held before
                        // this call.
                        if (!unchanged) {
                            listener.g();
                        }
                    }
                    return;
                }
            default:
                {
                    n4.i_2 connection = (n4.i_2) this.target;
                    g4_2 token = controller.e;
                    y_2 owner = controller.a;
                    // A non-null A means a connection result was already applied. A second result
                    // is rejected through owner.s() and changes nothing.
                    if (controller.A != null) {
                        l2.a_2.f("MCImplBase",
                                "Cannot be notified about the connection result many times. Probably a bug or malicious app.");
                        owner.s();
                    } else {
                        n4.p_2 session = connection.c;
                        n0_2 buttons = connection.n;
                        Bundle extras = connection.i;
                        controller.A = session;
                        controller.p = connection.d;
                        controller.u = connection.e;
                        // v and w are assigned inside the N0 call, and x is assigned from its
                        // result, before h1 and g1 run, because both take x.
                        t0_2 commands = controller.x = b1_2.N0(controller.v = connection.f, controller.w = connection.g);
                        n0_2 layout = controller.q = connection.k;
                        controller.t = b1_2.g1(controller.s = b1_2.h1(controller.r = connection.l, layout, controller.u, commands, extras),
                                controller.q, extras, controller.u, controller.x);
                        com.google.android.gms.common.api.internal.l1 buttonsByCommand = new com.google.android.gms.common.api.internal.l1(4);
                        // Only buttons whose command is non-null and has a equal to 0 are added,
                        // keyed by that command's b.
                        for (int i = 0; i < buttons.size(); i++) {
                            n4.b_2 button = (n4.b_2) buttons.get(i);
                            a4_2 command = button.a;
                            if (command != null && command.a == 0) {
                                buttonsByCommand.n(command.b, button);
                            }
                        }
                        buttonsByCommand.e();
                        controller.o = connection.j;
                        MediaSession.Token platformToken = connection.m;
                        // Falls back to the token's own h(). If both are null, no platform
                        // MediaController is created and B keeps its previous value.
                        if (platformToken == null) {
                            platformToken = token.a.h();
                        }
                        if (platformToken != null) {
                            controller.B = new MediaController(controller.d, platformToken);
                        }
                        // Registers controller.g to hear when the remote binder dies. If the
                        // binder is already gone, owner.s() runs and l, F and owner.a() are
                        // skipped, though the fields set above stay assigned.
                        try {
                            connection.c.asBinder().linkToDeath(controller.g, 0);
                        } catch (RemoteException e) {
                            owner.s();
                            return;
                        }
                        controller.l = new g4_2(token.a.a(), connection.a, connection.b, token.a.p(), connection.c, connection.h,
                                platformToken);
                        controller.F = extras;
                        // owner.a() is called last, after every field above has been assigned.
                        owner.a();
                    }
                    return;
                }
        }
    }

    @Override
    public final void j(pd.b_2 deferred) {
        uc.a_2 holder = (uc.a_2) this.target;
        // Level 3 is Log.DEBUG, so the message is written only when debug logging is enabled for
        // that tag.
        if (Log.isLoggable("FirebaseCrashlytics", 3)) {
            Log.d("FirebaseCrashlytics", "Crashlytics native component now available.", null);
        }
        // Blocks only as far as deferred.get() does, then stores the resolved value into the
        // holder's b reference.
        holder.b.set((uc.a_2) deferred.get());
    }

    public final boolean k(nm.l info, int flags, Bundle bundle) {
        AppCompatEditText editText = (AppCompatEditText) this.target;
        // The grant step runs only on API 25 and above with bit 1 of flags set. If requesting
        // permission throws, the content is rejected with false and no ClipData is built.
        if (Build.VERSION.SDK_INT >= 25 && (flags & 1) != 0) {
            try {
                ((y0.f_2) info.b).b();
            } catch (Exception e) {
                Log.w("InputConnectionCompat", "Can't insert content from IME; requestPermission() failed", e);
                return false;
            }
            Parcelable parcelable = (Parcelable) ((y0.f_2) info.b).d();
            // The caller's bundle is copied rather than modified. A null bundle becomes a new
            // empty one before the key is added.
            if (bundle == null) {
                bundle = new Bundle();
            } else {
                bundle = new Bundle(bundle);
            }
            bundle.putParcelable("androidx.core.view.extra.INPUT_CONTENT_INFO", parcelable);
        }
        y0.f_2 content = (y0.f_2) info.b;
        // Wraps the content's description and its single item into a ClipData. API 31 and above
        // use k, and older releases fill a w0.d_2 directly, both with source value 2.
        ClipData data = new ClipData(content.getDescription(),
                new ClipData.Item(content.a()));
        w0.c_2 builder;
        if (Build.VERSION.SDK_INT >= 31) {
            builder = new k(data, 2);
        } else {
            w0.d_2 compatBuilder = new w0.d_2();
            builder = compatBuilder;
            compatBuilder.b = data;
            compatBuilder.c = 2;
        }
        builder.b(content.c());
        builder.setExtras(bundle);
        // True only when s0_2.j returns null for this payload on the edit text.
        return s0_2.j(editText, builder.build()) == null;
    }

    @Override
    public final Object q(ff.f_2 component) {
        // target is the key used to look up the Executor. The other four dependencies are fetched
        // by class from the component.
        rc.p_2 executorKey = (rc.p_2) this.target;
        return new od.c_2((Context) component.a(Context.class),
                ((jc.h_2) component.a(jc.h_2.class)).f(),
                component.b(rc.p_2.a(od.d_2.class)),
                component.d(xd.b_2.class),
                (Executor) component.f(executorKey));
    }

    @Override
    public final Object then(Task task) {
        ((CountDownLatch) this.target).countDown();
        return null;
    }

    @Override
    public final void invoke(Object object) {
        switch (this.kind) {
            case 12:
                {
                    k2.c_2 value = (k2.c_2) this.target;
                    ((v0_2) object).R(value);
                    return;
                }
            case 13:
                {
                    t_2 source = (t_2) this.target;
                    ((v0_2) object).I(source.a.u0);
                    return;
                }
            case 14:
                {
                    m0_2 update = (m0_2) this.target;
                    ((v0_2) object).z(update);
                    return;
                }
            default:
                {
                    f_2 counters = (f_2) this.target;
                    j_2 stats = (j_2) ((q2.b_2) object);
                    // Accumulates rather than replaces. For example, stats.y of 10 and counters.g
                    // of 3 leave y at 13, and z grows by counters.e the same way.
                    stats.y += counters.g;
                    stats.z += counters.e;
                    return;
                }
        }
    }

}
