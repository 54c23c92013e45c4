/*
 * Holds one subscription's disposable state in its own reference and keeps the observer in
 * upstream so SafeSubscribeEmitter can signal it. dispose marks the holder as disposed through
 * ik.b_2.
 */
package mk;

import dramerex.h_2;

import java.util.concurrent.atomic.AtomicReference;

public final class DisposableHolder extends AtomicReference implements fk.b_2 {
   public final AtomicReference upstream;

   public DisposableHolder(dk.c_2 observer) {
      this.upstream = (AtomicReference) observer;
   }

   @Override
   public final void dispose() {
      ik.b_2.dispose(this);
   }

   @Override
   public final String toString() {
      String simpleName = DisposableHolder.class.getSimpleName();
      return h_2.o(simpleName, "{", super.toString(), "}");
   }
}
