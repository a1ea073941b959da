package app.core;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Pair;
import android.widget.Toast;

import com.google.firebase.perf.network.FirebasePerfOkHttpClient;

import org.json.JSONObject;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.common.RcApplication;
import okhttp3.Call;
import okhttp3.Response;
import unnamed.Logger4;
import unnamed.UrlConfig;

/**
 * The program's action client: requests to {baseUrl}/index.php (or another url) carrying an action
 * parameter, run on a background thread; callbacks run on the main thread.
 */
public final class HttpClient {
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());
    static final ExecutorService executor = Executors.newCachedThreadPool();

    public enum HttpMethod {
        GET, POST, PUT
    }

    /** Gets the body text (or an error message), the HTTP status (-1 without an answer), the request code and the tag. */
    public interface ResponseCallback<T> {
        void onResponse(T result, int code, int requestCode, Object tag);

        /** On the main thread before the request goes out. */
        default void onStarted() {
        }

        /** On the main thread after the result (or error) was handed over. */
        default void onFinished() {
        }
    }

    public interface RequestCallback extends ResponseCallback {
        /** Version B's name of the answer: the HTTP status and the body text (its callers' onResponse hands them on). */
        default void handleResult(int statusCode, String body, int requestCode, Object tag) {
        }
    }

    /** Parses the answer on the request thread; an ApiResponse with a non-zero status goes to onError. */
    public interface TypedCallback<T> extends ResponseCallback<T> {
        T parse(Response response) throws Exception;

        default void onSuccess(T data, int code, int requestCode, Object tag) {
        }

        default void onError(int code, int requestCode, Object tag, String message) {
            onFailure(code, requestCode, tag, message);
        }

        default void onFailure(int code, int requestCode, Object tag, String message) {
        }

        @Override
        default void onResponse(T result, int code, int requestCode, Object tag) {
            onSuccess(result, code, requestCode, tag);
        }
    }

    public static void request(String url, String action, HttpMethod method, HashMap params, ResponseCallback callback, int requestCode, Object tag) {
        run(new RequestTask(url, action, method, params, callback, requestCode, tag, false));
    }

    static void run(RequestTask task) {
        ResponseCallback callback = task.callback;
        if (callback != null) {
            mainHandler.post(callback::onStarted);
        }
        executor.execute(() -> {
            task.run();
            if (callback != null) {
                mainHandler.post(callback::onFinished);
            }
        });
    }

    public static void request(HashMap params, ResponseCallback callback) {
        request(UrlConfig.indexUrl, null, HttpMethod.GET, params, callback, 0, null);
    }

    public static void requestWithParser(HashMap params, ResponseCallback callback) { request(params, callback); }

    public static void requestWithCallback(HashMap params, ResponseCallback callback) { request(params, callback); }

    public static void requestDefault(HashMap params, ResponseCallback callback) { request(params, callback); }

    public static void requestApi(HashMap params, ResponseCallback callback) { request(params, callback); }

    public static void request(HashMap params, int requestCode, ResponseCallback callback) {
        request(UrlConfig.indexUrl, null, HttpMethod.GET, params, callback, requestCode, null);
    }

    public static void requestWithFlag(HashMap params, int requestCode, ResponseCallback callback) { request(params, requestCode, callback); }

    public static void requestApiWithFlag(HashMap params, int requestCode, ResponseCallback callback) { request(params, requestCode, callback); }

    public static void requestAsync(HashMap params, int requestCode, ResponseCallback callback) { request(params, requestCode, callback); }

    public static void request(String url, HashMap params, ResponseCallback callback) {
        request(url, null, HttpMethod.GET, params, callback, 0, null);
    }

    /** The pretty IDs' name of request(url, params, callback). */
    public static void requestUrl(String url, HashMap params, ResponseCallback callback) {
        request(url, params, callback);
    }

    public static void request(String url, HashMap params, int requestCode, ResponseCallback callback) {
        request(url, null, HttpMethod.GET, params, callback, requestCode, null);
    }

    public static void requestUrlWithMode(String url, HashMap params, int requestCode, ResponseCallback callback) { request(url, params, requestCode, callback); }

    /** The song versions' (PagedSongLoader's) name: requestCode is the page's start. */
    public static void requestPageUrl(String url, HashMap params, int requestCode, ResponseCallback callback) { request(url, params, requestCode, callback); }

    /** Version B's form: posts a prepared request, its answer parsed as the request's type for the callback. */
    public static void enqueue(unnamed.ApiRequests.Request request, TypedCallback callback) {
        post(request.params, new TypedCallback() {
            @Override
            public Object parse(Response response) {
                try {
                    return unnamed.JsonUtils.parseJson(new com.google.gson.stream.JsonReader(response.body().charStream()), request.type);
                } finally {
                    response.close();
                }
            }

            @Override
            public void onSuccess(Object data, int code, int requestCode, Object tag) {
                callback.onSuccess(data, code, requestCode, tag);
            }

            @Override
            public void onError(int code, int requestCode, Object tag, String message) {
                callback.onError(code, requestCode, tag, message);
            }
        });
    }

    public static void post(HashMap params, ResponseCallback callback) {
        request(UrlConfig.indexUrl, null, HttpMethod.POST, params, callback, 0, null);
    }

    /** Posts with tag handed back to the callback. */
    public static void post(HashMap params, ResponseCallback callback, Object tag) {
        request(UrlConfig.indexUrl, null, HttpMethod.POST, params, callback, 0, tag);
    }

    /** Posts as multipart/form-data, so File values (alone or in a list) are sent as file parts. */
    public static void postMultipart(HashMap params, ResponseCallback callback) {
        request(UrlConfig.indexUrl, null, HttpMethod.POST, params, callback, 0, null);
    }

    public static void post(String url, HashMap params, ResponseCallback callback) {
        request(url, null, HttpMethod.POST, params, callback, 0, null);
    }

    public static void postTo(String url, HashMap params, ResponseCallback callback) { post(url, params, callback); }

    public static void post(String url, HashMap params, int requestCode, ResponseCallback callback) {
        request(url, null, HttpMethod.POST, params, callback, requestCode, null);
    }

    public static void postPage(HashMap params, int requestCode, ResponseCallback callback) { post(UrlConfig.indexUrl, params, requestCode, callback); }

    /** Posts with the parameters sealed into http_body when encrypt is set. */
    public static void postUrl(String url, HashMap params, int requestCode, ResponseCallback callback, Object tag, boolean encrypt) {
        run(new RequestTask(url, null, HttpMethod.POST, params, callback, requestCode, tag, encrypt));
    }

    public static void get(HashMap params, ResponseCallback callback) {
        request(params, callback);
    }

    public static void get(String url, HashMap params, ResponseCallback callback) {
        request(url, params, callback);
    }

    public static void get(String url, HashMap params, int requestCode, ResponseCallback callback) {
        request(url, params, requestCode, callback);
    }

    public static void send(String url, String action, HttpMethod method, HashMap params, ResponseCallback callback, int requestCode, Object tag) {
        request(url, action, method, params, callback, requestCode, tag);
    }

    public static void send(HashMap params, ResponseCallback callback) {
        request(params, callback);
    }

    /** Version B's request built by RequestParams.build. */
    public static void send(unnamed.RequestParams params, ResponseCallback callback) {
        request(params.params, callback);
    }

    /** Version B's name for a request of the parameters. */
    public static void enqueue(HashMap params, ResponseCallback callback) {
        request(params, callback);
    }

    /** Posts with tag handed back to the callback (File values go as file parts). */
    public static void send(HashMap params, ResponseCallback callback, Object tag) {
        post(params, callback, tag);
    }

    public static void send(String url, HashMap params, int requestCode, ResponseCallback callback) {
        request(url, params, requestCode, callback);
    }

    public static void sendRequest(String url, String action, HttpMethod method, HashMap params, ResponseCallback callback, int requestCode, Object tag) {
        request(url, action, method, params, callback, requestCode, tag);
    }

    public static void sendRequest(HashMap params, ResponseCallback callback) {
        request(params, callback);
    }

    /**
     * The signature headers of a parameter set: the parameters sorted by name, joined as
     * name=value&..., and hashed with the time into "sign"; added to headers, which is returned.
     */
    public static Map<String, String> sortParams(Map<String, ?> params, Map<String, String> headers) {
        TreeMap<String, String> sorted = new TreeMap<>();
        for (Map.Entry<String, ?> entry : params.entrySet()) {
            // a file, or a list of them, goes as multipart file parts, not as text the server can sign
            if (entry.getValue() instanceof java.io.File || entry.getValue() instanceof java.util.List
                    && ((java.util.List<?>) entry.getValue()).stream().allMatch(v -> v instanceof java.io.File)) {
                continue;
            }
            sorted.put(entry.getKey(), entry.getValue() == null ? "" : entry.getValue().toString());
        }
        StringBuilder text = new StringBuilder();
        for (Map.Entry<String, String> entry : sorted.entrySet()) {
            if (text.length() > 0) {
                text.append('&');
            }
            text.append(entry.getKey()).append('=').append(entry.getValue());
        }
        String timestamp = String.valueOf(System.currentTimeMillis() / 1000);
        headers.put("timestamp", timestamp);
        headers.put("sign", md5(text + timestamp));
        return headers;
    }

    public static HashMap<String, String> buildHeaders(HashMap params, HashMap extraHeaders) {
        HashMap<String, String> headers = new HashMap<>();
        if (params != null) {
            sortParams(params, headers);
        }
        if (extraHeaders != null) {
            headers.putAll(extraHeaders);
        }
        headers.put("User-Agent", RequestBuilder.getUserAgent());
        return headers;
    }

    static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, digest));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** Reads the status code and error text of an answer; a body that is no answer gives -1 and the body. */
    public static Pair<Integer, String> parseResult(String action, String body, boolean silent) {
        try {
            JSONObject status = new JSONObject(body).getJSONObject("response_status");
            return new Pair<>(status.optInt("code"), status.optString("error"));
        } catch (Exception e) {
            Logger4.info("httpsUtils", "action=" + action + " unreadable answer");
            return new Pair<>(-1, body);
        }
    }

    /** Keeps the last server-list answer that came from the server. */
    public static void cacheServerArea(HashMap params, int code, String json, boolean fromCache) {
        if (fromCache) {
            return;
        }
        RcApplication.getInstance().getSharedPreferences("server_area", Context.MODE_PRIVATE).edit()
                .putInt("code", code).putString("answer", json).apply();
    }

    /** A failed action shows the server's message, unless the request is silent. */
    public static void notifyFailure(String action, int code, String message, boolean silent) {
        Logger4.info("httpsUtils", "action=" + action + " failed, code=" + code + " " + message);
        if (!silent && code == 34567 && !TextUtils.isEmpty(message)) {
            Toast.makeText(RcApplication.getInstance(), message, Toast.LENGTH_SHORT).show();
        }
    }

    /** Runs the call on this thread and hands the body text and HTTP status to the callback on the main thread. */
    public static void dispatchResponse(String action, HashMap params, Call call, ResponseCallback callback, int requestCode, Object tag, boolean silent) {
        String body;
        int status;
        try (Response response = FirebasePerfOkHttpClient.execute(call)) {
            status = response.code();
            body = response.body() != null ? response.body().string() : "";
        } catch (Exception e) {
            Logger4.logError("BWZ", e);
            if (callback != null) {
                mainHandler.post(new ErrorNotifyTask(callback, requestCode, tag, action, silent));
            }
            return;
        }
        mainHandler.post(new ResultNotifyTask(callback, status, body, requestCode, tag));
    }

    /** Version B's request of a page of a list (from, handed on as the request code): see request(ApiUrls.Request, GameCallback). */
    public static void requestPage(unnamed.ApiUrls.Request request, int from, unnamed.GameCallback callback) {
        request(UrlConfig.indexUrl, request.params, from, (ResponseCallback<String>) (body, code, requestCode, tag) -> {
            unnamed.ApiResponse answer = null;
            try {
                answer = code == 200 ? unnamed.JsonUtils.parseJsonType(body, request.answerType) : null;
            } catch (RuntimeException e) {
                e.printStackTrace();
            }
            if (answer == null || !answer.isSuccess()) {
                callback.onFailure(answer != null && answer.status != null ? answer.status.code : code, answer != null && answer.status != null ? answer.status.message : body, requestCode, tag);
            } else {
                callback.onSuccess(code, answer, requestCode, tag);
            }
        });
    }

    /** Version B's request: the answer read as the request's answer type (an ApiResponse), handed to the callback, or its failure. */
    public static void request(unnamed.ApiUrls.Request request, unnamed.GameCallback callback) {
        requestPage(request, 0, callback);
    }

    /** Version B's request whose callback parses the answer itself (ApiCallback.parse, by default as the request's answer type). */
    public static void request(unnamed.ApiUrls.Request request, unnamed.ApiCallback callback) {
        callback.answerType = request.answerType;
        request(request.params, new TypedCallback<Object>() {
            @Override
            public Object parse(Response response) throws Exception {
                try {
                    return callback.parse(response);
                } catch (Exception e) {
                    throw e;
                } catch (Throwable e) {
                    throw new RuntimeException(e);
                }
            }

            @Override
            public void onSuccess(Object data, int code, int requestCode, Object tag) {
                callback.onSuccess(code, data, requestCode, tag);
            }

            @Override
            public void onError(int code, int requestCode, Object tag, String message) {
                callback.onFailure(code, message, requestCode, tag);
            }
        });
    }
}
