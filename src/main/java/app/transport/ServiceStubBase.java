package app.transport;

import com.google.android.gms.internal.playcore_hsdp.zzb;

/**
 * Abstract ServiceContract base on zzb, whose constructor receives null.
 */
public abstract class ServiceStubBase extends zzb implements ServiceContract {

  public static final int FLAG_NONE = 0;

  protected ServiceStubBase() {
    super(null);
  }
}
