/*
 * Holds the timing, status and message data of one network request. Gson reads and writes it under
 * the SerializedName keys, and it is passed between components as a Parcelable. Many accessors are
 * aliases under several names for a few fields such as errMsg, message, silent, resCode, duration
 * and timeStart. Only ten fields go through the Parcel, so encrypt, timeStart and the fields
 * without SerializedName come back at their defaults after a round trip.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import app.common.ReadTracker;
import com.google.gson.annotations.SerializedName;

public final class RequestRecord implements Parcelable {
   @SerializedName("action")
   public String action;
   @SerializedName("connect_duration")
   public int connectDuration;
   @SerializedName("dns_lookup")
   public long dnsLookup;
   @SerializedName("httpmsg")
   public String httpMsg;
   public String getHttpMessage() { return httpMsg; }
   public void setHttpMessage(String httpMessage) { httpMsg = httpMessage; }
   @SerializedName("duration")
   public long duration;
   @SerializedName("rescode")
   public int resCode;
   @SerializedName("encrypt")
   public boolean encrypt;
   @SerializedName("remote_addr")
   public String remoteAddr;
   @SerializedName("httpcode")
   public int httpCode;
   public int getHttpStatus() { return httpCode; }
   public void setHttpStatus(int httpStatus) { httpCode = httpStatus; }
   @SerializedName("timeStart")
   public long timeStart;
   @SerializedName("errmsg")
   public String errMsg;
   /**
    * errMsg is the one field behind every error, exception, fail and response-error accessor, so
    * setting any of them overwrites what the others return.
    */
   public String getExceptionMessage() { return errMsg; }
   public void setExceptionMessage(String exceptionMessage) { errMsg = exceptionMessage; }
   public String getErrorDetail() { return errMsg; }
   public void setErrorDetail(String errorDetail) { errMsg = errorDetail; }
   public String getResponseError() { return errMsg; }
   public void setResponseError(String responseError) { errMsg = responseError; }
   @SerializedName("local_time")
   public String localTime;
   /** Version B's names (RideViewModel, RecommendViewModel, its search): the failure's status, the request's flag. */
   public int status, statusCode;
   /**
    * Like status and statusCode, these flags and the fields below them are not written to the
    * Parcel.
    */
   public boolean authorized, isFirstPage;
   public String message;
   public String getServerMessage() { return message; }
   public void setServerMessage(String serverMessage) { message = serverMessage; }
   public int code;
   /**
    * silent is also what setForceRefresh, getKeepAlive and setKeepAlive read and write, so a
    * keep-alive or force-refresh value shows up in isSilent.
    */
   public boolean silent;
   public boolean isSilent() { return silent; }
   public void setSilent(boolean isSilent) { silent = isSilent; }
   public boolean fromCache;

   /** Whether the request was sealed, under version B's name (GameViewModel). */
   public boolean getEncrypted() {
      return encrypt;
   }

   /**
    * encrypt is not parceled, so a value set here is lost across a Parcel round trip.
    */
   public void setEncrypted(boolean encrypted) {
      encrypt = encrypted;
   }

   public void setErrorMessage(String errorMessage) { errMsg = errorMessage; }
   public void setHttpCode(int code) { httpCode = code; }
   public void setForceRefresh(boolean forceRefresh) { silent = forceRefresh; }
   /**
    * Both resCode setters write the same field, and the later call wins.
    */
   public void setResultCode(int code) { resCode = code; }
   public void setResponseCode(int code) { resCode = code; }
   public void setCostTime(long time) { duration = time; }
   public void setDurationMs(long time) { duration = time; }
   public long getStartTime() { return timeStart; }
   public String getBizMessage() { return message; }
   public void setBizMessage(String bizMessage) { message = bizMessage; }
   public String getServerMsg() { return message; }
   public void setServerMsg(String serverMsg) { message = serverMsg; }
   public String getFailMessage() { return errMsg; }
   public void setFailMessage(String failMessage) { errMsg = failMessage; }
   public boolean getKeepAlive() { return silent; }
   public void setKeepAlive(boolean keepAlive) { silent = keepAlive; }
   /**
    * getStartTime, getStartMillis and getStartTimeMs all return timeStart. It has no setter here
    * and is not parceled, so it is set only through the public field or by Gson.
    */
   public long getStartMillis() { return timeStart; }
   public long getCostMillis() { return duration; }
   public void setCostMillis(long time) { duration = time; }
   public long getStartTimeMs() { return timeStart; }
   public long getDurationMs() { return duration; }
   /**
    * createFromParcel reads through the Parcel constructor, and newArray returns an array of nulls
    * of the requested size.
    */
   public static final Parcelable.Creator<RequestRecord> CREATOR = new Parcelable.Creator<RequestRecord>(){
      @Override
      public final RequestRecord createFromParcel(Parcel source) {
         ReadTracker.readCount = ~((ReadTracker.readCount = ~(ReadTracker.readCount / 13)) / 13);
         return new RequestRecord(source);
      }

      @Override
      public final RequestRecord[] newArray(int size) {
         ReadTracker.readCount = ~((ReadTracker.readCount = ~(ReadTracker.readCount / 13)) / 13);
         return new RequestRecord[size];
      }
   };

   public RequestRecord() {
   }

   @Override
   public final int describeContents() {
      // 0 because the record holds no file descriptors.
      ReadTracker.readCount = ~(ReadTracker.readCount / 13);
      return 0;
   }

   @Override
   public final void writeToParcel(Parcel dest, int flags) {
      ReadTracker.readCount = ~(ReadTracker.readCount / 13);
      // The write order must match the read order in RequestRecord(Parcel) field for field, so a
      // new field has to go at the same position in both.
      dest.writeString(this.action);
      dest.writeLong(this.dnsLookup);
      dest.writeInt(this.httpCode);
      dest.writeString(this.httpMsg);
      dest.writeString(this.errMsg);
      dest.writeInt(this.resCode);
      dest.writeString(this.remoteAddr);
      dest.writeLong(this.duration);
      dest.writeString(this.localTime);
      dest.writeInt(this.connectDuration);
   }

   /**
    * Reads the ten parceled fields in writeToParcel's order; every other field keeps its default
    * of 0, false or null.
    */
   public RequestRecord(Parcel source) {
      this.action = source.readString();
      this.dnsLookup = source.readLong();
      this.httpCode = source.readInt();
      this.httpMsg = source.readString();
      this.errMsg = source.readString();
      this.resCode = source.readInt();
      this.remoteAddr = source.readString();
      this.duration = source.readLong();
      this.localTime = source.readString();
      this.connectDuration = source.readInt();
   }
}
