/*
 * Passes a remote IBinder and descriptor to zza, typing the result as a SecondaryServiceContract.
 */
package app.transport;

import android.os.IBinder;

import com.google.android.gms.internal.playcore_hsdp.zza;

public final class SecondaryServiceProxy extends zza implements SecondaryServiceContract {
  public SecondaryServiceProxy(IBinder receiver, String description) {
    super(receiver, description);
  }
}
