/*
 * Describes a cloneable, cancellable call on an OkHttp Request, run directly or with a callback.
 */
package unnamed;

import okhttp3.Request;

public interface Interceptors extends Cloneable {
   Request request();

   nk4 execute();

   void enqueue(ls2 callback);

   void cancel();

   boolean isCanceled();

   xg4$c timeout();

   public interface Factory {
      xg4 newCall(Request request);
   }
}
