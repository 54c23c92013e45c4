/*
 * Factory whose get() fetches an executor, store, scheduler and clock from its providers and
 * builds a k6.i_2 from them with the fixed int 20.
 */
package scheduling;

import e7.s;

import java.util.concurrent.Executor;

public final class ThreadPoolProvider implements g7.b_2 {

   public final vk.a_2 executorProvider;
   public final vk.a_2 storeProvider;
   public final s schedulerProvider;
   public final vk.a_2 clockProvider;

   public ThreadPoolProvider(vk.a_2 executorProvider, vk.a_2 storeProvider, s schedulerProvider, vk.a_2 clockProvider) {
      this.executorProvider = executorProvider;
      this.storeProvider = storeProvider;
      this.schedulerProvider = schedulerProvider;
      this.clockProvider = clockProvider;
   }

   /**
    * Providers are read on every call, so each get() returns a newly built k6.i_2.
    */
   public final Object get() {
      Executor executor = (Executor)this.executorProvider.get();
      l7.d_2 store = (l7.d_2)this.storeProvider.get();
      k6.m_2 scheduler = (k6.m_2)this.schedulerProvider.get();
      m7.c_2 clock = (m7.c_2)this.clockProvider.get();
      return new k6.i_2(executor, store, scheduler, clock, 20);
   }
}
