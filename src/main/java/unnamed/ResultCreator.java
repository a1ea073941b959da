package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class ResultCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(final Parcel parcel) {
        int end = ParcelReader.readHeader(parcel);
        boolean flag = false;
        int secondInt = 0;
        String text = null;
        int firstInt = 0;
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            final char fieldId = (char) header;
            if (fieldId != '\u0001') {
                if (fieldId != '\u0002') {
                    if (fieldId != '\u0003') {
                        if (fieldId != '\u0004') {
                            ParcelReader.skipUnknown(parcel, header);
                        } else {
                            secondInt = ParcelReader.readIntField(parcel, header);
                        }
                    } else {
                        firstInt = ParcelReader.readIntField(parcel, header);
                    }
                } else {
                    text = ParcelReader.readString(parcel, header);
                }
            } else {
                flag = ParcelReader.readBoolean(parcel, header);
            }
        }
        ParcelReader.finishHeader(parcel, end);
        return new ResultInfo(firstInt, text, secondInt, flag);
    }

    @Override
    public final Object[] newArray(final int size) {
        return new ResultInfo[size];
    }
}
