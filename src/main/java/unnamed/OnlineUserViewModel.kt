/*
 * Loads the online-user list for display, exposing it and two other user lists as lazily created
 * LiveData. getOnlineUsers picks an encrypted-multipart or plain-map request by login state, runs
 * it on the IO dispatcher, and posts the list only when the result is Success. Both request paths
 * share one flow: run the Retrofit call synchronously, stream-parse the JSON envelope into a
 * Result, fill in and report the request's RequestRecord tag, and queue a toast for HTTP failures
 * or one special server code. The nested runnables hold the same toast choices as standalone
 * objects.
 */
package unnamed

import android.os.SystemClock
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.google.gson.reflect.TypeToken
import com.ysl.talk.R
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.HttpException
import retrofit2.Response
import app.runtime.AppRuntime
import app.bottle.ReportManager

class OnlineUserViewModel : BaseViewModel() {
    /**
     * Created on first access; in this file only getOnlineUsers assigns it, and only on success,
     * so an error leaves observers with the previous list.
     */
    val onlineUserList by lazy { MutableLiveData<List<UserItem>>() }
    val followers by lazy { MutableLiveData<List<UserItem>>() }
    val contacts by lazy { MutableLiveData<List<UserItem>>() }
    internal var page = 1


    fun getOnlineUsers() {
        viewModelScope.launch {
            val map = RequestParams.buildRequest("user.onlineUser")
            // Logged-in users send encrypted parameters through the main path; otherwise the plain
            // map goes through the Alt path. The loggedIn flag passed down only marks the
            // RequestRecord.
            val result: Result<UserListResponse> = when (AppRuntime.getInstance().isLoggedIn()) {
                true -> onlineUsersRequest(true, map)
                else -> onlineUsersRequestAlt(false, map)
            }
            // isSuccess comes from BaseViewModel; the cast on the next line depends on it
            // returning true only for Result.Success.
            if (isSuccess(result)) {
                val onlineUsers = (result as Result.Success<UserListResponse>).data
                // The coroutine resumes on viewModelScope's main dispatcher after the IO work,
                // which is why setValue rather than postValue is used here.
                this@OnlineUserViewModel.onlineUserList.setValue(onlineUsers.list)
            }
        }
    }

    fun fetchContacts(cache: Boolean) {
        // RecommendUserCoroutine does the work and receives the cache flag and this view model.
        viewModelScope.launch(block = RecommendUserCoroutine(cache, this))
    }

    /**
     * Wraps the params with buildMultipartParams before posting. withContext moves the blocking
     * execute() off the caller's thread. Any Throwable escaping the IO block becomes
     * Result.Error(-1) with the R.string.ye text.
     */
    private suspend fun onlineUsersRequest(loggedIn: Boolean, params: Map<String, Any>):
            Result<UserListResponse> {
        return coroutineScope {
            try {
                withContext(Dispatchers.IO) {
                    doGetResponse(loggedIn) {
                        ApiClient.getService().post(RequestParams.buildMultipartParams(params))
                    }
                }
            } catch (t: Throwable) {
                Logger.d("BWU", t)
                Result.Error(
                    -1,
                    AppRuntime.getStringById(R.string.ye)
                )
            }
        }
    }

    /**
     * Same as onlineUsersRequest except that the params map is posted as-is and the response is
     * parsed with OnlineUserListTokenAlt.
     */
    private suspend fun onlineUsersRequestAlt(loggedIn: Boolean, params: Map<String, Any>):
            Result<UserListResponse> {
        return coroutineScope {
            try {
                withContext(Dispatchers.IO) {
                    doGetResponseAlt(loggedIn) {
                        ApiClient.getService().post(params)
                    }
                }
            } catch (t: Throwable) {
                Logger.d("BWU", t)
                Result.Error(
                    -1,
                    AppRuntime.getStringById(R.string.ye)
                )
            }
        }
    }


    /**
     * Blocking; callers must run it on a background dispatcher. HTTP errors, server errors and
     * exceptions all come back as a Result rather than being thrown, so the caller only has to
     * branch on Success or Error.
     */
    private suspend fun doGetResponse(loggedIn: Boolean, createCall: () -> Call<ResponseBody>):
            Result<UserListResponse> {
        var requestLog: RequestRecord? = null
        return try {
            val call: Call<ResponseBody> = createCall()
            val request = call.request()
            // The RecommendRecord-style tag is read from the OkHttp request; when no RequestRecord
            // was attached it stays null, and every later write to it is skipped through the safe
            // calls.
            requestLog = request?.tag(RequestRecord::class.java)
            requestLog?.silent = loggedIn
            val response = call.execute()
            val result = if (!response.isSuccessful) {
                val ex = HttpException(response)
                requestLog?.httpCode = ex.code()
                requestLog?.httpMsg = ex.message()
                Result.Error(
                    ex.code(),
                    AppRuntime.getStringById(R.string.rh)
                )
            } else {
                // use closes the body even if parsing throws. A null body gives the Gson
                // JsonReader a null reader, which fails and lands in the catch branch.
                response.body().use { body ->
                    val jsonReader = JsonUtils.getGson().newJsonReader(body?.charStream())
                    // Starts at -1, so an envelope without response_status is treated as an error,
                    // for example {"response_data":{}} returns Error(-1, "").
                    var code = -1
                    var message = ""

                    var data: UserListResponse? = null
                    jsonReader.beginObject()
                    // Key order in the envelope does not matter, and unknown keys are skipped, so
                    // extra server fields do not break parsing.
                    while (jsonReader.hasNext()) {
                        val token = jsonReader.nextName()
                        if (token == "response_status") {
                            val status = JsonUtils.getGson().getAdapter(ResponseStatus::class.java).read(jsonReader)
                            if (status != null) {
                                code = status.code
                                message = status.error
                            }
                        } else if (token == "response_data") {
                            val type: TypeToken<UserListResponse> = OnlineUserListToken()
                            data = JsonUtils.getGson().getAdapter(type).read(jsonReader)
                        } else {
                            jsonReader.skipValue()
                        }
                    }
                    jsonReader.endObject()
                    requestLog?.resCode = code
                    // Only code 0 counts as success. For example,
                    // {"response_status":{"code":0,"error":""}} with no response_data yields
                    // Success holding a reflectively built empty UserListResponse, which needs a
                    // no-argument constructor.
                    if (code != 0) {
                        requestLog?.errMsg = message
                        Result.Error(code, message)
                    } else {
                        if (data == null) Result.Success(UserListResponse::class.java.newInstance()) else Result.Success(data)
                    }
                }
            }
            if (requestLog != null) {
                val now = SystemClock.elapsedRealtime()
                // Elapsed time uses the monotonic clock, so timeStart must have been taken from
                // SystemClock.elapsedRealtime as well for the difference to be meaningful.
                requestLog.duration = now - requestLog.timeStart
            }
            // Reported on every completed call, with a null log when the request carried no
            // RequestRecord tag; costTime is only set when the tag exists.
            ReportManager.reportHttpResult(requestLog)
            // error code 34567 always shows the server message
            if (requestLog?.resCode == 34567 || !response.isSuccessful) {
                // The toast is handed to ThreadUtils.postOrRun because this code runs on the IO
                // thread. For an HTTP 500 the caller gets Error(500, rh text) and the toast shows
                // the rh text. Non-zero server codes other than 34567 return an Error with no
                // toast.
                ThreadUtils.postOrRun {
                    ToastUtils.show(
                        AppRuntime.getInstance(),
                        if (response.isSuccessful) requestLog?.errMsg else AppRuntime.getStringById(
                            R.string.rh
                        )
                    )
                }
            }
            result
        } catch (t: Throwable) {
            Logger.d("BWU", t)
            // Without a RequestRecord tag, or when the failure happens before the tag is read,
            // nothing is reported and no toast is shown; the caller still gets Result.Error(-1).
            if (requestLog != null) {
                requestLog.httpMsg = t.message
                requestLog.resCode = -1
                val now = SystemClock.elapsedRealtime()
                requestLog.duration = now - requestLog.timeStart
                ReportManager.reportHttpResult(requestLog)
                ThreadUtils.postOrRun {
                    ToastUtils.show(
                        AppRuntime.getInstance(),
                        AppRuntime.getStringById(R.string.ye)
                    )
                }
            }
            Result.Error(
                -1,
                AppRuntime.getStringById(R.string.ye)
            )
        }
    }

    /**
     * Copy of doGetResponse whose only difference is the TypeToken subclass used for
     * response_data; any change to the envelope handling has to be made in both.
     */
    private suspend fun doGetResponseAlt(loggedIn: Boolean, createCall: () -> Call<ResponseBody>):
            Result<UserListResponse> {
        var requestLog: RequestRecord? = null
        return try {
            val call: Call<ResponseBody> = createCall()
            val request = call.request()
            requestLog = request?.tag(RequestRecord::class.java)
            requestLog?.silent = loggedIn
            val response = call.execute()
            val result: Result<UserListResponse> = if (!response.isSuccessful) {
                val ex = HttpException(response)
                requestLog?.httpCode = ex.code()
                requestLog?.httpMsg = ex.message()
                Result.Error(
                    ex.code(),
                    AppRuntime.getStringById(R.string.rh)
                )
            } else {
                response.body().use { body ->
                    val jsonReader = JsonUtils.getGson().newJsonReader(body?.charStream())
                    // Same default as the main path: no response_status means code -1 and an empty
                    // message.
                    var code = -1
                    var message = ""
                    var data: UserListResponse? = null
                    jsonReader.beginObject()
                    while (jsonReader.hasNext()) {
                        val token = jsonReader.nextName()
                        if (token == "response_status") {
                            val status = JsonUtils.getGson().getAdapter(ResponseStatus::class.java).read(jsonReader)
                            if (status != null) {
                                code = status.code
                                message = status.error
                            }
                        } else if (token == "response_data") {
                            val type: TypeToken<UserListResponse> = OnlineUserListTokenAlt()
                            data = JsonUtils.getGson().getAdapter(type).read(jsonReader)
                        } else {
                            jsonReader.skipValue()
                        }
                    }
                    jsonReader.endObject()
                    requestLog?.resCode = code
                    if (code != 0) {
                        requestLog?.errMsg = message
                        Result.Error(code, message)
                    } else {
                        if (data == null) Result.Success(UserListResponse::class.java.newInstance()) else Result.Success(data)
                    }
                }
            }
            if (requestLog != null) {
                val now = SystemClock.elapsedRealtime()
                requestLog.duration = now - requestLog.timeStart
            }
            // Reported with a null argument when the request carried no RequestRecord tag, the
            // same as the main path.
            ReportManager.reportHttpResult(requestLog)
            // error code 34567 always shows the server message
            if (requestLog?.resCode == 34567 || !response.isSuccessful) {
                ThreadUtils.postOrRun {
                    ToastUtils.show(
                        AppRuntime.getInstance(),
                        if (response.isSuccessful) requestLog?.errMsg else AppRuntime.getStringById(
                            R.string.rh
                        )
                    )
                }
            }
            result
        } catch (t: Throwable) {
            Logger.d("BWU", t)
            // Without a tag, a thrown failure is neither reported nor toasted, and the caller
            // still receives Error(-1).
            if (requestLog != null) {
                requestLog.httpMsg = t.message
                requestLog.resCode = -1
                val now = SystemClock.elapsedRealtime()
                requestLog.duration = now - requestLog.timeStart
                ReportManager.reportHttpResult(requestLog)
                ThreadUtils.postOrRun {
                    ToastUtils.show(
                        AppRuntime.getInstance(),
                        AppRuntime.getStringById(R.string.ye)
                    )
                }
            }
            Result.Error(
                -1,
                AppRuntime.getStringById(R.string.ye)
            )
        }
    }

    /**
     * Subclassing TypeToken with a concrete type argument keeps the generic type available at
     * runtime for Gson's getAdapter.
     */
    class OnlineUserListToken : TypeToken<UserListResponse>()

    class OnlineUserListTokenAlt : TypeToken<UserListResponse>()

    class ContactListTokenAlt : TypeToken<UserListResponse>()

    /**
     * Same toast choice as the inline blocks, where a failed HTTP response shows the rh text and
     * otherwise the record's errMsg. The AtomicReference is read inside run, so a record set after
     * construction is still seen, and an empty holder shows a null message.
     */
    class ShowContactErrorToastRunnable(
        private val response: Response<*>,
        private val holder: AtomicReference<RequestRecord?>
    ) : Runnable {
        override fun run() {
            ToastUtils.show(
                AppRuntime.getInstance(),
                if (response.isSuccessful) holder.get()?.errMsg else AppRuntime.getStringById(
                    R.string.rh
                )
            )
        }
    }

    /**
     * Always shows the R.string.ye text, the message used on the exception path above.
     */
    class ShowContactNoNetToastRunnable(requestLog: RequestRecord) : Runnable {
        override fun run() {
            ToastUtils.show(AppRuntime.getInstance(), AppRuntime.getStringById(R.string.ye))
        }
    }
}
