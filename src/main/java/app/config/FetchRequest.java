/*
 * Immutable value object for one request: name, ad unit id, locale, region, an InstallationInfo
 * held in the field clock, tag, source, path and an integer priority. The single constructor
 * assigns each field unchanged.
 */
package app.config;

import installation.InstallationInfo;

public final class FetchRequest {
   public final String name;
   public final String adUnitId;
   public final String locale;
   public final String region;
   public final InstallationInfo clock;
   public final String tag;
   public final String source;
   public final String path;
   public final int priority;

   public FetchRequest(String name, String adUnitId, String locale, String region, InstallationInfo clock, String tag, String source, String path, int priority) {
      this.name = name;
      this.adUnitId = adUnitId;
      this.locale = locale;
      this.region = region;
      this.clock = clock;
      this.tag = tag;
      this.source = source;
      this.path = path;
      this.priority = priority;
   }
}
