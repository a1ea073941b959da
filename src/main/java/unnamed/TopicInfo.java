/*
 * Topic record that Gson fills from JSON and that Android can pass between components as a
 * Parcelable. writeToParcel and the Parcel constructor handle the same ten fields in the same
 * order, and that match is what lets a parcel be read back correctly.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

import android.os.Parcel;
import android.os.Parcelable;

import app.common.ReadTracker;
import com.google.gson.annotations.SerializedName;

/**
 * Parcelable topic record; the SerializedName keys map fields to their JSON names.
 */
public final class TopicInfo implements Parcelable {

    /**
     * CREATOR is the static field Android's Parcelable mechanism looks up to rebuild instances; it
     * delegates to the Parcel constructor.
     */
    public static final Creator<TopicInfo> CREATOR = new Creator() {
        @Override
        public final Object createFromParcel(Parcel parcel) {
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            return new TopicInfo(parcel);
        }

        @Override
        public final Object[] newArray(int i) {
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            // The array comes back filled with nulls at the requested size.
            return new TopicInfo[i];
        }
    };
    @SerializedName("small_pic_url")
    public String smallPicUrl;
    @SerializedName("tpid")
    public String tpid;
    @SerializedName("tp_name")
    public String tpName;
    @SerializedName("usong_num")
    public String usongNum;
    @SerializedName("pic_url")
    public String picUrl;
    @SerializedName("description")
    public String description;
    @SerializedName("status")
    public int status;
    @SerializedName("feed_type")
    public String feedType;
    @SerializedName("title")
    public String title;
    @SerializedName("vip_flag")
    public int vipFlag;

    @Override
    public final int describeContents() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // Returns 0 because no file descriptors are written.
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // smallPicUrl is written seventh although it is declared first, so a new field must take
        // the same place here and in the constructor.
        parcel.writeString(tpid);
        parcel.writeString(tpName);
        parcel.writeString(usongNum);
        parcel.writeString(picUrl);
        parcel.writeString(description);
        // status sits between description and feedType in both directions.
        parcel.writeInt(status);
        parcel.writeString(feedType);
        parcel.writeString(smallPicUrl);
        parcel.writeString(title);
        parcel.writeInt(vipFlag);
    }

    /**
     * Reads must follow writeToParcel exactly, since one out-of-order read shifts every value
     * after it.
     */
    public TopicInfo(Parcel parcel) {
        tpid = parcel.readString();
        tpName = parcel.readString();
        usongNum = parcel.readString();
        picUrl = parcel.readString();
        description = parcel.readString();
        status = parcel.readInt();
        feedType = parcel.readString();
        smallPicUrl = parcel.readString();
        title = parcel.readString();
        vipFlag = parcel.readInt();
    }

    /**
     * No-arg constructor leaves every field at its default for Gson to populate.
     */
    public TopicInfo() {
    }
}
