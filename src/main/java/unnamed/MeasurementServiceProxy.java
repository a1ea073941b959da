/*
 * Client-side Binder proxy for the com.google.android.gms.measurement.internal.IMeasurementService
 * interface. Each method writes its arguments into a parcel from obtainParcel in a fixed order and
 * sends it with a transaction code. Calls with no result go through transactOneWay. Calls
 * returning a list, bytes or a string use transactForResult, read the reply and then recycle it.
 * The argument order and each code must match what the service reads, since the parcel carries no
 * field names.
 */
package unnamed;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;

import java.util.ArrayList;
import java.util.List;

public final class MeasurementServiceProxy extends AidlProxy implements MeasurementService {

    public MeasurementServiceProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.measurement.internal.IMeasurementService", 1);
    }

    @Override
    public final void uploadEvent(UserAttribute attribute, ServiceCallback callback) {
        // Both parcelables are written through ParcelUtils.writeParcelable, attribute first, and
        // the service reads them back in that order.
        Parcel obtainParcel = obtainParcel();
        ParcelUtils.writeParcelable(obtainParcel, attribute);
        ParcelUtils.writeParcelable(obtainParcel, callback);
        transactOneWay(obtainParcel, 2);
    }

    @Override
    public final void resetAnalyticsData(ServiceCallback callback) {
        Parcel obtainParcel = obtainParcel();
        ParcelUtils.writeParcelable(obtainParcel, callback);
        transactOneWay(obtainParcel, 6);
    }

    @Override
    public final void initialize(ServiceCallback callback) {
        Parcel obtainParcel = obtainParcel();
        ParcelUtils.writeParcelable(obtainParcel, callback);
        transactOneWay(obtainParcel, 4);
    }

    @Override
    public final void setConsent(ServiceCallback callback) {
        Parcel obtainParcel = obtainParcel();
        ParcelUtils.writeParcelable(obtainParcel, callback);
        transactOneWay(obtainParcel, 20);
    }

    @Override
    public final void logUserEvent(long timestamp, String eventName, String eventOrigin, String eventBundlePath) {
        Parcel obtainParcel = obtainParcel();
        // The four values are read by position, so swapping eventName and eventOrigin would
        // deliver them under each other's meaning.
        obtainParcel.writeLong(timestamp);
        obtainParcel.writeString(eventName);
        obtainParcel.writeString(eventOrigin);
        obtainParcel.writeString(eventBundlePath);
        transactOneWay(obtainParcel, 10);
    }

    @Override
    public final List getUserProperties(String origin, String prefix, boolean includeAll, ServiceCallback callback) {
        Parcel obtainParcel = obtainParcel();
        obtainParcel.writeString(origin);
        obtainParcel.writeString(prefix);
        ClassLoader classLoader = ParcelUtils.classLoader;
        // The boolean travels as an int: 1 for true, 0 for false.
        obtainParcel.writeInt(includeAll ? 1 : 0);
        ParcelUtils.writeParcelable(obtainParcel, callback);
        // The reply is read into a new list through UserAttribute.CREATOR before the reply parcel
        // is recycled, so the list stays valid afterwards.
        Parcel transactForResult = transactForResult(obtainParcel, 14);
        ArrayList createTypedArrayList = transactForResult.createTypedArrayList(UserAttribute.CREATOR);
        transactForResult.recycle();
        return createTypedArrayList;
    }

    @Override
    public final void endSession(ServiceCallback callback) {
        Parcel obtainParcel = obtainParcel();
        ParcelUtils.writeParcelable(obtainParcel, callback);
        transactOneWay(obtainParcel, 18);
    }

    @Override
    public final void setConditionalProperty(Bundle bundle, ServiceCallback callback) {
        Parcel obtainParcel = obtainParcel();
        ParcelUtils.writeParcelable(obtainParcel, bundle);
        ParcelUtils.writeParcelable(obtainParcel, callback);
        transactOneWay(obtainParcel, 19);
    }

    @Override
    public final byte[] fetchConfig(OriginInfo info, String packageName) {
        Parcel obtainParcel = obtainParcel();
        ParcelUtils.writeParcelable(obtainParcel, info);
        obtainParcel.writeString(packageName);
        // createByteArray copies the reply bytes, or returns null if the service wrote a null
        // array, and it does so before the reply is recycled.
        Parcel transactForResult = transactForResult(obtainParcel, 9);
        byte[] createByteArray = transactForResult.createByteArray();
        transactForResult.recycle();
        return createByteArray;
    }

    @Override
    public final List getUserPropertiesFiltered(String packageName, String origin, String prefix, boolean includeAll) {
        Parcel obtainParcel = obtainParcel();
        // the first argument is never sent, null goes in its place
        obtainParcel.writeString(null);
        obtainParcel.writeString(origin);
        obtainParcel.writeString(prefix);
        ClassLoader classLoader = ParcelUtils.classLoader;
        obtainParcel.writeInt(includeAll ? 1 : 0);
        // Unlike getUserProperties, no callback is written here.
        Parcel transactForResult = transactForResult(obtainParcel, 15);
        ArrayList createTypedArrayList = transactForResult.createTypedArrayList(UserAttribute.CREATOR);
        transactForResult.recycle();
        return createTypedArrayList;
    }

    @Override
    public final String getAppInstanceId(ServiceCallback callback) {
        Parcel obtainParcel = obtainParcel();
        ParcelUtils.writeParcelable(obtainParcel, callback);
        Parcel transactForResult = transactForResult(obtainParcel, 11);
        // readString gives null if the service wrote a null string.
        String readString = transactForResult.readString();
        transactForResult.recycle();
        return readString;
    }

    @Override
    public final void logEventData(OriginInfo originInfo, ServiceCallback callback) {
        Parcel obtainParcel = obtainParcel();
        ParcelUtils.writeParcelable(obtainParcel, originInfo);
        ParcelUtils.writeParcelable(obtainParcel, callback);
        transactOneWay(obtainParcel, 1);
    }

    @Override
    public final List getConditionalProperties(String packageName, String origin, String prefix) {
        Parcel obtainParcel = obtainParcel();
        // the first argument is never sent, null goes in its place
        obtainParcel.writeString(null);
        obtainParcel.writeString(origin);
        obtainParcel.writeString(prefix);
        Parcel transactForResult = transactForResult(obtainParcel, 17);
        // Entries are built with TokenParcel.CREATOR rather than UserAttribute's.
        ArrayList createTypedArrayList = transactForResult.createTypedArrayList(TokenParcel.CREATOR);
        transactForResult.recycle();
        return createTypedArrayList;
    }

    @Override
    public final void clearConditionalProperty(TokenParcel tokenParcel, ServiceCallback callback) {
        Parcel obtainParcel = obtainParcel();
        ParcelUtils.writeParcelable(obtainParcel, tokenParcel);
        ParcelUtils.writeParcelable(obtainParcel, callback);
        transactOneWay(obtainParcel, 12);
    }

    @Override
    public final List getConditionalPropertiesFiltered(String origin, String prefix, ServiceCallback callback) {
        Parcel obtainParcel = obtainParcel();
        obtainParcel.writeString(origin);
        obtainParcel.writeString(prefix);
        ParcelUtils.writeParcelable(obtainParcel, callback);
        // Same list read as getConditionalProperties, but the callback is written after the two
        // strings.
        Parcel transactForResult = transactForResult(obtainParcel, 16);
        ArrayList createTypedArrayList = transactForResult.createTypedArrayList(TokenParcel.CREATOR);
        transactForResult.recycle();
        return createTypedArrayList;
    }
}
