/*
 * Audience filter evaluator backed by a zzfn.zzb filter, taking its type and compound flag from
 * that filter and never reporting itself preferred.
 */
package app.measurement;

import com.google.android.gms.internal.measurement.zzfn;

public final class ComparisonFilter extends AudienceFilterEvaluator {

    public zzfn.zzb filter;

    @Override
    public final int getType() {
        return this.filter.zzb();
    }

    @Override
    public final boolean isCompound() {
        return this.filter.zzk();
    }

    @Override
    public final boolean isPreferred() {
        return false;
    }
}
