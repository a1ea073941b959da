/*
 * Every outcome reaches the wrapped callback as the DelegatingCall's onResponse. The RequestRecord
 * tag on the request then gets its codes, messages and duration filled in and is passed to
 * ReportManager. A toast is posted through ThreadUtils for transport failures, for non-2xx
 * replies, and for a record whose resCode is 34567.
 */
package unnamed;

import android.os.SystemClock;

import com.google.gson.reflect.TypeToken;
import com.ysl.talk.R;

import kotlin.jvm.internal.Intrinsics;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;

import app.runtime.AppRuntime;
import app.runtime.CallCounter;
import app.bottle.ReportManager;

/**
 * Turns every network failure and non-2xx reply into a successful Response carrying an error body,
 * so callers only ever see onResponse. It also fills in the RequestRecord tag and reports it.
 */
public final class DelegatingCallback implements Callback<Object> {
   public final DelegatingCall outer;
   public final Callback<Object> callback;

   public DelegatingCallback(DelegatingCall delegatingCall, Callback<Object> callback) {
      outer = delegatingCall;
      this.callback = callback;
   }

   /**
    * Static bridges that the posted lambdas call.
    */
   public static void reportDnsInfo(Response response, ValueHolder dnsInfo) {
      showDnsMessage(response, dnsInfo);
   }

   public static void reportError(RequestRecord log) {
      showErrorToast(log);
   }

   /**
    * The toast always uses the generic R.string.ye text; the record is only checked for null.
    */
   private static final void showErrorToast(RequestRecord log) {
      CallCounter.readCount = ~(CallCounter.readCount / 13);
      Intrinsics.checkNotNullParameter(log, "$this_apply");
      ToastUtils.showText(AppRuntime.getInstance(), AppRuntime.getStringById(R.string.ye));
   }

   private static final void showDnsMessage(Response response, ValueHolder dnsInfo) {
      CallCounter.readCount = ~(CallCounter.readCount / 13);
      Intrinsics.checkNotNullParameter(response, "$response");
      Intrinsics.checkNotNullParameter(dnsInfo, "$dnsInfo");
      AppRuntime app = AppRuntime.getInstance();
      String message;
      // A successful reply shows the record's message, which is null without a record. Any other
      // reply shows R.string.rh.
      if (response.isSuccessful()) {
         RequestRecord log = (RequestRecord) dnsInfo.value;
         message = log != null ? log.message : null;
      } else {
         message = AppRuntime.getStringById(R.string.rh);
      }
      ToastUtils.showText(app, message);
   }

   @Override
   public void onFailure(Call<Object> call, Throwable e) {
      CallCounter.readCount = ~(CallCounter.readCount / 13);
      Intrinsics.checkNotNullParameter(call, "call");
      Intrinsics.checkNotNullParameter(e, "t");
      // A cancelled call gets no callback, no report and no toast.
      if (call.isCanceled()) {
         return;
      }
      DelegatingCall delegatingCall = outer;
      Object body;
      // The error body matches the declared wrapper: ApiResponse(-1, msg) for ApiResponse,
      // otherwise Result.Error(-1, msg). Either body is wrapped in Response.success.
      if (Intrinsics.areEqual(TypeToken.get(DelegatingCall.getWrapperType(delegatingCall)).getRawType(), ApiResponse.class)) {
         String message = AppRuntime.getStringById(R.string.ye);
         body = new ApiResponse<>(-1, message);
      } else {
         String message = AppRuntime.getStringById(R.string.ye);
         Intrinsics.checkNotNullExpressionValue(message, "if (BuildConfig.DEBUG) {\u2026                        }");
         body = new Result.Error(-1, message);
      }
      // The callback runs before the record is updated and reported.
      callback.onResponse(delegatingCall, Response.success(body));
      // Without a RequestRecord tag, the failure is neither reported nor toasted.
      RequestRecord log = delegatingCall.request().tag(RequestRecord.class);
      if (log != null) {
         log.errMsg = e.getMessage();
         log.resCode = -1;
         // Elapsed milliseconds: timeStart 1000 and now 1350 give 350.
         log.duration = SystemClock.elapsedRealtime() - log.timeStart;
         ReportManager.reportHttpResult(log);
         ThreadUtils.post(() -> reportError(log));
      }
   }

   @Override
   public void onResponse(Call<Object> call, Response<Object> response) {
      CallCounter.readCount = ~(CallCounter.readCount / 13);
      Intrinsics.checkNotNullParameter(call, "call");
      Intrinsics.checkNotNullParameter(response, "response");
      // Built for every reply, including successful ones, only to read the status code and message
      // of the response.
      HttpException e = new HttpException(response);
      // The holder keeps the record so the posted lambda can read it later.
      ValueHolder dnsInfo = new ValueHolder<>();
      DelegatingCall delegatingCall = outer;
      dnsInfo.value = delegatingCall.request().tag(RequestRecord.class);
      boolean successful = response.isSuccessful();
      Callback<Object> callback = this.callback;
      if (successful) {
         Object body = response.body();
         // Copies the application-level code and message from the body into the record.
         if (body instanceof ApiResponse) {
            RequestRecord log = (RequestRecord) dnsInfo.value;
            if (log != null)
               log.resCode = ((ApiResponse) body).getCode();
            RequestRecord log2 = (RequestRecord) dnsInfo.value;
            if (log2 != null)
               log2.message = ((ApiResponse) body).getMessage();
         } else if (body instanceof Result.Error) {
            RequestRecord log = (RequestRecord) dnsInfo.value;
            if (log != null)
               log.resCode = ((Result.Error) body).getErrorCode();
            RequestRecord log2 = (RequestRecord) dnsInfo.value;
            if (log2 != null)
               log2.message = ((Result.Error) body).error;
         }
         // A successful reply reaches the callback unchanged.
         callback.onResponse(delegatingCall, response);
      } else {
         Object body;
         if (Intrinsics.areEqual(TypeToken.get(DelegatingCall.getWrapperType(delegatingCall)).getRawType(), ApiResponse.class)) {
            // A 404 reply, for example, becomes ApiResponse(404, R.string.rh text) wrapped in
            // Response.success.
            int code = e.code();
            String message = AppRuntime.getStringById(R.string.rh);
            body = new ApiResponse<>(code, message);
         } else {
            int code = e.code();
            String message = AppRuntime.getStringById(R.string.rh);
            Intrinsics.checkNotNullExpressionValue(message, "if (BuildConfig.DEBUG) {\u2026                        }");
            body = new Result.Error(code, message);
         }
         callback.onResponse(delegatingCall, Response.success(body));
      }
      RequestRecord log = (RequestRecord) dnsInfo.value;
      // httpCode and errMsg come from the HTTP status line on both paths.
      if (log != null)
         log.httpCode = e.code();
      RequestRecord log2 = (RequestRecord) dnsInfo.value;
      if (log2 != null)
         log2.errMsg = e.message();
      RequestRecord log3 = (RequestRecord) dnsInfo.value;
      if (log3 != null) {
         long elapsedRealtime = SystemClock.elapsedRealtime();
         RequestRecord log4 = (RequestRecord) dnsInfo.value;
         log3.duration = elapsedRealtime - (log4 != null ? log4.timeStart : 0L);
      }
      // This report also runs when the request has no RequestRecord tag, passing null.
      ReportManager.reportHttpResult((RequestRecord) dnsInfo.value);
      RequestRecord log4 = (RequestRecord) dnsInfo.value;
      // The posted toast fires when the record's resCode is 34567 or the reply is not successful.
      if ((log4 != null && log4.resCode == 34567 ? 1 : 0) != 0 || !response.isSuccessful()) {
         ThreadUtils.post(() -> reportDnsInfo(response, dnsInfo));
      }
   }
}
