// Stand-in for Google Mobile Ads (play-services-ads, not served by any registry): no ad is ever
// loaded; every load reports "no fill" to its listener on the main thread.
package com.google.android.gms.ads;

import java.util.ArrayList;
import java.util.List;

public class RequestConfiguration {
  private final List<String> testDeviceIds;

  private RequestConfiguration(List<String> testDeviceIds) {
    this.testDeviceIds = testDeviceIds;
  }

  public List<String> getTestDeviceIds() {
    return testDeviceIds;
  }

  public static class Builder {
    private final List<String> testDeviceIds = new ArrayList<>();

    public Builder setTestDeviceIds(List<String> testDeviceIds) {
      this.testDeviceIds.clear();
      if (testDeviceIds != null) {
        this.testDeviceIds.addAll(testDeviceIds);
      }
      return this;
    }

    public RequestConfiguration build() {
      return new RequestConfiguration(new ArrayList<>(testDeviceIds));
    }
  }
}
