/*
 * Binder stub that unpacks incoming transactions for an event handler. Code 1 reads an event's
 * origin, name, parameter Bundle and timestamp and passes them to notifyResult, and code 2 replies
 * with getVersion. Any other code returns false as unhandled. Both branches cast this to
 * EventHandler, so every subclass must also be one.
 */
package unnamed;

import android.os.Bundle;
import android.os.Parcel;

public abstract class EventHandlerStub extends InterfaceStub implements RemoteEventService {
   public EventHandlerStub() {
      super("com.google.android.gms.measurement.api.internal.IEventHandlerProxy");
   }

   @Override
   public final boolean dispatchTransaction(int code, Parcel data, Parcel reply) {
      if(code != 1) {
         if(code != 2) {
            return false;
         }

         int version = ((EventHandler)this).getVersion();
         reply.writeNoException();
         reply.writeInt(version);
      } else {
         // The fields must be read in the same order the caller wrote them into the Parcel.
         String origin = data.readString();
         String name = data.readString();
         Bundle params = (Bundle) ParcelHelper.readTypedObject(data, Bundle.CREATOR);
         long timestamp = data.readLong();
         ParcelHelper.enforceNoDataAvailable(data);
         ((EventHandler)this).notifyResult(timestamp, params, origin, name);
         reply.writeNoException();
      }

      return true;
   }
}
