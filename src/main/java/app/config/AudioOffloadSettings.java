/*
 * Mutable holder of three offload flags that checks them and hands itself to audio.OffloadSupport
 * through build(). A kind value fixed at construction decides whether hashCode depends on the
 * flags (kind 1) or on object identity; the no-argument constructor uses kind 2.
 */
package app.config;

import java.util.Objects;

public final class AudioOffloadSettings {
   public boolean formatSupported;
   public boolean secondaryFlagOne;
   public boolean secondaryFlagTwo;
   public final int kind;

   public AudioOffloadSettings() {
      this.kind = 2;
   }

   public audio.OffloadSupport build() {
      // Either secondary flag set without formatSupported is rejected; for example false, true,
      // false throws, while false, false, false and true, true, false both build.
      if (!this.formatSupported && (this.secondaryFlagOne || this.secondaryFlagTwo)) {
         throw new IllegalStateException("Secondary offload attribute fields are true but primary isFormatSupported is false");
      } else {
         return new audio.OffloadSupport(this);
      }
   }

   @Override
   public int hashCode() {
      // Only kind 1 hashes the three flag values, so two equal-flag instances match; every other
      // kind, including the default 2, falls back to identity hashing.
      switch (this.kind) {
         case 1:
            return Objects.hash(this.formatSupported, this.secondaryFlagOne, this.secondaryFlagTwo);
         default:
            return super.hashCode();
      }
   }

   public AudioOffloadSettings(boolean formatSupported, boolean secondaryFlagOne, boolean secondaryFlagTwo, int kind) {
      this.kind = kind;
      this.formatSupported = formatSupported;
      this.secondaryFlagOne = secondaryFlagOne;
      this.secondaryFlagTwo = secondaryFlagTwo;
   }
}
