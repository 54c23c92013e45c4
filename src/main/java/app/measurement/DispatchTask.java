/*
 * Runs one of many unrelated jobs, selected by the integer type fixed at construction. run()
 * switches on that type and casts the three Object slots target, primary and secondary to whatever
 * that branch expects, so the caller must fill the slots with matching objects for the chosen
 * type. The branches cover several areas: measurement service calls, an HTTP fetch whose outcome
 * goes back through notifyResult, job and broadcast completion, remote service calls built on
 * Parcels, billing hand-offs, report upload pacing, and an app bar scroll animation. Any type
 * without its own case delivers a network response to its request. Most branches run once and
 * return; type 20 reposts itself while its scroller is still moving.
 */
package app.measurement;

import android.app.Service;
import android.app.job.JobParameters;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.BaseBundle;
import android.os.Bundle;
import android.os.DeadObjectException;
import android.os.Handler;
import android.os.Parcel;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.widget.OverScroller;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.work.impl.background.systemalarm.ConstraintProxy$BatteryChargingProxy;
import androidx.work.impl.background.systemalarm.ConstraintProxy$BatteryNotLowProxy;
import androidx.work.impl.background.systemalarm.ConstraintProxy$NetworkStateProxy;
import androidx.work.impl.background.systemalarm.ConstraintProxy$StorageNotLowProxy;
import androidx.work.impl.background.systemalarm.ConstraintProxyUpdateReceiver;

import com.google.android.gms.internal.measurement.zzad;
import com.google.android.gms.internal.measurement.zzb;
import com.google.android.gms.internal.measurement.zzc;
import com.google.android.gms.internal.measurement.zzcv;
import com.google.android.gms.internal.measurement.zzdl;
import com.google.android.gms.internal.measurement.zzfx;
import com.google.android.gms.internal.play_billing.zzjs;
import com.google.android.gms.internal.playcore_hsdp.zza;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.material.appbar.AppBarLayout;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

import org.chromium.net.InlineExecutionProhibitedException;

/** Runnable whose work is chosen by {@code type}; the object slots carry that work's arguments. */
public final class DispatchTask implements Runnable {
    /**
     * The slots hold a branch's arguments by position, not by a fixed role. For example, type 7
     * keeps the JobParameters in target. In type 9, target stays null unless the task runs on the
     * stored thread.
     */
    public Object target;
    public Object primary;
    public Object secondary;
    /**
     * Final, so a task always runs the same branch however often run() is called.
     */
    public final int type;

    /**
     * Leaves all three slots null; the caller must assign whatever the chosen branch reads before
     * run() executes, or its casts see null.
     */
    public DispatchTask(int type) {
        this.type = type;
    }

    /**
     * Stores each argument in the slot of the same name, whatever its position in the parameter
     * list.
     */
    public DispatchTask(int type, Object target, Object primary, Object secondary) {
        this.type = type;
        this.primary = primary;
        this.secondary = secondary;
        this.target = target;
    }

    /**
     * Same result as the four-argument form but takes the slots in primary, secondary, target
     * order; the boolean is never read.
     */
    public DispatchTask(int type, Object primary, Object secondary, Object target, boolean argumentsFirst) {
        this.type = type;
        this.primary = primary;
        this.secondary = secondary;
        this.target = target;
    }

    /**
     * Builds a type 4 fetch: component supplies the scheduler that checks the thread and receives
     * the result, url is fetched and callback is kept in secondary; appId is passed to a static
     * helper and not stored.
     */
    public DispatchTask(HttpFetchComponent component, String appId, URL url, FetchCallback callback) {
        this.type = 4;
        this.target = component;
        com.google.android.gms.common.internal.i0_2.f(appId);
        this.primary = url;
        this.secondary = callback;
    }

    /**
     * Builds a type 6 instance id request; the receiver lands in primary and is handed the id in
     * the finally block of run().
     */
    public DispatchTask(MeasurementServiceHelper helper, RequestState request, zzdl receiver) {
        this.type = 6;
        this.secondary = request;
        this.primary = receiver;
        this.target = helper;
    }

    /**
     * Builds a type 9 wrapper that runs runnable only when run() is called on a thread other than
     * the one given.
     */
    public DispatchTask(Runnable runnable, Thread thread) {
        this.type = 9;
        this.primary = runnable;
        this.secondary = thread;
    }

    /**
     * Packs the fetch outcome into a ResponseTask that refers back to this task and posts it to
     * the component's scheduler. Status code, exception and body are copied into the task, while
     * headers are accepted but not stored. Every exit of the type 4 branch calls this exactly
     * once.
     */
    public void notifyResult(int statusCode, IOException exception, byte[] value, Map headers) {
        Scheduler scheduler = ((HttpFetchComponent) this.target).scheduler();
        ResponseTask task = new ResponseTask(0);
        task.callback = this;
        task.statusCode = statusCode;
        task.error = exception;
        task.body = value;
        scheduler.post(task);
    }

    @Override
    public final void run() {
        switch (this.type) {
            // Conditional property update; ensureReady on the binder's service always runs before
            // the change.
            case 0: {
                RequestState request = (RequestState) this.secondary;
                ServiceBinder binder = (ServiceBinder) this.target;
                binder.service.ensureReady();
                ConditionalProperty property = (ConditionalProperty) this.primary;
                // A null value in the nested user property selects clearing instead of setting;
                // both calls receive the same request.
                if (property.userProperty.value() == null) {
                    binder.service.clearConditionalProperty(property, request);
                } else {
                    binder.service.setConditionalProperty(property, request);
                }
                return;
            }
            // Logs the event for the package name held in secondary, again only after ensureReady.
            case 1: {
                ServiceBinder binder = (ServiceBinder) this.target;
                binder.service.ensureReady();
                binder.service.logEventForPackage((EventParcel) this.primary, (String) this.secondary);
                return;
            }
            // Routes an event through the per-package evaluator when one is configured and loaded.
            // Every path ends in at least one processEvent call with the same request, so the
            // event is never dropped here.
            case 2: {
                ServiceBinder binder = (ServiceBinder) this.target;
                MeasurementService service = binder.service;
                EventParcel event = (EventParcel) this.primary;
                String name = event.name;
                EventParams eventParams = event.params;
                // Only a "_cmp" event with non-empty params whose "_cis" value is one of the two
                // referrer sources is rebuilt as "_cmpx", keeping params, origin and timestamp.
                // For example, _cis = "referrer API" turns _cmp into _cmpx, while any other _cis,
                // a missing one or empty params leave the event as it was.
                if ("_cmp".equals(name) && eventParams != null) {
                    BaseBundle bundle = eventParams.bundle;
                    if (bundle.size() != 0) {
                        String source = bundle.getString("_cis");
                        if ("referrer broadcast".equals(source) || "referrer API".equals(source)) {
                            service.logger().info.logArg("Event has been filtered ", event.toString());
                            event = new EventParcel("_cmpx", event.params, event.origin, event.timestamp);
                        }
                    }
                }
                // Read after the possible rename, so the lookups and logs below see "_cmpx" for a
                // filtered event.
                String eventName = event.name;
                RequestState request = (RequestState) this.secondary;
                AppModule appModule = service.appModule;
                EventConverter converter = service.converter;
                MeasurementService.checkRegistered(appModule);
                String packageName = request.packageName;
                // An empty package name, a missing config, or a config whose zza() is 0 skips the
                // evaluator entirely and falls through to the plain processEvent at the end.
                if (!TextUtils.isEmpty(packageName)) {
                    zzfx.zzd config = (zzfx.zzd) appModule.configs.get(packageName);
                    if (config != null && config.zza() != 0) {
                        service.logger().verbose.logArg("EES config found for", packageName);
                        AppModule module = service.appModule;
                        MeasurementService.checkRegistered(module);
                        zzb evaluator;
                        if (TextUtils.isEmpty(packageName)) {
                            evaluator = null;
                        } else {
                            evaluator = (zzb) module.evaluators.get(packageName);
                        }
                        // A config whose evaluator is not loaded still delivers the unchanged
                        // event.
                        if (evaluator == null) {
                            service.logger().verbose.logArg("EES not loaded for", packageName);
                            binder.processEvent(event, request);
                            return;
                        }
                        boolean applied;
                        try {
                            MeasurementService.checkRegistered(converter);
                            // Params become a map, and the name is mapped through
                            // EventNames.translate, falling back to the original name when
                            // translate returns null. The result is wrapped with the event
                            // timestamp and passed to the evaluator.
                            HashMap paramMap = EventConverter.toParamMap(event.params.toBundle(), true);
                            String mappedName = EventNames.translate(eventName, EventNames.fullNames, EventNames.shortNames);
                            String evaluatedName = mappedName == null ? eventName : mappedName;
                            applied = evaluator.zza(new zzad(evaluatedName, event.timestamp, paramMap));
                        } catch (zzc e) {
                            service.logger().error.logArgs("EES error. appId, eventName", request.appId, eventName);
                            applied = false;
                        }
                        if (!applied) {
                            service.logger().verbose.logArg("EES was not applied to event", eventName);
                            binder.processEvent(event, request);
                            return;
                        }
                        // When zzd() is true, the event rebuilt from the evaluator's result is
                        // processed in place of the original; otherwise the original goes through.
                        // Either way exactly one main event is processed before any created ones.
                        if (evaluator.zzd()) {
                            service.logger().verbose.logArg("EES edited event", eventName);
                            MeasurementService.checkRegistered(converter);
                            binder.processEvent(EventConverter.toEventParcel(evaluator.zza().zzb()), request);
                        } else {
                            binder.processEvent(event, request);
                        }
                        // When zzc() is true, each event listed in the evaluator's result is
                        // converted and processed after the main one, in list order, with the same
                        // request.
                        if (evaluator.zzc()) {
                            for (zzad created : evaluator.zza().zzc()) {
                                service.logger().verbose.logArg("EES logging created event", created.zzb());
                                MeasurementService.checkRegistered(converter);
                                binder.processEvent(EventConverter.toEventParcel(created), request);
                            }
                        }
                        return;
                    }
                }
                // Reached when no evaluator config applies; the possibly renamed event is
                // processed as is.
                binder.processEvent(event, request);
                return;
            }
            // User property update after ensureReady: a null value removes the property by name,
            // any other value sets the whole property.
            case 3: {
                RequestState request = (RequestState) this.secondary;
                ServiceBinder binder = (ServiceBinder) this.target;
                binder.service.ensureReady();
                UserProperty property = (UserProperty) this.primary;
                if (property.value() == null) {
                    binder.service.removeUserProperty(property.name, request);
                } else {
                    binder.service.setUserProperty(property, request);
                }
                return;
            }
            // Synchronous HTTP fetch that must run on the owner's scheduler thread; checkOnThread
            // is called before any network work starts.
            case 4: {
                Scheduler scheduler = ((AppContext) ((HttpFetchComponent) this.target).owner).scheduler;
                AppContext.checkInitialized(scheduler);
                scheduler.checkOnThread();
                // These stay 0 and null when the failure comes before the response arrives, and
                // those are the values notifyResult then reports.
                int responseCode = 0;
                Map<String, List<String>> headers = null;
                HttpURLConnection connection = null;
                byte[] body;
                try {
                    // Any connection type other than HttpURLConnection is turned into an
                    // IOException, so it takes the normal failure path.
                    URLConnection urlConnection = zzcv.zza().zza((URL) this.primary, "client-measurement");
                    if (!(urlConnection instanceof HttpURLConnection)) {
                        throw new IOException("Failed to obtain HTTP connection");
                    }
                    HttpURLConnection opened = (HttpURLConnection) urlConnection;
                    opened.setDefaultUseCaches(false);
                    // Timeouts are in milliseconds, 60 s to connect and 61 s to read. Redirects
                    // are not followed, so a 3xx status reaches the callback as its own status
                    // code.
                    opened.setConnectTimeout(60000);
                    opened.setReadTimeout(61000);
                    opened.setInstanceFollowRedirects(false);
                    opened.setDoInput(true);
                    connection = opened;
                    responseCode = connection.getResponseCode();
                    headers = connection.getHeaderFields();
                    body = HttpFetchComponent.readBody(connection);
                } catch (IOException e) {
                    if (connection != null) {
                        connection.disconnect();
                    }
                    notifyResult(responseCode, e, null, headers);
                    return;
                } catch (Throwable e) {
                    if (connection != null) {
                        connection.disconnect();
                    }
                    notifyResult(responseCode, null, null, headers);
                    throw e;
                }
                // On success the connection is closed before reporting, and the body has already
                // been read in full.
                connection.disconnect();
                notifyResult(responseCode, null, body, headers);
                return;
            }
            // Blocking variant of the instance id lookup. The whole body holds the reference's
            // monitor, which notify() in finally requires. A thread waiting on that reference is
            // woken on every exit, including the early return when no service is bound and a
            // RemoteException.
            case 5: {
                AtomicReference reference = (AtomicReference) this.primary;
                synchronized (reference) {
                    try {
                        // Without analytics storage consent, the id is cleared in identity, prefs
                        // and the reference instead of asking the service.
                        if (((MeasurementServiceHelper) this.target).prefs().consent().isGranted(ConsentType.ANALYTICS_STORAGE)) {
                            MeasurementServiceHelper helper = (MeasurementServiceHelper) this.target;
                            MeasurementServiceInterface service = helper.service;
                            // A missing service leaves the reference as it was before the task
                            // ran.
                            if (service == null) {
                                helper.logger().error.log("Failed to get app instance id");
                                return;
                            }
                            RequestState request = (RequestState) this.secondary;
                            ((AtomicReference) this.primary).set(service.getAppInstanceId(request));
                            String appInstanceId = (String) ((AtomicReference) this.primary).get();
                            // A null id from the service stays in the reference but is not written
                            // to identity or prefs; refreshConnection runs in both cases.
                            if (appInstanceId != null) {
                                ((MeasurementServiceHelper) this.target).identity().setAppInstanceId(appInstanceId);
                                ((MeasurementServiceHelper) this.target).prefs().appInstanceId.set(appInstanceId);
                            }
                            ((MeasurementServiceHelper) this.target).refreshConnection();
                        } else {
                            ((MeasurementServiceHelper) this.target).logger().warn
                                    .log("Analytics storage consent denied; will not get app instance id");
                            ((MeasurementServiceHelper) this.target).identity().setAppInstanceId(null);
                            ((MeasurementServiceHelper) this.target).prefs().appInstanceId.set(null);
                            ((AtomicReference) this.primary).set(null);
                        }
                    } catch (RemoteException e) {
                        ((MeasurementServiceHelper) this.target).logger().error.logArg("Failed to get app instance id", e);
                    } finally {
                        // wakes the thread waiting for the id
                        ((AtomicReference) this.primary).notify();
                    }
                }
                return;
            }
            // Non-blocking counterpart of type 5. The id goes to receiver through
            // sendAppInstanceId in finally, so it is sent on every exit. It is sent as null when
            // consent is denied, the service is missing or the remote call throws.
            case 6: {
                RequestState request = (RequestState) this.secondary;
                zzdl receiver = (zzdl) this.primary;
                MeasurementServiceHelper helper = (MeasurementServiceHelper) this.target;
                String appInstanceId = null;
                try {
                    if (helper.prefs().consent().isGranted(ConsentType.ANALYTICS_STORAGE)) {
                        MeasurementServiceInterface service = helper.service;
                        if (service == null) {
                            helper.logger().error.log("Failed to get app instance id");
                            return;
                        }
                        appInstanceId = service.getAppInstanceId(request);
                        if (appInstanceId != null) {
                            helper.identity().setAppInstanceId(appInstanceId);
                            helper.prefs().appInstanceId.set(appInstanceId);
                        }
                        helper.refreshConnection();
                    } else {
                        helper.logger().warn
                                .log("Analytics storage consent denied; will not get app instance id");
                        helper.identity().setAppInstanceId(null);
                        helper.prefs().appInstanceId.set(null);
                    }
                } catch (RemoteException e) {
                    helper.logger().error.logArg("Failed to get app instance id", e);
                } finally {
                    helper.utils().sendAppInstanceId(appInstanceId, receiver);
                }
                return;
            }
            // Logs the finished upload, then finishes the job by passing the params from target to
            // the helper's service viewed as a JobCallback.
            case 7: {
                jobs.JobServiceHelper helper = (jobs.JobServiceHelper) this.primary;
                MeasurementLogger logger = (MeasurementLogger) this.secondary;
                JobParameters params = (JobParameters) this.target;
                logger.verbose.log("AppMeasurementJobService processed last upload request.");
                ((JobCallback) (Service) helper.service).finishJob(params);
                return;
            }
            // Runs the script in the web view through the static WebViewScripts.evaluate.
            case 8: {
                dramerex.WebViewScripts scripts = (dramerex.WebViewScripts) this.target;
                WebView webView = (WebView) this.primary;
                String script = (String) this.secondary;
                dramerex.WebViewScripts.evaluate(webView, script);
                return;
            }
            // The thread comparison is by identity. On the stored thread the wrapped runnable is
            // skipped and an InlineExecutionProhibitedException object is stored in target, not
            // thrown. On any other thread the runnable runs directly and target is untouched.
            case 9:
                // running inline on the submitting thread is not allowed
                if (Thread.currentThread() == (Thread) this.secondary) {
                    this.target = new InlineExecutionProhibitedException();
                } else {
                    ((Runnable) this.primary).run();
                }
                return;
            // Calls onCreate when fragment.b is above 0, then onStart, onResume, onStop and
            // onDestroy as b reaches 2, 3, 4 and 5. For example, b = 3 yields onCreate, onStart
            // and onResume in that order. The onCreate bundle is the entry named by secondary
            // inside d, or null when d is null.
            case 10: {
                com.google.android.gms.common.api.internal.m_2 callback = (com.google.android.gms.common.api.internal.m_2) this.primary;
                com.google.android.gms.common.api.internal.l1 fragment = (com.google.android.gms.common.api.internal.l1) this.target;
                if (fragment.b > 0) {
                    Bundle state = (Bundle) fragment.d;
                    callback.onCreate(state != null ? state.getBundle((String) this.secondary) : null);
                }
                if (fragment.b >= 2) {
                    callback.onStart();
                }
                if (fragment.b >= 3) {
                    callback.onResume();
                }
                if (fragment.b >= 4) {
                    callback.onStop();
                }
                if (fragment.b >= 5) {
                    callback.onDestroy();
                }
                return;
            }
            // Writes extras, then the session callback, into the parcel obtained from the service
            // proxy and hands it to zzb. Nothing is sent when the connector has no service, and
            // remote failures are only logged.
            case 11: {
                Bundle extras = (Bundle) this.secondary;
                app.data.HpoaClient client = (app.data.HpoaClient) this.primary;
                app.data.HpoaSessionCallback callback = (app.data.HpoaSessionCallback) this.target;
                try {
                    app.data.ServiceConnector connector = client.connector;
                    remote.HpoaService service = (remote.HpoaService) connector.service;
                    if (service != null) {
                        zza proxy = (remote.HpoaServiceProxy) service;
                        Parcel parcel = proxy.zza();
                        com.google.android.gms.internal.playcore_hsdp.zzc.zzc(parcel, extras);
                        com.google.android.gms.internal.playcore_hsdp.zzc.zzd(parcel, callback);
                        proxy.zzb(1, parcel);
                    }
                } catch (RemoteException e) {
                    Log.e("HpoaClientImpl", "Failed to call hpoaService.startSession", e);
                }
                return;
            }
            // Each prewarm target becomes a PrewarmEntry carrying its id, the key composed from
            // id, keyPart and keySuffix, and its payload. The package name, the entry list and a
            // new PrewarmCallback are then written in that order. Nothing is sent when no service
            // is bound.
            case 12: {
                app.data.HsdpClient client = (app.data.HsdpClient) this.primary;
                List requests = (List) this.secondary;
                callbacks.PrewarmListener listener = (callbacks.PrewarmListener) this.target;
                try {
                    remote.HsdpService service = (remote.HsdpService) client.connector.service;
                    if (service != null) {
                        String packageName = client.context.getPackageName();
                        ArrayList list = new ArrayList<>();
                        for (app.data.PrewarmTarget prewarmTarget : (List<app.data.PrewarmTarget>) requests) {
                            String id = prewarmTarget.id;
                            list.add(new remote.PrewarmEntry(id,
                                    util.Keys.compose(id, prewarmTarget.keyPart, prewarmTarget.keySuffix).toString(),
                                    prewarmTarget.payload));
                        }
                        app.data.PrewarmCallback callback = new app.data.PrewarmCallback(client, listener);
                        zza proxy = (remote.HsdpServiceProxy) service;
                        Parcel parcel = proxy.zza();
                        parcel.writeString(packageName);
                        parcel.writeTypedList(list);
                        com.google.android.gms.internal.playcore_hsdp.zzc.zzd(parcel, callback);
                        proxy.zzb(1, parcel);
                    }
                } catch (DeadObjectException e) {
                    Log.e("HsdpClientImpl", "hsdpService is dead", e);
                } catch (RemoteException e) {
                    Log.e("HsdpClientImpl", "Failed to call hsdpService.prewarm", e);
                }
                return;
            }
            // Sends the report, resets the on-demand dropped count to 0, then sleeps on this
            // thread to pace what follows.
            case 13: {
                Object[] formatArgs = new Object[1];
                reporting.ReportUploadQueue queue = (reporting.ReportUploadQueue) this.target;
                crashreport.SessionReport report = (crashreport.SessionReport) this.primary;
                queue.sendReport(report, (TaskCompletionSource) this.secondary);
                ((AtomicInteger) queue.onDemandCounter.droppedCount).set(0);
                // With ratePerMinute 10 the interval is 6000 ms. Base 2 and retryCount 3 give 8 ×
                // 6000 = 48000 ms, logged as "48.00 s". The 3.6E06 ms cap, one hour, takes over
                // once the product exceeds it.
                double interval = 60000.0 / queue.ratePerMinute;
                double delay = Math.min(3.6E06, Math.pow(queue.base, queue.retryCount()) * interval);
                StringBuilder builder = new StringBuilder("Delay for: ");
                Locale locale = Locale.US;
                formatArgs[0] = delay / 1000.0;
                String message = builder.append(String.format(locale, "%.2f", formatArgs)).append(" s for report: ")
                        .append(report.sessionId).toString();
                // Level 3 is Log.DEBUG, so the message is built always but logged only when debug
                // logging is enabled for the tag.
                if (Log.isLoggable("FirebaseCrashlytics", 3)) {
                    Log.d("FirebaseCrashlytics", message, null);
                }
                try {
                    // An interrupt only ends the wait early; the task still returns normally.
                    Thread.sleep((long) delay);
                } catch (InterruptedException e) {}
                return;
            }
            // Enables or disables each of the four constraint proxy receivers from the intent's
            // boolean extras, each defaulting to false when absent. pendingResult.finish runs in
            // finally, so the broadcast completes even if a component update throws.
            case 14: {
                BroadcastReceiver.PendingResult pendingResult = (BroadcastReceiver.PendingResult) this.target;
                Context context = (Context) this.secondary;
                Intent intent = (Intent) this.primary;
                try {
                    boolean batteryNotLow = intent.getBooleanExtra("KEY_BATTERY_NOT_LOW_PROXY_ENABLED", false);
                    boolean batteryCharging = intent.getBooleanExtra("KEY_BATTERY_CHARGING_PROXY_ENABLED", false);
                    boolean storageNotLow = intent.getBooleanExtra("KEY_STORAGE_NOT_LOW_PROXY_ENABLED", false);
                    boolean networkState = intent.getBooleanExtra("KEY_NETWORK_STATE_PROXY_ENABLED", false);
                    String message = "Updating proxies: (BatteryNotLowProxy (" + batteryNotLow
                            + "), BatteryChargingProxy (" + batteryCharging + "), StorageNotLowProxy ("
                            + storageNotLow + "), NetworkStateProxy (" + networkState + "), ";
                    work.WorkLogger.get().debug(ConstraintProxyUpdateReceiver.TAG, message);
                    workutils.PackageComponents.setComponentEnabled(context, ConstraintProxy$BatteryNotLowProxy.class, batteryNotLow);
                    workutils.PackageComponents.setComponentEnabled(context, ConstraintProxy$BatteryChargingProxy.class, batteryCharging);
                    workutils.PackageComponents.setComponentEnabled(context, ConstraintProxy$StorageNotLowProxy.class, storageNotLow);
                    workutils.PackageComponents.setComponentEnabled(context, ConstraintProxy$NetworkStateProxy.class, networkState);
                } finally {
                    pendingResult.finish();
                }
                return;
            }
            // Timeout path: reports the EXECUTE_ASYNC_TIMEOUT reason with the SERVICE_TIMEOUT
            // outcome, then gives that same outcome and the request payload to the listener.
            case 15: {
                billing.BillingClientCore client = (billing.BillingClientCore) this.primary;
                billing.BillingResultListener listener = (billing.BillingResultListener) this.secondary;
                billing.BillingRequest request = (billing.BillingRequest) this.target;
                zzjs reason = zzjs.EXECUTE_ASYNC_TIMEOUT;
                billing.BillingOutcome outcome = billing.BillingResults.SERVICE_TIMEOUT;
                client.reportError(4, reason, outcome);
                listener.onBillingResult(outcome, request.payload);
                return;
            }
            // Cases 16 to 18 forward their slots to a static BillingClientWorker handler in
            // primary, secondary, target order.
            case 16:
                billing.BillingClientWorker.handleQuery((billing.BillingClientWorker) this.primary, (billing.QueryParams) this.secondary, (billing.QueryListener) this.target);
                return;
            case 17:
                billing.BillingClientWorker.handleRequest((billing.BillingClientWorker) this.primary, (billing.BillingRequest) this.secondary, (billing.BillingResultListener) this.target);
                return;
            case 18:
                billing.BillingClientWorker.handleAction((billing.BillingClientWorker) this.primary, (billing.ActionParams) this.secondary, (listeners.ActionListener) this.target);
                return;
            // Runs the callable on the current thread, then posts its result to the Handler in
            // target as a type 16 DeliveryTask with the consumer, so the consumer is reached on
            // the handler's thread.
            case 19: {
                Object result = null;
                try {
                    result = ((calls.ResultCallable) this.primary).call();
                } catch (Exception e) {
                    // a failed call is delivered as null
                }
                billing.ResultConsumer consumer = (billing.ResultConsumer) this.secondary;
                ((Handler) this.target).post(new dispatch.DeliveryTask(16, consumer, result));
                return;
            }
            // One step of the scroll animation. A null child or scroller ends it without any call.
            case 20: {
                CoordinatorLayout parent = (CoordinatorLayout) this.primary;
                scrolling.ScrollingHeaderBehavior behavior = (scrolling.ScrollingHeaderBehavior) this.target;
                View child = (View) this.secondary;
                if (child != null) {
                    OverScroller scroller = behavior.scroller;
                    if (scroller != null) {
                        // computeScrollOffset advances the scroller to the current time and
                        // returns false once finished. While it is still moving, the child's
                        // offset follows getCurrY and this same task is posted for the next
                        // animation frame.
                        if (scroller.computeScrollOffset()) {
                            behavior.setTopBottomOffset(parent, child, behavior.scroller.getCurrY());
                            child.postOnAnimation(this);
                        } else {
                            // These casts require the behavior to be an AppBarLayout.BaseBehavior
                            // and the child an AppBarLayout; otherwise a ClassCastException is
                            // thrown when the scroll stops.
                            AppBarLayout.BaseBehavior baseBehavior = (AppBarLayout.BaseBehavior) behavior;
                            AppBarLayout layout = (AppBarLayout) child;
                            baseBehavior.G(parent, layout);
                            if (layout.l_2) {
                                layout.g(layout.h(AppBarLayout.BaseBehavior.D(parent)));
                            }
                        }
                    }
                }
                return;
            }
            // A canceled request is only finished and nothing is delivered. Otherwise the error,
            // if present, is delivered instead of the result.
            default: {
                volley.Response response = (volley.Response) this.secondary;
                volley.Request request = (volley.Request) this.primary;
                if (request.isCanceled()) {
                    request.finish("canceled-at-delivery");
                } else {
                    volley.VolleyError error = response.error;
                    if (error == null) {
                        request.deliverResponse(response.result);
                    } else {
                        request.deliverError(error);
                    }
                    // An intermediate response only adds a marker, leaving the request unfinished;
                    // any other response finishes it with "done".
                    if (response.intermediate) {
                        request.addMarker("intermediate-response");
                    } else {
                        request.finish("done");
                    }
                    // Optional; when present it runs last, after delivery and after finish or the
                    // marker, and it is never run for a canceled request.
                    Runnable afterDelivery = (Runnable) this.target;
                    if (afterDelivery != null) {
                        afterDelivery.run();
                    }
                }
                return;
            }
        }
    }
}
