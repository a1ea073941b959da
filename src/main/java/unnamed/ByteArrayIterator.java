/*
 * Steps through a ByteSequence one byte at a time, from index 0 up to the size read at
 * construction, with hasNext reporting whether an index is left.
 */
package unnamed;

import java.util.NoSuchElementException;
import kotlin.collections.ByteIterator;

public final class ByteArrayIterator extends ByteIterator {
   public final ByteSequence source;
   public final int size;
   /**
    * Index of the next byte to hand out. The size is read once into a final field, so a source
    * whose size changes later is still walked to the old size.
    */
   public int position = 0;
   
   public ByteArrayIterator(ByteSequence source) {
      super();
      this.source = source;
      this.size = source.size();
   }

   @Override
   public final byte nextByte() {
      int i = this.position;
      // Reading past the end throws NoSuchElementException and leaves position unchanged.
      if (i >= this.size) {
         throw new NoSuchElementException();
      }
    this.position = i + 1;
    return this.source.byteAt(i);
   }

   @Override
   public final boolean hasNext() {
      return this.position < this.size;
   }
}
