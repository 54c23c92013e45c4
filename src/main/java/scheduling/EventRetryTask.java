/*
 * Serves as two kinds of task, and its generic fields hold different things depending on which
 * constructor filled them. The four-argument constructor stores a source, pending events and a
 * query for c(). c() raises num_attempts on those events in one transaction, reports and deletes
 * rows that reached 16 attempts, then records a next time through store.i. The five-argument
 * constructor stores a scheduler, a task, a TimeUnit and a mode for a(), which schedules the
 * wrapped task on the scheduler's b executor after delayMillis.
 */
package scheduling;

import dramerex.e1_2;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import d7.s;

import java.util.concurrent.Callable;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public final class EventRetryTask implements m7.b_2, sc.f_2 {

   public final int mode;
   public final Object owner;
   public final Object items;
   public final Object unit;
   public final long delayMillis;
   public EventRetryTask(s source, Iterable pendingEvents, e7.j_2 queryName, long delayMillis) {
      this.mode = 0;
      this.owner = source;
      this.items = pendingEvents;
      this.unit = queryName;
      this.delayMillis = delayMillis;
   }

   /**
    * Mode 1 treats items as a Runnable wrapped in sc.d_2; any other mode treats it as a Callable
    * wrapped in e1_2, and both pass the callback into the wrapper.
    */
   public ScheduledFuture a(mn.f_2 callback) {
      switch(this.mode) {
         case 1: {
            sc.e_2 scheduler = (sc.e_2) this.owner;
            Runnable task = (Runnable) this.items;
            TimeUnit timeUnit = (TimeUnit) this.unit;
            sc.d_2 wrapped = new sc.d_2(scheduler, task, callback, 1);
            return scheduler.b.schedule(wrapped, this.delayMillis, timeUnit);
         }

         default: {
            sc.e_2 scheduler = (sc.e_2) this.owner;
            Callable task = (Callable) this.items;
            TimeUnit timeUnit = (TimeUnit) this.unit;
            return scheduler.b.schedule(new e1_2(2, scheduler, task, callback), this.delayMillis, timeUnit);
         }
      }
   }

   public Object c() {
      s source = (s)this.owner;
      Iterable events = (Iterable)this.items;
      e7.j_2 query = (e7.j_2)this.unit;
      l7.i_2 store = (l7.i_2)((l7.d_2)source.d);
      // An empty iterable skips all database changes, but the next-time record below is still
      // written.
      if(events.iterator().hasNext()) {
         String idList = l7.i_2.w(events);
         String update = "UPDATE events SET num_attempts = num_attempts + 1 WHERE _id in " + idList;
         SQLiteDatabase database = store.a();
         database.beginTransaction();

         try {
            database.compileStatement(update).execute();
            // Counting happens before the delete so each transport's dropped events can be
            // reported to store.o with reason MAX_RETRIES_REACHED, one call per transport name.
            Cursor cursor = database.rawQuery("SELECT COUNT(*), transport_name FROM events WHERE num_attempts >= 16 GROUP BY transport_name", (String[])null);

            try {
               while(cursor.moveToNext()) {
                  int count = cursor.getInt(0);
                  String transportName = cursor.getString(1);
                  store.o(count, h7.c_2.MAX_RETRIES_REACHED, transportName);
               }
            } finally {
               cursor.close();
            }

            database.compileStatement("DELETE FROM events WHERE num_attempts >= 16").execute();
            database.setTransactionSuccessful();
         } finally {
            database.endTransaction();
         }
      }

      // The next time is the clock's reading plus delayMillis; for example, a reading of 1000 with
      // a delay of 500 stores 1500 for the query.
      long nextTime = ((n7.a_2)source.g).h() + this.delayMillis;
      store.i(new l7.f_2(nextTime, query));
      return null;
   }

   public EventRetryTask(sc.e_2 owner, Object items, long delay, TimeUnit unit, int mode) {
      this.mode = mode;
      this.owner = owner;
      this.items = items;
      this.unit = unit;
      this.delayMillis = delay;
   }
}
