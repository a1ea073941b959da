/*
 * Holds at most one non-null value, with a null field meaning empty. of rejects null, ofNullable
 * maps null to empty, and get throws NoSuchElementException when nothing is held.
 */
package unnamed;

import java.util.NoSuchElementException;

public final class Optional<T> {
   public final T value;

   private Optional() {
      this.value = null;
   }

   /**
    * Returns a new instance on every call, so two empty optionals are never the same object under
    * ==.
    */
   public static <T> Optional<T> empty() {
      return new Optional<>();
   }

   public static <T> Optional<T> ofNullable(T value) {
      return value == null ? empty() : of(value);
   }

   public static <T> Optional<T> of(T value) {
      return new Optional<>(value);
   }

   public T get() {
      if (this.value == null) {
         throw new NoSuchElementException("No value present");
      } else {
         return this.value;
      }
   }

   public boolean isPresent() {
      return this.value != null;
   }

   private Optional(T value) {
      if (value == null) {
         throw new NullPointerException("value for optional is empty.");
      } else {
         this.value = value;
      }
   }
}
