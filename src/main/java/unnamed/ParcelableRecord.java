/*
 * Parcelable record of names, a token, timing values, an enabled flag, metadata and three
 * payloads. It is built either field by field or as a copy of another record. writeToParcel writes
 * each field under a numbered slot inside a header block, and CREATOR is used to read it back.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class ParcelableRecord extends BaseParcelable {
    public static final Parcelable.Creator<ParcelableRecord> CREATOR = new ParcelableRecordCreator();
    public String name;
    public String label;
    public RecordMetadata metadata;
    public long startTime;
    public boolean enabled;
    public String token;
    /**
     * first, duration and last are final; the other fields can be reassigned after construction.
     */
    public final RecordPayload first;
    public long endTime;
    public RecordPayload extra;
    public final long duration;
    public final RecordPayload last;

    @Override // unnamed.BaseParcelable, android.os.Parcelable
    public final void writeToParcel(Parcel parcel, int i) {
        // writeHeader returns a value that finishHeader takes at the end to close the same block,
        // so every field write must sit between these two calls.
        int writeHeader = ParcelWriter.writeHeader(parcel);
        // Slot ids 2 to 12 follow declaration order. The reading side behind CREATOR has to use
        // the same ids, so renumbering or reusing one changes the parcel layout.
        ParcelWriter.writeString(parcel, 2, this.name, false);
        ParcelWriter.writeString(parcel, 3, this.label, false);
        ParcelWriter.writeParcelable(parcel, 4, this.metadata, i, false);
        ParcelWriter.writeLong(parcel, 5, this.startTime);
        ParcelWriter.writeBoolean(parcel, 6, this.enabled);
        ParcelWriter.writeString(parcel, 7, this.token, false);
        ParcelWriter.writeParcelable(parcel, 8, this.first, i, false);
        ParcelWriter.writeLong(parcel, 9, this.endTime);
        ParcelWriter.writeParcelable(parcel, 10, this.extra, i, false);
        ParcelWriter.writeLong(parcel, 11, this.duration);
        ParcelWriter.writeParcelable(parcel, 12, this.last, i, false);
        ParcelWriter.finishHeader(parcel, writeHeader);
    }

    /**
     * Fails on a null source before copying. Each field copies a reference, so metadata and the
     * three payloads are shared with the source, not duplicated.
     */
    public ParcelableRecord(ParcelableRecord parcelableRecord) {
        ServiceLocator.checkNotNull(parcelableRecord);
        this.name = parcelableRecord.name;
        this.label = parcelableRecord.label;
        this.metadata = parcelableRecord.metadata;
        this.startTime = parcelableRecord.startTime;
        this.enabled = parcelableRecord.enabled;
        this.token = parcelableRecord.token;
        this.first = parcelableRecord.first;
        this.endTime = parcelableRecord.endTime;
        this.extra = parcelableRecord.extra;
        this.duration = parcelableRecord.duration;
        this.last = parcelableRecord.last;
    }

    public ParcelableRecord(String str, String str2, RecordMetadata recordMetadata, long j, boolean z, String str3, RecordPayload recordPayload, long j2, RecordPayload recordPayload2, long j3, RecordPayload recordPayload3) {
        this.name = str;
        this.label = str2;
        this.metadata = recordMetadata;
        this.startTime = j;
        this.enabled = z;
        this.token = str3;
        this.first = recordPayload;
        this.endTime = j2;
        this.extra = recordPayload2;
        this.duration = j3;
        this.last = recordPayload3;
    }
}
