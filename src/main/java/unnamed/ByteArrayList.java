/*
 * Presents a byte array through the list methods of AbstractPrimitiveList. The constructor keeps
 * the caller's array rather than a copy, so later writes to that array show through every lookup.
 */
package unnamed;

import java.util.RandomAccess;

public final class ByteArrayList extends AbstractPrimitiveList implements RandomAccess {
   public final byte[] bytes;

   public ByteArrayList(byte[] bytes) {
      super();
      this.bytes = bytes;
   }

   @Override
   public final boolean contains(Object element) {
      // Only a Byte element can match, so an Integer 5 returns false even when the array holds 5.
      if(element instanceof Byte) {
         byte b = ((Number)element).byteValue();
         for(int i = 0; i < this.bytes.length; ++i) {
            if(this.bytes[i] == b) {
               return true;
            }
         }
         return false;
      } else {
         return false;
      }
   }

   @Override
   public final Object get(int index) {
      return this.bytes[index];
   }

   @Override
   public final int getSize() {
      return this.bytes.length;
   }

   @Override
   public final int indexOf(Object element) {
      // As in contains, a non-Byte element gives -1, and the forward scan returns the first match.
      if(!(element instanceof Byte)) {
         return -1;
      }
      byte b = ((Number)element).byteValue();
      for(int i = 0; i < this.bytes.length; ++i) {
         if(this.bytes[i] == b) {
            return i;
         }
      }
      return -1;
   }

   @Override
   public final boolean isEmpty() {
      return this.bytes.length == 0;
   }

   @Override
   public final int lastIndexOf(Object element) {
      if(!(element instanceof Byte)) {
         return -1;
      }
      byte b = ((Number)element).byteValue();
      // Scans from the end, so the highest matching index wins.
      for(int i = this.bytes.length - 1; i >= 0; --i) {
         if(this.bytes[i] == b) {
            return i;
         }
      }
      return -1;
   }
}
