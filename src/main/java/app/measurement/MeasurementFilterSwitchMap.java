package app.measurement;

import com.google.android.gms.internal.measurement.zzfn;

/**
 * Turns each filter-operator enum constant into a fixed case number, so a switch does not depend
 * on ordinals that can shift between library builds. Numeric comparisons map to 1 through 4, from
 * LESS_THAN to BETWEEN, and string matches map to 1 through 6, from REGEXP to IN_LIST. Every array
 * is sized from values() at class load, and any slot that is not filled stays 0, which matches no
 * case.
 */
public abstract class MeasurementFilterSwitchMap {
    public static final int[] $SwitchMap$com$google$android$gms$internal$measurement$zzfn$zzd$zzb = new int[zzfn.zzd.zzb.values().length];
    public static final int[] $SwitchMap$com$google$android$gms$internal$measurement$zzfn$zzf$zzb;

    static {
        // Each assignment has its own catch, so a constant that is missing at runtime skips only
        // its own slot and leaves the other entries filled.
        try {
            $SwitchMap$com$google$android$gms$internal$measurement$zzfn$zzd$zzb[zzfn.zzd.zzb.LESS_THAN.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$google$android$gms$internal$measurement$zzfn$zzd$zzb[zzfn.zzd.zzb.GREATER_THAN.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$google$android$gms$internal$measurement$zzfn$zzd$zzb[zzfn.zzd.zzb.EQUAL.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$google$android$gms$internal$measurement$zzfn$zzd$zzb[zzfn.zzd.zzb.BETWEEN.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        // Built only after the first table is filled, inside the same static block, so both exist
        // before any lookup.
        $SwitchMap$com$google$android$gms$internal$measurement$zzfn$zzf$zzb = new int[zzfn.zzf.zzb.values().length];
        try {
            $SwitchMap$com$google$android$gms$internal$measurement$zzfn$zzf$zzb[zzfn.zzf.zzb.REGEXP.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$google$android$gms$internal$measurement$zzfn$zzf$zzb[zzfn.zzf.zzb.BEGINS_WITH.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$google$android$gms$internal$measurement$zzfn$zzf$zzb[zzfn.zzf.zzb.ENDS_WITH.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$google$android$gms$internal$measurement$zzfn$zzf$zzb[zzfn.zzf.zzb.PARTIAL.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$google$android$gms$internal$measurement$zzfn$zzf$zzb[zzfn.zzf.zzb.EXACT.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$google$android$gms$internal$measurement$zzfn$zzf$zzb[zzfn.zzf.zzb.IN_LIST.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
    }
}
