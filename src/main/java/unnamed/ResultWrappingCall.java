/*
 * Wraps a Retrofit call so callers only ever get onResponse, never onFailure. HTTP errors and
 * transport failures become a successful Response whose body is an ApiResponse or a Result.Error,
 * chosen by the raw type of wrapperType. Along the way it fills the RequestRecord tagged on the
 * request with codes, messages and duration, reports it through ReportManager and posts error work
 * to the main thread. Only asynchronous use is supported; the other Call methods forward to the
 * delegate.
 */
package unnamed;

import okhttp3.Request;
import okio.Timeout;

import app.bottle.ReportManager;
import app.common.ReadTracker;
import app.common.RcApplication;
import app.room2.ShowErrorToast;

import com.google.gson.reflect.TypeToken;
import com.ysl.talk.R;

import java.lang.reflect.ParameterizedType;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;
import kotlin.jvm.internal.Intrinsics;
import okio.Timeout;

public final class ResultWrappingCall implements Call<Object> {

    public final Call<Object> delegate;
    /**
     * Only its raw type is checked, to choose the shape of synthesized error bodies.
     */
    public final ParameterizedType wrapperType;

    public ResultWrappingCall(Call<Object> delegate, ParameterizedType type) {
        Intrinsics.checkNotNullParameter(delegate, "delegate");
        Intrinsics.checkNotNullParameter(type, "wrapperType");
        this.delegate = delegate;
        this.wrapperType = type;
    }

    @Override
    public void enqueue(final Callback<Object> callback) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        Intrinsics.checkNotNullParameter(callback, "callback");
        delegate.enqueue(new Callback<Object>() {
            @Override
            public void onResponse(Call<Object> call, Response<Object> response) {
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                Intrinsics.checkNotNullParameter(call, "call");
                Intrinsics.checkNotNullParameter(response, "response");
                // Built for every response, successful or not, just to read its HTTP code and
                // message for the record.
                HttpException e = new HttpException(response);
                // A holder, so the same reference can be handed to ShowErrorToast below.
                final ValueHolder<RequestRecord> record = new ValueHolder<RequestRecord>();
                // OkHttp gives null when no RequestRecord tag was attached, hence the null check
                // before each write.
                record.value = request().tag(RequestRecord.class);
                if (response.isSuccessful()) {
                    Object body = response.body();
                    // Successful bodies pass through unchanged; only their application-level code
                    // and message are copied into the record.
                    if (body instanceof ApiResponse) {
                        if (record.value != null)
                            record.value.resCode = ((ApiResponse) body).getCode();
                        if (record.value != null)
                            record.value.errMsg = ((ApiResponse) body).getMessage();
                    } else if (body instanceof Result.Error) {
                        if (record.value != null)
                            record.value.resCode = ((Result.Error) body).getErrorCode();
                        if (record.value != null) {
                            Result.Error error = (Result.Error) body;
                            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                            record.value.errMsg = error.error;
                        }
                    }
                    callback.onResponse(ResultWrappingCall.this, response);
                } else {
                    ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                    Object result = null;
                    // ApiResponse is built only when the wrapper type's raw type is
                    // ApiResponse.class; every other type gets Result.Error.
                    if (Intrinsics.areEqual(TypeToken.get(wrapperType).getRawType(), ApiResponse.class)) {
                        result = new ApiResponse<Object>(e.code(),
                                RcApplication.getStringRes(R.string.wf));
                    } else {
                        // e.g. an HTTP 500 reply becomes Result.Error(500, the R.string.wf text),
                        // delivered as a successful Response.
                        int code = e.code();
                        String message = RcApplication.getStringRes(R.string.wf);
                        Intrinsics.checkNotNullExpressionValue(message, "if (BuildConfig.DEBUG) {\u2026                        }");
                        result = new Result.Error(code, message);
                    }
                    // Response.success wraps the error body so it reaches onResponse like real
                    // data.
                    callback.onResponse(ResultWrappingCall.this, Response.success(result));
                }
                if (record.value != null)
                    record.value.httpCode = e.code();
                if (record.value != null)
                    record.value.httpMsg = e.message();
                if (record.value != null)
                    record.value.duration = android.os.SystemClock.elapsedRealtime() - (record.value == null ? 0L : record.value.timeStart);
                ReportManager.reportHttpResult(record.value);
                // A toast is posted for any HTTP failure, and also for a successful reply whose
                // body carried resCode 34567.
                if ((record.value == null ? false : record.value.resCode == 34567)
                        || !response.isSuccessful()) {
                    MainThreadExecutor.post(new ShowErrorToast(response, record));
                }
            }

            @Override
            public void onFailure(Call<Object> call, Throwable t) {
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                Intrinsics.checkNotNullParameter(call, "call");
                Intrinsics.checkNotNullParameter(t, "t");
                // canceled, don't need any callback
                if (call.isCanceled()) return;
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                Object result = null;
                // Transport failures have no HTTP status, so both shapes use code -1 with the
                // R.string.a5n text.
                if (Intrinsics.areEqual(TypeToken.get(wrapperType).getRawType(), ApiResponse.class)) {
                    result = new ApiResponse<Object>(-1,
                            RcApplication.getStringRes(R.string.a5n));
                } else {
                    String message = RcApplication.getStringRes(R.string.a5n);
                    Intrinsics.checkNotNullExpressionValue(message, "if (BuildConfig.DEBUG) {\u2026                        }");
                    result = new Result.Error(-1, message);
                }
                // The caller gets the result before any record work, and gets it even when no
                // record is tagged.
                callback.onResponse(ResultWrappingCall.this, Response.success(result));
                RequestRecord record = request().tag(RequestRecord.class);
                if (record != null) {
                    record.httpMsg = t.getMessage();
                    // resCode -1 marks a transport failure in the report; httpCode is left as it
                    // was.
                    record.resCode = -1;
                    record.duration = android.os.SystemClock.elapsedRealtime() - record.timeStart;
                    ReportManager.reportHttpResult(record);
                    MainThreadExecutor.post(new ReportErrorTask(record));
                }
            }
        });
    }

    @Override
    public Response<Object> execute() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // Only enqueue is supported; synchronous execution always throws.
        throw new UnsupportedOperationException(ResultWrappingCall.class.getName().concat(" doesn't support execute"));
    }

    @Override
    public boolean isExecuted() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        return delegate.isExecuted();
    }

    @Override
    public void cancel() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        delegate.cancel();
    }

    @Override
    public boolean isCanceled() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        return delegate.isCanceled();
    }

    @Override
    public Request request() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        Request request = delegate.request();
        Intrinsics.checkNotNullExpressionValue(request, "delegate.request()");
        return request;
    }

    @Override
    public Timeout timeout() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        Timeout timeout = delegate.timeout();
        Intrinsics.checkNotNullExpressionValue(timeout, "delegate.timeout()");
        return timeout;
    }

    /**
     * A Retrofit call runs only once, so a retry needs this fresh wrapper, which keeps error
     * bodies in the same shape.
     */
    @Override
    public Call<Object> clone() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        return cloneCall();
    }

    /**
     * Builds a new wrapper around a clone of the delegate, with the same wrapper type.
     */
    public Call<Object> cloneCall() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        return new ResultWrappingCall(delegate.clone(), wrapperType);
    }
}
