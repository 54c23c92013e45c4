/*
 * Runnable that clears the measurement service reference held by a ServiceHolder's helper, taking
 * one of two paths chosen by kind. Kind 0 acts only when a service is set: it clears it, logs the
 * disconnect and calls afterDisconnect. Any other kind clears the reference and calls
 * afterServiceReset unconditionally.
 */
package app.measurement;

import android.content.ComponentName;

public final class DisconnectTask implements Runnable {
    public final int kind;
    public final ServiceHolder owner;

    public DisconnectTask(ServiceHolder owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (kind) {
            case 0:
                ServiceHolder serviceHolder = owner;
                MeasurementServiceHelper measurementServiceHelper = serviceHolder.serviceHelper;
                ComponentName componentName = new ComponentName(((AppContext) measurementServiceHelper.appContext).context, "com.google.android.gms.measurement.AppMeasurementService");
                // checkThread runs before service is read, and again before afterDisconnect.
                measurementServiceHelper.checkThread();
                // If service is already null, kind 0 neither logs nor calls afterDisconnect, so
                // repeat runs are harmless.
                if (measurementServiceHelper.service != null) {
                    measurementServiceHelper.service = null;
                    measurementServiceHelper.getLogger().serviceEvents.log("Disconnected from device MeasurementService", componentName);
                    measurementServiceHelper.checkThread();
                    measurementServiceHelper.afterDisconnect();
                    return;
                }
                return;
            default:
                ServiceHolder serviceHolder2 = owner;
                MeasurementServiceHelper helper = serviceHolder2.serviceHelper;
                // There is no null check here, so afterServiceReset runs even when no service was
                // set.
                helper.service = null;
                helper.afterServiceReset();
                return;
        }
    }
}
