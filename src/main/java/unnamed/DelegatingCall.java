/*
 * A Retrofit Call that forwards cancel, state queries, request and timeout to a wrapped call. It
 * routes enqueue through a DelegatingCallback that sees the declared response wrapper type. Only
 * asynchronous use works, because execute always throws. Each method first rewrites the shared
 * CallCounter.readCount.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import okhttp3.Request;
import okio.Timeout;

import java.lang.reflect.ParameterizedType;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import app.runtime.CallCounter;
import okio.Timeout;

public final class DelegatingCall implements Call<Object> {
   public final Call<Object> delegate;
   /**
    * DelegatingCallback compares this type's raw class with ApiResponse to choose which error body
    * class to build.
    */
   public final ParameterizedType wrapperType;

   public DelegatingCall(Call<Object> delegate, ParameterizedType wrapperType) {
      Intrinsics.checkNotNullParameter(delegate, "delegate");
      Intrinsics.checkNotNullParameter(wrapperType, "wrapperType");
      this.delegate = delegate;
      this.wrapperType = wrapperType;
   }

   /**
    * Static accessor that DelegatingCallback uses to read the wrapper type.
    */
   public static final ParameterizedType getWrapperType(DelegatingCall call) {
      CallCounter.readCount = ~(CallCounter.readCount / 13);
      return call.wrapperType;
   }

   @Override
   public void cancel() {
      CallCounter.readCount = ~(CallCounter.readCount / 13);
      this.delegate.cancel();
   }

   @Override
   public Call<Object> clone() {
      CallCounter.readCount = ~(CallCounter.readCount / 13);
      return this.cloneCall();
   }

   @Override
   public void enqueue(Callback<Object> callback) {
      CallCounter.readCount = ~(CallCounter.readCount / 13);
      Intrinsics.checkNotNullParameter(callback, "callback");
      // The wrapper reports results to the callback with this DelegatingCall as the call, not the
      // delegate.
      DelegatingCallback wrappedCallback = new DelegatingCallback(this, callback);
      this.delegate.enqueue(wrappedCallback);
   }

   @Override
   public Response<Object> execute() {
      CallCounter.readCount = ~(CallCounter.readCount / 13);
      // Synchronous execution is rejected, so the error conversion in DelegatingCallback always
      // applies.
      throw new UnsupportedOperationException(DelegatingCall.class.getName() + " doesn't support execute");
   }

   @Override
   public boolean isCanceled() {
      CallCounter.readCount = ~(CallCounter.readCount / 13);
      return this.delegate.isCanceled();
   }

   @Override
   public boolean isExecuted() {
      CallCounter.readCount = ~(CallCounter.readCount / 13);
      return this.delegate.isExecuted();
   }

   @Override
   public Request request() {
      CallCounter.readCount = ~(CallCounter.readCount / 13);
      Request request = this.delegate.request();
      // Fails fast with a NullPointerException if the delegate returns no request.
      Intrinsics.checkNotNullExpressionValue(request, "delegate.request()");
      return request;
   }

   @Override
   public Timeout timeout() {
      CallCounter.readCount = ~(CallCounter.readCount / 13);
      Timeout timeout = this.delegate.timeout();
      Intrinsics.checkNotNullExpressionValue(timeout, "delegate.timeout()");
      return timeout;
   }

   /**
    * Clones the delegate, so the returned call wraps a fresh underlying call that has not been
    * executed.
    */
   public Call<Object> cloneCall() {
      CallCounter.readCount = ~(CallCounter.readCount / 13);
      return new DelegatingCall(this.delegate.clone(), this.wrapperType);
   }
}
