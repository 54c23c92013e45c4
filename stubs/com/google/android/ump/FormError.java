// Stand-in for Google User Messaging Platform (UMP consent SDK, not served by any registry): consent
// is reported as not required, so no consent form is ever loaded or shown.
package com.google.android.ump;

public class FormError {
  private final int errorCode;
  private final String message;

  public FormError(int errorCode, String message) {
    this.errorCode = errorCode;
    this.message = message;
  }

  public int getErrorCode() {
    return errorCode;
  }

  public String getMessage() {
    return message;
  }
}
