/*
 * Parcelable record of type, num, image and name, whose Gson names match the field names.
 * writeToParcel and the Parcel constructor both use the order int, int, string, string; changing
 * one without the other would read values into the wrong fields.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

import android.os.Parcel;
import android.os.Parcelable;

import app.common.ReadTracker;
import com.google.gson.annotations.SerializedName;

public final class TypedItem
  implements Parcelable
{
  @SerializedName("type")
  public int type;
  @SerializedName("num")
  public int num;
  @SerializedName("image")
  public String image;
  @SerializedName("name")
  public String name;

  public int describeContents()
  {
    ReadTracker.readCount = ~(ReadTracker.readCount / 13);
    // 0 means no special objects such as file descriptors are flattened.
    return 0;
  }

  /**
   * Parcelable requires this static CREATOR; newArray returns an array of nulls of the requested
   * size.
   */
  public static final Parcelable.Creator<TypedItem> CREATOR = new Parcelable.Creator()
  {
    public TypedItem createFromParcel(Parcel paramParcel)
    {
      ReadTracker.readCount = ~((ReadTracker.readCount = ~(ReadTracker.readCount / 13)) / 13);
      return new TypedItem(paramParcel);
    }

    public final TypedItem[] newArray(int paramInt)
    {
      ReadTracker.readCount = ~((ReadTracker.readCount = ~(ReadTracker.readCount / 13)) / 13);
      return new TypedItem[paramInt];
    }
  };

  public TypedItem(Parcel paramParcel)
  {
    type = paramParcel.readInt();
    num = paramParcel.readInt();
    image = paramParcel.readString();
    name = paramParcel.readString();
  }

  public void writeToParcel(Parcel paramParcel, int paramInt)
  {
    ReadTracker.readCount = ~(ReadTracker.readCount / 13);
    paramParcel.writeInt(type);
    paramParcel.writeInt(num);
    paramParcel.writeString(image);
    paramParcel.writeString(name);
  }
}
