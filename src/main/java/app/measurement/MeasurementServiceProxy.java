/*
 * Implements MeasurementService over an IBinder by packing each call's arguments into a Parcel.
 * The Parcel goes, with a fixed integer per method, to i for calls that return nothing, or to g,
 * whose returned reply Parcel is read for the result. The interface descriptor string is given to
 * the superclass once at construction. The other side must read each Parcel in exactly this order
 * and with these integers, so reordering writes or changing an integer breaks that call.
 */
package app.measurement;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.internal.measurement.u0_2;
import com.google.android.gms.internal.measurement.w0_2;

import java.util.ArrayList;
import java.util.List;

public final class MeasurementServiceProxy extends u0_2 implements MeasurementService {
    public MeasurementServiceProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.measurement.internal.IMeasurementService");
    }

    @Override
    public final void setupService(AppMetadata appMetadata) throws RemoteException {
        Parcel data = f();
        w0_2.c(data, appMetadata);
        i(data, 26);
    }

    @Override
    public final byte[] bundleEvent(EventParcel eventParcel, String name) throws RemoteException {
        // The event is written before the name. The reply is read as a byte array first and
        // recycled only after that, since a recycled Parcel must not be read.
        Parcel data = f();
        w0_2.c(data, eventParcel);
        data.writeString(name);
        Parcel reply = g(data, 9);
        byte[] createByteArray = reply.createByteArray();
        reply.recycle();
        return createByteArray;
    }

    @Override
    public final void resetData(AppMetadata appMetadata) throws RemoteException {
        Parcel data = f();
        w0_2.c(data, appMetadata);
        i(data, 6);
    }

    @Override
    public final void logEvent(EventParcel eventParcel, AppMetadata appMetadata) throws RemoteException {
        Parcel data = f();
        // Event first, then metadata; setUserProperty and setConditionalUserProperty follow the
        // same payload-then-metadata order.
        w0_2.c(data, eventParcel);
        w0_2.c(data, appMetadata);
        i(data, 1);
    }

    @Override
    public final void clearLocalData(AppMetadata appMetadata) throws RemoteException {
        Parcel data = f();
        w0_2.c(data, appMetadata);
        i(data, 25);
    }

    @Override
    public final BundleParcel getAppInfo(AppMetadata appMetadata) throws RemoteException {
        Parcel data = f();
        w0_2.c(data, appMetadata);
        Parcel reply = g(data, 21);
        // The BundleParcel is decoded with its CREATOR before the reply is recycled.
        BundleParcel bundleParcel = w0_2.a(reply, BundleParcel.CREATOR);
        reply.recycle();
        return bundleParcel;
    }

    @Override
    public final List getEventDefaults(Bundle bundle, AppMetadata appMetadata) throws RemoteException {
        Parcel data = f();
        // Here AppMetadata is written before the bundle, the reverse of setConsentDefaults, so
        // each call keeps its own order.
        w0_2.c(data, appMetadata);
        w0_2.c(data, bundle);
        Parcel reply = g(data, 24);
        // The reply is decoded as a typed list of EventBundle objects.
        ArrayList createTypedArrayList = reply.createTypedArrayList(EventBundle.CREATOR);
        reply.recycle();
        return createTypedArrayList;
    }

    @Override
    public final String getAppInstanceId(AppMetadata appMetadata) throws RemoteException {
        Parcel data = f();
        w0_2.c(data, appMetadata);
        Parcel reply = g(data, 11);
        // The reply carries a single string.
        String readString = reply.readString();
        reply.recycle();
        return readString;
    }

    @Override
    public final List<UserPropertyParcel> getUserProperties(String origin, String key, String name, boolean flag) throws RemoteException {
        Parcel data = f();
        data.writeString(null);
        data.writeString(key);
        data.writeString(name);
        ClassLoader classLoader = w0_2.a;
        // The boolean is sent as an int, 1 for true and 0 for false.
        data.writeInt(flag ? 1 : 0);
        Parcel reply = g(data, 15);
        ArrayList createTypedArrayList = reply.createTypedArrayList(UserPropertyParcel.CREATOR);
        reply.recycle();
        return createTypedArrayList;
    }

    @Override
    public final void setMinimumSessionDuration(AppMetadata appMetadata) throws RemoteException {
        Parcel data = f();
        w0_2.c(data, appMetadata);
        i(data, 27);
    }

    @Override
    public final void setConditionalUserProperty(ConditionalUserProperty conditionalUserProperty, AppMetadata appMetadata) throws RemoteException {
        Parcel data = f();
        w0_2.c(data, conditionalUserProperty);
        w0_2.c(data, appMetadata);
        i(data, 12);
    }

    @Override
    public final void resetAnalyticsData(AppMetadata appMetadata) throws RemoteException {
        Parcel data = f();
        w0_2.c(data, appMetadata);
        i(data, 18);
    }

    @Override
    public final List<UserPropertyParcel> getUserPropertiesFiltered(String origin, String name, boolean flag, AppMetadata appMetadata) throws RemoteException {
        Parcel data = f();
        // Written order is origin, name, the flag as 1 or 0, then AppMetadata.
        data.writeString(origin);
        data.writeString(name);
        ClassLoader classLoader = w0_2.a;
        data.writeInt(flag ? 1 : 0);
        w0_2.c(data, appMetadata);
        Parcel reply = g(data, 14);
        ArrayList createTypedArrayList = reply.createTypedArrayList(UserPropertyParcel.CREATOR);
        reply.recycle();
        return createTypedArrayList;
    }

    @Override
    public final void beginSession(AppMetadata appMetadata) throws RemoteException {
        Parcel data = f();
        w0_2.c(data, appMetadata);
        i(data, 4);
    }

    @Override
    public final void recordTimeTrigger(long timestamp, String appId, String origin, String name) throws RemoteException {
        Parcel data = f();
        // Only plain values are written, in the order timestamp, appId, origin, name.
        data.writeLong(timestamp);
        data.writeString(appId);
        data.writeString(origin);
        data.writeString(name);
        i(data, 10);
    }

    @Override
    public final void uploadBatches(AppMetadata appMetadata) throws RemoteException {
        Parcel data = f();
        w0_2.c(data, appMetadata);
        i(data, 20);
    }

    @Override
    public final List<ConditionalUserProperty> getConditionalUserProperties(String appId, String origin, String name) throws RemoteException {
        Parcel data = f();
        data.writeString(null);
        data.writeString(origin);
        data.writeString(name);
        Parcel reply = g(data, 17);
        // Each entry is rebuilt through ConditionalUserProperty.CREATOR, so the field numbering
        // must match writeToParcel.
        ArrayList createTypedArrayList = reply.createTypedArrayList(ConditionalUserProperty.CREATOR);
        reply.recycle();
        return createTypedArrayList;
    }

    @Override
    public final List<ConditionalUserProperty> getConditionalUserPropertiesFiltered(String origin, String name, AppMetadata appMetadata) throws RemoteException {
        Parcel data = f();
        // The strings come before AppMetadata.
        data.writeString(origin);
        data.writeString(name);
        w0_2.c(data, appMetadata);
        Parcel reply = g(data, 16);
        ArrayList createTypedArrayList = reply.createTypedArrayList(ConditionalUserProperty.CREATOR);
        reply.recycle();
        return createTypedArrayList;
    }

    @Override
    public final void setUserProperty(UserPropertyParcel userPropertyParcel, AppMetadata appMetadata) throws RemoteException {
        Parcel data = f();
        w0_2.c(data, userPropertyParcel);
        w0_2.c(data, appMetadata);
        i(data, 2);
    }

    @Override
    public final void setConsentDefaults(Bundle bundle, AppMetadata appMetadata) throws RemoteException {
        Parcel data = f();
        // The bundle comes first and AppMetadata second.
        w0_2.c(data, bundle);
        w0_2.c(data, appMetadata);
        i(data, 19);
    }
}
