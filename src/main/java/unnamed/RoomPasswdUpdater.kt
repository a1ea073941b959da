/*
 * Sends a room update with the room id and new password, then, on success, stores the password on
 * the current radio room and shows a centered custom toast. The HTTP call runs synchronously on
 * the IO dispatcher. Its JSON body is read as a stream into a Result. A RequestRecord tagged on
 * the OkHttp request collects the HTTP code, response code, error text and duration, and is passed
 * to ReportManager. Every exception becomes Result.Error(-1) with string ye, so invoke only has to
 * check isSuccess.
 */
package unnamed

import android.os.SystemClock
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.Toast
import app.badge.TextView2
import com.ysl.talk.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.withContext
import okhttp3.Request
import retrofit2.HttpException
import app.runtime.AppRuntime
import java.util.concurrent.atomic.AtomicReference
import app.bottle.ReportManager

/**
 * Runs as a suspending block that takes a scope; the id goes out as "rid" and the password as
 * "passwd".
 */
class RoomPasswdUpdater(
    private val id: Int,
    private val password: String,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val request = RequestParams.buildRequest("Action/LiveRoom.updateRoom").apply {
            put("rid", id.toString())
            put("passwd", password)
        }
        val requestLog =
            coroutineScope { requestRoomPasswd(true, request) }
        // A failed Result is not handled here; any report or error toast for it has already been
        // posted inside fetchAndParseRoomPasswd.
        if (requestLog.isSuccess()) {
            // The local room keeps its old password unless the server accepts the change.
            app.radio.RadioRoomPresenter.getInstance().getRoom().setPasswd(password)
            // Toast views must be built on the main thread, which postOrRun guarantees even though
            // this code runs after an IO call.
            MainThreadExecutor.postOrRun {
                // A non-empty password is inserted into string a5k. An empty one shows the fixed
                // string a5s, with no value.
                if (!TextUtils.isEmpty(password)) {
                    val toast = Toast(AppRuntime.getContext())
                    val view = LayoutInflater.from(AppRuntime.getContext())
                        .inflate(R.layout.or, null)
                    val tv = view.findViewById<TextView2>(R.id.aoy)
                    tv.isSelected = true
                    tv.text = app.bottle.StringUtils.formatSafe(AppRuntime.getStringById(R.string.a5k), password)
                    toast.view = view
                    toast.setGravity(Gravity.CENTER, 0, 0)
                    toast.show()
                } else {
                    val toast = Toast(AppRuntime.getContext())
                    val view = LayoutInflater.from(AppRuntime.getContext()).inflate(R.layout.or, null)
                    view.findViewById<TextView2>(R.id.aoy).text = AppRuntime.getStringById(R.string.a5s)
                    toast.view = view
                    toast.setGravity(Gravity.CENTER, 0, 0)
                    toast.show()
                }
            }
        }
    }

    /**
     * Catches anything thrown, including failures escaping the IO block, and maps it to the same
     * Error(-1) used below.
     */
    private suspend fun requestRoomPasswd(
        showToast: Boolean,
        request: Map<String, Any>,
    ): Result<*> = try {
        withContext(Dispatchers.IO) {
            fetchAndParseRoomPasswd(showToast, request)
        }
    } catch (e: Throwable) {
        Logger.d("BWU", e)
        Result.Error<Any>(-1, AppRuntime.getStringById(R.string.ye))
    }

    private suspend fun fetchAndParseRoomPasswd(
        showToast: Boolean,
        request: Map<String, Any>,
    ): Result<*> {
        var httpRequest: Request? = null
        try {
            // execute() blocks, which is why the caller wraps this in Dispatchers.IO.
            val okCall = ApiClient.getService().post(request)
            httpRequest = okCall.request()
            // Holds the possibly absent record so that both the failure branch and the success
            // branch can fill it in.
            val responseRef = AtomicReference<RequestRecord?>()
            // The RequestRecord is taken from the request tag before execution, so startTime is set
            // before the call; it may be absent, and every later use is null-guarded.
            responseRef.set(httpRequest?.tag(RequestRecord::class.java)?.apply {
                silent = showToast
            })
            val httpResponse = okCall.execute()
            val result = when (httpResponse.isSuccessful) {
                // For a non-2xx status, the HttpException supplies the code and message for the
                // record. The Result carries that code with the generic string rh.
                false -> {
                    val error = HttpException(httpResponse)
                    responseRef.get()?.httpCode = error.code()
                    responseRef.get()?.errMsg = error.message()
                    Result.Error(error.code(), AppRuntime.getStringById(R.string.rh))
                }
                // use() closes the body after parsing. The top-level object is read key by key
                // instead of being bound all at once.
                true -> httpResponse.body().use { body ->
                    val reader = JsonUtils.getGson().newJsonReader(body?.charStream()).apply {
                        beginObject()
                    }
                    // If response_status is absent, code stays -1 and the outcome is an Error with
                    // an empty message.
                    var code = -1
                    var msg = ""
                    var data: Any? = null
                    // Keys other than the two known ones are skipped. A repeated key overwrites
                    // the earlier value.
                    while (reader.hasNext()) {
                        when (reader.nextName()) {
                            "response_status" -> JsonUtils.getGson()
                                .getAdapter(ResponseStatus::class.java)
                                .read(reader)
                                ?.let {
                                    code = it.code
                                    msg = it.error
                                }
                            "response_data" -> data =
                                JsonUtils.getGson().getAdapter(AltRoomNameResponseTypeToken()).read(reader)
                            else -> reader.skipValue()
                        }
                    }
                    reader.endObject()
                    responseRef.get()?.resCode = code
                    when (code) {
                        // Code 0 succeeds even without response_data: for example, a status of
                        // code 0 alone yields Success wrapping a new plain Any instance.
                        0 -> data?.let {
                            Result.Success(it)
                        } ?: Result.Success(Any::class.java.newInstance())
                        else -> {
                            responseRef.get()?.responseError = msg
                            Result.Error(code, msg)
                        }
                    }
                }
            }
            responseRef.get()?.let {
                // The elapsed time is the difference between elapsedRealtime now and the record's
                // timeStart.
                it.duration = SystemClock.elapsedRealtime() - (responseRef.get()?.timeStart ?: 0L)
            }
            ReportManager.reportHttpResult(responseRef.get())
            // the toast is skipped only for a successful HTTP call whose response code is not 34567
            if (responseRef.get()?.resCode != 34567 && httpResponse.isSuccessful) {
                return result
            }
            // The toast gets the raw response and the record reference, and runs on the main
            // thread.
            MainThreadExecutor.postOrRun(AltRoomNameResultToast(httpResponse, responseRef))
            return result
        } catch (e: Throwable) {
            Logger.d("BWU", e)
            // The failure is reported and toasted only when a request with a RequestRecord tag was
            // built before the exception.
            httpRequest?.tag(RequestRecord::class.java)?.let {
                it.errMsg = e.message
                it.resCode = -1
                // Timing is measured the same way as on the normal path, so reported durations are
                // comparable.
                it.duration = SystemClock.elapsedRealtime() - it.timeStart
                ReportManager.reportHttpResult(it)
                MainThreadExecutor.postOrRun(AltRoomNameErrorToast(it))
            }
            return Result.Error<Any>(-1, AppRuntime.getStringById(R.string.ye))
        }
    }
}
