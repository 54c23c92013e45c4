/*
 * Wraps a RoomDatabase and runs two suspending operations through CursorUtil.performSuspending.
 * collect passes a bookmark to a DaoCallback built with this instance, and collectRange passes two
 * ints to a QueryCallback; the three adapter fields are created once in the constructor.
 */
package app.data2;

import app.callbacks.RoomDatabase;
import intrinsics.CoroutineSingletons;
import database.CursorUtil;
import core.KotlinUnit;

public final class FlowCollector {
   public final EntityDeleteOrUpdateAdapter ingestChannel;
   public final RoomDatabase dispatcher;
   public final EntityDeleteOrUpdateAdapter emitChannel;
   public final EntityInsertAdapter producerState;

   public FlowCollector(RoomDatabase database) {
      this.dispatcher = database;
      this.producerState = new EntityInsertAdapter(0);
      this.ingestChannel = new EntityDeleteOrUpdateAdapter(0);
      this.emitChannel = new EntityDeleteOrUpdateAdapter(1);
   }

   public final Object collect(entities.Bookmark bookmark, coroutines.SuspendContinuation continuation) {
      Object result = CursorUtil.performSuspending(continuation, this.dispatcher, false, true, new DaoCallback(this, bookmark, 1));
      // The suspension marker is handed back unchanged so the coroutine can resume later; a
      // completed result is replaced by KotlinUnit.INSTANCE, so callers never see the callback's
      // value.
      return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : KotlinUnit.INSTANCE;
   }

   public final Object collectRange(int first, int second, coroutines.Continuation2 continuation) {
      // Unlike collect, the raw result or suspension marker is returned as is.
      return CursorUtil.performSuspending(continuation, this.dispatcher, true, false, new QueryCallback(first, second, 1));
   }
}
