/*
 * Gives each thread its own Long, starting at zero.
 */
package unnamed;

public final class LongThreadLocal extends ThreadLocal<Long> {

   @Override
   public final Long initialValue() {
      return Long.valueOf(0L);
   }
}
