/*
 * Three cache behaviours a caller can pick from, declared as plain constants.
 */
package app.config;

public enum CacheMode {
   USE_CACHE,
   SKIP_CACHE_LOOKUP,
   IGNORE_CACHE_EXPIRATION;
}
