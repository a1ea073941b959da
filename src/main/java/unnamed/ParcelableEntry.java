/*
 * Carries one media entry across Parcel boundaries: title, timestamp, label, path, cover Uri and a
 * mutable checked flag.
 */
package unnamed;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

public final class ParcelableEntry implements Parcelable
{
	public static final Creator<ParcelableEntry> CREATOR = new Creator()
	{
		public final Object createFromParcel(Parcel parcel)
		{
			return new ParcelableEntry(parcel);
		}
		
		public final Object[] newArray(int size)
		{
			return new ParcelableEntry[size];
		}
	};
	
	public final Uri coverUri;
	public final String label;
	public final String path;
	public final long timestamp;
	public final String title;
	public boolean checked;
	
	public ParcelableEntry(String title, long timestamp, String label, String path, Uri coverUri)
	{
		this.title = title;
		this.timestamp = timestamp;
		this.label = label;
		this.path = path;
		this.coverUri = coverUri;
	}
	
	public final int describeContents()
	{
		return 0;
	}
	
	public final void writeToParcel(Parcel dest, int flags)
	{
		// The write order must match the read order in the Parcel constructor exactly, since
		// reordering either side shifts every later field. The checked flag is written too, so a
		// selection survives the round trip.
		dest.writeString(title);
		dest.writeLong(timestamp);
		dest.writeBoolean(checked);
		dest.writeString(label);
		dest.writeString(path);
		dest.writeParcelable(coverUri, flags);
	}
	
	public ParcelableEntry(Parcel parcel)
	{
		title = parcel.readString();
		timestamp = parcel.readLong();
		checked = parcel.readBoolean();
		label = parcel.readString();
		path = parcel.readString();
		// Passing Uri's class loader lets the cover be recreated, and a cover written as null
		// reads back as null.
		coverUri = parcel.readParcelable(Uri.class.getClassLoader());
	}
}
