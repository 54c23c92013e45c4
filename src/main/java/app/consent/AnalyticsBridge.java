/*
 * Adapts the MeasurementApi interface onto one held delegate. Each overridden method passes its
 * arguments unchanged to a single delegate call and returns that call's result, with no checks,
 * state or conversion of its own. Behaviour, threading and validation therefore come entirely from
 * the delegate.
 */
package app.consent;

import app.measurement.MeasurementApi;

import android.os.Bundle;

import com.google.android.gms.internal.measurement.zzdv;

import java.util.List;
import java.util.Map;

public final class AnalyticsBridge implements MeasurementApi {

    /**
     * Set once by the constructor and never null-checked, so a null delegate fails with a
     * NullPointerException on the first forwarded call.
     */
    public final zzdv delegate;

    public AnalyticsBridge(zzdv delegate) {
        this.delegate = delegate;
    }

    @Override
    public final void logEvent(String origin, String name, Bundle bundle) {
        delegate.zza(origin, name, bundle);
    }

    @Override
    public final Map getUserProperties(String origin, String name, boolean omitConsentBoundUserProperties) {
        // This call and the one in logEvent share a name and an argument count, and are told apart
        // only by the third argument's type (boolean versus Bundle). Changing a parameter type
        // here could quietly send the call to the other overload.
        return delegate.zza(origin, name, omitConsentBoundUserProperties);
    }

    @Override
    public final void setConditionalUserProperty(String eventOrigin, String propertyName, Bundle newConditionalUserProperty) {
        delegate.zzb(eventOrigin, propertyName, newConditionalUserProperty);
    }

    @Override
    public final List getConditionalUserProperties(String origin, String name) {
        return delegate.zza(origin, name);
    }

    @Override
    public final int getMaxUserProperties(String origin) {
        return delegate.zza(origin);
    }

    @Override
    public final void beginAdUnitExposure(String name) {
        delegate.zzb(name);
    }

    @Override
    public final void endAdUnitExposure(String name) {
        delegate.zzc(name);
    }

    @Override
    public final String getAppInstanceId() {
        return delegate.zzf();
    }

    @Override
    public final String getCurrentScreenName() {
        return delegate.zzg();
    }

    @Override
    public final String getCurrentScreenClass() {
        return delegate.zzh();
    }

    @Override
    public final String getGmpAppId() {
        return delegate.zzi();
    }

    @Override
    public final long generateEventId() {
        return delegate.zza();
    }

    @Override
    public final void setDefaultEventParameters(Bundle defaultEventParams) {
        delegate.zza(defaultEventParams);
    }
}
