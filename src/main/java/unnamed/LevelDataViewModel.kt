/*
 * Keeps three observable lists of ListItem, one per level 1 to 3, and fills them by paging through
 * a level-list endpoint. loadLevel builds the request parameters from the account rid, the level,
 * a limit of 200 and that level's page counter, then passes them to getResponse, which runs on the
 * IO dispatcher. getResponse streams the JSON body, maps the server status and data to a Result,
 * fills in the RequestRecord tagged on the request, reports it and posts toasts for failures. Only
 * a Success result publishes the list and advances that level's page counter, so a failed call
 * asks for the same page next time.
 */
package unnamed

import android.os.SystemClock
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.google.gson.reflect.TypeToken
import com.ysl.talk.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.Request
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.HttpException
import app.runtime.AppRuntime
import app.bottle.ReportManager

class LevelDataViewModel : BaseViewModel() {

    /**
     * Index i holds the list for level i + 1, and the three getters expose indices 0, 1 and 2.
     */
    private val lists = ArrayList<MutableLiveData<List<ListItem>>>(3)
        .apply {
            repeat(3) {
                add(MutableLiveData<List<ListItem>>())
            }
        }
    /**
     * The next page to request for each level, starting at 1; level 2 reads and increments index
     * 1.
     */
    private val pageCounters = IntArray(3) { 1 }

    fun getFirstList(): MutableLiveData<List<ListItem>> {
        return lists[0]
    }

    fun getSecondList(): MutableLiveData<List<ListItem>> {
        return lists[1]
    }

    fun getThirdList(): MutableLiveData<List<ListItem>> {
        return lists[2]
    }

    fun loadLevel(level: Int) {
        // Levels outside 1..3 would index past the three-slot arrays, so they return without a
        // request.
        if (level !in 1..3) {
            return
        }
        viewModelScope.launch {
            val params = RequestParams.buildRequest(ApiConfig2.instance.levelListApi()).apply {
                put("rid", AccountManager.getInstance().getRid())
                put("level", level)
                put("limit", 200)
                put("page", pageCounters[level - 1])
            }
            // Logged-in users send encrypted parameters and everyone else sends them plain. The
            // flag is also recorded on the RequestRecord.
            val result = if (AppRuntime.instance.isLoggedIn) {
                getResponse(true, params)
            } else {
                getResponse(false, params)
            }
            if (result.isSuccess()) {
                // Setting value directly works here because viewModelScope runs on the main
                // dispatcher, and withContext has returned to it by this point.
                lists[level - 1].value = (result as Result.Success).data
                // After two successful loads of level 3, for example, the next request sends page
                // 3.
                pageCounters[level - 1]++
            }
        }
    }

    private suspend fun getResponse(encrypted: Boolean, params: Map<String, Any?>): Result<List<ListItem>> {
        return try {
            withContext(Dispatchers.IO) {
                var request: Request? = null
                var requestLog: RequestRecord? = null
                try {
                    val call: Call<ResponseBody>
                    if (encrypted) {
                        // When encrypted is true, the map is converted by buildMultipartParams
                        // before posting; otherwise it is posted unchanged.
                        call = ApiClient.getService().post(RequestParams.buildMultipartParams(params))
                    } else {
                        call = ApiClient.getService().post(params)
                    }
                    // The request is captured before execute() so the catch block can still find
                    // its RequestRecord when the call throws.
                    request = call.request()
                    requestLog = request?.tag(RequestRecord::class.java)
                    requestLog?.encrypt = encrypted
                    val response = call.execute()
                    val result: Result<List<ListItem>> = if (response.isSuccessful) {
                        // use closes the body after parsing, even when reading throws.
                        response.body().use {
                            // These defaults remain if a field is absent: a missing
                            // response_status leaves the code at -1, which is treated as an error
                            // below.
                            var responseCode = -1
                            var responseMessage = ""
                            var data: List<ListItem>? = null
                            // The body object is read field by field rather than bound to a class,
                            // so fields may arrive in any order and unknown ones are skipped.
                            val reader = JsonUtils.getGson().newJsonReader(it?.charStream())
                            reader.beginObject()
                            while (reader.hasNext()) {
                                val name = reader.nextName()
                                if (name == "response_status") {
                                    val readResponseStatus = JsonUtils.getGson().getAdapter(ResponseStatus::class.java).read(reader)
                                    if (readResponseStatus != null) {
                                        responseCode = readResponseStatus.code
                                        responseMessage = readResponseStatus.error
                                    }
                                } else if (name == "response_data") {
                                    data = JsonUtils.getGson().getAdapter(object : TypeToken<List<ListItem>>() {}).read(reader)
                                } else {
                                    reader.skipValue()
                                }
                            }
                            reader.endObject()
                            requestLog?.resCode = responseCode
                            // Any nonzero status, including the -1 default, becomes an Error
                            // carrying the server message.
                            if (responseCode != 0) {
                                requestLog?.errMsg = responseMessage
                                return@use Result.Error(responseCode,responseMessage)
                            }
                            // A success status with no response_data yields an empty list instead
                            // of null.
                            if (data == null) {
                                return@use Result.Success(emptyList<ListItem>())
                            }
                            return@use Result.Success(data!!)
                        }
                    } else {
                        // For a non-2xx response, HttpException supplies the status code and
                        // message that go into the record.
                        val error = HttpException(response)
                        requestLog?.httpCode = error.code()
                        requestLog?.message = error.message()
                        Result.Error(error.code(), AppRuntime.getStringById(R.string.rh))
                    }
                    // Duration is measured from the record's start time; without a record, the
                    // safe call skips the assignment.
                    requestLog?.duration = SystemClock.elapsedRealtime() - (requestLog?.timeStart ?: 0L)
                    ReportManager.reportHttpResult(requestLog)
                    // An HTTP failure or the server's 34567 status is shown to the user
                    if (requestLog?.resCode == 34567 || !response.isSuccessful) {
                        // The toast is handed to ThreadUtils.post rather than shown directly,
                        // because this block runs on the IO dispatcher.
                        ThreadUtils.post(Runnable {
                            ToastUtils.show(
                                AppRuntime.instance,
                                if (response.isSuccessful) requestLog?.errMsg else AppRuntime.getStringById(R.string.rh)
                            )
                        })
                    }
                    result
                } catch (throwable: Throwable) {
                    // The failure is reported and toasted only when the request was built and
                    // carries a RequestRecord. The caller always gets ErrorResult(-1).
                    Logger.error("BWU", throwable)
                    // If building the call throws, for example inside buildMultipartParams,
                    // request is still null and nothing is reported.
                    if (request != null) {
                        val log = request?.tag(RequestRecord::class.java)
                        if (log != null) {
                            log?.message = throwable.message
                            log?.resCode = -1
                            log?.duration = SystemClock.elapsedRealtime() - log?.timeStart!!
                            ReportManager.reportHttpResult(log)
                            ThreadUtils.post(Runnable {
                                ToastUtils.show(
                                    AppRuntime.instance,
                                    AppRuntime.getStringById(R.string.ye)
                                )
                            })
                        }
                    }
                    // This returns from withContext with the error; the outer catch covers
                    // throwables that escape this lambda and returns the same -1 error.
                    return@withContext Result.Error(-1, AppRuntime.getStringById(R.string.ye))
                }
            }
        } catch (throwable: Throwable) {
            Logger.error("BWU", throwable)
            Result.Error(-1, AppRuntime.getStringById(R.string.ye))
        }
    }
}
