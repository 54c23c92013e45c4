/*
 * Assembles a d7.s from injected providers. Each get() pulls the context, config, store,
 * scheduler, executor, clock and metrics from their providers and passes them to the constructor
 * in a fixed order. Two further arguments, an f0_2 and an e0_2, are created fresh with the value
 * 19 instead of coming from a provider.
 */
package scheduling;

import app.measurement.e0_2;
import app.measurement.f0_2;

import android.content.Context;

import e7.s;

import java.util.concurrent.Executor;

public final class SchedulerProvider implements g7.b_2 {

   public final vk.a_2 contextProvider;
   public final vk.a_2 configProvider;
   public final vk.a_2 storeProvider;
   public final s schedulerProvider;
   public final vk.a_2 executorProvider;
   public final vk.a_2 clockProvider;
   public final vk.a_2 metricsProvider;

   public SchedulerProvider(vk.a_2 contextProvider, vk.a_2 configProvider, vk.a_2 storeProvider, s schedulerProvider,
         vk.a_2 executorProvider, vk.a_2 clockProvider, vk.a_2 metricsProvider) {
      this.contextProvider = contextProvider;
      this.configProvider = configProvider;
      this.storeProvider = storeProvider;
      this.schedulerProvider = schedulerProvider;
      this.executorProvider = executorProvider;
      this.clockProvider = clockProvider;
      this.metricsProvider = metricsProvider;
   }

   /**
    * Every call queries each provider again and returns a new d7.s, so whether dependencies are
    * shared between results depends on the providers themselves.
    */
   public final Object get() {
      Context context = (Context)this.contextProvider.get();
      f7.f_2 config = (f7.f_2)this.configProvider.get();
      l7.d_2 store = (l7.d_2)this.storeProvider.get();
      k6.m_2 scheduler = (k6.m_2)this.schedulerProvider.get();
      Executor executor = (Executor)this.executorProvider.get();
      m7.c_2 clock = (m7.c_2)this.clockProvider.get();
      f0_2 wallClock = new f0_2(19);
      e0_2 uptimeClock = new e0_2(19);
      l7.c_2 metrics = (l7.c_2)this.metricsProvider.get();
      return new d7.s(context, config, store, scheduler, executor, clock, wallClock, uptimeClock, metrics);
   }
}
