/*
 * Keeps an Integer state in a ring buffer, with getValue reading the newest element and addToValue
 * replacing it with that element plus a delta. Both read under this object's lock, so concurrent
 * adds through addToValue do not lose updates.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.channels.BufferOverflow;

public final class IntStateFlow extends AbstractStateFlow<Integer> implements StateFlowLike {
  @Override
  public final Object getValue() {
    Integer value;
    synchronized (this) {
      Object[] objArr = this.buffer;
      Intrinsics.checkNotNull(objArr);
      // newest element of the ring buffer
      value = ((Number) objArr[(int) (this.headIndex + (int) (size() + this.tailIndex - this.headIndex) - 1L) & objArr.length - 1]).intValue();
    }
    return value;
  }

  public IntStateFlow(int i) {
    super(1, Integer.MAX_VALUE, BufferOverflow.DROP_OLDEST);
    // Setting the initial value here gives getValue an element to read.
    setValue(i);
  }

  public final void addToValue(int i) {
    synchronized (this) {
      Object[] objArr = this.buffer;
      Intrinsics.checkNotNull(objArr);
      // Read and write happen inside one lock, so e.g. two addToValue(1) calls on 5 end at 7.
      setValue(((Number) objArr[(int) (this.headIndex + (int) (size() + this.tailIndex - this.headIndex) - 1L) & objArr.length - 1]).intValue() + i);
    }
  }
}
