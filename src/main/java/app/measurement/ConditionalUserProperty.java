/*
 * Holds a conditional user property and writes it to an Android Parcel as numbered fields. The
 * copy constructor copies field values, so the user property and event parcel objects are shared
 * with the source. Reassigning a non-final field on the copy leaves the source unchanged. CREATOR
 * is what readers such as the service stub pass to rebuild instances from a parcel.
 */
package app.measurement;

import android.os.Parcel;
import android.os.Parcelable;

import parcel.BaseParcelable;
import parcel.ParcelWriter;

public final class ConditionalUserProperty extends BaseParcelable {
    public static final Parcelable.Creator<ConditionalUserProperty> CREATOR = new ConditionalUserPropertyCreator();
    public String appId;
    public String origin;
    public UserProperty userProperty;
    public long creationTime;

    public boolean active;

    public String triggerEventName;

    public final EventParcel triggerEvent;

    public long triggerTimeout;

    public EventParcel timedOutEvent;

    public final long timeToLiveMillis;

    public final EventParcel expiredEvent;

    public ConditionalUserProperty(ConditionalUserProperty conditionalUserProperty) {
        this.appId = conditionalUserProperty.appId;
        this.origin = conditionalUserProperty.origin;
        this.userProperty = conditionalUserProperty.userProperty;
        this.creationTime = conditionalUserProperty.creationTime;
        this.active = conditionalUserProperty.active;
        this.triggerEventName = conditionalUserProperty.triggerEventName;
        this.triggerEvent = conditionalUserProperty.triggerEvent;
        this.triggerTimeout = conditionalUserProperty.triggerTimeout;
        this.timedOutEvent = conditionalUserProperty.timedOutEvent;
        this.timeToLiveMillis = conditionalUserProperty.timeToLiveMillis;
        this.expiredEvent = conditionalUserProperty.expiredEvent;
    }

    public ConditionalUserProperty(String appId, String origin, UserProperty userProperty, long creationTime, boolean active, String triggerEventName, EventParcel triggerEvent, long triggerTimeout, EventParcel timedOutEvent, long timeToLiveMillis, EventParcel expiredEvent) {
        this.appId = appId;
        this.origin = origin;
        this.userProperty = userProperty;
        this.creationTime = creationTime;
        this.active = active;
        this.triggerEventName = triggerEventName;
        this.triggerEvent = triggerEvent;
        this.triggerTimeout = triggerTimeout;
        this.timedOutEvent = timedOutEvent;
        this.timeToLiveMillis = timeToLiveMillis;
        this.expiredEvent = expiredEvent;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // Fields are written with ids 2 through 12 in declaration order inside the object opened
        // here. The returned value must be handed to endObject to close it.
        int header = ParcelWriter.beginObject(parcel, 20293);
        ParcelWriter.writeString(parcel, 2, this.appId, false);
        ParcelWriter.writeString(parcel, 3, this.origin, false);
        ParcelWriter.writeParcelable(parcel, 4, this.userProperty, flags, false);
        // Each primitive gets an explicit header with its byte size, 8 for a long and 4 for an
        // int, followed by the raw value.
        ParcelWriter.writeHeader(parcel, 5, 8);
        parcel.writeLong(this.creationTime);
        boolean isActive = this.active;
        ParcelWriter.writeHeader(parcel, 6, 4);
        // The boolean travels as an int, 1 for true and 0 for false.
        parcel.writeInt(isActive ? 1 : 0);
        ParcelWriter.writeString(parcel, 7, this.triggerEventName, false);
        ParcelWriter.writeParcelable(parcel, 8, this.triggerEvent, flags, false);
        ParcelWriter.writeHeader(parcel, 9, 8);
        parcel.writeLong(this.triggerTimeout);
        ParcelWriter.writeParcelable(parcel, 10, this.timedOutEvent, flags, false);
        ParcelWriter.writeHeader(parcel, 11, 8);
        parcel.writeLong(this.timeToLiveMillis);
        // Readers must expect these same ids and sizes, because field order and ids define the
        // layout.
        ParcelWriter.writeParcelable(parcel, 12, this.expiredEvent, flags, false);
        ParcelWriter.endObject(parcel, header);
    }
}
