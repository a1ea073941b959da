/*
 * Posts the room.getMyCollectRoomList action through ApiClient on the IO dispatcher, reads the
 * JSON envelope into a Result, and on success publishes the room records to the owning view
 * model's follows field. Both branches of the environment check run the same request and parsing
 * code. They differ only in the force-refresh flag set on the request's RequestRecord tag. That
 * record is shared across the steps: it gathers response code, HTTP code, messages and duration,
 * is passed to ReportManager, and is read later by ResultToastTask on the main thread. Failures
 * during the request and parsing become a Result.Error instead of reaching the caller.
 */
package app.room4

import android.os.SystemClock
import app.bottle.ReportManager
import app.common.RcApplication
import unnamed.ApiClient
import unnamed.ApiParams
import unnamed.CapacityUtil
import unnamed.JsonUtils
import unnamed.LiveDataBase
import unnamed.Logger4
import unnamed.MainThreadExecutor
import okhttp3.Request
import unnamed.RequestRecord
import unnamed.Result
import okhttp3.ResponseBody
import unnamed.ResponseStatus
import unnamed.RoomData
import unnamed.RecordList
import unnamed.ValueHolder
import com.google.gson.reflect.TypeToken
import com.ysl.talk.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.withContext
import retrofit2.Call
import retrofit2.HttpException
import retrofit2.Response

/**
 * Holds the view model only so the fetched list can be written into its follows field; each
 * invocation builds its own params and record, so one instance can be invoked repeatedly.
 */
class GetMyCollectRoomList(private val owner: DiscoverRoomViewModel) {

    /**
     * Returns after the list has been published or the failure handled; the final assignment runs
     * back on the caller's context, because withContext has already returned by then.
     */
    suspend operator fun invoke() {
        val params = ApiParams.buildActionParams("room.getMyCollectRoomList");
        // Production sets force refresh to true on the request record, and any other environment
        // sets it to false.
        val result = if (RcApplication.getInstance().isProductionEnv()) {
            coroutineScope {
                try {
                    withContext(Dispatchers.IO) {
                        // The holder lets ResultToastTask, which is posted to the main thread,
                        // read the same record after this block has returned.
                        val holder = ValueHolder<RequestRecord?>();
                        // Declared outside the try so the catch can still reach the request's tag
                        // when execute or parsing throws.
                        var request: Request? = null;
                        try {
                            val call: Call<ResponseBody> = ApiClient.getService().post(params);
                            request = call.request()
                            // The record is whatever object is attached to the OkHttp request as a
                            // RequestRecord tag; when it is null, the safe calls below skip all
                            // bookkeeping.
                            holder.value = request.tag(RequestRecord::class.java);
                            if (holder.value != null) {
                                holder.value?.setForceRefresh(true);
                            };
                            // A blocking execute is acceptable here because this block runs on
                            // Dispatchers.IO.
                            val response: Response<ResponseBody> = call.execute();
                            val result = if (response.isSuccessful) {
                                // use closes the body once parsing ends, including when the reader
                                // throws and control jumps to the catch.
                                response.body().use { body ->
                                    val reader = JsonUtils.getGson().newJsonReader(body?.charStream());
                                    // These defaults mean that an envelope without response_status
                                    // yields Result.Error(-1) with an empty message.
                                    var code = -1;
                                    var message: String = "";
                                    var data: RecordList? = null;
                                    reader.beginObject();
                                    while (reader.hasNext()) {
                                        val name = reader.nextName();
                                        // Field order does not matter: status and data are read
                                        // whenever their names appear, and a repeated name
                                        // overwrites the earlier value.
                                        if ("response_status" == name) {
                                            val status =
                                                JsonUtils.getGson().getAdapter(ResponseStatus::class.java)
                                                    .read(reader);
                                            if (status != null) {
                                                code = status.code;
                                                message = status.message
                                            }
                                        } else if ("response_data" == name) {
                                            data = JsonUtils.getGson()
                                                .getAdapter(object : TypeToken<RecordList?>() {})
                                                .read(reader);
                                        } else {
                                            // Unknown fields are skipped as a whole so the reader
                                            // stays positioned on the next name.
                                            reader.skipValue();
                                        }
                                    }
                                    reader.endObject();
                                    // Stored before branching so that business errors are also
                                    // reported with their code.
                                    holder.value?.setResponseCode(code);
                                    // Only 0 counts as success. For example, status code 34567
                                    // returns Error(34567, message) and also triggers the toast
                                    // below.
                                    if (code != 0) {
                                        holder.value?.setBizMessage(message);
                                        Result.Error<Any>(code, message)
                                    } else {
                                        // A success without response_data still yields a
                                        // RecordList, created reflectively through its no-argument
                                        // constructor.
                                        Result.Success(data ?: RecordList::class.java.newInstance())
                                    }
                                }
                            } else {
                                // A response outside the 2xx range is not parsed; HttpException
                                // supplies the status code and message for the record, while the
                                // caller receives the wf string resource as its message.
                                val ex: HttpException = HttpException(response);
                                holder.value?.setHttpCode(ex.code())
                                holder.value?.setErrorMessage(ex.message())
                                Result.Error<Any>(
                                    ex.code(),
                                    RcApplication.getStringRes(R.string.wf)
                                )
                            }
                            // Duration is elapsedRealtime now minus the record's start time; it is
                            // set before reporting so the report includes it.
                            holder.value?.setDurationMs(SystemClock.elapsedRealtime() - (holder.value?.getStartTime() ?: 0L))
                            ReportManager.reportHttpResult(holder.value);
                            // HTTP failures and the special response code 34567 are shown to the user
                            if (holder.value?.resCode == 34567 || !response.isSuccessful) {
                                // The toast is posted rather than shown here so that it runs on
                                // the main thread; the task reads the record's business message
                                // only when it runs.
                                MainThreadExecutor.post(ResultToastTask(response, holder));
                            }
                            // Returns the Result built above; reporting and toasting have already
                            // happened by this point.
                            return@withContext result
                        } catch (t: Throwable) {
                            // Reached by any throwable from creating the call, executing it or
                            // parsing, including a malformed envelope.
                            Logger4.d("BWU", t);
                            // The request is null if building the call threw; in that case nothing
                            // is reported and no toast is shown.
                            val record = request?.tag(RequestRecord::class.java);
                            if (record != null) {
                                record.setErrorMessage(t.message)
                                // -1 marks a failure that has no server code, the same value the
                                // parser keeps when no status is present.
                                record.setResponseCode(-1)
                                record.setDurationMs(SystemClock.elapsedRealtime() - record.getStartTime())
                                ReportManager.reportHttpResult(record);
                                MainThreadExecutor.post(NoNetToastTask());
                            }
                            // Whatever the throwable's type, the caller gets the a5n string
                            // resource as the message.
                            return@withContext Result.Error(
                                -1,
                                RcApplication.getStringRes(R.string.a5n)
                            );
                        }
                    }
                } catch (t: Throwable) {
                    // Catches throwables escaping withContext itself and returns the same Error as
                    // the inner catch, but without reporting or toasting.
                    Logger4.d("BWU", t);
                    Result.Error(
                        -1,
                        RcApplication.getStringRes(R.string.a5n)
                    )
                }
            }
        } else {
            coroutineScope {
                try {
                    withContext(Dispatchers.IO) {
                        val holder = ValueHolder<RequestRecord?>();
                        var request: Request? = null;
                        try {
                            val call: Call<ResponseBody> = ApiClient.getService().post(params);
                            request = call.request()
                            holder.value = request.tag(RequestRecord::class.java);
                            if (holder.value != null) {
                                holder.value?.setForceRefresh(false);
                            };
                            val response: Response<ResponseBody> = call.execute();
                            val result = if (response.isSuccessful) {
                                response.body().use { body ->
                                    val reader = JsonUtils.getGson().newJsonReader(body?.charStream());
                                    var code = -1;
                                    var message: String = "";
                                    var data: RecordList? = null;
                                    reader.beginObject();
                                    while (reader.hasNext()) {
                                        val name = reader.nextName();
                                        if ("response_status" == name) {
                                            val status =
                                                JsonUtils.getGson().getAdapter(ResponseStatus::class.java)
                                                    .read(reader);
                                            if (status != null) {
                                                code = status.code;
                                                message = status.message

                                            }
                                        } else if ("response_data" == name) {
                                            data = JsonUtils.getGson()
                                                .getAdapter(object : TypeToken<RecordList?>() {})
                                                .read(reader);
                                        } else {
                                            reader.skipValue();
                                        }
                                    }
                                    reader.endObject();
                                    holder.value?.setResponseCode(code);
                                    if (code != 0) {
                                        holder.value?.setBizMessage(message);
                                        Result.Error<Any>(code, message)
                                    } else {
                                        Result.Success(data ?: RecordList::class.java.newInstance())
                                    }
                                }
                            } else {
                                val ex: HttpException = HttpException(response);
                                holder.value?.setHttpCode(ex.code())
                                holder.value?.setErrorMessage(ex.message())
                                Result.Error<Any>(
                                    ex.code(),
                                    RcApplication.getStringRes(R.string.wf)
                                )
                            }
                            holder.value?.setDurationMs(SystemClock.elapsedRealtime() - (holder.value?.getStartTime() ?: 0L))
                            ReportManager.reportHttpResult(holder.value);
                            // HTTP failures and the special response code 34567 are shown to the user
                            if (holder.value?.resCode == 34567 || !response.isSuccessful) {
                                MainThreadExecutor.post(ResultToastTask(response, holder));
                            }
                            return@withContext result
                        } catch (t: Throwable) {
                            Logger4.d("BWU", t);
                            val record = request?.tag(RequestRecord::class.java);
                            if (record != null) {
                                record.setErrorMessage(t.message)
                                record.setResponseCode(-1)
                                record.setDurationMs(SystemClock.elapsedRealtime() - record.getStartTime())
                                ReportManager.reportHttpResult(record);
                                MainThreadExecutor.post(NoNetToastTask());
                            }
                            return@withContext Result.Error(
                                -1,
                                RcApplication.getStringRes(R.string.a5n)
                            );
                        }

                    }
                } catch (t: Throwable) {
                    Logger4.d("BWU", t);
                    Result.Error(
                        -1,
                        RcApplication.getStringRes(R.string.a5n)
                    )
                }
            }
        }
        // Errors leave follows untouched, so it keeps its previous value. On success, the casts
        // assume a Result.Success that holds a RecordList.
        if (CapacityUtil.isSuccess(result)) {
            val success = result as Result.Success;
            val data = success.data as RecordList;
            // Null records are replaced with an empty list, so follows receives an empty list
            // rather than null.
            val list = data.records ?: arrayListOf<RoomData>()
            ((owner.follows as LiveDataBase<List<RoomData>>).setValue(list))
        }
    }

}
