/*
 * Holds a clock and a map from job policy to k7.c_2 settings, and derives retry delays from them.
 * computeDelay uses config.a as the base delay and config.b as the cap. equals, hashCode and
 * toString all cover both fields.
 */
package scheduling;

import java.util.HashMap;

public final class SchedulerConfig {

   public final n7.a_2 clock;
   public final HashMap values;

   public SchedulerConfig(n7.a_2 clock, HashMap values) {
      this.clock = clock;
      this.values = values;
   }

   // Exponential backoff for the attempt, at least the time left until scheduleDelay, at most the configured maximum.
   public final long computeDelay(b7.c_2 jobPolicy, long scheduleDelay, int attempt) {
      // This value goes negative once scheduleDelay has passed, and the max below then keeps the
      // backoff value.
      long remaining = scheduleDelay - this.clock.h();
      // A policy missing from the map yields null here, and reading config.a then throws
      // NullPointerException.
      k7.c_2 config = (k7.c_2)this.values.get(jobPolicy);
      long baseDelay = config.a;
      int retries = attempt - 1;
      long logBase;
      if(baseDelay > 1L) {
         logBase = baseDelay;
      } else {
         logBase = 2L;
      }

      // Attempt 1 gives retries 0, and log(0) is negative infinity, so factor becomes 1.0. With
      // base 1000 and attempt 2, factor is log(10000)/log(1000) ≈ 1.333, so the delay is 3 × 1000
      // × 1.333 = 4000.
      double factor = Math.max(1.0D, Math.log(10000.0D) / Math.log((double)(logBase * retries)));
      long delay = (long)(Math.pow(3.0D, (double)retries) * baseDelay * factor);
      return Math.min(Math.max(delay, remaining), config.b);
   }

   public final boolean equals(Object other) {
      if(other != this) {
         if(other instanceof SchedulerConfig) {
            SchedulerConfig config = (SchedulerConfig)other;
            if(this.clock.equals(config.clock) && this.values.equals(config.values)) {
               return true;
            }
         }

         return false;
      }

      return true;
   }

   public final int hashCode() {
      return (this.clock.hashCode() ^ 1000003) * 1000003 ^ this.values.hashCode();
   }

   public final String toString() {
      StringBuilder builder = new StringBuilder();
      builder.append("SchedulerConfig{clock=");
      builder.append(this.clock);
      builder.append(", values=");
      builder.append(this.values);
      builder.append("}");
      return builder.toString();
   }
}
