/*
 * Single-method lookup from a string key to a string value, with a caller-supplied default.
 */
package app.measurement;

public interface KeyValueResolver {
    String resolve(String key, String defaultValue);
}
