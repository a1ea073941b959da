/*
 * Turns a URL plus parameter and header maps into OkHttp Call objects, returned without being
 * started. createRequest puts parameters in the query for GET, in a multipart body for a POST
 * carrying a File or List, and in a url-encoded form otherwise. createPostRequest sends a JSON
 * string and newBodyCall sends raw bytes. All three end in newCall, which applies headers, tags
 * the request with a RequestRecord and picks the shared lazily created client or a
 * per-call-timeout copy of it.
 */
package app.core;

import android.content.pm.PackageInfo;
import android.os.Build;
import android.os.SystemClock;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import app.common.RcApplication;
import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import unnamed.RequestRecord;

/**
 * Builds the OkHttp calls of the action client: GET with the parameters in the query, POST as a
 * form, each tagged with the RequestRecord that the report reads.
 */
public final class RequestBuilder {
    public static final RequestBuilder instance = new RequestBuilder();
    public static OkHttpClient client;
    public static OkHttpClient chain;

    /**
     * Synchronized so that threads racing here still create only one client; once it exists, later
     * calls do nothing.
     */
    public static synchronized void initClient() {
        if (client == null) {
            client = new OkHttpClient.Builder()
                    .connectTimeout(15, TimeUnit.SECONDS)
                    .readTimeout(30, TimeUnit.SECONDS)
                    .build();
        }
    }

    public static synchronized void init() {
        initClient();
        chain = client;
    }

    public static String getUserAgent() {
        RcApplication app = RcApplication.getInstance();
        String version = "";
        try {
            PackageInfo info = app.getPackageManager().getPackageInfo(app.getPackageName(), 0);
            version = info.versionName;
        } catch (Exception ignored) {
        }
        // Yields "<package>/<versionName> (Android <release>; <model>)"; if the package lookup
        // throws, the version part is empty, as in "<package>/ (Android ...".
        return app.getPackageName() + "/" + version + " (Android " + Build.VERSION.RELEASE + "; " + Build.MODEL + ")";
    }

    public static Call createRequest(String url, HashMap params, HashMap headers, int timeout, HttpClient.HttpMethod method, HttpClient.ResponseCallback callback, boolean encrypt) {
        Request.Builder builder = new Request.Builder();
        if (method == HttpClient.HttpMethod.GET) {
            // HttpUrl.get throws IllegalArgumentException for a malformed URL, so a bad url fails
            // here rather than at send time; every branch needs a non-null params.
            HttpUrl.Builder urlBuilder = HttpUrl.get(url).newBuilder();
            for (Object entry : params.entrySet()) {
                Map.Entry e = (Map.Entry) entry;
                // Null values go out as empty strings; any other value, a List included, goes out
                // via toString.
                urlBuilder.addQueryParameter(String.valueOf(e.getKey()), e.getValue() == null ? "" : e.getValue().toString());
            }
            builder.url(urlBuilder.build()).get();
        } else if (method == HttpClient.HttpMethod.POST && params.values().stream().anyMatch(v -> v instanceof File || v instanceof List)) {
            MultipartBody.Builder multipart = new MultipartBody.Builder().setType(MultipartBody.FORM);
            for (Object entry : params.entrySet()) {
                Map.Entry e = (Map.Entry) entry;
                // A List value yields one part per element under the same key, so {"img": [a, b]}
                // gives two "img" parts; a single value is wrapped so the same loop handles it.
                for (Object value : e.getValue() instanceof List ? (List<?>) e.getValue() : java.util.Collections.singletonList(e.getValue())) {
                    if (value instanceof File) {
                        File file = (File) value;
                        // Files go out as application/octet-stream, with their own name as the
                        // part filename.
                        multipart.addFormDataPart(String.valueOf(e.getKey()), file.getName(), RequestBody.create(file, MediaType.get("application/octet-stream")));
                    } else {
                        multipart.addFormDataPart(String.valueOf(e.getKey()), value == null ? "" : value.toString());
                    }
                }
            }
            builder.url(url).method(method.name(), multipart.build());
        } else {
            FormBody.Builder form = new FormBody.Builder();
            for (Object entry : params.entrySet()) {
                Map.Entry e = (Map.Entry) entry;
                form.add(String.valueOf(e.getKey()), e.getValue() == null ? "" : e.getValue().toString());
            }
            builder.url(url).method(method.name(), form.build());
        }
        // The "action" parameter, when present, is copied into the RequestRecord for the report.
        return newCall(builder, headers, timeout, params.get("action"), encrypt);
    }

    /**
     * params is read only for its "action" entry and may be null here.
     */
    public static Call createPostRequest(String url, HashMap params, String body, HashMap headers, HashMap postHeaders, int timeout, HttpClient.HttpMethod method, HttpClient.ResponseCallback callback, boolean encrypt) {
        Request.Builder builder = new Request.Builder().url(url)
                .method(method.name(), RequestBody.create(body, MediaType.get("application/json; charset=utf-8")));
        // postHeaders are set first, so a header of the same name in headers replaces them when
        // newCall calls header().
        if (postHeaders != null) {
            for (Object entry : postHeaders.entrySet()) {
                Map.Entry e = (Map.Entry) entry;
                builder.header(String.valueOf(e.getKey()), String.valueOf(e.getValue()));
            }
        }
        return newCall(builder, headers, timeout, params == null ? null : params.get("action"), encrypt);
    }

    /** Sends body as it is (e.g. one part of an upload); its Content-Type comes from the headers. */
    public static Call newBodyCall(String url, byte[] body, HashMap params, HashMap headers, HashMap postHeaders, int timeout, HttpClient.HttpMethod method, HttpClient.ResponseCallback callback, boolean encrypt) {
        Request.Builder builder = new Request.Builder().url(url).method(method.name(), RequestBody.create(body, null));
        if (postHeaders != null) {
            for (Object entry : postHeaders.entrySet()) {
                Map.Entry e = (Map.Entry) entry;
                builder.header(String.valueOf(e.getKey()), String.valueOf(e.getValue()));
            }
        }
        return newCall(builder, headers, timeout, params == null ? null : params.get("action"), encrypt);
    }

    private static Call newCall(Request.Builder builder, HashMap headers, int timeout, Object action, boolean encrypt) {
        if (headers != null) {
            for (Object entry : headers.entrySet()) {
                Map.Entry e = (Map.Entry) entry;
                builder.header(String.valueOf(e.getKey()), String.valueOf(e.getValue()));
            }
        }
        RequestRecord record = new RequestRecord();
        record.action = action == null ? null : action.toString();
        record.encrypt = encrypt;
        // elapsedRealtime is monotonic, so changing the device clock does not distort the measured
        // duration.
        record.timeStart = SystemClock.elapsedRealtime();
        builder.tag(RequestRecord.class, record);
        initClient();
        // A positive timeout, in milliseconds, caps the whole call: 5000 fails it after 5 s.
        // newBuilder shares the base client's connection pool and dispatcher; 0 or less keeps its
        // connect and read timeouts.
        OkHttpClient callClient = timeout > 0
                ? client.newBuilder().callTimeout(timeout, TimeUnit.MILLISECONDS).build() : client;
        return callClient.newCall(builder.build());
    }
}
