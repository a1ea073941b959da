package unnamed;

/**
 * A call contract with synchronous execute, asynchronous enqueue and cancel.
 */
public interface Interceptors extends Cloneable {
   pj4 request();

   nk4 execute();

   void enqueue(ls2 callback);

   void cancel();

   boolean isCanceled();

   xg4$c timeout();

   public interface Factory {
      xg4 newCall(pj4 request);
   }
}
