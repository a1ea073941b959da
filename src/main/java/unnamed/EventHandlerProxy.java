/*
 * Client-side binder proxy for a remote event handler: getId makes a two-way call with transaction
 * code 2 and reads back one int, while onEvent sends an event one-way with code 1 and does not
 * wait for the remote side.
 */
package unnamed;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;

public final class EventHandlerProxy extends AidlProxy implements EventHandler {

    public EventHandlerProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.measurement.api.internal.IEventHandlerProxy", 1);
    }

    @Override
    public final int getId() {
        Parcel obtainFor1 = obtainParcel();
        Parcel _data = obtainFor1;
        Parcel _reply = transactForResult(_data, 2);
        Parcel _result = _reply;
        int _resultInt = _result.readInt();
        // The reply parcel is recycled here, after its int has been read.
        _result.recycle();
        return _resultInt;
    }

    @Override
    public final void onEvent(long j, Bundle bundle, String str, String str2) {
        Parcel obtainFor1 = obtainParcel();
        Parcel _data = obtainFor1;
        // The receiving side must read the fields in this same order: both strings, then the
        // bundle, then the long j.
        _data.writeString(str);
        _data.writeString(str2);
        ParcelUtils.writeTyped(_data, bundle);
        _data.writeLong(j);
        transactOneWay(_data, 1);
    }

}
