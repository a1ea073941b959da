/*
 * Runs a paged room keyword search and publishes each page into one of two lazily created
 * live-data holders. searchKRooms builds action params from query and a running offset and picks
 * the encrypt flag from the environment. requestRoomSearch moves the blocking call onto the IO
 * dispatcher and turns anything thrown into a no-network error. postRoomSearch executes the call,
 * fills and reports the RequestRecord tagged on the request, and posts failure toasts to the main
 * thread. parseRoomResponse streams the JSON body into a status code and a RecordList.
 */
package app.room4

import unnamed.Logger4
import unnamed.ResponseStatus
import unnamed.ApiClient

import android.os.SystemClock
import androidx.lifecycle.ViewModel
import app.bottle.ReportManager
import app.common.RcApplication
import com.google.gson.reflect.TypeToken
import com.ysl.talk.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.withContext
import okhttp3.Request
import okhttp3.ResponseBody
import retrofit2.HttpException
import retrofit2.Response
import unnamed.Result
import unnamed.RequestRecord
import unnamed.ValueHolder
import unnamed.JsonUtils
import unnamed.ApiParams
import unnamed.MainThreadExecutor
import unnamed.RecordList
import unnamed.LiveDataBase
import unnamed.RoomData

open class SearchViewModel : ViewModel() {

    /** The keyword that searchKRooms sends; the caller sets it, as with UserSearchViewModel's. */
    var query = ""

    /**
     * Offset sent as "start": reset to 0 on a first search and advanced by each successful page's
     * record count, so pages of 20 then 15 give starts 0, 20 and 35.
     */
    private var lastPage = 0

    private var refreshing = false

    private var roomResults: LiveDataBase<List<RoomData>>? = null

    private var kRoomResults: LiveDataBase<List<RoomData>>? = null

    /**
     * Created on first access and reused afterwards, so observers attached before any search still
     * receive later values.
     */
    fun getRoomResults(): LiveDataBase<List<RoomData>> =
        roomResults ?: LiveDataBase<List<RoomData>>().also { roomResults = it }

    fun getKRoomResults(): LiveDataBase<List<RoomData>> =
        kRoomResults ?: LiveDataBase<List<RoomData>>().also { kRoomResults = it }

    /**
     * First-page results go to the K holder and later pages to the other holder.
     */
    suspend fun searchKRooms(first: Boolean) {
        if (first) {
            lastPage = 0
        }
        val keyword = query
        val start = lastPage
        val params = ApiParams.buildActionParams("search.roomSearch")
        params["start"] = start
        params["keyWord"] = keyword
        // Both branches send the same params; the flag only marks the request record as encrypted.
        val result = if (RcApplication.getInstance().isProductionEnv) {
            requestRoomSearch(true, params)
        } else {
            requestRoomSearch(false, params)
        }
        result.let { ret ->
            if (ret is Result.Success<*>) {
                // A null or empty record list becomes a new empty list, so observers never get
                // null and lastPage stays put.
                val list = (ret.data as RecordList).records?.takeUnless { it.isEmpty() } ?: ArrayList()
                if (first) getKRoomResults().setValue(list) else getRoomResults().setValue(list)
                lastPage += list.size
            } else if (first) {
                getKRoomResults().setValue(ArrayList())
            } else {
                getRoomResults().setValue(ArrayList())
            }
        }
        refreshing = true
    }

    // Runs the request on the IO dispatcher; any failure ends as a "no network" error.
    private suspend fun requestRoomSearch(packEnv: Boolean, params: Map<String, Any>): Result<*> = coroutineScope {
        try {
            withContext(Dispatchers.IO) {
                postRoomSearch(packEnv, params)
            }
        } catch (e: Throwable) {
            Logger4.logThrowable("BWU", e)
            Result.Error<Any>(-1, RcApplication.getStringRes(R.string.a5n))
        }
    }

    private suspend fun postRoomSearch(packEnv: Boolean, params: Map<String, Any>): Result<*> {
        var raw: Request? = null
        try {
            val call = ApiClient.getService().roomSearch(params)
            raw = call.request()
            val rs: ValueHolder<RequestRecord?> = ValueHolder()
            // The record comes from the request's tag; if none is attached, every rs.value update
            // below is skipped.
            rs.value = raw?.tag(RequestRecord::class.java)
            rs.value?.encrypt = packEnv
            // execute blocks the thread, which is why requestRoomSearch runs this inside
            // Dispatchers.IO.
            val response = call.execute()
            val result = if (response.isSuccessful) {
                parseRoomResponse(response, rs)
            } else {
                val t = HttpException(response)
                rs.value?.httpCode = t.code()
                rs.value?.httpMsg = t.message()
                Result.Error<Any>(t.code(), RcApplication.getStringRes(R.string.wf))
            }
            // Measured after parsing, so the duration includes reading the body.
            rs.value?.let { it.duration = SystemClock.elapsedRealtime() - it.timeStart }
            ReportManager.reportHttpResult(rs.value)
            // Server code 34567 gets a toast showing its errMsg, which parseRoomResponse set
            // because the code is non-zero.
            if (rs.value?.resCode == 34567 || !response.isSuccessful) {
                MainThreadExecutor.post(ShowMessageRunnable(response, rs))
            }
            return result
        } catch (e: Throwable) {
            Logger4.logThrowable("BWU", e)
            // raw is null if the failure came before call.request(); then nothing is reported or
            // shown, but the error is still returned.
            if (raw != null) {
                raw.tag(RequestRecord::class.java)?.let {
                    it.httpMsg = e.message
                    it.resCode = -1
                    it.duration = SystemClock.elapsedRealtime() - it.timeStart
                    ReportManager.reportHttpResult(it)
                    MainThreadExecutor.post(ShowNoNetworkRunnable())
                }
            }
            return Result.Error<Any>(-1, RcApplication.getStringRes(R.string.a5n))
        }
    }

    private suspend fun parseRoomResponse(
        response: Response<ResponseBody>,
        rs: ValueHolder<RequestRecord?>
    ): Result<*> {
        var resCode = -1
        var resMsg = ""
        var obj: Any? = null
        // use closes the body even if parsing throws, and the exception reaches postRoomSearch's
        // catch.
        return response.body().use {
            val json = JsonUtils.GSON.newJsonReader(it?.charStream())
            json.beginObject()
            // Fields may come in any order and unknown keys are skipped; a missing response_status
            // leaves resCode at -1, which makes the result an error.
            while (json.hasNext()) {
                when (json.nextName()) {
                    "response_status" -> {
                        JsonUtils.GSON.getAdapter(ResponseStatus::class.java)
                            .read(json)?.let { rs1 ->
                                resCode = rs1.code
                                resMsg = rs1.message
                            }
                    }
                    "response_data" -> obj = JsonUtils.GSON.getAdapter(
                        object : TypeToken<RecordList>() {}
                    ).read(json)
                    else -> json.skipValue()
                }
            }
            json.endObject()
            rs.value?.resCode = resCode
            // A status code of 0 with no response_data gives Success wrapping an empty RecordList
            // made by reflection, so the caller's cast still holds.
            return@use if (resCode != 0) {
                rs.value?.errMsg = resMsg
                Result.Error(resCode, resMsg)
            } else {
                obj?.let {
                    Result.Success(it)
                } ?: Result.Success(RecordList::class.java.newInstance())
            }
        }
    }
}
