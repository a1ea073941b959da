package unnamed;

import com.google.gson.annotations.SerializedName;

/**
 * The "response_status" block of an answer: code 0 is success, error holds the server's message.
 */
public class ResponseStatus {
    @SerializedName("code")
    public int code;
    @SerializedName("error")
    public String message;

    public String getError() {
        return message;
    }
}
