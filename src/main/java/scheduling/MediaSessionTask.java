/*
 * Packs one int code and two objects into a callback that implements several interfaces, and each
 * method casts first and second to the types it expects. Where a method has branches, mode picks
 * the branch. a() adds a queue item for a caller and hands the future's outcome to an l1 callback.
 * accept() turns a finished future into an e4_2 result and passes it to o3_2.Q1. d() sends media
 * items to a controller, invoke() notifies a listener, and c() calls x on the source's a field.
 */
package scheduling;

import android.os.RemoteException;
import android.text.TextUtils;

import com.google.android.gms.common.api.internal.l1;

import d7.s;

import i2.h0_2;
import i2.v0_2;
import i2.w0_2;

import java.util.List;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;

import kb.j1_2;
import kb.k0;
import kb.n0_2;

import l2.m_2;

import app.pipeline.b1_2;
import app.pipeline.e4_2;
import app.pipeline.g4_2;
import app.pipeline.h2_2;
import app.pipeline.m1_2;
import app.pipeline.o3_2;
import app.pipeline.p_2;
import app.pipeline.r2_2;
import app.pipeline.s2_2;
import app.pipeline.t_2;
import app.pipeline.x1_2;
import app.pipeline.z0_2;

import app.util.e0_2;

import ob.g0_2;
import ob.l0_2;
import ob.s0_2;

public final class MediaSessionTask implements m7.b_2, z0_2, r2_2, l2.h_2, m_2 {

   public final int mode;
   public final int code;
   public final Object first;
   public final Object second;

   /**
    * Fixes mode at 6 and holds the previous and current w0_2 values that invoke() later hands to
    * the listener.
    */
   public MediaSessionTask(int code, w0_2 first, w0_2 second) {
      this.mode = 6;

      this.code = code;
      this.first = first;
      this.second = second;
   }

   public void a(x1_2 caller) {
      s2_2 session = (s2_2)this.first;
      e0_2 description = (e0_2)this.second;
      // An empty or null media id is only logged, so no item is added and the l1 callback never
      // runs.
      if(TextUtils.isEmpty(description.a)) {
         l2.a_2.n("MediaSessionLegacyStub", "onAddQueueItem(): Media ID shouldn\'t be empty");
      } else {
         h0_2 item = t_2.i(description);
         // The single item is wrapped in a one-element list for session.g.l, and the future's
         // listener runs on g0_2.INSTANCE.
         s0_2 future = session.g.l(caller, n0_2.v(item));
         l1 callback = new l1(session, caller, this.code);
         g0_2 executor = g0_2.INSTANCE;
         future.a(new l0_2(0, future, callback), executor);
      }

   }

   public void accept(Object result) {
      h2_2 stub = (h2_2)this.first;
      x1_2 caller = (x1_2)this.second;
      Future future = (s0_2)result;

      e4_2 sessionResult;
      try {
         // get() waits for the future to complete, and its result is then checked for null by
         // l2.d_2.d.
         sessionResult = (e4_2)future.get();
         l2.d_2.d(sessionResult, "SessionResult must not be null");
      } catch (CancellationException cancelled) {
         l2.a_2.o("MediaSessionStub", "Session operation cancelled", cancelled);
         // A cancelled operation is reported with result code 1.
         sessionResult = new e4_2(1);
      } catch (ExecutionException failed) {
         l2.a_2.o("MediaSessionStub", "Session operation failed", failed);
         int resultCode;
         // An UnsupportedOperationException cause maps to -6, which keeps it distinct from the
         // generic failure code -1.
         if(failed.getCause() instanceof UnsupportedOperationException) {
            resultCode = -6;
         } else {
            resultCode = -1;
         }

         sessionResult = new e4_2(resultCode);
      } catch (InterruptedException interrupted) {
         l2.a_2.o("MediaSessionStub", "Session operation failed", interrupted);
         int resultCode;
         // An InterruptedException normally carries no cause, so this branch usually yields -1.
         if(interrupted.getCause() instanceof UnsupportedOperationException) {
            resultCode = -6;
         } else {
            resultCode = -1;
         }

         sessionResult = new e4_2(resultCode);
      }

      o3_2.Q1(stub, caller, this.code, sessionResult);
   }

   public Object c() {
      s source = (s)this.first;
      e7.j_2 query = (e7.j_2)this.second;
      ((k6.m_2)source.a).x(query, this.code + 1, false);
      return null;
   }

   public void d(p_2 controller, int sequence) throws RemoteException {
      switch(this.mode) {
      case 1: {
         b1_2 owner = (b1_2)this.first;
         h0_2 item = (h0_2)this.second;
         m1_2 binder = owner.c;
         g4_2 info = owner.l;
         // When info.a.f() is below 2, the controller gets two calls: C with code + 1, then w with
         // code. Otherwise a single f1 call carries code.
         if(info.a.f() < 2) {
            controller.C(binder, sequence, this.code + 1, item.c(true));
            controller.w(binder, sequence, this.code);
         } else {
            controller.f1(binder, sequence, this.code, item.c(true));
         }
         break;
      }
      default: {
         b1_2 owner = (b1_2)this.first;
         List items = (List)this.second;
         m1_2 binder = owner.c;
         k0 builder = n0_2.q();

         // Each item is converted with c(true) into a list built from n0_2.q(), and the whole list
         // goes out as one i2.f_2 payload.
         for(int index = 0; index < items.size(); ++index) {
            builder.a(((h0_2)items.get(index)).c(true));
         }

         j1_2 built = builder.g();
         i2.f_2 payload = new i2.f_2(built);
         controller.I1(binder, sequence, this.code, payload);
      }
      }

   }

   public void invoke(Object listener) {
      w0_2 previous = (w0_2)this.first;
      w0_2 current = (w0_2)this.second;
      v0_2 target = (v0_2)listener;
      // The listener receives o with the code first, then y with the code plus the previous and
      // current values.
      target.o(this.code);
      target.y(this.code, previous, current);
   }

   /**
    * This constructor and the next differ only in argument order, so callers may pass code before
    * or after second.
    */
   public MediaSessionTask(Object first, int code, Object second, int mode) {
      this.mode = mode;
      this.first = first;
      this.code = code;
      this.second = second;
   }

   public MediaSessionTask(Object first, Object second, int code, int mode) {
      this.mode = mode;
      this.first = first;
      this.second = second;
      this.code = code;
   }
}
