/*
 * Binder interface for the measurement service. MeasurementServiceStub decodes incoming
 * transactions and routes nine of its transaction codes to these methods on its implementation;
 * other codes are handled in the stub itself.
 */
package app.measurement;

import android.os.Bundle;
import android.os.IInterface;

import java.util.List;

public interface MeasurementService extends IInterface {
    void addConditionalUserProperty(ConditionalUserProperty conditionalUserProperty, AppMetadata appMetadata);

    void handleAppMetadata(AppMetadata appMetadata);

    List<ConditionalUserProperty> getConditionalUserProperties(String appId, String origin, String name);

    List<ConditionalUserProperty> getConditionalUserPropertiesForApp(String origin, String name, AppMetadata appMetadata);

    void processAppMetadata(AppMetadata appMetadata);

    void updateAppMetadata(AppMetadata appMetadata);

    byte[] prepareEventPayload(EventParcel eventParcel, String appId);

    /**
     * Codes 14 and 15 of the stub read this boolean from the parcel as a nonzero int.
     */
    List<UserProperty> getUserProperties(String appId, String origin, String name, boolean includeInternal);

    String getAppInstanceId(AppMetadata appMetadata);

    void logEvent(EventParcel eventParcel, AppMetadata appMetadata);

    void setDefaultEventParameters(Bundle bundle, AppMetadata appMetadata);

    /**
     * Code 10 of the stub reads a long and then three strings, and passes them here in that order.
     */
    void recordEventAt(long timestamp, String eventName, String origin, String appId);

    List<UserProperty> getUserPropertiesForApp(String origin, String name, boolean includeInternal, AppMetadata appMetadata);

    void applyAppMetadata(AppMetadata appMetadata);

    void setUserProperty(UserProperty userProperty, AppMetadata appMetadata);
}
