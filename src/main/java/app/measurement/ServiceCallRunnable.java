/*
 * Runnable that performs one of two calls for an AppMeasurementDynamiteService, chosen by the type
 * code given at construction. Type 0 builds request state through the service helper and
 * dispatches a DispatchTask carrying the zzdl receiver to the service. Every other type reports
 * through the event sink whether the app context is enabled.
 */
package app.measurement;

import com.google.android.gms.internal.measurement.zzdl;
import com.google.android.gms.measurement.internal.AppMeasurementDynamiteService;

public final class ServiceCallRunnable implements Runnable {
    public final int type;

    public final zzdl receiver;

    public final AppMeasurementDynamiteService service;

    public ServiceCallRunnable(AppMeasurementDynamiteService service, zzdl receiver, int type) {
        this.type = type;
        this.receiver = receiver;
        this.service = service;
    }

    @Override
    public final void run() {
        switch (this.type) {
            case 0:
                MeasurementServiceHelper helper = this.service.a.getServiceHelper();
                zzdl callback = this.receiver;
                // The helper's thread and initialization checks run before any request state is
                // built.
                helper.checkOnWorkerThread();
                helper.checkInitialized();
                RequestState requestState = helper.buildRequestState(false);
                helper.runOnService(new DispatchTask(helper, requestState, callback));
                return;
            default:
                AppMeasurementDynamiteService appMeasurementDynamiteService = this.service;
                EventSink eventSink = appMeasurementDynamiteService.a.eventSink;
                AppContext.requireInitialized(eventSink);
                zzdl resultCallback = this.receiver;
                AppContext appContext = appMeasurementDynamiteService.a;
                // A null enabled flag is reported as false.
                eventSink.sendBoolean(resultCallback, appContext.enabled != null && appContext.enabled);
                return;
        }
    }
}
