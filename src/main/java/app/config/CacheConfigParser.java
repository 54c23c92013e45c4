/*
 * Contract for building a CacheConfig from JSON and a time provider, letting JSONException
 * propagate.
 */
package app.config;

import org.json.JSONException;
import org.json.JSONObject;

public interface CacheConfigParser {
   CacheConfig parse(time.TimeProvider timeProvider, JSONObject json) throws JSONException;
}
