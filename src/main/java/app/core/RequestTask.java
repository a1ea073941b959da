/*
 * Builds and runs one API request and delivers results through HttpClient.mainHandler. It adds the
 * action, locale and device id, plus uid and token for a logged-in user. In encrypted or
 * environment-1 mode it swaps the parameters for a signed body. A TypedCallback gets a synchronous
 * execute; the outcome becomes a result object, is stored in the call's RequestRecord and is
 * posted via ResultDispatchTask. Other callbacks are left to HttpClient.dispatchResponse. Without
 * network (when a callback exists), or with a non-http URL, an error task is posted instead.
 */
package app.core;

import android.os.Handler;
import android.os.SystemClock;
import android.util.Pair;

import app.bottle.StringUtils;
import app.bottle.ReportManager;

import com.google.firebase.perf.network.FirebasePerfOkHttpClient;
import com.ysl.talk.R;

import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.BufferedSource;

import app.common.ReadTracker;
import app.common.RcApplication;

import unnamed.ApiParams;
import unnamed.ApiResponse;
import unnamed.JsonUtils;
import unnamed.DeviceInfo2;
import unnamed.Logger4;
import unnamed.NetworkUtil;
import unnamed.RequestRecord;
import unnamed.ResponseStatus;
import unnamed.UrlConfig;

public final class RequestTask implements Runnable {
    public final String url;
    public final String path;
    public final HttpClient.HttpMethod method;
    /**
     * This may be null. When it is not, lang, deviceid, action, _login_uid and token are put into
     * it in place, so the caller's map is changed.
     */
    public final HashMap params;
    /**
     * This is always null from the only constructor, just as timeout is 0 and silent is false;
     * buildHeaders, createRequest and the result tasks receive them unchanged.
     */
    public final HashMap extraHeaders;
    public final HttpClient.ResponseCallback callback;
    public final int requestCode;
    public final Object tag;
    public final int timeout;
    /**
     * Together with environment value 1, this selects the signed-parameter path (isSafeEnv), and
     * it is also passed on to createRequest.
     */
    public final boolean encrypt;
    public final boolean silent;

    public RequestTask(String url, String path, HttpClient.HttpMethod method, HashMap params, HttpClient.ResponseCallback callback, int requestCode, Object tag, boolean encrypt) {
        this.url = url;
        this.path = path;
        this.method = method;
        this.params = params;
        this.callback = callback;
        this.requestCode = requestCode;
        this.tag = tag;
        this.extraHeaders = null;
        this.timeout = 0;
        this.encrypt = encrypt;
        this.silent = false;
    }

    @Override
    public final void run() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // When the path is empty, the action stored in params is used, if params is given.
        String path = extractPath(this.params, this.path);
        HashMap requestParams = this.params;
        Handler handler = HttpClient.mainHandler;
        // The network error task needs a callback. With no network and no callback, the request is
        // still built and run.
        if (!NetworkUtil.isNetworkConnected() && callback != null) {
            handler.post(new ErrorNotifyTask(callback, requestCode, tag, path, silent));
        } else {
            String requestUrl = this.url;
            // Only URLs starting with http pass this check. Anything else, including an empty URL,
            // takes the NullCallbackErrorTask branch at the end.
            if (!StringUtils.isEmpty(requestUrl) && (requestUrl.startsWith("http") || requestUrl.startsWith("https"))) {
                if (requestParams == null) {
                    requestParams = new HashMap();
                }
                // These keys are added before signing, so in safe mode they become part of the
                // signed body.
                requestParams.put("lang", UrlConfig.getLocaleTag());
                requestParams.put("deviceid", DeviceInfo2.getDeviceId(RcApplication.getInstance()));
                if (!StringUtils.isEmpty(path)) {
                    requestParams.put("action", path);
                }

                int uid = RcApplication.getInstance().getUid();
                // A uid of 0 or below counts as logged out, and then neither _login_uid nor token
                // is sent.
                boolean isLoginUid = uid > 0;
                if (isLoginUid) {
                    requestParams.put("_login_uid", uid);
                    requestParams.put("token", RcApplication.getInstance().getToken());
                }

                // Environment value 1 forces the signed path even when encrypt is false, and it
                // changes below how the signed map is sent.
                boolean isTestEnv = RcApplication.getInstance().getEnvironment() == 1;
                boolean isSafeEnv = encrypt || isTestEnv;
                if (isSafeEnv) {
                    try {
                        HashMap signedParams = ApiParams.buildRequestBody(requestParams);
                        signedParams.remove("action");

                        HashMap<String, Object> ref;
                        // Outside environment 1 only two fields remain, ver_key from app_id and
                        // ver_token from http_body, and the plain parameters are dropped. In
                        // environment 1 the whole signed map is sent, and indexUrl is swapped for
                        // apiUrl when one is set.
                        if (!isTestEnv) {
                            ref = new HashMap();
                            ref.put("ver_key", signedParams.get("app_id"));
                            ref.put("ver_token", signedParams.get("http_body"));
                        } else {
                            if (requestUrl.equals(UrlConfig.indexUrl) && !StringUtils.isEmpty(UrlConfig.apiUrl)) {
                                requestUrl = UrlConfig.apiUrl;
                            }

                            ref = new HashMap(signedParams);
                        }

                        requestParams = ref;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                try {
                    // The copy makes the puts below land only on this map and not on the signed
                    // map or the caller's map. A failed copy keeps the old map.
                    requestParams = new HashMap(requestParams);
                } catch (Exception ignored) {
                }

                // Outside environment 1, _login_uid and action are put back in plain form next to
                // ver_key and ver_token, since action was removed after signing. In environment 1
                // the signed map is sent without action.
                if (!isTestEnv) {
                    if (isLoginUid) {
                        requestParams.put("_login_uid", uid);
                    }

                    if (!StringUtils.isEmpty(path)) {
                        requestParams.put("action", path);
                    }
                }

                // The headers are built from the final parameter map, after all the changes above.
                HashMap headers = HttpClient.buildHeaders(requestParams, this.extraHeaders);
                Call request = RequestBuilder.createRequest(requestUrl, requestParams, headers, timeout, method, callback, isSafeEnv);
                // Only a TypedCallback gets the synchronous path with a parsed result. A null or
                // plain callback goes to dispatchResponse.
                if (callback != null && callback instanceof HttpClient.TypedCallback) {
                    HttpClient.TypedCallback typedCallback = (HttpClient.TypedCallback) callback;
                    ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                    // The RequestRecord travels as a tag on the OkHttp request. When none is
                    // attached, no statistics are filled in or reported.
                    RequestRecord record = request.request().tag(RequestRecord.class);
                    long startTime = SystemClock.elapsedRealtime();

                    Object result;
                    try {
                        // execute blocks until the response arrives, through the Firebase
                        // Performance wrapper that times the call.
                        Response response = FirebasePerfOkHttpClient.execute(request);
                        if (record != null) {
                            record.httpCode = response.code();
                        }
                        boolean isSuccess = response.isSuccessful();
                        ResponseBody body = response.body();
                        if (isSuccess) {
                            // parse decides the result type. ResponseParser, for example, returns
                            // the Response, its body, the body text, or an ApiResponse.
                            result = typedCallback.parse(response);

                            if (record != null) {
                                if (result instanceof ApiResponse) {
                                    record.message = ((ApiResponse) result).getMessage();
                                } else {
                                    // For results other than ApiResponse, the record's text comes
                                    // from a String result, or from the body buffer when the
                                    // result is the Response or its ResponseBody. Any other result
                                    // leaves the text empty.
                                    String responseText = "";
                                    if (result instanceof String) {
                                        responseText = (String) result;
                                    } else if (result instanceof Response || result instanceof ResponseBody) {
                                        BufferedSource source = body.source();
                                        // Buffering the whole body and reading a clone of the
                                        // buffer leaves the body unconsumed for the callback.
                                        source.request(Long.MAX_VALUE);

                                        Charset charset = StandardCharsets.UTF_8;
                                        MediaType mediaType = body.contentType();
                                        if (mediaType != null) {
                                            // The charset comes from Content-Type, with UTF-8 as
                                            // the fallback; for example, "text/plain;
                                            // charset=ISO-8859-1" gives ISO-8859-1.
                                            charset = mediaType.charset(StandardCharsets.UTF_8);
                                        }
                                        responseText = source.getBuffer().clone().readString(charset);
                                    }
                                    // parseResult returns the pair (code, message) read from the
                                    // text; first is the code and second is the message.
                                    Pair<Integer, String> parsed = HttpClient.parseResult(path, responseText, false);
                                    record.message = parsed.second;
                                    record.resCode = parsed.first;
                                }
                            }
                        } else {
                            // A non-2xx response wraps the raw body in an ApiResponse whose status
                            // code is the HTTP code (for example 500) with the wf message. This
                            // happens even when parse would have returned another type.
                            ApiResponse errorResult = new ApiResponse();
                            ResponseStatus status = new ResponseStatus();
                            status.code = response.code();
                            status.message = RcApplication.getStringRes(R.string.wf);
                            // string() reads the body to its end and closes it.
                            String respStr = body.string();
                            errorResult.data = respStr;
                            errorResult.status = status;
                            if (record != null) {
                                record.errMsg = respStr;
                            }
                            result = errorResult;
                        }
                        // Only the preArea.getServer action caches its outcome: the whole result
                        // as JSON, its code, and whether the record came from cache.
                        if (result instanceof ApiResponse && "preArea.getServer".equals(path)) {
                            int code = ((ApiResponse) result).getCode();
                            String json = JsonUtils.toJsonSafe(result);
                            boolean fromCache = (record != null) && record.fromCache;
                            HttpClient.cacheServerArea(requestParams, code, json, fromCache);
                        }
                    } catch (Throwable e) {
                        Logger4.logError("BWZ", e);
                        if (record != null) {
                            record.errMsg = e.getMessage();
                        }
                        ApiResponse errorResult = new ApiResponse();
                        ResponseStatus status = new ResponseStatus();
                        // Socket timeouts and socket errors map to status -1 with the a5n message,
                        // the same as ErrorNotifyTask. Anything else becomes 400 with the
                        // exception's own message.
                        if (!(e instanceof SocketTimeoutException) && !(e instanceof SocketException)) {
                            status.code = 400;
                            status.message = e.getMessage();
                        } else {
                            status.code = -1;
                            status.message = RcApplication.getStringRes(R.string.a5n);
                        }
                        errorResult.status = status;
                        if ("preArea.getServer".equals(path)) {
                            String message = e.getMessage();
                            boolean fromCache = (record != null) && record.fromCache;
                            // On failure the area cache gets code -1, and the exception message
                            // takes the place of the JSON.
                            HttpClient.cacheServerArea(requestParams, -1, message, fromCache);
                        }
                        result = errorResult;
                    }

                    // The result is posted first, and the duration is taken afterwards. For
                    // example, a start at 1000 ms elapsed and an end at 1350 ms give 350.
                    handler.post(new ResultDispatchTask(result, typedCallback, requestCode, tag, path, silent));
                    if (record != null) {
                        record.action = path;
                        record.duration = SystemClock.elapsedRealtime() - startTime;
                        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                        ReportManager.reportHttpResult(record);
                    }
                } else {
                    HttpClient.dispatchResponse(path, requestParams, request, callback, requestCode, tag, silent);
                }
            } else {
                // After the log line, NullCallbackErrorTask does nothing when the callback is
                // null.
                Logger4.info("httpsUtils", "url 有误 ur=" + requestUrl + ", action=" + path + ", urlStr=" + requestUrl);
                handler.post(new NullCallbackErrorTask(callback, requestCode, tag, path, silent));
            }
        }
    }

    /**
     * Returns action unless it is empty and params holds a non-null "action", whose toString is
     * then used. For example, ("", {action: "user.info"}) gives "user.info", and (null, null)
     * gives null.
     */
    private static String extractPath(HashMap params, String action) {
        if (StringUtils.isEmpty(action) && params != null) {
            if (params.get("action") != null) {
                Object value = params.get("action");
                return value.toString();
            }
        }

        return action;
    }

}
