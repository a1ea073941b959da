/*
 * Loads one user's ride record and publishes it through LiveData. loadRide builds the request
 * parameters with touid and picks a path by login state. Each fetch wrapper runs its blocking
 * request on the IO dispatcher and turns any escaping error into Result.Error(-1, ...). Both
 * request methods follow the same flow: execute the call, read the JSON envelope through parse,
 * write code, message and duration onto the request's RequestRecord tag, report it, and post a
 * toast on failure. The authorized path encrypts the parameters and marks the record silent. The
 * unauthorized path sends them as given and marks it not silent.
 */
package unnamed

import android.os.SystemClock
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.google.gson.stream.JsonReader
import com.ysl.talk.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.Request
import okhttp3.ResponseBody
import retrofit2.HttpException
import retrofit2.Response
import app.runtime.AppRuntime
import app.im.CarFrameResult as Ride

class RideViewModel : BaseViewModel() {

    /**
     * Reads and writes touid. Setting it changes only what the next loadRide sends; it does not
     * start a load.
     */
    var targetUserId: Int
        set(value) { touid = value }
        get() = touid

    /**
     * Only successful results are posted here, so a failed load leaves the last value in place.
     */
    val rideLiveData: MutableLiveData<Ride> by lazy { MutableLiveData() }

    /**
     * Sent as the "touid" request parameter. It stays 0 until targetUserId is set.
     */
    private var touid: Int = 0

    /**
     * Runs in viewModelScope, so the load is cancelled when the ViewModel is cleared.
     */
    fun loadRide() {
        viewModelScope.launch {
            val params = RequestParams.buildRequest("mall.getSomeUserCarFrame")
            params.put("touid", touid)

            // Login state is read once per load, when the path is chosen.
            val result = if (AppRuntime.getInstance().isLoggedIn()) fetchAuthorized(params) else fetchUnauthorized(params)
            // Error results are dropped here without touching rideLiveData.
            if (result is Result.Success) rideLiveData.value = result.data
        }
    }

    private suspend fun fetchAuthorized(params: MutableMap<String, Any>): Result<Ride> {
        return try {
            // withContext moves the blocking call.execute() off the calling dispatcher and returns
            // the result to it.
            withContext(Dispatchers.IO) { authorizedRequest(params) }
        } catch (error: Throwable) {
            Logger.d("BWU", error)
            Result.Error(-1, AppRuntime.getStringById(R.string.ye))
        }
    }

    private suspend fun fetchUnauthorized(params: MutableMap<String, Any>): Result<Ride> {
        return try {
            withContext(Dispatchers.IO) { unauthorizedRequest(params) }
        } catch (error: Throwable) {
            Logger.d("BWU", error)
            Result.Error(-1, AppRuntime.getStringById(R.string.ye))
        }
    }

    private fun authorizedRequest(params: MutableMap<String, Any>): Result<Ride> {
        var request: Request? = null
        try {
            // Only this path encrypts the parameters before passing them to the service.
            val call = ApiClient.getService().fetchRide(RequestParams.reqParamsEncrypt(params))
            request = call.request()
            // The request may carry no RequestRecord tag, so every later write to log is
            // null-safe.
            val log = request?.tag(RequestRecord::class.java)
            log?.silent = true

            val response = call.execute()
            // On a non-2xx response, the HTTP code and message go into the record. The result
            // carries the HTTP code with the R.string.rh text.
            val result = if (!response.isSuccessful) {
                val httpException = HttpException(response)
                log?.httpCode = httpException.code()
                log?.errMsg = httpException.message()
                Result.Error(httpException.code(), AppRuntime.getStringById(R.string.rh))
            } else parse(response) { reader, gson ->
                var code = -1
                var message = ""
                var data: Ride? = null
                reader.beginObject()
                // Fields may arrive in any order. response_status supplies code and error,
                // response_data is read as a Ride, and other keys are skipped. Example: a status
                // with code 0 and a data object gives Success(ride). A status with code 5 gives
                // Error(5, error). A missing status leaves code at -1 and gives Error(-1, "").
                while (reader.hasNext()) {
                    when (reader.nextName()) {
                        "response_status" -> {
                            val status = gson.getAdapter(ResponseStatus::class.java).read(reader)
                            if (status != null) {
                                code = status.code
                                message = status.error
                            }
                        }
                        "response_data" -> data = gson.getAdapter(object : TypeToken<Ride>() {}).read(reader)
                        else -> reader.skipValue()
                    }
                }
                reader.endObject()
                log?.resCode = code
                // Only server code 0 counts as success. If response_data was absent, the Ride is
                // built by reflection through its no-arg constructor. If that fails, the throw
                // lands in the catch below.
                if (code != 0) {
                    log?.httpMsg = message
                    Result.Error(code, message)
                } else Result.Success(data ?: Ride::class.java.newInstance())
            }

            // costTime falls back to a start of 0 when no RequestRecord tag is attached, so it then
            // holds the raw elapsedRealtime rather than a duration.
            log?.duration = SystemClock.elapsedRealtime() - (log?.timeStart ?: 0L)
            CacheHelper.reportHttpResult(log)
            // A toast is posted only when the server code equals 34567 or the HTTP status failed.
            // Other nonzero server codes are returned without a toast.
            if (log?.resCode == 34567 || !response.isSuccessful) {
                ThreadUtils.postOrRun(ShowAuthorizedRideResultRunnable(response, log))
            }
            return result
        } catch (error: Throwable) {
            Logger.d("BWU", error)
            request?.tag(RequestRecord::class.java)?.let {
                it.errMsg = error.message
                it.status = -1
                it.duration = SystemClock.elapsedRealtime() - it.timeStart
                CacheHelper.reportHttpResult(it)
                ThreadUtils.postOrRun(ShowAuthorizedNoNetworkRunnable(it))
            }
            return Result.Error(-1, AppRuntime.getStringById(R.string.ye))
        }
    }

    private fun unauthorizedRequest(params: MutableMap<String, Any>): Result<Ride> {
        var request: Request? = null
        try {
            // Unlike authorizedRequest, the parameters are passed without encryption.
            val call = ApiClient.getService().fetchRide(params)
            request = call.request()
            val log = request?.tag(RequestRecord::class.java)
            // Marks the record not silent, where the authorized path sets it silent.
            log?.silent = false

            val response = call.execute()
            val result = if (!response.isSuccessful) {
                val httpException = HttpException(response)
                log?.httpCode = httpException.code()
                log?.errMsg = httpException.message()
                Result.Error(httpException.code(), AppRuntime.getStringById(R.string.rh))
            } else parse(response) { reader, gson ->
                var code = -1
                var message = ""
                var data: Ride? = null
                reader.beginObject()
                while (reader.hasNext()) {
                    when (reader.nextName()) {
                        "response_status" -> {
                            val status = gson.getAdapter(ResponseStatus::class.java).read(reader)
                            if (status != null) {
                                code = status.code
                                message = status.error
                            }
                        }
                        "response_data" -> data = gson.getAdapter(object : TypeToken<Ride>() {}).read(reader)
                        else -> reader.skipValue()
                    }
                }
                reader.endObject()
                log?.resCode = code
                if (code != 0) {
                    log?.httpMsg = message
                    Result.Error(code, message)
                } else Result.Success(data ?: Ride::class.java.newInstance())
            }

            log?.duration = SystemClock.elapsedRealtime() - (log?.timeStart ?: 0L)
            CacheHelper.reportHttpResult(log)
            // Uses the same toast rule as authorizedRequest.
            if (log?.resCode == 34567 || !response.isSuccessful) {
                ThreadUtils.postOrRun(ShowUnauthorizedRideResultRunnable(response, log))
            }
            return result
        } catch (error: Throwable) {
            Logger.d("BWU", error)
            request?.tag(RequestRecord::class.java)?.let {
                it.errMsg = error.message
                it.status = -1
                it.duration = SystemClock.elapsedRealtime() - it.timeStart
                CacheHelper.reportHttpResult(it)
                ThreadUtils.postOrRun(ShowUnauthorizedNoNetworkRunnable(it))
            }
            return Result.Error(-1, AppRuntime.getStringById(R.string.ye))
        }
    }

    // Reads the response body as JSON and closes it afterwards
    private inline fun parse(
        response: Response<ResponseBody>,
        transform: (json: JsonReader, gson: Gson) -> Result<Ride>
    ): Result<Ride> {
        // use closes the body even if transform throws. A null body gives a null reader, which
        // Gson's JsonReader rejects with an exception that the caller's catch handles.
        return response.body().use { body ->
            val gson = JsonUtils.getGson()
            transform(gson.newJsonReader(body?.charStream()), gson)
        }
    }

    /**
     * For a successful HTTP response, the toast shows the server message stored in httpMsg.
     * Otherwise it shows the R.string.rh text.
     */
    class ShowAuthorizedRideResultRunnable(private val response: Response<ResponseBody>, private val log: RequestRecord?) : Runnable {
        override fun run() {
            ToastUtils.showToast(
                AppRuntime.getInstance(),
                if (response.isSuccessful) log?.httpMsg else AppRuntime.getStringById(R.string.rh)
            )
        }
    }

    /**
     * Always shows the R.string.ye text, whatever the record holds.
     */
    class ShowAuthorizedNoNetworkRunnable(private val log: RequestRecord?) : Runnable {
        override fun run() {
            ToastUtils.showToast(AppRuntime.getInstance(), AppRuntime.getStringById(R.string.ye))
        }
    }

    /**
     * Chooses its text the same way as ShowAuthorizedRideResultRunnable.
     */
    class ShowUnauthorizedRideResultRunnable(private val response: Response<ResponseBody>, private val log: RequestRecord?) : Runnable {
        override fun run() {
            ToastUtils.showToast(
                AppRuntime.getInstance(),
                if (response.isSuccessful) log?.httpMsg else AppRuntime.getStringById(R.string.rh)
            )
        }
    }

    /**
     * Shows the same R.string.ye text as the authorized variant.
     */
    class ShowUnauthorizedNoNetworkRunnable(private val log: RequestRecord?) : Runnable {
        override fun run() {
            ToastUtils.showToast(AppRuntime.getInstance(), AppRuntime.getStringById(R.string.ye))
        }
    }
}
