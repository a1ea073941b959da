/*
 * Slot that claims one offset of an OffsetBuffer at a time, with -1 meaning free. tryAcquire takes
 * the buffer's current offset and lowers minOffset to it when smaller; drainChunks then resets the
 * slot and returns the continuations that releaseOffset gives for that offset.
 */
package unnamed;

import kotlin.coroutines.Continuation;

public final class PendingOffsetFetcher extends AbstractSlot<OffsetBuffer<?>> {
   public BufferSource bufferSource;
   public long pendingOffset = -1L;

   @Override
   public final Continuation[] drainChunks(AbstractSlotOwner owner) {
      OffsetBuffer buffer = (OffsetBuffer) owner;
      long offset = this.pendingOffset;
      this.pendingOffset = -1L;
      this.bufferSource = null;
      return buffer.releaseOffset(offset);
   }

   @Override
   public final boolean tryAcquire(AbstractSlotOwner owner) {
      OffsetBuffer buffer = (OffsetBuffer) owner;
      if (this.pendingOffset >= 0L) {
         return false;
      } else {
         long offset = buffer.currentOffset;
         if (offset < buffer.minOffset) {
            buffer.minOffset = offset;
         }

         this.pendingOffset = offset;
         return true;
      }
   }
}
