package app.core;

import com.google.gson.stream.JsonReader;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import org.json.JSONException;
import org.json.JSONObject;

import app.common.ReadTracker;

import okhttp3.Response;
import okhttp3.ResponseBody;

import unnamed.ApiResponse;
import unnamed.JsonUtils;
import unnamed.StorageHelper;

/**
 * Callback that turns a raw HttpResponse into T, where T is read from the concrete subclass's
 * generic declaration.
 */
public abstract class ResponseParser<T> implements HttpClient.TypedCallback<T> {
    public final Type responseType;

    public ResponseParser() {
        // type argument given by the concrete subclass
        Type superclass = getClass().getGenericSuperclass();
        // a raw subclass (its parse casts the body to String) reads the body as a String
        responseType = superclass instanceof ParameterizedType
                ? ((ParameterizedType) superclass).getActualTypeArguments()[0] : String.class;
    }

    @Override
    public T parse(Response response) throws InterruptedException, JSONException {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // Identity checks only match exact classes, so a subtype of HttpResponse or String falls
        // through to the error branches.
        if (responseType == Response.class) {
            //noinspection unchecked
            return (T) (response);
        } else if (responseType == ResponseBody.class) {
            //noinspection unchecked
            return (T) response.body();
        } else if (responseType == String.class) {
            //noinspection unchecked
            return (T) bodyText(response);
        } else if (responseType instanceof ParameterizedType) {
            ParameterizedType parameterizedType = (ParameterizedType) responseType;
            // Only ApiResponse<...> is parsed as JSON, and any other generic raw type is rejected.
            if (parameterizedType.getRawType() == ApiResponse.class) {
                JsonReader jsonReader = new JsonReader(response.body().charStream());
                Object result = JsonUtils.parseJson(jsonReader, parameterizedType);
                // The response is closed before the null check, so it is released on both
                // outcomes.
                StorageHelper.closeQuietly(response);
                if (result != null) {
                    ((ApiResponse) result).payload = ((ApiResponse) result).data;
                    //noinspection unchecked
                    return (T) result;
                } else {
                    throw new RuntimeException("do not onTransform");
                }
            } else {
                // Unsupported types still close the response before throwing, so the connection is
                // not leaked.
                StorageHelper.closeQuietly(response);
                throw new RuntimeException("do not onTransform");
            }
        } else {
            StorageHelper.closeQuietly(response);
            throw new RuntimeException("do not onTransform");
        }
    }

    /** The body as text; a failed read is thrown unchecked, as parse declares no IOException. */
    public static String bodyText(Response response) {
        try {
            return response.body().string();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** The error text of an answer's response_status; empty when the answer carries none. */
    public static String getError(JSONObject json) throws JSONException {
        return json.getJSONObject("response_status").optString("error");
    }
}
