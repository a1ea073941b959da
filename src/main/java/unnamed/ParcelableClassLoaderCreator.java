/*
 * Parcelable creator that always rebuilds ParcelModel.Item objects, passing the parcel and either
 * null or the given class loader to the Item constructor; newArray returns an Item array of the
 * requested length. The results are cast to T, so T must be ParcelModel.Item or one of its
 * supertypes. The factory is only dereferenced, so a null factory makes every call throw
 * NullPointerException.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import app.common.ReadTracker;

import widget.ParcelModel;

public final class ParcelableClassLoaderCreator<T> implements Parcelable.ClassLoaderCreator<T> {
    public final ParcelFactory<T> factory;

    public ParcelableClassLoaderCreator(ParcelModel.Item.Callbacks callbacks) {
        // The callbacks are cast to ParcelFactory right here, so an incompatible object fails at
        // construction.
        this.factory = (ParcelFactory<T>) callbacks;
    }

    @Override // android.os.Parcelable.Creator
    public final T createFromParcel(Parcel parcel) {
        this.factory.getClass();
        ReadTracker.readCount = ~((ReadTracker.readCount = ~(ReadTracker.readCount / 13)) / 13);
        // Without a class loader, the Item constructor receives null for it.
        return (T) new ParcelModel.Item(parcel, null);
    }

    @Override // android.os.Parcelable.Creator
    public final T[] newArray(int i) {
        this.factory.getClass();
        ReadTracker.readCount = ~((ReadTracker.readCount = ~(ReadTracker.readCount / 13)) / 13);
        return (T[]) new ParcelModel.Item[i];
    }

    @Override // android.os.Parcelable.ClassLoaderCreator
    public final T createFromParcel(Parcel parcel, ClassLoader classLoader) {
        this.factory.getClass();
        ReadTracker.readCount = ~((ReadTracker.readCount = ~(ReadTracker.readCount / 13)) / 13);
        return (T) new ParcelModel.Item(parcel, classLoader);
    }
}
