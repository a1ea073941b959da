/*
 * Parcelable record of an origin, a name, Params and a timestamp. Writing goes through
 * OriginInfoCreator.writeToParcel and reading through the CREATOR instance. The copying
 * constructor takes name, params and origin from another instance with a new timestamp, sharing
 * the same Params reference. toString leaves the timestamp out.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class OriginInfo extends ParcelableBase {
   public static final Parcelable.Creator<OriginInfo> CREATOR = new OriginInfoCreator();
   public final String name;
   public final Params params;
   public final String origin;
   public final long timestamp;

   public OriginInfo(OriginInfo other, long timestamp) {
      Preconditions.i(other);
      this.name = other.name;
      this.params = other.params;
      this.origin = other.origin;
      this.timestamp = timestamp;
   }

   @Override
   public final String toString() {
      String paramsText = String.valueOf(this.params);
      return "origin=" + this.origin + ",name=" + this.name + ",params=" + paramsText;
   }

   @Override
   public final void writeToParcel(Parcel parcel, int flags) {
      OriginInfoCreator.writeToParcel(this, parcel, flags);
   }

   public OriginInfo(String name, Params params, String origin, long timestamp) {
      this.name = name;
      this.params = params;
      this.origin = origin;
      this.timestamp = timestamp;
   }
}
