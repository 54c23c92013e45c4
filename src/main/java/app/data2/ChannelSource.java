/*
 * Wraps a RoomDatabase and exposes one blocking read. getFlow runs DaoActionFunction variant 17
 * through CursorUtil.performBlocking on that database and casts the result to entities.LastRead;
 * the two adapters are built once in the constructor.
 */
package app.data2;

import app.callbacks.DaoActionFunction;
import app.callbacks.RoomDatabase;
import database.CursorUtil;

public final class ChannelSource {
   public final EntityDeleteOrUpdateAdapter channelProvider;
   public final EntityInsertAdapter producer;
   public final RoomDatabase scope;

   public ChannelSource(RoomDatabase scope) {
      this.scope = scope;
      this.producer = new EntityInsertAdapter(this, 2);
      this.channelProvider = new EntityDeleteOrUpdateAdapter(4);
   }

   public final entities.LastRead getFlow() {
      return (entities.LastRead)CursorUtil.performBlocking(this.scope, true, false, new DaoActionFunction(this, 17));
   }
}
