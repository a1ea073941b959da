package unnamed;

import java.lang.reflect.Type;

import okhttp3.Response;

/**
 * Version B's request callback (HttpClient.request(ApiUrls.Request, ApiCallback)): the answer is parsed on the
 * request thread as the request's answer type, then handed over as (status, answer, request code, tag); a failure
 * as (status, message, request code, tag).
 */
public abstract class ApiCallback {
    /** The type the answer is read as (the request's). */
    public Type answerType;

    public Object parse(Response response) throws Throwable {
        return JsonUtils.parseJsonType(response.body().string(), answerType);
    }

    public void onSuccess(int code, Object result, int requestCode, Object tag) {
    }

    public void onFailure(int code, String message, int requestCode, Object tag) {
    }
}
