// Stand-in for the old Fabric Answers kit (com.crashlytics.android.answers, not served by any
// registry): a named event with attributes, which the Answers stand-in drops.
package com.crashlytics.android.answers;

import java.util.LinkedHashMap;
import java.util.Map;

public class CustomEvent {
  private final String name;
  private final Map<String, String> attributes = new LinkedHashMap<>();

  public CustomEvent(String name) {
    this.name = name;
  }

  public CustomEvent putCustomAttribute(String key, String value) {
    attributes.put(key, value);
    return this;
  }
}
