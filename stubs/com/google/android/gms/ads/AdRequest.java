// Stand-in for Google Mobile Ads (play-services-ads, not served by any registry): no ad is ever
// loaded; every load reports "no fill" to its listener on the main thread.
package com.google.android.gms.ads;

import java.util.ArrayList;
import java.util.List;

public class AdRequest {
  public static final int ERROR_CODE_NO_FILL = 3;

  private final List<String> testDevices;

  private AdRequest(List<String> testDevices) {
    this.testDevices = testDevices;
  }

  public static class Builder {
    private final List<String> testDevices = new ArrayList<>();

    public Builder addTestDevice(String deviceId) {
      testDevices.add(deviceId);
      return this;
    }

    public AdRequest build() {
      return new AdRequest(new ArrayList<>(testDevices));
    }
  }
}
