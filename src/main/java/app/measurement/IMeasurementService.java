/*
 * Remote interface, extending IInterface, for the measurement service's calls. Most methods take a
 * RequestState describing the caller's request and perform one action, such as starting or ending
 * a session, setting consent, uploading an event or registering a listener. The query methods
 * return lists, a bundle parcel, the app instance id or raw bytes instead.
 */
package app.measurement;

import android.os.Bundle;
import android.os.IInterface;

import java.util.List;

public interface IMeasurementService extends IInterface {
    void collectSettings(RequestState requestState);

    void disconnect(RequestState requestState);

    void endSession(RequestState requestState);

    void flushQueue(RequestState requestState);

    BundleParcel getAppSettingsBundle(RequestState requestState);

    String getAppInstanceId(RequestState requestState);

    List getConditionalUserProperties(String origin, String property, RequestState requestState);

    /**
     * Unlike the conditional query, this takes no RequestState and has an includeAll switch.
     */
    List getUserProperties(String origin, String property, String name, boolean includeAll);

    void logEventInternal(long timestamp, String name, String origin, String value);

    void registerListener(ListenerParcel listener, RequestState requestState);

    void resetAnalyticsData(RequestState requestState);

    void resetData(RequestState requestState);

    List filterEvents(RequestState requestState, Bundle bundle);

    void setConsent(RequestState requestState, Bundle bundle);

    void startSession(RequestState requestState);

    void setEventListener(AppModule appModule, RequestState requestState);

    void setEventParameters(RequestState requestState, Bundle bundle);

    void uploadEvent(EventParcel event, RequestState requestState);

    /**
     * Returns raw bytes and names the app by an appId string rather than a RequestState.
     */
    byte[] uploadBatch(EventParcel event, String appId);

    List queryUserProperties(String origin, String property, String name);

    /**
     * Same origin and property filter as the other queries, combined with includeAll and the
     * caller's RequestState.
     */
    List queryUserPropertiesFiltered(String origin, String property, boolean includeAll, RequestState requestState);
}
