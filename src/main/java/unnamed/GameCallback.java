package unnamed;

import app.core.ResponseParser;
import okhttp3.Response;
import org.json.JSONException;

/**
 * A request callback for an answer parsed as T (read from the subclass's type argument), handed over as (status,
 * answer, request code, tag); a failure arrives at onError and then onFailure as (status, message, request code, tag).
 */
public abstract class GameCallback<T> extends ResponseParser<T> {
    public void onSuccess(int code, T result, int requestCode, Object tag) {
        onContentLoaded(code, result, requestCode, tag);
        onResponse(code, result, requestCode, tag);
    }

    /** Version B's other name for the parsed answer's arrival. */
    public void onResponse(int code, T result, int requestCode, Object tag) {
    }

    /** Version B's parse step (on the request thread): the answer parsed as T. */
    public T parseResponse(Response response) throws Throwable {
        return super.parse(response);
    }

    @Override
    public T parse(Response response) throws InterruptedException, JSONException {
        try {
            return parseResponse(response);
        } catch (InterruptedException | JSONException | RuntimeException e) {
            throw e;
        } catch (Throwable e) {
            throw new RuntimeException(e);
        }
    }

    /** Version B's name for the parsed answer's arrival. */
    public void onContentLoaded(int code, T result, int requestCode, Object tag) {
        handleResult(code, result, requestCode, tag);
    }

    /** Version B's names of the answer's and the failure's arrival. */
    public void handleResult(int code, T result, int requestCode, Object tag) {
    }

    public void handleError(int code, String message, int requestCode, Object tag) {
    }

    public void onError(int code, String message, int requestCode, Object tag) {
        onFailure(code, message, requestCode, tag);
    }

    public void onFailure(int code, String message, int requestCode, Object tag) {
        handleError(code, message, requestCode, tag);
    }

    @Override
    public void onSuccess(T data, int code, int requestCode, Object tag) {
        onSuccess(code, data, requestCode, tag);
    }

    @Override
    public void onError(int code, int requestCode, Object tag, String message) {
        onError(code, message, requestCode, tag);
    }
}
