/*
 * Decodes incoming Binder transactions by code, and every handled code casts this to
 * AppMeasurementServiceImpl. Arguments are read from the data parcel in a fixed order that the
 * sender must match. Several codes validate their input on the calling thread and post a task to
 * the worker, so their reply only confirms that the work was queued. Query codes call the
 * implementation and write its result after writeNoException. Codes without a case, including 3
 * and 8, return false.
 */
package app.measurement;

import android.os.Bundle;
import android.os.Parcel;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.concurrent.FutureTask;

import app.measurement.internal.BinderStub;
import app.measurement.internal.ParcelHelper;
import handlers.ConditionalPropertyTask;
import tasks.ServiceTask;

public abstract class MeasurementServiceStub extends BinderStub implements MeasurementService {
    public MeasurementServiceStub() {
        super("com.google.android.gms.measurement.internal.IMeasurementService");
    }

    @Override
    public final boolean handleTransaction(int code, Parcel data, Parcel reply, int flags) {
        // Code 1 carries an event followed by app metadata. A null event throws before any task is
        // posted, and the metadata is checked before anything is queued.
        if (code == 1) {
            EventParcel eventParcel = ParcelHelper.readTyped(data, EventParcel.CREATOR);
            AppMetadata metadata = ParcelHelper.readTyped(data, AppMetadata.CREATOR);
            AppMeasurementServiceImpl impl = (AppMeasurementServiceImpl) this;
            Objects.requireNonNull(eventParcel, "null reference");
            impl.checkAppMetadata(metadata);
            impl.runOnWorker(new ServiceTask(impl, eventParcel, metadata));
            reply.writeNoException();
            return true;
        }
        if (code == 2) {
            // Code 2 reads a user property and then metadata, with the same null check and
            // validation as code 1.
            UserProperty property = ParcelHelper.readTyped(data, UserProperty.CREATOR);
            AppMetadata metadata2 = ParcelHelper.readTyped(data, AppMetadata.CREATOR);
            AppMeasurementServiceImpl impl2 = (AppMeasurementServiceImpl) this;
            Objects.requireNonNull(property, "null reference");
            impl2.checkAppMetadata(metadata2);
            impl2.runOnWorker(new ServiceTask(impl2, property, metadata2));
            reply.writeNoException();
            return true;
        }
        switch (code) {
            case 4:
                AppMetadata appMetadata = ParcelHelper.readTyped(data, AppMetadata.CREATOR);
                AppMeasurementServiceImpl impl3 = (AppMeasurementServiceImpl) this;
                impl3.checkAppMetadata(appMetadata);
                // Codes 4, 6 and 18 all queue an AppMetadataTask and pass kinds 3, 1 and 0. Code
                // 18 also validates differently.
                impl3.runOnWorker(new AppMetadataTask(impl3, appMetadata, 3));
                reply.writeNoException();
                return true;
            case 5:
                EventParcel eventParcel2 = ParcelHelper.readTyped(data, EventParcel.CREATOR);
                String appId = data.readString();
                // The second string is read and ignored; only the first is used as the app id.
                data.readString();
                AppMeasurementServiceImpl impl4 = (AppMeasurementServiceImpl) this;
                Objects.requireNonNull(eventParcel2, "null reference");
                com.google.android.gms.common.internal.f_2.e(appId);
                // This code checks the caller against a bare app id rather than full metadata,
                // passing true as the second argument.
                impl4.checkCallingApp(appId, true);
                impl4.runOnWorker(new ServiceTask(impl4, eventParcel2, appId));
                reply.writeNoException();
                return true;
            case 6:
                AppMetadata lastMeasurement = ParcelHelper.readTyped(data, AppMetadata.CREATOR);
                AppMeasurementServiceImpl appMeasurementServiceImpl = (AppMeasurementServiceImpl) this;
                appMeasurementServiceImpl.checkAppMetadata(lastMeasurement);
                appMeasurementServiceImpl.runOnWorker(new AppMetadataTask(appMeasurementServiceImpl, lastMeasurement, 1));
                reply.writeNoException();
                return true;
            case 7:
                AppMetadata metadata3 = ParcelHelper.readTyped(data, AppMetadata.CREATOR);
                // Any nonzero int counts as true.
                boolean isInit = data.readInt() != 0;
                AppMeasurementServiceImpl impl5 = (AppMeasurementServiceImpl) this;
                impl5.checkAppMetadata(metadata3);
                String metadataAppId = metadata3.appId;
                Objects.requireNonNull(metadataAppId, "null reference");
                // The user properties are loaded on the scheduler while this thread blocks until
                // they are ready. The cast requires submit to return a FutureTask.
                Future future = impl5.runtime.getScheduler().submit(new UserPropertiesCallable(impl5, metadataAppId));
                ArrayList<UserProperty> userProperties;
                try {
                    List<InternalUserProperty> list = (List) ((FutureTask) future).get();
                    userProperties = new ArrayList<>(list.size());
                    for (InternalUserProperty internalUserProperty : list) {
                        // A property is kept when the flag read above is set or when F returns
                        // false for its name, so with the flag clear those names are dropped.
                        if (isInit || !com.google.android.gms.measurement.internal.f_2.F(internalUserProperty.name)) {
                            userProperties.add(new UserProperty(internalUserProperty));
                        }
                    }
                } catch (InterruptedException | ExecutionException e) {
                    // On interruption or a failed load, the error is logged with the app id and a
                    // null list is written, so the reply carries no properties instead of an
                    // exception.
                    impl5.runtime.getLogger().f.e("Failed to get user properties. appId",
                            com.google.android.gms.measurement.internal.b_2.t(metadata3.appId), e);
                    userProperties = null;
                }
                reply.writeNoException();
                reply.writeTypedList(userProperties);
                return true;
            case 9:
                // Java evaluates arguments left to right, so the event is read before the app id
                // string, which matches the sender's write order.
                byte[] prepareEventPayload = ((AppMeasurementServiceImpl) this).prepareEventPayload(ParcelHelper.readTyped(data, EventParcel.CREATOR), data.readString());
                reply.writeNoException();
                reply.writeByteArray(prepareEventPayload);
                return true;
            case 10:
                ((AppMeasurementServiceImpl) this).recordEventAt(data.readLong(), data.readString(), data.readString(), data.readString());
                reply.writeNoException();
                return true;
            case 11:
                String appInstanceId = ((AppMeasurementServiceImpl) this).getAppInstanceId(ParcelHelper.readTyped(data, AppMetadata.CREATOR));
                reply.writeNoException();
                reply.writeString(appInstanceId);
                return true;
            case 12:
                ConditionalUserProperty conditionalUserProperty = ParcelHelper.readTyped(data, ConditionalUserProperty.CREATOR);
                AppMetadata metadata4 = ParcelHelper.readTyped(data, AppMetadata.CREATOR);
                ((AppMeasurementServiceImpl) this).addConditionalUserProperty(conditionalUserProperty, metadata4);
                reply.writeNoException();
                return true;
            case 13:
                ConditionalUserProperty conditionalUserProperty2 = ParcelHelper.readTyped(data, ConditionalUserProperty.CREATOR);
                AppMeasurementServiceImpl impl6 = (AppMeasurementServiceImpl) this;
                Objects.requireNonNull(conditionalUserProperty2, "null reference");
                // Both the property and its inner user property must be non-null before the app id
                // is validated.
                Objects.requireNonNull(conditionalUserProperty2.userProperty, "null reference");
                com.google.android.gms.common.internal.f_2.e(conditionalUserProperty2.appId);
                impl6.checkCallingApp(conditionalUserProperty2.appId, true);
                // The worker receives a copy, so reassigning its fields does not touch the
                // instance read from the parcel; nested objects are still shared.
                ConditionalUserProperty copy = new ConditionalUserProperty(conditionalUserProperty2);
                impl6.runOnWorker(new ConditionalPropertyTask(impl6, copy));
                reply.writeNoException();
                return true;
            case 14:
                String origin = data.readString();
                String name = data.readString();
                ClassLoader classLoader2 = ParcelHelper.classLoader;
                // For code 14 the parcel order is two strings, an int flag, then the metadata.
                boolean isInit2 = data.readInt() != 0;
                List<UserProperty> userPropertiesForApp = ((AppMeasurementServiceImpl) this).getUserPropertiesForApp(origin, name, isInit2, ParcelHelper.readTyped(data, AppMetadata.CREATOR));
                reply.writeNoException();
                reply.writeTypedList(userPropertiesForApp);
                return true;
            case 15:
                String appId2 = data.readString();
                String origin2 = data.readString();
                String name2 = data.readString();
                ClassLoader classLoader3 = ParcelHelper.classLoader;
                // Code 15 reads three strings followed by the flag; unlike code 14, no metadata
                // follows.
                boolean isInit3 = data.readInt() != 0;
                List<UserProperty> userProperties2 = ((AppMeasurementServiceImpl) this).getUserProperties(appId2, origin2, name2, isInit3);
                reply.writeNoException();
                reply.writeTypedList(userProperties2);
                return true;
            case 16:
                String origin3 = data.readString();
                String name3 = data.readString();
                AppMetadata metadata5 = ParcelHelper.readTyped(data, AppMetadata.CREATOR);
                List<ConditionalUserProperty> conditionalUserPropertiesForApp = ((AppMeasurementServiceImpl) this).getConditionalUserPropertiesForApp(origin3, name3, metadata5);
                reply.writeNoException();
                reply.writeTypedList(conditionalUserPropertiesForApp);
                return true;
            case 17:
                String appId3 = data.readString();
                String origin4 = data.readString();
                String name4 = data.readString();
                List<ConditionalUserProperty> conditionalUserProperties = ((AppMeasurementServiceImpl) this).getConditionalUserProperties(appId3, origin4, name4);
                reply.writeNoException();
                reply.writeTypedList(conditionalUserProperties);
                return true;
            case 18:
                AppMetadata appMetadata2 = ParcelHelper.readTyped(data, AppMetadata.CREATOR);
                AppMeasurementServiceImpl impl7 = (AppMeasurementServiceImpl) this;
                // Code 18 validates only the app id and checks the caller with false, instead of
                // using checkAppMetadata. A null metadata throws here.
                com.google.android.gms.common.internal.f_2.e(appMetadata2.appId);
                impl7.checkCallingApp(appMetadata2.appId, false);
                impl7.runOnWorker(new AppMetadataTask(impl7, appMetadata2, 0));
                reply.writeNoException();
                return true;
            case 19:
                // The bundle comes before the metadata in the parcel. The task receives the app id
                // and the bundle, but not the metadata itself.
                Bundle bundle = ParcelHelper.readTyped(data, Bundle.CREATOR);
                AppMetadata param = ParcelHelper.readTyped(data, AppMetadata.CREATOR);
                AppMeasurementServiceImpl impl8 = (AppMeasurementServiceImpl) this;
                impl8.checkAppMetadata(param);
                String paramAppId = param.appId;
                Objects.requireNonNull(paramAppId, "null reference");
                impl8.runOnWorker(new ServiceTask(impl8, paramAppId, bundle));
                reply.writeNoException();
                return true;
            case 20:
                AppMetadata appMetadata3 = ParcelHelper.readTyped(data, AppMetadata.CREATOR);
                ((AppMeasurementServiceImpl) this).processAppMetadata(appMetadata3);
                reply.writeNoException();
                return true;
            default:
                return false;
        }
    }
}
