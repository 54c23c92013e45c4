/*
 * For each subscriber, wraps the observer in a DisposableHolder and hands it to the observer
 * before the source runs, so the observer can dispose early. A throw from source.e reaches the
 * observer's onError at most once; if the holder was already disposed, the throw goes to t5.a_2.D
 * instead.
 */
package mk;

import dramerex.q8_2;

import s6.m0_2;

public final class SafeSubscribeEmitter extends dk.b_2 {
   public final q8_2 source;

   public SafeSubscribeEmitter(q8_2 source) {
      this.source = source;
   }

   @Override
   public final void y(dk.c_2 observer) {
      DisposableHolder emitter = new DisposableHolder(observer);
      observer.a(emitter);
      try {
         this.source.e(emitter);
         return;
      } catch (Throwable e) {
         m0_2.y(e);
         Object current = emitter.get();
         ik.b_2 disposed = ik.b_2.DISPOSED;
         // Deliver the failure to the observer only if the emitter was not disposed yet.
         if (current != disposed) {
            // getAndSet lets only one caller swap in DISPOSED, so onError and the dispose of the
            // previous value happen at most once even if dispose() runs at the same moment.
            fk.b_2 previous = (fk.b_2) emitter.getAndSet(disposed);
            if (previous != disposed) {
               try {
                  ((dk.c_2) emitter.upstream).onError(e);
               } finally {
                  if (previous != null) {
                     previous.dispose();
                  }
               }
               return;
            }
         }
         t5.a_2.D(e);
         return;
      }
   }
}
