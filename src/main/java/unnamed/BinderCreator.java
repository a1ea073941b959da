/*
 * Parcelable creator that rebuilds a ServiceProxy around the strong binder read from a parcel, and
 * allocates ServiceProxy arrays of the requested size.
 */
package unnamed;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

public final class BinderCreator implements Parcelable.Creator {
   @Override
   public final Object createFromParcel(Parcel parcel) {
      IBinder binder = parcel.readStrongBinder();
      return new ServiceProxy(binder);
   }

   @Override
   public final Object[] newArray(int size) {
      return new ServiceProxy[size];
   }
}
