/*
 * Immutable bundle of cache settings: a time-to-live in milliseconds, a FixedIntResolver fallback,
 * offload settings, start and end ratios and a retry limit, each stored exactly as passed to the
 * constructor.
 */
package app.config;

public final class CacheConfig {
   public final long ttlMillis;
   public final FixedIntResolver fallback;
   public final AudioOffloadSettings attributes;
   public final double startRatio;
   public final double endRatio;
   public final int maxRetries;

   public CacheConfig(long ttlMillis, FixedIntResolver fallback, AudioOffloadSettings attributes, double startRatio, double endRatio, int maxRetries) {
      this.ttlMillis = ttlMillis;
      this.fallback = fallback;
      this.attributes = attributes;
      this.startRatio = startRatio;
      this.endRatio = endRatio;
      this.maxRetries = maxRetries;
   }
}
