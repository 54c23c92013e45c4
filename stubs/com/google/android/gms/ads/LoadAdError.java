// Stand-in for Google Mobile Ads (play-services-ads, not served by any registry): no ad is ever
// loaded; every load reports "no fill" to its listener on the main thread.
package com.google.android.gms.ads;

public class LoadAdError {
  private final int code;
  private final String message;

  public LoadAdError(int code, String message) {
    this.code = code;
    this.message = message;
  }

  public int getCode() {
    return code;
  }

  public String getMessage() {
    return message;
  }

  public String getDomain() {
    return "com.google.android.gms.ads";
  }

  static LoadAdError noFill() {
    return new LoadAdError(AdRequest.ERROR_CODE_NO_FILL, "No ads here");
  }
}
