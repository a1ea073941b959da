/*
 * Binder stub that decodes incoming transactions and routes each one to MeasurementServiceImpl.
 * dispatchTransaction switches on the transaction code and reads the arguments in the order the
 * client wrote them. It calls checkEnd, then the implementation on this object cast to
 * MeasurementServiceImpl, then writes a no-exception header followed by any result. Codes without
 * a case return false, marking the transaction as not handled.
 */
package unnamed;

import android.os.Bundle;
import android.os.Parcel;

import com.google.android.gms.common.internal.Preconditions;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutionException;

/**
 * Concrete subclasses must be MeasurementServiceImpl, because every handled case casts this to
 * that type and would otherwise throw ClassCastException.
 */
public abstract class MeasurementServiceStub extends InterfaceStub implements IMeasurementService {
    public MeasurementServiceStub() {
        super("com.google.android.gms.measurement.internal.IMeasurementService");
    }

    @Override
    public final boolean dispatchTransaction(int code, Parcel parcel, Parcel reply) {
        ArrayList<UserAttribute> arrayList;
        // Codes 3 and 8 have no case, so like any other unlisted code they reach default.
        switch (code) {
            case 1:
                // Each Parcelable is read through its CREATOR, and reads must follow the client's
                // write order: here an OriginInfo, then an AppInfo.
                OriginInfo originInfo = (OriginInfo) ParcelUtils.readParcelable(parcel, OriginInfo.CREATOR);
                AppInfo appInfo = (AppInfo) ParcelUtils.readParcelable(parcel, AppInfo.CREATOR);
                ParcelUtils.checkEnd(parcel);
                ((MeasurementServiceImpl) this).sendEvent(originInfo, appInfo);
                // writeNoException is written before any result data, so the reply starts with the
                // status header the client reads first.
                reply.writeNoException();
                break;
            case 2:
                UserAttribute userAttribute = (UserAttribute) ParcelUtils.readParcelable(parcel, UserAttribute.CREATOR);
                AppInfo appInfo2 = (AppInfo) ParcelUtils.readParcelable(parcel, AppInfo.CREATOR);
                ParcelUtils.checkEnd(parcel);
                ((MeasurementServiceImpl) this).setUserAttribute(userAttribute, appInfo2);
                reply.writeNoException();
                break;
            case 4:
                AppInfo appInfo3 = (AppInfo) ParcelUtils.readParcelable(parcel, AppInfo.CREATOR);
                ParcelUtils.checkEnd(parcel);
                ((MeasurementServiceImpl) this).registerApp(appInfo3);
                reply.writeNoException();
                break;
            case 5:
                OriginInfo originInfo2 = (OriginInfo) ParcelUtils.readParcelable(parcel, OriginInfo.CREATOR);
                String readString = parcel.readString();
                // This second string is read only to move the parcel position past it; its value
                // is dropped.
                parcel.readString();
                ParcelUtils.checkEnd(parcel);
                // The origin must be non-null and the id string non-empty, and verifyCaller runs
                // on that id. Only after all three checks pass is the EventTask posted; the reply
                // is written once post returns.
                MeasurementServiceImpl service = (MeasurementServiceImpl) this;
                Preconditions.checkNotNull(originInfo2);
                Preconditions.checkNotEmpty(readString);
                service.verifyCaller(readString, true);
                service.post(new EventTask(service, originInfo2, readString));
                reply.writeNoException();
                break;
            case 6:
                AppInfo appInfo4 = (AppInfo) ParcelUtils.readParcelable(parcel, AppInfo.CREATOR);
                ParcelUtils.checkEnd(parcel);
                ((MeasurementServiceImpl) this).updateApp(appInfo4);
                reply.writeNoException();
                break;
            case 7:
                AppInfo appInfo5 = (AppInfo) ParcelUtils.readParcelable(parcel, AppInfo.CREATOR);
                // Booleans travel as ints, and any nonzero value means true.
                boolean includeAll = parcel.readInt() != 0;
                ParcelUtils.checkEnd(parcel);
                MeasurementServiceImpl service2 = (MeasurementServiceImpl) this;
                service2.validateAppInfo(appInfo5);
                String appId = appInfo5.appId;
                Preconditions.checkNotNull(appId);
                try {
                    // Submits the lookup to the context's scheduler and blocks on get until it
                    // completes. It then copies the stored attributes, skipping names that
                    // AttributeNames.isHidden reports unless includeAll is set.
                    List<StoredAttribute> list = (List) service2.context.scheduler().submit(new ServiceCallable(1, appId, service2)).get();
                    arrayList = new ArrayList<>(list.size());
                    for (StoredAttribute storedAttribute : list) {
                        if (includeAll || !AttributeNames.isHidden(storedAttribute.name)) {
                            arrayList.add(new UserAttribute(storedAttribute));
                        }
                    }
                } catch (InterruptedException | ExecutionException e) {
                    // An interrupted or failed lookup is logged, and the reply still reports no
                    // exception but carries a null list.
                    service2.context.logger().error.log(Logger2.label(appId), "Failed to get user properties. appId", e);
                    arrayList = null;
                }
                reply.writeNoException();
                reply.writeTypedList(arrayList);
                break;
            case 9:
                OriginInfo originInfo3 = (OriginInfo) ParcelUtils.readParcelable(parcel, OriginInfo.CREATOR);
                String readString2 = parcel.readString();
                ParcelUtils.checkEnd(parcel);
                byte[] encoded = ((MeasurementServiceImpl) this).encodeEvent(originInfo3, readString2);
                reply.writeNoException();
                // The encoded bytes from encodeEvent follow the header, and the byte array may be
                // null.
                reply.writeByteArray(encoded);
                break;
            case 10:
                // Case 10 reads a long and then three strings and hands them to logValues
                // unchanged.
                long readLong = parcel.readLong();
                String readString11 = parcel.readString();
                String readString12 = parcel.readString();
                String readString13 = parcel.readString();
                ParcelUtils.checkEnd(parcel);
                ((MeasurementServiceImpl) this).logValues(readLong, readString11, readString12, readString13);
                reply.writeNoException();
                break;
            case 11:
                AppInfo appInfo10 = (AppInfo) ParcelUtils.readParcelable(parcel, AppInfo.CREATOR);
                ParcelUtils.checkEnd(parcel);
                String result = ((MeasurementServiceImpl) this).queryId(appInfo10);
                reply.writeNoException();
                reply.writeString(result);
                break;
            case 12:
                TokenParcel tokenParcel = (TokenParcel) ParcelUtils.readParcelable(parcel, TokenParcel.CREATOR);
                AppInfo appInfo6 = (AppInfo) ParcelUtils.readParcelable(parcel, AppInfo.CREATOR);
                ParcelUtils.checkEnd(parcel);
                ((MeasurementServiceImpl) this).addToken(tokenParcel, appInfo6);
                reply.writeNoException();
                break;
            case 13:
                TokenParcel tokenParcel2 = (TokenParcel) ParcelUtils.readParcelable(parcel, TokenParcel.CREATOR);
                ParcelUtils.checkEnd(parcel);
                MeasurementServiceImpl service3 = (MeasurementServiceImpl) this;
                // The token parcel, its value and its appId are all required, and verifyCaller
                // checks that appId before anything is posted.
                Preconditions.checkNotNull(tokenParcel2);
                Preconditions.checkNotNull(tokenParcel2.value);
                Preconditions.checkNotEmpty(tokenParcel2.appId);
                service3.verifyCaller(tokenParcel2.appId, true);
                // The posted ServiceRunnable, with the argument 3, receives a new TokenParcel
                // constructed from the received one rather than the received object.
                final TokenParcel tokenParcel3 = new TokenParcel(tokenParcel2);
                service3.post(new ServiceRunnable(service3, tokenParcel3, 3));
                reply.writeNoException();
                break;
            case 14:
                // Case 14 reads two strings, a flag and an AppInfo, in that order, and the flag is
                // passed to getUserAttributes.
                String readString3 = parcel.readString();
                String readString4 = parcel.readString();
                ClassLoader classLoader = ParcelUtils.classLoader;
                boolean includeAll2 = parcel.readInt() != 0;
                AppInfo appInfo11 = (AppInfo) ParcelUtils.readParcelable(parcel, AppInfo.CREATOR);
                ParcelUtils.checkEnd(parcel);
                List<UserAttribute> attributes = ((MeasurementServiceImpl) this).getUserAttributes(readString3, readString4, includeAll2, appInfo11);
                reply.writeNoException();
                reply.writeTypedList(attributes);
                break;
            case 15:
                // Case 15 differs from case 14 by taking three strings and no AppInfo.
                String readString5 = parcel.readString();
                String readString6 = parcel.readString();
                String readString7 = parcel.readString();
                ClassLoader classLoader2 = ParcelUtils.classLoader;
                boolean includeAll3 = parcel.readInt() != 0;
                ParcelUtils.checkEnd(parcel);
                List<UserAttribute> attributes2 = ((MeasurementServiceImpl) this).findUserAttributes(readString5, readString6, readString7, includeAll3);
                reply.writeNoException();
                reply.writeTypedList(attributes2);
                break;
            case 16:
                // Case 16 reads two strings and an AppInfo and replies with the matching token
                // list.
                String readString14 = parcel.readString();
                String readString15 = parcel.readString();
                AppInfo appInfo12 = (AppInfo) ParcelUtils.readParcelable(parcel, AppInfo.CREATOR);
                ParcelUtils.checkEnd(parcel);
                List<TokenParcel> tokens = ((MeasurementServiceImpl) this).getTokens(readString14, readString15, appInfo12);
                reply.writeNoException();
                reply.writeTypedList(tokens);
                break;
            case 17:
                // Case 17 matches tokens by three strings, with no AppInfo.
                String readString8 = parcel.readString();
                String readString9 = parcel.readString();
                String readString10 = parcel.readString();
                ParcelUtils.checkEnd(parcel);
                List<TokenParcel> tokens2 = ((MeasurementServiceImpl) this).findTokens(readString8, readString9, readString10);
                reply.writeNoException();
                reply.writeTypedList(tokens2);
                break;
            case 18:
                AppInfo appInfo7 = (AppInfo) ParcelUtils.readParcelable(parcel, AppInfo.CREATOR);
                ParcelUtils.checkEnd(parcel);
                ((MeasurementServiceImpl) this).resetApp(appInfo7);
                reply.writeNoException();
                break;
            case 19:
                // The Bundle is read with Bundle.CREATOR before the AppInfo, matching the client's
                // write order.
                Bundle bundle = (Bundle) ParcelUtils.readParcelable(parcel, Bundle.CREATOR);
                AppInfo appInfo8 = (AppInfo) ParcelUtils.readParcelable(parcel, AppInfo.CREATOR);
                ParcelUtils.checkEnd(parcel);
                ((MeasurementServiceImpl) this).applyBundle(bundle, appInfo8);
                reply.writeNoException();
                break;
            case 20:
                AppInfo appInfo9 = (AppInfo) ParcelUtils.readParcelable(parcel, AppInfo.CREATOR);
                ParcelUtils.checkEnd(parcel);
                ((MeasurementServiceImpl) this).syncApp(appInfo9);
                reply.writeNoException();
                break;
            default:
                return false;
        }
        // Returning true tells the binder layer that the code was handled and the reply is
        // complete.
        return true;
    }
}
