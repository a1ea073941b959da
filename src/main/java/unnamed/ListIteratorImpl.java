/*
 * Index-based list iterator over an ImmutableCollection. The size is captured at construction, and
 * index moves between 0 and that size, with each step reading collection.get at a position. next
 * reads and then advances; previous steps back and then reads, so calling next then previous
 * returns the same element twice. Going past either end throws NoSuchElementException.
 */
package unnamed;

import java.util.NoSuchElementException;
import androidx.compose.runtime.external.kotlinx.collections.immutable.implementations.immutableList.AbstractListIterator;
import androidx.compose.runtime.external.kotlinx.collections.immutable.ImmutableCollection;

public final class ListIteratorImpl extends AbstractListIterator {

   /**
    * Captured once, so hasNext compares against the size the collection had at construction.
    */
   public final int size;
   /**
    * The cursor sits between elements, so nextIndex is index and previousIndex is index - 1.
    */
   public int index;
   public final ImmutableCollection collection;


   public ListIteratorImpl(ImmutableCollection collection, int index) {
      int size = collection.size();
      super();
      // The start index is checked against the size before any field is set.
      IndexChecks.checkPositionIndex(index, size);
      this.size = size;
      this.index = index;
      this.collection = collection;
   }

   public final boolean hasNextIndex() {
      return this.index < this.size;
   }

   public final boolean hasPreviousIndex() {
      return this.index > 0;
   }

   public final Object nextElement() {
      if(!this.hasNextIndex()) {
         throw new NoSuchElementException();
      }
      // Post-increment reads the old position: from index 0, next returns element 0 and leaves
      // index at 1.
      int position = this.index++;
      return this.collection.get(position);
   }

   public final Object previousElement() {
      if(!this.hasPreviousIndex()) {
         throw new NoSuchElementException();
      }
      // Pre-decrement moves first: from index 1, previous sets index to 0 and returns element 0.
      int position = --this.index;
      return this.collection.get(position);
   }

   @Override
   public final boolean hasNext() {
      return this.hasNextIndex();
   }

   @Override
   public final boolean hasPrevious() {
      return this.hasPreviousIndex();
   }

   @Override
   public final Object next() {
      return this.nextElement();
   }

   @Override
   public final int nextIndex() {
      return this.index;
   }

   @Override
   public final Object previous() {
      return this.previousElement();
   }

   @Override
   public final int previousIndex() {
      // Returns -1 when the cursor is at the start.
      return this.index - 1;
   }
}
