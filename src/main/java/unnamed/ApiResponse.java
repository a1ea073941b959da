package unnamed;

import com.google.gson.annotations.SerializedName;

/**
 * An answer of the action API: {"response_status": {"code", "error"}, "response_data": data}.
 */
public class ApiResponse<T> {
    @SerializedName("response_status")
    public ResponseStatus status;
    @SerializedName("response_data")
    public T data;
    /** Version B's name of data (ProfileFeedFragment), set to it when the answer is read (ResponseParser). */
    public transient T payload;

    public ApiResponse() {
    }

    public ApiResponse(int code, String message) {
        status = new ResponseStatus();
        status.code = code;
        status.message = message;
    }

    public boolean isSuccess() {
        return status != null && status.code == 0;
    }

    public T getData() {
        return data;
    }

    public int getCode() {
        return status == null ? -1 : status.code;
    }

    public String getMessage() {
        return status == null ? null : status.message;
    }
}
