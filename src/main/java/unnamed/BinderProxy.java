/*
 * Wraps a remote IBinder with an interface descriptor chosen by a kind flag and provides both
 * halves of a raw Binder call. obtainRequestParcel gives a Parcel already stamped with the
 * descriptor, for the caller to fill. transactAndReadReply then sends that Parcel and returns the
 * reply.
 */
package unnamed;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public class BinderProxy implements IInterface {
   public final IBinder binder;
   public final String descriptor;

   public BinderProxy(IBinder remote, int kind) {
      String descriptorName;
      // Kind 1 selects the second descriptor; every other value, including 0, falls to the default
      // branch.
      switch(kind) {
      default:
         this.binder = remote;
         descriptorName = "com.google.android.gms.ads.identifier.internal.IAdvertisingIdService";
         break;
      case 1:
         this.binder = remote;
         descriptorName = "com.android.vending.billing.IInAppBillingService";
      }

      this.descriptor = descriptorName;
   }

   @Override
   public final IBinder asBinder() {
      return this.binder;
   }

   public final Parcel obtainRequestParcel() {
      Parcel parcel = Parcel.obtain();
      // The interface token is written first so the remote side can check which interface the call
      // targets.
      parcel.writeInterfaceToken(this.descriptor);
      return parcel;
   }

   /**
    * Takes ownership of data and recycles it in the finally block, so callers must not reuse it.
    * The returned reply belongs to the caller and must be recycled after reading.
    */
   public final Parcel transactAndReadReply(Parcel data, int code) throws RemoteException {
      Parcel reply = Parcel.obtain();
      try {
         this.binder.transact(code, data, reply, 0);
         // readException rethrows an exception the remote side wrote into the reply, so a transact
         // that returned normally can still throw here.
         reply.readException();
      } catch (RuntimeException e) {
         // On a runtime failure the reply is recycled before rethrowing, because the caller never
         // receives it.
         reply.recycle();
         throw e;
      } finally {
         data.recycle();
      }
      return reply;
   }
}
