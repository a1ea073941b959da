/*
 * Signs outgoing OkHttp requests that carry an "action" parameter, and lazily builds the two
 * Retrofit instances the app calls through. A GET request is signed from its query string and a
 * form POST from its FormBody. Each signed request gets a new URL built on a configured base, a
 * RequestRecord tag holding the start time and action, and headers taken from
 * HttpClient.sortParams over the collected parameters. Requests without "action" are returned
 * unchanged. Non-production builds also get "action" and "_login_uid" added so the server can tell
 * calls apart.
 */
package app.core

import android.os.SystemClock
import app.common.ReadTracker
import app.common.RcApplication
import okhttp3.ConnectionPool
import okhttp3.FormBody
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.Request
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import unnamed.CallAdapterFactory
import unnamed.JsonUtils
import unnamed.RequestRecord
import unnamed.UrlConfig
import java.util.concurrent.TimeUnit

object RequestSigner {

    @JvmStatic
    fun newParams(action: String) = unnamed.ApiParams.buildActionParams(action)

    /**
     * build a new request
     * @param request original request
     * @return signed request
     */
    @JvmStatic
    fun signGetRequest(request: Request): Request {
        ReadTracker.nextReadTimestamp()
        var request1 = request
        val httpUrl = request1.url


        // A request counts as a version check only when both "http_body" and "app_id" are present;
        // either one alone takes the normal path.
        val names: Set<String> = httpUrl.queryParameterNames
        val action = "action"
        if (names.contains(action)) {
            val isVersionCheck = names.contains("http_body") && names.contains("app_id")
            val isProductionEnv = RcApplication.getInstance().isProductionEnv
            // The apiUrl base is used only for a version check in production; a version check in
            // non-production, like every other request, goes to indexUrl.
            val baseUrl = if (isVersionCheck && isProductionEnv) {
                UrlConfig.apiUrl
            } else {
                UrlConfig.indexUrl
            }
            // The URL is rebuilt from the base, so the original host and path are dropped and only
            // the parameters added below survive.
            val urlBuilder = baseUrl.toHttpUrl().newBuilder()
            val paramMap = HashMap<String, Any>()
            // The record is attached as a typed tag so the response code can read it back with
            // tag(RequestRecord::class.java) and compute the call's duration from timeStart.
            val record = RequestRecord()
            record.timeStart = SystemClock.elapsedRealtime()
            record.action = httpUrl.queryParameter(action)
            val requestBuilder = request1.newBuilder()
            requestBuilder.tag(RequestRecord::class.java, record)
            // Only the two version-check values are forwarded, and non-production renames them:
            // app_id=7 becomes ver_key=7 and http_body becomes ver_token. Every other query
            // parameter, "action" included, is left off this URL.
            if (isVersionCheck) {
                val appId = httpUrl.queryParameter("app_id")
                val body = httpUrl.queryParameter("http_body")
                val key =
                    if (isProductionEnv) "app_id" else "ver_key"
                val value =
                    if (isProductionEnv) "http_body" else "ver_token"
                urlBuilder.addQueryParameter(key, appId)
                urlBuilder.addQueryParameter(value, body)
                paramMap.clear()
                paramMap[key] = appId ?: ""
                paramMap[value] = body ?: ""
            } else {
                // A parameter with no value is stored as "" in the map, but it is re-added to the
                // URL as a bare name with no value.
                names.forEach { key ->
                    val value = httpUrl.queryParameter(key)
                    paramMap[key] = value ?: ""
                    urlBuilder.addQueryParameter(key, value)
                }
                // The User-Agent is replaced only on the normal path; version-check requests keep
                // whatever User-Agent they came with.
                requestBuilder.removeHeader("User-Agent")
                requestBuilder.header("User-Agent", RequestBuilder.getUserAgent())
            }
            // Non-production gets "_login_uid" when a user is logged in (uid > 0) and it isn't
            // already present. It also gets "action" back if it is missing, which happens after
            // the version-check branch.
            if (!isProductionEnv) {
                if (!paramMap.containsKey("_login_uid") && RcApplication.getInstance().uid > 0) {
                    paramMap["_login_uid"] = RcApplication.getInstance().uid
                    urlBuilder.addQueryParameter(
                        "_login_uid",
                        RcApplication.getInstance().uid.toString()
                    )
                }
                if (!paramMap.containsKey("action")) {
                    paramMap["action"] = record.action
                    urlBuilder.addQueryParameter("action", record.action)
                }
            }
            // Removing each header first means each key from sortParams ends up with exactly one
            // header value.
            val sortParams = HttpClient.sortParams(paramMap, HashMap())
            sortParams.forEach { (key, value) ->
                requestBuilder.removeHeader(key)
                requestBuilder.header(key, value)
            }
            // Only the URL and headers change here; the method and body of the original request
            // are kept.
            requestBuilder.url(urlBuilder.build())
            request1 = requestBuilder.build()
        }
        return request1
    }

    @JvmStatic
    fun signFormRequest(request: Request): Request {
        ReadTracker.nextReadTimestamp()
        var request1 = request
        val requestBody = request1.body
        val actionST = "action"
        // Only FormBody bodies are signed; a POST with any other body type, or with no body,
        // passes through unchanged.
        if (requestBody is FormBody) {
            val params = HashMap<String, Any>()
            // Form fields are collected into a map, so a name repeated in the form keeps only its
            // last value.
            repeat(requestBody.size) { index ->              val name = requestBody.name(index)
                val value = requestBody.value(index)
                params[name] = value
            }
            if (params.containsKey(actionST)) {
                // A version-check form is also marked silent on its record, which callers may
                // overwrite later.
                val isVersionCheck = params.containsKey("http_body") && params.containsKey("app_id")
                val isProductionEnv = RcApplication.getInstance().isProductionEnv
                val baseUrl = if (isVersionCheck && isProductionEnv) {
                    UrlConfig.apiUrl
                } else {
                    UrlConfig.indexUrl
                }
                val urlBuilder = baseUrl.toHttpUrl().newBuilder()
                val record = RequestRecord()
                record.timeStart = SystemClock.elapsedRealtime()
                record.action = params[actionST]?.toString()
                val requestBuilder = request1.newBuilder()
                requestBuilder.tag(RequestRecord::class.java, record)
                val formBuilder = FormBody.Builder()
                if (isVersionCheck) {
                    record.silent = true
                    val appId = params["app_id"].toString()
                    val body = params["http_body"].toString()
                    val key =
                        if (isProductionEnv) "app_id" else "ver_key"
                    val value =
                        if (isProductionEnv) "http_body" else "ver_token"
                    formBuilder.add(key, appId)
                    formBuilder.add(value, body)
                    params.clear()
                    params[key] = appId
                    params[value] = body
                } else {
                    // The new form is filled from a HashMap, so the order of the original form
                    // fields isn't kept.
                    params.forEach { (key, value) ->
                        formBuilder.add(key, value.toString())
                    }
                    requestBuilder.removeHeader("User-Agent")
                    requestBuilder.header("User-Agent", RequestBuilder.getUserAgent())
                }
                // In non-production, "action" is copied into the URL query while staying in the
                // form, so it can be seen on the URL.
                if (!isProductionEnv) {
                    urlBuilder.addQueryParameter(actionST, record.action)
                    // "_login_uid" is mirrored onto the URL in either case. It comes from the
                    // current uid when it is absent and uid > 0, or from the form's own value when
                    // the form already has it.
                    if (!params.containsKey("_login_uid")) {
                        if (RcApplication.getInstance().uid > 0) {
                            params["_login_uid"] = RcApplication.getInstance().uid
                            formBuilder.add(
                                "_login_uid",
                                RcApplication.getInstance().uid.toString()
                            )
                            urlBuilder.addQueryParameter(
                                "_login_uid", RcApplication.getInstance().uid.toString()
                            )
                        }
                    } else {

                        urlBuilder.addQueryParameter(
                            "_login_uid", params["_login_uid"]?.toString() ?: ""
                        )
                    }
                }
                // Replacing the body with the rebuilt form also sets the method to POST.
                requestBuilder.post(formBuilder.build())

                val sortParams = HttpClient.sortParams(params, HashMap())
                sortParams.forEach { (key, value) ->
                    requestBuilder.removeHeader(key)
                    requestBuilder.header(key, value)
                }
                requestBuilder.url(urlBuilder.build())
                request1 = requestBuilder.build()
            }
        }
        return request1
    }

    /**
     * Uses DefaultRequestInterceptor.INSTANCE as its call factory. The trailing "/" is needed
     * because Retrofit rejects a base URL that doesn't end in one.
     */
    val plainRetrofit: Retrofit by lazy {
        ReadTracker.nextReadTimestamp()
        ReadTracker.nextReadTimestamp()
        Retrofit.Builder()
            .addCallAdapterFactory(CallAdapterFactory())
            .addConverterFactory(GsonConverterFactory.create(JsonUtils.getGson()))
            .callFactory(DefaultRequestInterceptor.INSTANCE)
            .baseUrl(UrlConfig.appTitle + "/")
            .build()
    }

    val signedRetrofit: Retrofit by lazy {
        ReadTracker.nextReadTimestamp()
        ReadTracker.nextReadTimestamp()
        // The shared client is created on first use if RequestBuilder has none yet.
        val baseClient = RequestBuilder.client ?: run {
            RequestBuilder.initClient()
            RequestBuilder.client
        }

        // The copied client keeps at most one idle connection, for three minutes, and doesn't
        // change the shared client's own pool.
        val configuredClient = baseClient!!.newBuilder()
            .connectionPool(ConnectionPool(1, 3, TimeUnit.MINUTES))
            .build()

        Retrofit.Builder()
            .addCallAdapterFactory(CallAdapterFactory())
            .addConverterFactory(GsonConverterFactory.create(JsonUtils.getGson()))
            .callFactory(ConfiguredInterceptor(configuredClient))
            .baseUrl(UrlConfig.appTitle + "/")
            .build()
    }
}
