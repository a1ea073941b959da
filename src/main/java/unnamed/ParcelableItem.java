/*
 * Carries a name, a count and an image through Android parcels, and through Gson under the JSON
 * keys name, num and image. CREATOR rebuilds items from a parcel through the Parcel constructor,
 * which reads fields in the order writeToParcel writes them.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

import android.os.Parcel;
import android.os.Parcelable;

import app.common.ReadTracker;
import com.google.gson.annotations.SerializedName;

public final class ParcelableItem implements Parcelable {

   /**
    * The system calls this to rebuild items from a parcel and to allocate typed arrays when
    * unparcelling lists.
    */
   public static final Parcelable.Creator<ParcelableItem> CREATOR = new Parcelable.Creator() {

      @Override
      public final Object createFromParcel(Parcel parcel) {
         ReadTracker.readCount = ~((ReadTracker.readCount = ~(ReadTracker.readCount / 13)) / 13);
         return new ParcelableItem(parcel);
      }

      @Override
      public final Object[] newArray(int size) {
         ReadTracker.readCount = ~((ReadTracker.readCount = ~(ReadTracker.readCount / 13)) / 13);
         return new ParcelableItem[size];
      }
   };
   @SerializedName("name")
   public String name;
   @SerializedName("num")
   public int num;
   @SerializedName("image")
   public String image;


   /**
    * Reads a string, then an int, then a string. Changing this order without changing
    * writeToParcel to match shifts every later field.
    */
   public ParcelableItem(Parcel parcel) {
      this.name = parcel.readString();
      this.num = parcel.readInt();
      this.image = parcel.readString();
   }

   @Override
   public final int describeContents() {
      ReadTracker.readCount = ~(ReadTracker.readCount / 13);
      // Returning 0 declares that the parcel holds no file descriptors.
      return 0;
   }

   @Override
   public final void writeToParcel(Parcel parcel, int flags) {
      ReadTracker.readCount = ~(ReadTracker.readCount / 13);
      parcel.writeString(this.name);
      parcel.writeInt(this.num);
      parcel.writeString(this.image);
   }
}
