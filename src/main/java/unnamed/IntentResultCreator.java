/*
 * Rebuilds an IntentResult from a parcel by walking tagged fields up to the end position from
 * ParcelHelper.beginHeader. Field 1 fills the first constructor argument, field 2 the second and
 * field 3 the Intent; any other tag is skipped, and absent fields stay 0 or null.
 */
package unnamed;

import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

public final class IntentResultCreator implements Parcelable.Creator {
  @Override
  public final Object createFromParcel(Parcel parcel) {
    int beginHeader = ParcelHelper.beginHeader(parcel);
    int i = 0;
    Intent intent = null;
    int i2 = 0;
    while (parcel.dataPosition() < beginHeader) {
      int readHeader = parcel.readInt();
      // The cast keeps the low 16 bits of the header as the field id, e.g. header 0x00040002
      // selects field 2.
      char c = (char) readHeader;
      if (c == 1) {
        i2 = ParcelHelper.readIntField(parcel, readHeader);
      } else if (c == 2) {
        i = ParcelHelper.readIntField(parcel, readHeader);
      } else if (c != 3) {
        ParcelHelper.skipUnknown(parcel, readHeader);
      } else {
        intent = ParcelHelper.readParcelableField(parcel, readHeader, Intent.CREATOR);
      }
    }
    // finishHeader runs after the loop so the parcel's position is checked against the end
    // position.
    ParcelHelper.finishHeader(parcel, beginHeader);
    return new IntentResult(i2, i, intent);
  }

  @Override
  public final Object[] newArray(int i) {
    return new IntentResult[i];
  }
}
