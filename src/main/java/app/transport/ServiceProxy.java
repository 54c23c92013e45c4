/*
 * Passes a remote IBinder and descriptor to zza, typing the result as a ServiceContract.
 */
package app.transport;

import android.os.IBinder;

import com.google.android.gms.internal.playcore_hsdp.zza;

public final class ServiceProxy extends zza implements ServiceContract {
  public ServiceProxy(IBinder instance, String attributeSourceTag) {
    super(instance, attributeSourceTag);
  }
}
