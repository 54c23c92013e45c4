/*
 * Tables indexed by ordinal() for the enums zzfx.zza.zzd, zzfx.zza.zze and zzs, giving each listed
 * constant a case number from 1 upward in the order listed. Slots that are never set stay 0. Each
 * assignment catches NoSuchFieldError, so a constant absent from the enum at runtime leaves its
 * slot 0 instead of failing class initialization.
 */
package app.measurement;

import com.google.android.gms.internal.measurement.zzfx;
import com.google.android.gms.internal.measurement.zzs;

public abstract class SwitchMaps {
    /**
     * Sized with values().length so every ordinal has a slot; DENIED maps to 1 and GRANTED to 2.
     */
    public static final int[] $SwitchMap$com$google$android$gms$internal$measurement$zzfx$zza$zzd = new int[zzfx.zza.zzd.values().length];
    public static final int[] $SwitchMap$com$google$android$gms$internal$measurement$zzfx$zza$zze;
    public static final int[] $SwitchMap$com$google$android$gms$internal$measurement$zzs;

    static {
        // The error is swallowed per entry, so one missing constant does not stop the remaining
        // entries from being filled.
        try {
            $SwitchMap$com$google$android$gms$internal$measurement$zzfx$zza$zzd[zzfx.zza.zzd.DENIED.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$google$android$gms$internal$measurement$zzfx$zza$zzd[zzfx.zza.zzd.GRANTED.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        // Filled next: AD_STORAGE, ANALYTICS_STORAGE, AD_USER_DATA and AD_PERSONALIZATION become 1
        // through 4.
        $SwitchMap$com$google$android$gms$internal$measurement$zzfx$zza$zze = new int[zzfx.zza.zze.values().length];
        try {
            $SwitchMap$com$google$android$gms$internal$measurement$zzfx$zza$zze[zzfx.zza.zze.AD_STORAGE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$google$android$gms$internal$measurement$zzfx$zza$zze[zzfx.zza.zze.ANALYTICS_STORAGE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$google$android$gms$internal$measurement$zzfx$zza$zze[zzfx.zza.zze.AD_USER_DATA.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$google$android$gms$internal$measurement$zzfx$zza$zze[zzfx.zza.zze.AD_PERSONALIZATION.ordinal()] = 4;
        } catch (NoSuchFieldError e) {
        }
        // DEBUG, ERROR, WARN and VERBOSE become 1 through 4; the numbers follow the order listed
        // here, whatever the ordinals are.
        $SwitchMap$com$google$android$gms$internal$measurement$zzs = new int[zzs.values().length];
        try {
            $SwitchMap$com$google$android$gms$internal$measurement$zzs[zzs.DEBUG.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$google$android$gms$internal$measurement$zzs[zzs.ERROR.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$google$android$gms$internal$measurement$zzs[zzs.WARN.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$google$android$gms$internal$measurement$zzs[zzs.VERBOSE.ordinal()] = 4;
        } catch (NoSuchFieldError e) {
        }
    }
}
