/*
 * Serializable pair of integers that Gson fills from the JSON keys "eventId" and "rid". Each
 * getter also rewrites the shared static ReadTracker.readCount before it returns its field.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import app.common.ReadTracker;
import com.google.gson.annotations.SerializedName;

public final class EventRecord implements Serializable {

    @SerializedName("eventId")
    private int eventId;

    @SerializedName("rid")
    private int requestId;

    public final int getEventId() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        return this.eventId;
    }

    public final int getRequestId() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        return this.requestId;
    }
}
