/*
 * ValueResolver that ignores both context and key: resolveValue always returns the int given to
 * the constructor, and resolveFlags always returns 0.
 */
package app.config;

import android.content.Context;

public final class FixedIntResolver implements resolver.ValueResolver {
   public final int value;

   public FixedIntResolver(int value) {
      this.value = value;
   }

   @Override
   public int resolveValue(Context context, String key) {
      return this.value;
   }

   @Override
   public int resolveFlags(Context context, String key, boolean fallback) {
      return 0;
   }
}
