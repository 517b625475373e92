/*
 * Holds a conditional user property and writes it into a Parcel as numbered fields. The property
 * has a named value from an origin, an active flag, a trigger event name with a timeout, three
 * optional events and a time-to-live. Instances are built from all eleven values or copied from
 * another instance, and are read back through CREATOR. writeToParcel and the creator must agree on
 * field numbers 2 to 12 for a round trip to work.
 */
package app.measurement;

import android.os.Parcel;
import android.os.Parcelable;

import common.Preconditions;
import safeparcel.AbstractSafeParcelable;
import safeparcel.SafeParcelWriter;

public final class ConditionalUserProperty extends AbstractSafeParcelable {
    public String origin;
    public String name;
    /**
     * expiredEvent, timeToLive and timedOutEvent are final, so after construction only the other
     * fields can change.
     */
    public final EventParcel expiredEvent;
    public UserPropertyParcel value;
    public final long timeToLive;
    public EventParcel triggeredEvent;
    public long triggerTimeout;
    public final EventParcel timedOutEvent;
    public String triggerEventName;
    public boolean active;
    public long creationTimestamp;

    /**
     * Rebuilds instances from a Parcel, so its reader must map the same field numbers that
     * writeToParcel writes.
     */
    public static final Parcelable.Creator<ConditionalUserProperty> CREATOR = new ConditionalUserPropertyCreator();

    /**
     * Copies field by field, so the value and event objects are shared by reference with the
     * source rather than duplicated. A null source is rejected by the precondition before any
     * field is read.
     */
    public ConditionalUserProperty(ConditionalUserProperty conditionalUserProperty) {
        Preconditions.checkNotNull(conditionalUserProperty);
        this.name = conditionalUserProperty.name;
        this.origin = conditionalUserProperty.origin;
        this.value = conditionalUserProperty.value;
        this.creationTimestamp = conditionalUserProperty.creationTimestamp;
        this.active = conditionalUserProperty.active;
        this.triggerEventName = conditionalUserProperty.triggerEventName;
        this.timedOutEvent = conditionalUserProperty.timedOutEvent;
        this.triggerTimeout = conditionalUserProperty.triggerTimeout;
        this.triggeredEvent = conditionalUserProperty.triggeredEvent;
        this.timeToLive = conditionalUserProperty.timeToLive;
        this.expiredEvent = conditionalUserProperty.expiredEvent;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // The returned position is handed to finishObjectHeader at the end, closing the object
        // around every field written in between.
        int objectHeaderPosition = SafeParcelWriter.beginObjectHeader(parcel, 20293);
        SafeParcelWriter.writeString(parcel, 2, this.name);
        SafeParcelWriter.writeString(parcel, 3, this.origin);
        SafeParcelWriter.writeParcelable(parcel, 4, this.value, flags);
        long creationTimestamp = this.creationTimestamp;
        SafeParcelWriter.k(parcel, 5, 8);
        parcel.writeLong(creationTimestamp);
        boolean active = this.active;
        SafeParcelWriter.k(parcel, 6, 4);
        // The boolean is stored as an int, 1 for true and 0 for false, and the reader must decode
        // it the same way.
        parcel.writeInt(active ? 1 : 0);
        SafeParcelWriter.writeString(parcel, 7, this.triggerEventName);
        SafeParcelWriter.writeParcelable(parcel, 8, this.timedOutEvent, flags);
        long triggerTimeout = this.triggerTimeout;
        SafeParcelWriter.k(parcel, 9, 8);
        parcel.writeLong(triggerTimeout);
        SafeParcelWriter.writeParcelable(parcel, 10, this.triggeredEvent, flags);
        SafeParcelWriter.k(parcel, 11, 8);
        parcel.writeLong(this.timeToLive);
        SafeParcelWriter.writeParcelable(parcel, 12, this.expiredEvent, flags);
        SafeParcelWriter.finishObjectHeader(parcel, objectHeaderPosition);
    }

    /**
     * Parameter order differs from field declaration order; it follows the field numbering in
     * writeToParcel, from name at 2 through expiredEvent at 12.
     */
    public ConditionalUserProperty(String name, String origin, UserPropertyParcel value, long creationTimestamp, boolean active, String triggerEventName, EventParcel timedOutEvent, long triggerTimeout, EventParcel triggeredEvent, long timeToLive, EventParcel expiredEvent) {
        this.name = name;
        this.origin = origin;
        this.value = value;
        this.creationTimestamp = creationTimestamp;
        this.active = active;
        this.triggerEventName = triggerEventName;
        this.timedOutEvent = timedOutEvent;
        this.triggerTimeout = triggerTimeout;
        this.triggeredEvent = triggeredEvent;
        this.timeToLive = timeToLive;
        this.expiredEvent = expiredEvent;
    }
}
