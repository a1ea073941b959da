/*
 * Loads one page of recommended items for a CountryViewModel and publishes it into one of two
 * LiveData lists. The task is a suspend function value: it builds parameters from the current
 * page, picks one of two nearly identical request paths by login state, and runs the blocking
 * Retrofit call on Dispatchers.IO. Each path stream-parses the JSON reply into a Result, stamps
 * outcome and timing onto the RequestRecord tagged on the request, reports it and may post a
 * toast. Back on the caller's context, the Result decides which list is filled and whether pages
 * advances.
 */
package unnamed

import android.os.SystemClock
import com.google.gson.reflect.TypeToken
import com.ysl.talk.R
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.withContext
import okhttp3.Request
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.HttpException
import app.runtime.AppRuntime
import app.bottle.ReportManager

/**
 * isNormal selects which list is filled and whether pages is reset before the request; viewModel
 * holds the page counter and both lists.
 */
class LiveRecommendTask(val isNormal: Boolean, val viewModel: CountryViewModel) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // A normal load always starts from page 1; otherwise the current counter is kept, which
        // after a success points at the next page.
        if (isNormal) {
            viewModel.pages = 1
        }

        // Params are built from pages after any reset, so the reset must come first.
        val map = RecommendParams.build(viewModel.pages, "")

        // The two branches differ in request body (multipart vs plain map), the silent flag set on
        // the record, and how toasts are posted; both yield the same Result shape.
        val result = if (AppRuntime.getInstance().isLoggedIn) {
            coroutineScope {
                try {
                    // call.execute() blocks, so the whole exchange runs on the IO dispatcher.
                    withContext(Dispatchers.IO) {
                        // Kept outside the inner try so the catch can still reach the request's
                        // RequestRecord tag.
                        var request: Request? = null
                        try {
                            // Logged-in requests send the parameters as a multipart body.
                            val body = RequestParams.buildMultipartParams(map)
                            val call: Call<ResponseBody?> = ApiClient.getService().post(body)
                            request = call.request()
                            // shared with the toast task posted to the UI thread
                            val objectHolder = AtomicReference<RequestRecord?>()
                            request?.also {
                                // The RequestRecord is read from the request's tag; when no tag is
                                // set, every later log write is skipped.
                                objectHolder.set(it.tag(RequestRecord::class.java))
                                // The record is marked silent on this logged-in path; the
                                // logged-out path sets it false.
                                objectHolder.get()?.silent = true
                            }
                            // Any throwable from here on, such as an IO or JSON error, lands in
                            // the catch below and yields code -1.
                            val resp = call.execute()
                            // Non-2xx replies skip body parsing; e.g. HTTP 500 becomes
                            // Result.Error(500, R.string.rh), and the code and message go onto the
                            // record.
                            val result = if (!resp.isSuccessful) {
                                val exception = HttpException(resp)
                                objectHolder.get()?.httpCode = exception.code()
                                objectHolder.get()?.httpMsg = exception.message()
                                Result.Error(
                                    exception.code(),
                                    AppRuntime.getStringById(R.string.rh)
                                )
                            } else {
                                // Defaults hold when a field is missing: with no response_status
                                // the result is Result.Error(-1, "").
                                var code = -1
                                var errorMessage = ""
                                var data: ListData<RecommendItem>? = null
                                // use closes the response body after parsing, even when the reader
                                // throws.
                                resp.body().use {
                                    val jsonReader = JsonUtils.getGson().newJsonReader(it?.charStream())
                                    // The reply must be a top-level JSON object; fields may come
                                    // in any order and unknown ones are skipped so the reader
                                    // stays aligned.
                                    jsonReader.beginObject()
                                    while (jsonReader.hasNext()) {
                                        when (jsonReader.nextName()) {
                                            "response_status" -> {
                                                // A JSON null status reads as null and leaves the
                                                // defaults untouched.
                                                JsonUtils.getGson().getAdapter(ResponseStatus::class.java).read(jsonReader)
                                                    ?.let { r ->
                                                        code = r.code
                                                        errorMessage = r.error
                                                    }
                                            }

                                            "response_data" -> {
                                                // The anonymous TypeToken keeps the generic
                                                // RecommendItem type so Gson can deserialize the
                                                // list elements.
                                                data = JsonUtils.getGson()
                                                    .getAdapter(object : TypeToken<ListData<RecommendItem>>() {})
                                                    .read(jsonReader)
                                            }

                                            else -> jsonReader.skipValue()
                                        }
                                    }
                                    jsonReader.endObject()
                                }

                                // resCode is recorded for every parsed reply; it later decides
                                // whether a toast is shown.
                                objectHolder.get()?.resCode = code
                                // Only code 0 is success; any other value, e.g. 5, returns
                                // Result.Error(5, errorMessage).
                                if (code != 0) {
                                    objectHolder.get()?.errMsg = errorMessage
                                    Result.Error(
                                        code,
                                        errorMessage
                                    )
                                } else {
                                    // With code 0 but no response_data, a ListData made through
                                    // its no-arg constructor is returned so callers still get a
                                    // Success.
                                    if (data == null) {
                                        Result.Success(ListData::class.java.newInstance() as ListData<RecommendItem>)
                                    } else {
                                        Result.Success(data)
                                    }
                                }
                            }
                            // Elapsed time runs from the record's timeStart to now on the
                            // elapsedRealtime clock, e.g. 1200 minus 1000 gives 200 ms.
                            objectHolder.get()?.let {
                                it.duration = SystemClock.elapsedRealtime() - it.timeStart
                            }
                            // Reporting happens for both HTTP failures and parsed replies, before
                            // any toast is posted.
                            ReportManager.reportHttpResult(objectHolder.get())
                            // A toast follows an HTTP failure or the response code 34567; other
                            // nonzero codes produce no toast here.
                            if (objectHolder.get()?.resCode == 34567
                                || !resp.isSuccessful
                            ) {
                                // The task receives the response and the shared holder, so it
                                // reads the record after this block has finished filling it.
                                ThreadUtils.postOrRun(ResponseToastTask(resp, objectHolder))
                            }
                            result
                        } catch (e: Throwable) {
                            // The record is fetched from the request tag again because
                            // objectHolder is scoped inside the try.
                            Logger.d("BWU", e)
                            request?.also {
                                it.tag(RequestRecord::class.java)?.let { l ->
                                    l.httpMsg = e.message
                                    // resCode -1 marks a thrown failure on the report, apart from
                                    // codes sent by the server.
                                    l.resCode = -1
                                    l.duration = SystemClock.elapsedRealtime() - l.timeStart
                                    ReportManager.reportHttpResult(l)
                                    // An error toast is shown only when the request carries a
                                    // RequestRecord tag.
                                    ThreadUtils.postOrRun(ErrorToastTask(l))
                                }
                            }
                            Result.Error(
                                -1,
                                AppRuntime.getStringById(R.string.ye)
                            )
                        }
                    }
                } catch (e: Throwable) {
                    // Catches throwables escaping the IO block itself, giving the same -1 error as
                    // the inner catch.
                    Logger.d("BWU", e)
                    Result.Error(
                        -1,
                        AppRuntime.getStringById(R.string.ye)
                    )
                }
            }
        }else {
            // Logged-out path: same flow, but the map is posted as it is, the record is not silent
            // and toasts are built inline.
            coroutineScope {
                try {
                    withContext(Dispatchers.IO) {
                        var request: Request? = null
                        try {
                            // Posts the parameter map directly instead of a multipart body.
                            val call: Call<ResponseBody?> = ApiClient.getService().post(map)
                            request = call.request()
                            // shared with the toast runnable posted to the UI thread
                            val objectHolder = AtomicReference<RequestRecord?>()
                            request?.also {
                                objectHolder.set(it.tag(RequestRecord::class.java))
                                objectHolder.get()?.silent = false
                            }
                            val resp = call.execute()
                            val result = if (!resp.isSuccessful) {
                                val exception = HttpException(resp)
                                objectHolder.get()?.httpCode = exception.code()
                                objectHolder.get()?.httpMsg = exception.message()
                                Result.Error(
                                    exception.code(), AppRuntime.getStringById(R.string.rh)
                                )
                            } else {
                                var code = -1
                                var errorMessage = ""
                                var data: ListData<RecommendItem>? = null
                                resp.body().use {
                                    val jsonReader = JsonUtils.getGson().newJsonReader(it?.charStream())
                                    jsonReader.beginObject()
                                    while (jsonReader.hasNext()) {
                                        when (jsonReader.nextName()) {
                                            "response_status" -> {
                                                JsonUtils.getGson().getAdapter(ResponseStatus::class.java).read(jsonReader)
                                                    ?.let { r ->
                                                        code = r.code
                                                        errorMessage = r.error
                                                    }
                                            }

                                            "response_data" -> {
                                                data = JsonUtils.getGson()
                                                    .getAdapter(object : TypeToken<ListData<RecommendItem>>() {})
                                                    .read(jsonReader)
                                            }

                                            else -> jsonReader.skipValue()
                                        }
                                    }
                                    jsonReader.endObject()
                                }
                                objectHolder.get()?.resCode = code
                                if (code != 0) {
                                    objectHolder.get()?.errMsg = errorMessage
                                    Result.Error(code, errorMessage)
                                } else {
                                    if (data == null) {
                                        Result.Success(ListData::class.java.newInstance() as ListData<RecommendItem>)
                                    } else {
                                        Result.Success(data)
                                    }
                                }
                            }
                            objectHolder.get()?.let {
                                it.duration =  SystemClock.elapsedRealtime() - it.timeStart
                            }
                            ReportManager.reportHttpResult(objectHolder.get())
                            // After a successful HTTP reply the toast shows the record's errMsg
                            // for code 34567; after an HTTP failure it shows the R.string.rh text.
                            if (objectHolder.get()?.resCode == 34567 || !resp.isSuccessful) {
                                ThreadUtils.postOrRun {
                                    ToastUtils.show(
                                        AppRuntime.getInstance(),
                                        if (resp.isSuccessful) objectHolder.get()?.errMsg else
                                            AppRuntime.getStringById(R.string.rh)
                                    )
                                }
                            }
                            result
                        } catch (e: Throwable) {
                            Logger.d("BWU", e)
                            request?.also {
                                it.tag(RequestRecord::class.java)?.let { l ->
                                    l.httpMsg = e.message
                                    l.resCode = - 1
                                    l.duration = SystemClock.elapsedRealtime() - l.timeStart
                                    ReportManager.reportHttpResult(l)
                                    // Unlike the logged-in path, this toast is built inline from
                                    // R.string.ye.
                                    ThreadUtils.postOrRun {
                                        ToastUtils.show(
                                            AppRuntime.getInstance(),
                                            AppRuntime.getStringById(R.string.ye)
                                        )
                                    }
                                }
                            }
                            Result.Error(-1,
                                AppRuntime.getStringById(R.string.ye))
                        }
                    }
                } catch (e: Throwable) {
                    Logger.d("BWU", e)
                    Result.Error(-1,
                        AppRuntime.getStringById(R.string.ye))
                }
            }
        }

        // This runs in the caller's context after withContext returns; because LiveData.value is
        // set directly, invoke must be called on the main thread.
        if (result is Result.Success) {
            if (isNormal) {
                viewModel.normalList.value = result.data.list
            }else {
                viewModel.messageList.value = result.data.list
            }
            // pages advances only on success, so a failed page is requested again next time; e.g.
            // after page 1 loads, pages becomes 2.
            viewModel.pages ++
        }else {
            if (isNormal) {
                // Any failure publishes an empty list, replacing what observers held before.
                viewModel.normalList.value = arrayListOf()
            }else {
                viewModel.messageList.value = arrayListOf()
            }
        }
    }
}
