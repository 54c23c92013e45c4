/*
 * Parcelable token holding a session id, a required url, an optional binder and extras, written to
 * and rebuilt from a Parcel in one fixed field order.
 */
package app.transport;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.fragment.app.j1_2;

import java.util.Objects;

public final class TransportToken implements Parcelable {

  public static final Creator<TransportToken> CREATOR = new j1_2(9);

  public final String sessionId;

  public final String url;

  public final IBinder binder;

  public final Bundle extras;

  public TransportToken(String sessionId, String url, IBinder binder) {
    this.sessionId = sessionId;
    // Only url is checked; sessionId and binder may be null, and extras are always the shared
    // empty Bundle from this constructor.
    this.url = Objects.requireNonNull(url, "url cannot be null");
    this.binder = binder;
    this.extras = Bundle.EMPTY;
  }

  public TransportToken(Parcel parcel) {
    // The session id may be null, as the public constructor allows; a parcel lacking the url fails
    // below with NullPointerException.
    this.sessionId = parcel.readString();
    String url = parcel.readString();
    Objects.requireNonNull(url);
    this.url = url;
    // A presence byte precedes the binder so that a null binder is written without one; this must
    // mirror writeToParcel.
    if (parcel.readByte() != 0) {
      this.binder = parcel.readStrongBinder();
    } else {
      this.binder = null;
    }
    Bundle bundle = parcel.readBundle(TransportToken.class.getClassLoader());
    // A missing bundle falls back to Bundle.EMPTY, so extras is never null.
    this.extras = bundle == null ? Bundle.EMPTY : bundle;
  }

  @Override
  public final int describeContents() {
    return 0;
  }

  @Override
  public final void writeToParcel(Parcel parcel, int flags) {
    parcel.writeString(sessionId);
    parcel.writeString(url);
    IBinder iBinder = this.binder;
    if (iBinder != null) {
      parcel.writeByte((byte) 1);
      parcel.writeStrongBinder(iBinder);
    } else {
      parcel.writeByte((byte) 0);
    }
    parcel.writeBundle(extras);
  }
}
