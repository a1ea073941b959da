/*
 * Loads followed rooms and live recommendations and publishes each list through its own LiveData.
 * Each load launches in viewModelScope. When the user is logged in it sends multipart parameters
 * and marks the request record silent; otherwise it sends plain parameters. The blocking Retrofit
 * call runs on Dispatchers.IO inside withTimeoutBlock. The body is stream-parsed with Gson into a
 * status code and a RoomListData<LiveRoom>. The request's RequestRecord tag collects timing and
 * outcome for CacheHelper and decides whether a toast is posted. The items, or an empty list on
 * any error, go to the LiveData, and a followed list under 10 items also starts the recommendation
 * load.
 */
package unnamed

import android.os.SystemClock
import androidx.lifecycle.viewModelScope
import com.ysl.talk.R
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import retrofit2.HttpException
import app.runtime.AppRuntime
import com.google.gson.reflect.TypeToken
import androidx.lifecycle.MutableLiveData

/**
 * Declares no state beyond the two LiveData fields. Each call starts an independent coroutine, so
 * overlapping calls may both write the same LiveData, and the last one to finish stays.
 */
class RoomListViewModel : BaseViewModel() {
    /**
     * Created on first access. It receives the parsed items on success (the type admits null) or
     * an empty ArrayList after any failure, so an empty success and a failure look the same to
     * observers.
     */
    val followRooms by lazy { MutableLiveData<List<LiveRoom>?>() }
    /**
     * Same contract as followRooms, but only getLiveRecommend writes it.
     */
    val liveRecommends by lazy { MutableLiveData<List<LiveRoom>?>() }

    /**
     * Returns at once; the outcome arrives only through followRooms, and for short lists also
     * through liveRecommends. Login state is read once at launch and picks one of two request
     * paths that are otherwise the same.
     */
    fun getFollowRoomList() {
        viewModelScope.launch {
            // Built before the login branch, so both paths carry the same values and differ only
            // in encoding.
            val params = RoomRequests.followParams()
            // Logged in: the params go through buildMultipartParams and the record is marked
            // silent.
            val result = if (AppRuntime.getInstance().isLoggedIn()) {
                // The try/catch inside withTimeoutBlock turns any throwable that escapes the IO
                // block into Result.Error(-1, R.string.ye text).
                withTimeoutBlock {
                    try {
                        // execute() below blocks, so the request and the parse both run on the IO
                        // dispatcher, and only the Result comes back to the caller's context.
                        withContext(Dispatchers.IO) {
                            // Holder stays null when the request carries no RequestRecord tag, so
                            // every log write below is skipped rather than failing.
                            val holder = AtomicReference<RequestRecord?>(null)
                            // holder is declared outside this try so the catch can still update a
                            // record that was set before the failure, e.g. when execute() throws.
                            try {
                                val call = ApiClient.getService().post(
                                    RequestParams.buildMultipartParams(params)
                                )
                                // The record is taken from the OkHttp request's tags before
                                // execute(), so silent is already set when the call runs.
                                holder.set(call.request()?.tag(RequestRecord::class.java))
                                holder.get()?.silent = true
                                val response = call.execute()
                                // Non-2xx response: the body is not parsed, the HTTP code and
                                // message go to the record, and the text returned to the user is
                                // R.string.rh.
                                val ret = if (!response.isSuccessful) {
                                    val e = HttpException(response)
                                    holder.get()?.httpCode = e.code()
                                    holder.get()?.message = e.message()
                                    Result.Error(e.code(), AppRuntime.getStringById(R.string.rh))
                                } else {
                                    // status starts at -1, so a body with no response_status, or a
                                    // null one, counts as an error. For example,
                                    // {"response_data":{...}} alone gives Result.Error(-1, "")
                                    // even though the data was read.
                                    var jsonData: RoomListData<LiveRoom>? = null
                                    var status = -1
                                    var message = ""
                                    // use closes the body after parsing, even when the reader
                                    // throws; a parse error then propagates to the catch below.
                                    response.body().use { body ->
                                        val jsonReader = JsonUtils.getGson().newJsonReader(body?.charStream())
                                        // beginObject requires a JSON object at the top level; an
                                        // array or an empty body throws here and ends as
                                        // Result.Error(-1, R.string.ye text).
                                        jsonReader.beginObject()
                                        // Top-level keys may come in any order. Unknown keys are
                                        // skipped whole with skipValue, so the reader stays
                                        // aligned on the next name.
                                        while (jsonReader.hasNext()) {
                                            // For response_data, the anonymous TypeToken keeps the
                                            // LiveRoom argument, so Gson builds LiveRoom items
                                            // instead of generic maps.
                                            when (jsonReader.nextName()) {
                                                "response_status" -> JsonUtils.getGson().getAdapter(ResponseStatus::class.java)
                                                    .read(jsonReader)?.run {
                                                        status = code
                                                        message = error
                                                    }

                                                "response_data" -> jsonData =
                                                    JsonUtils.getGson().getAdapter(object :
                                                        TypeToken<RoomListData<LiveRoom>>() {}).read(
                                                        jsonReader
                                                    )

                                                else -> jsonReader.skipValue()
                                            }
                                        }
                                        jsonReader.endObject()
                                    }
                                    // resCode is stored for every parsed body so the toast check
                                    // below can read it. Without a record nothing is stored, and
                                    // only HTTP failures toast.
                                    holder.get()?.resCode = status
                                    // Cases: status 0 with data gives Success(data). Status 0
                                    // without response_data gives a Success wrapping a
                                    // RoomListData made by reflection. Any other status, e.g. 5,
                                    // gives Result.Error(5, server message) and sets errMsg.
                                    if (status != 0) {
                                        holder.get()?.errMsg = message
                                        Result.Error(status, message)
                                    } else if (jsonData == null) {
                                        // newInstance needs an accessible no-argument constructor
                                        // on RoomListData. If it throws, the catch below returns
                                        // Result.Error(-1, ...) instead.
                                        Result.Success(RoomListData::class.java.newInstance())
                                    } else {
                                        Result.Success(jsonData)
                                    }
                                }
                                // duration subtracts the record's timeStart from elapsedRealtime,
                                // so timeStart must come from that same clock.
                                holder.get()?.let {
                                    it.duration = SystemClock.elapsedRealtime() - it.timeStart
                                }
                                // Reported after every exchange that returns a response, success
                                // or error; the argument is null when the request had no
                                // RequestRecord tag.
                                CacheHelper.reportHttpResult(holder.get())
                                // Only two cases toast. An HTTP failure shows R.string.rh, and a
                                // parsed resCode of 34567 shows the server's errMsg. Other
                                // non-zero statuses return their error without a toast.
                                if (holder.get()?.resCode == 34567 || !response.isSuccessful) {
                                    // The toast is handed to ThreadUtils.post rather than shown
                                    // from the IO thread; response and holder are captured and
                                    // read when the runnable runs.
                                    ThreadUtils.post {
                                        ToastUtils.show(
                                            AppRuntime.getInstance(),
                                            if (response.isSuccessful) holder.get()?.errMsg else AppRuntime.getStringById(
                                                R.string.rh
                                            )
                                        )
                                    }
                                }
                                ret
                            } catch (t: Throwable) {
                                // Network errors, JSON errors and a failed reflective construction
                                // all end here, logged under the same tag as the outer catch.
                                Logger4.error("BWU", t)
                                // The record, if present, gets the exception message,
                                // responseStatus -1 and its duration before it is reported.
                                holder.get()?.run {
                                    message = t.message
                                    responseStatus = -1
                                    duration =
                                        SystemClock.elapsedRealtime() - timeStart
                                    CacheHelper.reportHttpResult(this)
                                    // This toast sits inside the null-safe run block, so without a
                                    // RequestRecord the failure is logged and returned but nothing
                                    // is shown.
                                    ThreadUtils.post {
                                        ToastUtils.show(
                                            AppRuntime.getInstance(),
                                            AppRuntime.getStringById(R.string.ye)
                                        )
                                    }
                                }
                                // Every exception becomes code -1 with the generic R.string.ye
                                // text, wherever it was thrown.
                                Result.Error(-1, AppRuntime.getStringById(R.string.ye))
                            }
                        }
                    } catch (t: Throwable) {
                        // Only throwables that escape the IO block reach here. Unlike the inner
                        // catch, this one neither reports to CacheHelper nor toasts.
                        Logger4.error("BWU", t)
                        Result.Error(-1, AppRuntime.getStringById(R.string.ye))
                    }
                }
            } else {
                // Logged-out path: the same exchange as above, except the params are posted as
                // built and the record is not silent.
                withTimeoutBlock {
                    try {
                        withContext(Dispatchers.IO) {
                            val holder = AtomicReference<RequestRecord?>(null)
                            try {
                                val call = ApiClient.getService().post(params)
                                holder.set(call.request()?.tag(RequestRecord::class.java))
                                // silent = false is the only record field set differently from the
                                // logged-in path.
                                holder.get()?.silent = false
                                val response = call.execute()
                                val ret = if (!response.isSuccessful) {
                                    val e = HttpException(response)
                                    holder.get()?.httpCode = e.code()
                                    holder.get()?.message = e.message()
                                    Result.Error(e.code(), AppRuntime.getStringById(R.string.rh))
                                } else {
                                    var jsonData: RoomListData<LiveRoom>? = null
                                    var status = -1
                                    var message = ""
                                    response.body().use { body ->
                                        val jsonReader = JsonUtils.getGson().newJsonReader(body?.charStream())
                                        jsonReader.beginObject()
                                        while (jsonReader.hasNext()) {
                                            when (jsonReader.nextName()) {
                                                "response_status" -> JsonUtils.getGson().getAdapter(ResponseStatus::class.java)
                                                    .read(jsonReader)?.run {
                                                        status = code
                                                        message = error
                                                    }

                                                "response_data" -> jsonData =
                                                    JsonUtils.getGson().getAdapter(object :
                                                        TypeToken<RoomListData<LiveRoom>>() {}).read(
                                                        jsonReader
                                                    )

                                                else -> jsonReader.skipValue()
                                            }
                                        }
                                        jsonReader.endObject()
                                    }
                                    // Same status rule: anything but 0 is an error, and -1 means
                                    // response_status was missing or null.
                                    holder.get()?.resCode = status
                                    if (status != 0) {
                                        holder.get()?.errMsg = message
                                        Result.Error(status, message)
                                    } else if (jsonData == null) {
                                        Result.Success(RoomListData::class.java.newInstance())
                                    } else {
                                        Result.Success(jsonData)
                                    }
                                }
                                holder.get()?.let {
                                    it.duration = SystemClock.elapsedRealtime() - it.timeStart
                                }
                                CacheHelper.reportHttpResult(holder.get())
                                // Logged-out requests use the same toast rule, HTTP failure or
                                // resCode 34567.
                                if (holder.get()?.resCode == 34567 || !response.isSuccessful) {
                                    ThreadUtils.post {
                                        ToastUtils.show(
                                            AppRuntime.getInstance(),
                                            if (response.isSuccessful) holder.get()?.errMsg else AppRuntime.getStringById(
                                                R.string.rh
                                            )
                                        )
                                    }
                                }
                                ret
                            } catch (t: Throwable) {
                                Logger4.error("BWU", t)
                                // Here too the report and the R.string.ye toast depend on a record
                                // being present.
                                holder.get()?.run {
                                    message = t.message
                                    responseStatus = -1
                                    duration = SystemClock.elapsedRealtime() - timeStart
                                    CacheHelper.reportHttpResult(this)
                                    ThreadUtils.post {
                                        ToastUtils.show(
                                            AppRuntime.getInstance(),
                                            AppRuntime.getStringById(R.string.ye)
                                        )
                                    }
                                }
                                Result.Error(-1, AppRuntime.getStringById(R.string.ye))
                            }
                        }
                    } catch (t: Throwable) {
                        // Same fallback as the logged-in path: log, then return code -1 with no
                        // report or toast.
                        Logger4.error("BWU", t)
                        Result.Error(-1, AppRuntime.getStringById(R.string.ye))
                    }
                }
            }
            // withContext has returned, so this runs on viewModelScope's main dispatcher, where
            // setValue is allowed.
            if (result is Result.Success<*>) {
                followRooms.setValue(result.data.items)
                result.data.items.let {
                    // few followed rooms: also load live recommendations
                    if (it.isNullOrEmpty() || it.size < 10) {
                        // With 9 items this runs, and with 10 or more it does not; a null or empty
                        // list also lands here.
                        getLiveRecommend()
                    }
                }
            } else {
                // Any Error clears the list, and unlike a short success it does not start the
                // recommendation load.
                followRooms.setValue(ArrayList())
            }
        }
    }

    /**
     * Reachable on its own within the module, and called from getFollowRoomList when followed
     * rooms are few. It writes only liveRecommends.
     */
    internal fun getLiveRecommend() {
        viewModelScope.launch {
            // Fixed arguments, so every call sends the same request parameters.
            val params = RoomRequests.liveParams(1, "", 10)
            // Branches on login the same way getFollowRoomList does: multipart and silent when
            // logged in, raw params otherwise.
            val result = if (AppRuntime.getInstance().isLoggedIn()) {
                withTimeoutBlock {
                    try {
                        withContext(Dispatchers.IO) {
                            // One holder per request; the toast runnables below receive it and
                            // read the record only when they run.
                            val holder = AtomicReference<RequestRecord?>(null)
                            try {
                                val call = ApiClient.getService().post(
                                    RequestParams.buildMultipartParams(params)
                                )
                                holder.set(call.request()?.tag(RequestRecord::class.java))
                                holder.get()?.silent = true
                                val response = call.execute()
                                // Non-2xx again skips parsing and reports the HTTP code as the
                                // error code; for example, a 503 gives Result.Error(503,
                                // R.string.rh text).
                                val ret = if (!response.isSuccessful) {
                                    val e = HttpException(response)
                                    holder.get()?.httpCode = e.code()
                                    holder.get()?.message = e.message()
                                    Result.Error(e.code(), AppRuntime.getStringById(R.string.rh))
                                } else {
                                    var jsonData: RoomListData<LiveRoom>? = null
                                    var status = -1
                                    var message = ""
                                    response.body().use { body ->
                                        val jsonReader = JsonUtils.getGson().newJsonReader(body?.charStream())
                                        // The reader streams from the body's char stream, so the
                                        // JSON is never held as one string.
                                        jsonReader.beginObject()
                                        while (jsonReader.hasNext()) {
                                            // response_data is read with LiveRecommendTypeToken, a
                                            // named subclass carrying the same
                                            // RoomListData<LiveRoom> type as the anonymous tokens
                                            // in the other paths.
                                            when (jsonReader.nextName()) {
                                                "response_status" -> JsonUtils.getGson().getAdapter(ResponseStatus::class.java)
                                                    .read(jsonReader)?.run {
                                                        status = code
                                                        message = error
                                                    }

                                                "response_data" -> jsonData =
                                                    JsonUtils.getGson().getAdapter(LiveRecommendTypeToken()).read(
                                                        jsonReader
                                                    )

                                                else -> jsonReader.skipValue()
                                            }
                                        }
                                        jsonReader.endObject()
                                    }
                                    holder.get()?.resCode = status
                                    if (status != 0) {
                                        holder.get()?.errMsg = message
                                        Result.Error(status, message)
                                    } else if (jsonData == null) {
                                        Result.Success(RoomListData::class.java.newInstance())
                                    } else {
                                        Result.Success(jsonData)
                                    }
                                }
                                holder.get()?.let {
                                    it.duration = SystemClock.elapsedRealtime() - it.timeStart
                                }
                                // Reported before the toast check, so CacheHelper receives the
                                // record with resCode and duration already filled in.
                                CacheHelper.reportHttpResult(holder.get())
                                if (holder.get()?.resCode == 34567 || !response.isSuccessful) {
                                    // LiveRecommendResultToast does what the inline lambdas in the
                                    // other paths do: errMsg after an HTTP success, R.string.rh
                                    // text otherwise.
                                    ThreadUtils.post(
                                        LiveRecommendResultToast(
                                            response,
                                            holder
                                        )
                                    )
                                }
                                ret
                            } catch (t: Throwable) {
                                Logger4.error("BWU", t)
                                // With no record this block is skipped, so neither the report nor
                                // the toast happens.
                                holder.get()?.run {
                                    message = t.message
                                    responseStatus = -1
                                    duration = SystemClock.elapsedRealtime() - timeStart
                                    CacheHelper.reportHttpResult(this)
                                    // The RequestRecord passed in is not used by the toast; it shows
                                    // the generic string.
                                    ThreadUtils.post(
                                        LiveRecommendNoNetToast(
                                            this
                                        )
                                    )
                                }
                                Result.Error(-1, AppRuntime.getStringById(R.string.ye))
                            }
                        }
                    } catch (t: Throwable) {
                        // Outer fallback: log, then return Result.Error(-1, R.string.ye text).
                        Logger4.error("BWU", t)
                        Result.Error(-1, AppRuntime.getStringById(R.string.ye))
                    }
                }
            } else {
                // Logged-out recommendation request: raw params and silent false, using inline
                // lambdas and an anonymous TypeToken in place of the named classes.
                withTimeoutBlock {
                    try {
                        withContext(Dispatchers.IO) {
                            val holder = AtomicReference<RequestRecord?>(null)
                            try {
                                val call = ApiClient.getService().post(params)
                                holder.set(call.request()?.tag(RequestRecord::class.java))
                                holder.get()?.silent = false
                                val response = call.execute()
                                val ret = if (!response.isSuccessful) {
                                    val e = HttpException(response)
                                    holder.get()?.httpCode = e.code()
                                    holder.get()?.message = e.message()
                                    Result.Error(e.code(), AppRuntime.getStringById(R.string.rh))
                                } else {
                                    var jsonData: RoomListData<LiveRoom>? = null
                                    var status = -1
                                    var message = ""
                                    response.body().use { body ->
                                        val jsonReader = JsonUtils.getGson().newJsonReader(body?.charStream())
                                        jsonReader.beginObject()
                                        while (jsonReader.hasNext()) {
                                            when (jsonReader.nextName()) {
                                                "response_status" -> JsonUtils.getGson().getAdapter(ResponseStatus::class.java)
                                                    .read(jsonReader)?.run {
                                                        status = code
                                                        message = error
                                                    }

                                                "response_data" -> jsonData =
                                                    JsonUtils.getGson().getAdapter(object :
                                                        TypeToken<RoomListData<LiveRoom>>() {}).read(
                                                        jsonReader
                                                    )

                                                else -> jsonReader.skipValue()
                                            }
                                        }
                                        jsonReader.endObject()
                                    }
                                    holder.get()?.resCode = status
                                    // errMsg is set only for a non-zero status, so a 34567 toast
                                    // shows the server's message.
                                    if (status != 0) {
                                        holder.get()?.errMsg = message
                                        Result.Error(status, message)
                                    } else if (jsonData == null) {
                                        Result.Success(RoomListData::class.java.newInstance())
                                    } else {
                                        Result.Success(jsonData)
                                    }
                                }
                                holder.get()?.let {
                                    it.duration = SystemClock.elapsedRealtime() - it.timeStart
                                }
                                CacheHelper.reportHttpResult(holder.get())
                                // HTTP failure toasts R.string.rh, and a resCode of 34567 toasts
                                // errMsg.
                                if (holder.get()?.resCode == 34567 || !response.isSuccessful) {
                                    ThreadUtils.post {
                                        ToastUtils.show(
                                            AppRuntime.getInstance(),
                                            if (response.isSuccessful) holder.get()?.errMsg else AppRuntime.getStringById(
                                                R.string.rh
                                            )
                                        )
                                    }
                                }
                                ret
                            } catch (t: Throwable) {
                                Logger4.error("BWU", t)
                                holder.get()?.run {
                                    message = t.message
                                    responseStatus = -1
                                    duration = SystemClock.elapsedRealtime() - timeStart
                                    CacheHelper.reportHttpResult(this)
                                    ThreadUtils.post {
                                        ToastUtils.show(
                                            AppRuntime.getInstance(),
                                            AppRuntime.getStringById(R.string.ye)
                                        )
                                    }
                                }
                                Result.Error(-1, AppRuntime.getStringById(R.string.ye))
                            }
                        }
                    } catch (t: Throwable) {
                        Logger4.error("BWU", t)
                        Result.Error(-1, AppRuntime.getStringById(R.string.ye))
                    }
                }
            }
            // Success publishes the parsed items, which may be empty when response_data was
            // absent. Any Error publishes an empty ArrayList.
            if (result is Result.Success<*>) {
                liveRecommends.setValue(result.data.items)
            } else {
                liveRecommends.setValue(ArrayList())
            }
        }
    }
}
