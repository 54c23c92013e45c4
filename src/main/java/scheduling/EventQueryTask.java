/*
 * Runs one of two queries against the event store reached through the source's d field, chosen by
 * the mode given at construction. Mode 0 looks up a context id with l7.i_2.f inside a transaction
 * and reports as a Boolean whether any event row carries that id. Any other mode passes a q8_2
 * built from 15, the store and the query to store.i and returns whatever that call returns.
 */
package scheduling;

import dramerex.q8_2;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import d7.s;

public final class EventQueryTask implements m7.b_2 {

   public final int mode;
   public final s source;
   public final e7.j_2 query;

   public EventQueryTask(s source, e7.j_2 query, int mode) {
      this.mode = mode;

      this.source = source;
      this.query = query;
   }

   public final Object c() {
      switch(this.mode) {
      case 0: {
         e7.j_2 query = this.query;
         l7.i_2 store = (l7.i_2)((l7.d_2)this.source.d);
         SQLiteDatabase database = store.a();
         database.beginTransaction();

         try {
            Long contextId = l7.i_2.f(database, query);
            Boolean hasEvents;
            // With no context id no event row can match, so the answer is false and the events
            // table is never queried.
            if(contextId == null) {
               hasEvents = Boolean.FALSE;
            } else {
               SQLiteDatabase readDatabase = store.a();
               String contextArg = contextId.toString();
               // Only existence matters, so LIMIT 1 stops after one row and moveToNext is true
               // exactly when a row came back.
               Cursor cursor = readDatabase.rawQuery("SELECT 1 FROM events WHERE context_id = ? LIMIT 1", new String[]{contextArg});

               boolean found;
               try {
                  found = cursor.moveToNext();
               } finally {
                  cursor.close();
               }

               hasEvents = Boolean.valueOf(found);
            }

            // Success is marked before endTransaction runs in the finally block, so the
            // transaction commits; an exception skips this line and the transaction rolls back.
            database.setTransactionSuccessful();
            return hasEvents;
         } finally {
            database.endTransaction();
         }
      }
      default: {
         l7.i_2 store = (l7.i_2)((l7.d_2)this.source.d);
         return store.i(new q8_2(15, store, this.query));
      }
      }
   }
}
