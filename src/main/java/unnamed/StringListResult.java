/*
 * A Parcelable result holding a list of strings and an optional message.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.api.Status;

import java.util.ArrayList;
import java.util.List;

public final class StringListResult extends g0 implements uk4 {
    public static final Parcelable.Creator<StringListResult> CREATOR = new j46();
    public final List<String> values;
    public final String message;

    public StringListResult(String str, ArrayList arrayList) {
        this.values = arrayList;
        this.message = str;
    }

    @Override
    public final Status getStatus() {
        // The status depends only on whether message is null: non-null gives Status.f, and null
        // gives Status.j.
        if (this.message != null) {
            return Status.f;
        }
        return Status.j;
    }

    /**
     * Writes the whole object between an outer b55.P and b55.Q pair. values goes under field id 1
     * only when it is non-null, inside its own P and Q pair, and message is written under id 2.
     */
    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        int P = b55.P(parcel, 20293);
        List<String> list = this.values;
        if (list != null) {
            int P2 = b55.P(parcel, 1);
            parcel.writeStringList(list);
            b55.Q(parcel, P2);
        }
        b55.L(parcel, 2, this.message);
        b55.Q(parcel, P);
    }
}
