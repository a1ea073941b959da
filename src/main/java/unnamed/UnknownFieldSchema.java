/*
 * Adapts UnknownFields, the entries a GeneratedMessageLite keeps in unknownFields, to the
 * BaseUnknownFieldSchema operations: reading and replacing the set, merging two sets, storing a
 * long, sizing, freezing and writing. A set is held as parallel tags and values arrays plus a
 * length. UnknownFields.DEFAULT stands for the shared empty set, which getMutableFields swaps for
 * a fresh instance before anything is written.
 */
package unnamed;

import java.util.Arrays;
import java.util.logging.Logger;

public final class UnknownFieldSchema extends BaseUnknownFieldSchema {
   @Override
   public final int getFieldCount(Object fields) {
      return ((UnknownFields) fields).computeSize();
   }

   @Override
   public final int getSerializedSize(Object value) {
      UnknownFields fields = (UnknownFields) value;
      // The sum is cached in memoizedSize, where -1 means it has not been computed yet.
      int size = fields.memoizedSize;
      if (size != -1) {
         return size;
      } else {
         size = 0;

         for (int index = 0; index < fields.length; ++index) {
            // Drops the low three bits of the tag to get the field number.
            int fieldNumber = fields.tags[index] >>> 3;
            ByteSequence bytes = (ByteSequence) fields.values[index];
            Logger logger = CodedOutput.logger;
            int byteCount = bytes.size();
            int bytesSize = CodedOutput.computeVarintSize(byteCount) + byteCount;
            int typeIdTagSize = CodedOutput.computeVarintSize(16);
            int fieldNumberSize = CodedOutput.computeVarintSize(fieldNumber);
            int groupTagSize = CodedOutput.computeVarintSize(8);
            // Each entry adds the varint sizes of the constants 24 and 16, twice the varint size
            // of 8, the varint sizes of its field number and byte length, and the bytes
            // themselves. With every varint one byte long, a 10-byte entry adds 1 + 11 + 1 + 1 + 2
            // = 16.
            size += CodedOutput.computeVarintSize(24) + bytesSize + (typeIdTagSize + fieldNumberSize + (groupTagSize + groupTagSize));
         }

         fields.memoizedSize = size;
         return size;
      }
   }

   @Override
   public final Object mergeFields(Object target, Object source) {
      UnknownFields empty = UnknownFields.DEFAULT;
      // An empty source leaves target untouched. An empty target is never written to; instead a
      // new mutable set is built with target's entries first and source's after them.
      if (!empty.equals(source)) {
         if (empty.equals(target)) {
            UnknownFields other = (UnknownFields) source;
            UnknownFields current = (UnknownFields) target;
            int total = current.length + other.length;
            int[] tags = Arrays.copyOf(current.tags, total);
            System.arraycopy(other.tags, 0, tags, current.length, other.length);
            Object[] values = Arrays.copyOf(current.values, total);
            System.arraycopy(other.values, 0, values, current.length, other.length);
            target = new UnknownFields(total, tags, values, true);
         } else {
            UnknownFields other = (UnknownFields) source;
            UnknownFields current = (UnknownFields) target;
            if (!other.equals(empty)) {
               // Appending in place needs a mutable target, so a set frozen by makeImmutable
               // throws here. For example, a target of 2 entries and a source of 3 calls
               // ensureCapacity(5) and copies the source entries to indices 2 to 4.
               if (!current.mutable) {
                  throw new UnsupportedOperationException();
               }

               int total = current.length + other.length;
               current.ensureCapacity(total);
               System.arraycopy(other.tags, 0, current.tags, current.length, other.length);
               System.arraycopy(other.values, 0, current.values, current.length, other.length);
               current.length = total;
            }
         }
      }

      return target;
   }

   @Override
   public final void addLongField(long value, int fieldNumber, Object fields) {
      // The tag is fieldNumber << 3, which leaves the low three bits zero.
      Long boxed = value;
      ((UnknownFields) fields).storeField(fieldNumber << 3, boxed);
   }

   @Override
   public final UnknownFields getMutableFields(Object message) {
      GeneratedMessageLite lite = (GeneratedMessageLite) message;
      UnknownFields fields = lite.unknownFields;
      // DEFAULT is compared by identity and replaced with a fresh instance stored on the message,
      // so writes never reach the shared empty set.
      if (fields == UnknownFields.DEFAULT) {
         fields = UnknownFields.newInstance();
         lite.unknownFields = fields;
      }

      return fields;
   }

   @Override
   public final UnknownFields getFields(Object message) {
      return ((GeneratedMessageLite) message).unknownFields;
   }

   @Override
   public final void setFields(Object message, Object fields) {
      ((GeneratedMessageLite) message).unknownFields = (UnknownFields) fields;
   }

   @Override
   public final void makeImmutable(Object message) {
      UnknownFields fields = ((GeneratedMessageLite) message).unknownFields;
      if (fields.mutable) {
         fields.mutable = false;
      }
   }

   @Override
   public final void writeFields(Object fields, MessageWriter writer) {
      ((UnknownFields) fields).writeTo(writer);
   }
}
