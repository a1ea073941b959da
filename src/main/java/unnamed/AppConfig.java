/*
 * Holds the app's server and service settings, which Gson reads from JSON under the keys in the
 * SerializedName annotations and which travel between Android components through the Parcelable
 * contract. writeToParcel and the Parcel constructor move the same 24 annotated fields in the same
 * order, so CREATOR can rebuild a copy on the receiving side. The fourteen unannotated fields,
 * from timestamp on, are never parceled. equals and hashCode both work on one subset of ten
 * fields. Most methods also rewrite the shared static ReadTracker.readCount, and none of them
 * reads it back for its own result.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import app.bottle.StringUtils;

import java.util.Arrays;
import java.util.List;

import app.common.ReadTracker;
import com.google.gson.annotations.SerializedName;

/**
 * Configuration whose fields are filled under the SerializedName names and passed between
 * components as a Parcelable. getText supplies appName when the config is shown in a
 * SelectionSheet.
 */
public final class AppConfig implements Parcelable, SelectionSheet.TextProvider {
    /**
     * Rebuilds configs from parcels. It uses the raw Creator type, so both methods are declared to
     * return Object, and newArray gives an AppConfig array of length i with every slot null.
     */
    public static final Parcelable.Creator<AppConfig> CREATOR = new Parcelable.Creator() {
        @Override // android.os.Parcelable.Creator
        public final Object createFromParcel(Parcel parcel) {
            ReadTracker.readCount = ~((ReadTracker.readCount = ~(ReadTracker.readCount / 13)) / 13);
            return new AppConfig(parcel);
        }

        @Override // android.os.Parcelable.Creator
        public final Object[] newArray(int i) {
            ReadTracker.readCount = ~((ReadTracker.readCount = ~(ReadTracker.readCount / 13)) / 13);
            return new AppConfig[i];
        }
    };

    /**
     * Gson fills each annotated field from the JSON key named in its annotation, not from the
     * field name. Renaming the Java field changes nothing, but editing the string changes which
     * key is read.
     */
    @SerializedName("AudioPort")
    public int audioPort;

    @SerializedName("chatCoins")
    public int chatCoins;

    @SerializedName("imAppId")
    public int imAppId;

    @SerializedName("RadioRoomMgrIp")
    public String radioRoomMgrIp;

    @SerializedName("agoraAppId")
    public String agoraAppId;

    @SerializedName("qttKey")
    public String qttKey;

    /**
     * Read from the JSON key "name"; getText hands this value out as the config's display text.
     */
    @SerializedName("name")
    public String appName;

    @SerializedName("TalkServiceIP")
    public String talkServiceIp;

    @SerializedName("TalkServicePort")
    public int talkServicePort;

    @SerializedName("rulesUrl")
    public String rulesUrl;

    @SerializedName("shareUrl")
    public String shareUrl;

    @SerializedName("payUrl")
    public String payUrl;

    @SerializedName("pushUrl")
    public String pushUrl;

    @SerializedName("reportFileUrl")
    public String reportFileUrl;

    @SerializedName("reportUrl")
    public String reportUrl;

    @SerializedName("googleFcmPushID")
    public long googleFcmPushId;

    @SerializedName("domainName")
    public String domainName;

    /**
     * Written with writeStringList and read back with createStringArrayList, so a null list comes
     * back null and a non-null one comes back as an ArrayList.
     */
    @SerializedName("domainNameV2")
    public List<String> domainNameV2;

    @SerializedName("reportAppName")
    public String reportAppName;

    @SerializedName("bigoAppId")
    public String bigoAppId;

    @SerializedName("action_pwd")
    public String actionPwd;

    @SerializedName("RadioRoomMgrPort")
    public int radioRoomMgrPort;

    @SerializedName("AudioIp")
    public String audioIp;

    @SerializedName("mgrConnType")
    public int mgrConnType;

    /**
     * No annotation from here down, so Gson matches these fields by their own names under its
     * default naming. None of them is written to or read from a parcel, so a config rebuilt by
     * CREATOR holds 0 or null here.
     */
    public long timestamp;

    public String address;

    /**
     * isValid tests only this field. Because it is not parceled, a config rebuilt from a parcel
     * reports invalid until baseUrl is set again.
     */
    public String baseUrl;

    public String webHost;

    public String payHost;

    public String pushHost;

    public String apiHost;

    public String reportHost;

    public String extraHost;

    public String spareHost;

    public List<String> whitelistHosts;

    public int envType;

    public Object rtcConfig;

    public Object mediaConfig;

    public AppConfig() {
    }

    /**
     * Reads the 24 parceled fields in exactly the order writeToParcel writes them. A Parcel
     * carries no field names, so adding, dropping or reordering a field on one side only shifts
     * every later read onto the wrong value or type.
     */
    public AppConfig(Parcel parcel) {
        this.rulesUrl = parcel.readString();
        this.shareUrl = parcel.readString();
        this.payUrl = parcel.readString();
        this.pushUrl = parcel.readString();
        this.reportFileUrl = parcel.readString();
        this.reportUrl = parcel.readString();
        this.domainName = parcel.readString();
        this.domainNameV2 = parcel.createStringArrayList();
        this.googleFcmPushId = parcel.readLong();
        this.imAppId = parcel.readInt();
        this.qttKey = parcel.readString();
        this.agoraAppId = parcel.readString();
        this.appName = parcel.readString();
        this.reportAppName = parcel.readString();
        this.chatCoins = parcel.readInt();
        this.radioRoomMgrIp = parcel.readString();
        this.radioRoomMgrPort = parcel.readInt();
        this.audioIp = parcel.readString();
        this.audioPort = parcel.readInt();
        this.bigoAppId = parcel.readString();
        this.talkServiceIp = parcel.readString();
        this.talkServicePort = parcel.readInt();
        this.mgrConnType = parcel.readInt();
        this.actionPwd = parcel.readString();
    }

    /**
     * A config is usable once it names the server's base address.
     */
    public boolean isValid() {
        // No other field is checked, so a config with nothing but a non-empty baseUrl already
        // counts as valid.
        return !StringUtils.isEmpty(this.baseUrl);
    }

    public boolean hasRulesUrl() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // The result depends on rulesUrl alone: it is the negation of StringUtils.isBlank for that
        // one value.
        return !StringUtils.isBlank(this.rulesUrl);
    }

    @Override
    public String getText() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        return this.appName;
    }

    @Override // android.os.Parcelable
    public int describeContents() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // Zero means the parcel holds no file descriptors, which matches what is written: only
        // strings, a string list and numbers.
        return 0;
    }

    @Override // android.os.Parcelable
    public void writeToParcel(Parcel parcel, int i) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // The write order is the wire format and must match the Parcel constructor call for call,
        // types included: writeLong pairs with readLong, and writeInt with readInt. The flags
        // argument i is not used.
        parcel.writeString(this.rulesUrl);
        parcel.writeString(this.shareUrl);
        parcel.writeString(this.payUrl);
        parcel.writeString(this.pushUrl);
        parcel.writeString(this.reportFileUrl);
        parcel.writeString(this.reportUrl);
        parcel.writeString(this.domainName);
        parcel.writeStringList(this.domainNameV2);
        parcel.writeLong(this.googleFcmPushId);
        parcel.writeInt(this.imAppId);
        parcel.writeString(this.qttKey);
        parcel.writeString(this.agoraAppId);
        parcel.writeString(this.appName);
        parcel.writeString(this.reportAppName);
        parcel.writeInt(this.chatCoins);
        parcel.writeString(this.radioRoomMgrIp);
        parcel.writeInt(this.radioRoomMgrPort);
        parcel.writeString(this.audioIp);
        parcel.writeInt(this.audioPort);
        parcel.writeString(this.bigoAppId);
        parcel.writeString(this.talkServiceIp);
        parcel.writeInt(this.talkServicePort);
        parcel.writeInt(this.mgrConnType);
        parcel.writeString(this.actionPwd);
    }

    public boolean equals(Object obj) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        if (this == obj) {
            return true;
        }
        if (obj == null || AppConfig.class != obj.getClass()) {
            return false;
        }
        AppConfig appConfig = (AppConfig) obj;
        // Compares only the ten fields that hashCode also uses. Ports, IPs, qttKey, agoraAppId,
        // bigoAppId, appName, actionPwd, domainNameV2 and every unannotated field are ignored, so
        // two configs that differ only there are equal.
        return this.googleFcmPushId == appConfig.googleFcmPushId && this.imAppId == appConfig.imAppId && StringUtils.isEqual(this.rulesUrl, appConfig.rulesUrl) && StringUtils.isEqual(this.shareUrl, appConfig.shareUrl) && StringUtils.isEqual(this.payUrl, appConfig.payUrl) && StringUtils.isEqual(this.pushUrl, appConfig.pushUrl) && StringUtils.isEqual(this.reportFileUrl, appConfig.reportFileUrl) && StringUtils.isEqual(this.reportUrl, appConfig.reportUrl) && StringUtils.isEqual(this.domainName, appConfig.domainName) && StringUtils.isEqual(this.reportAppName, appConfig.reportAppName);
    }

    public int hashCode() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // Hashes exactly the ten values that equals compares, so equal configs give equal hashes.
        // The long and int ids are boxed to fit the Object array.
        Object[] objArr = {this.rulesUrl, this.shareUrl, this.payUrl, this.pushUrl, this.reportFileUrl, this.reportUrl, this.domainName, Long.valueOf(this.googleFcmPushId), Integer.valueOf(this.imAppId), this.reportAppName};
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // Arrays.hashCode counts a null element as 0, so null URLs do not break hashing.
        return Arrays.hashCode(objArr);
    }
}
