package app.transport;

import com.google.android.gms.internal.playcore_hsdp.zzb;

/**
 * Abstract SecondaryServiceContract base on zzb, whose constructor receives null.
 */
public abstract class SecondaryServiceStubBase extends zzb
    implements SecondaryServiceContract {

  public static final int FLAG_NONE = 0;

  protected SecondaryServiceStubBase() {
    super(null);
  }
}
