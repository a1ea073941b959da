/*
 * Byte string whose contents are spread over several byte arrays and read through a directory
 * instead of one flat array. The first segments.length directory entries are running end offsets,
 * each the total byte count up to the end of that segment, and the next segments.length entries
 * are where each segment's bytes begin inside its array. Random access and range methods find the
 * starting segment with CapacityUtil.segmentIndex and then walk forward one segment at a time;
 * text forms, toByteArray and serialization flatten the bytes with internalArray.
 */
package unnamed;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public final class SegmentedByteString extends ByteString2 {
   /**
    * Backing arrays; only the slice described by directory belongs to this string.
    */
   public final transient byte[][] segments;
   /**
    * Two halves of segments.length entries each; for example, segments A and B with directory [3,
    * 5, 2, 0] hold A[2..4] then B[0..1], size 5.
    */
   public final transient int[] directory;

   public SegmentedByteString(byte[][] segments, int[] directory) {
      // The superclass gets the empty data array and all content lives in segments, so the reading
      // methods below are overridden to walk the segments.
      super(ByteString2.EMPTY.data);
      this.segments = segments;
      this.directory = directory;
   }

   @Override
   public final String base64() {
      // Text forms flatten into a plain ByteString2 and delegate to it.
      return (new ByteString2(this.internalArray())).base64();
   }

   @Override
   public final void copyInto(int offset, int targetOffset, int byteCount, byte[] target) {
      long size = this.size();
      long count;
      long targetCount = count = byteCount;
      // Both ranges are checked before any byte is copied.
      CapacityUtil.checkOffsetAndCount(size, offset, count);
      CapacityUtil.checkOffsetAndCount(target.length, targetOffset, targetCount);
      int endOffset = byteCount + offset;
      int segment = CapacityUtil.segmentIndex(this, offset);

      while (offset < endOffset) {
         // segmentOffset is the segment's logical start; each copied chunk is capped by both the
         // segment's end and endOffset.
         int segmentOffset = segment == 0 ? 0 : this.directory[segment - 1];
         int nextSegmentOffset = this.directory[segment] - segmentOffset;
         int segmentPos = this.directory[this.segments.length + segment];
         int segmentSize = Math.min(endOffset, nextSegmentOffset + segmentOffset) - offset;
         int arrayOffset = offset - segmentOffset + segmentPos;
         ArrayUtils.copyInto(targetOffset, arrayOffset, arrayOffset + segmentSize, this.segments[segment], target);
         targetOffset += segmentSize;
         offset += segmentSize;
         segment++;
      }
   }

   @Override
   public final ByteString2 digest(String algorithm) throws NoSuchAlgorithmException {
      MessageDigest digest = MessageDigest.getInstance(algorithm);
      int segmentCount = this.segments.length;
      int s = 0;

      for (int position = 0; s < segmentCount; s++) {
         int segmentOffset = this.directory[segmentCount + s];
         int nextSegmentOffset = this.directory[s];
         // Each segment's byte count is its running end minus the previous running end, which is
         // tracked in position.
         digest.update(this.segments[s], segmentOffset, nextSegmentOffset - position);
         position = nextSegmentOffset;
      }

      byte[] digestBytes = digest.digest();
      return new ByteString2(digestBytes);
   }

   @Override
   public final int size() {
      // The last running end offset is the total length; with no segments the index would be -1
      // and throw.
      return this.directory[this.segments.length - 1];
   }

   @Override
   public final String hex() {
      return (new ByteString2(this.internalArray())).hex();
   }

   @Override
   public final byte[] toByteArray() {
      return this.internalArray();
   }

   @Override
   public final ByteString2 toAsciiLowercase() {
      return (new ByteString2(this.internalArray())).toAsciiLowercase();
   }

   @Override
   public final byte[] internalArray() {
      // Copies every segment's slice in order into a new array of size() bytes; toByteArray
      // returns it, so each call gives the caller a separate array.
      byte[] result = new byte[this.size()];
      int segmentCount = this.segments.length;
      int s = 0;
      int position = 0;

      for (int resultPos = 0; s < segmentCount; s++) {
         int segmentOffset = this.directory[segmentCount + s];
         int nextSegmentOffset = this.directory[s];
         byte[] segmentArray = this.segments[s];
         int segmentSize = nextSegmentOffset - position;
         ArrayUtils.copyInto(resultPos, segmentOffset, segmentOffset + segmentSize, segmentArray, result);
         resultPos += segmentSize;
         position = nextSegmentOffset;
      }

      return result;
   }

   @Override
   public final byte getByte(int pos) {
      // With directory [3, 5, 2, 0]: if segmentIndex gives 1 for pos 4, that segment starts at
      // logical 3 and array position 0, so B[1] is read; pos 1 in segment 0 reads A[3].
      CapacityUtil.checkOffsetAndCount((long)this.directory[this.segments.length - 1], (long)pos, 1L);
      int segment = CapacityUtil.segmentIndex(this, pos);
      int segmentOffset = segment == 0 ? 0 : this.directory[segment - 1];
      int segmentPos = this.directory[this.segments.length + segment];
      byte[] segmentArray = this.segments[segment];
      return segmentArray[pos - segmentOffset + segmentPos];
   }

   @Override
   public final boolean rangeEquals(ByteString2 other, int byteCount) {
      // Compares the first byteCount bytes with other from offset 0, one segment chunk at a time
      // through other.regionMatches; gives false at once when byteCount exceeds size().
      if (this.size() - byteCount >= 0) {
         int endOffset = byteCount + 0;
         int segment = CapacityUtil.segmentIndex(this, 0);
         int position = 0;
         int otherOffset = 0;

         while (position < endOffset) {
            int segmentOffset = segment == 0 ? 0 : this.directory[segment - 1];
            int nextSegmentOffset = this.directory[segment] - segmentOffset;
            byte[] segmentArray = this.segments[segment];
            int segmentPos = this.directory[this.segments.length + segment];
            int segmentSize = Math.min(endOffset, nextSegmentOffset + segmentOffset) - position;
            if (!other.regionMatches(otherOffset, position - segmentOffset + segmentPos, segmentSize, segmentArray)) {
               return false;
            }

            otherOffset += segmentSize;
            position += segmentSize;
            segment++;
         }

         return true;
      } else {
         return false;
      }
   }

   @Override
   public final boolean regionMatches(int offset, int otherOffset, int byteCount, byte[] other) {
      // Out-of-range offsets or counts give false instead of throwing.
      if (
         offset >= 0
            && offset <= this.size() - byteCount
            && otherOffset >= 0
            && otherOffset <= other.length - byteCount
      ) {
         int endOffset = offset + byteCount;
         int segment = CapacityUtil.segmentIndex(this, offset);
         int position = offset;

         while (position < endOffset) {
            int segmentOffset = segment == 0 ? 0 : this.directory[segment - 1];
            int nextSegmentOffset = this.directory[segment] - segmentOffset;
            byte[] segmentArray = this.segments[segment];
            int segmentPos = this.directory[this.segments.length + segment];
            int segmentSize = Math.min(endOffset, nextSegmentOffset + segmentOffset) - position;
            int arrayOffset = segmentPos + (position - segmentOffset);
            if (!CapacityUtil.arrayRangeEquals(arrayOffset, otherOffset, segmentSize, segmentArray, other)) {
               return false;
            }

            otherOffset += segmentSize;
            position += segmentSize;
            segment++;
         }

         return true;
      } else {
         return false;
      }
   }

   @Override
   public final boolean equals(Object other) {
      if (other == this) {
         return true;
      } else if (other instanceof ByteString2 that) {
         // Works against any ByteString2, flat or segmented, since the byte comparison goes
         // through the other's regionMatches.
         return that.size() == this.size() && this.rangeEquals(that, this.size());
      } else {
         return false;
      }
   }

   @Override
   public final int hashCode() {
      int result = this.cachedHash;
      // 0 marks the hash as not yet computed, so a string whose hash really is 0 is rehashed on
      // every call.
      if (result != 0) {
         return result;
      } else {
         int hash = 1;
         int segmentCount = this.segments.length;
         int s = 0;

         for (int position = 0; s < segmentCount; s++) {
            int segmentOffset = this.directory[segmentCount + s];
            int nextSegmentOffset = this.directory[s];
            byte[] segmentArray = this.segments[s];

            int segmentLimit;
            for (segmentLimit = nextSegmentOffset - position + segmentOffset; segmentOffset < segmentLimit; segmentOffset++) {
               // Same result as hashing the flattened bytes: start at 1, then multiply by 31 and
               // add each signed byte.
               hash = hash * 31 + segmentArray[segmentOffset];
            }

            position = nextSegmentOffset;
         }

         this.cachedHash = hash;
         return this.cachedHash;
      }
   }

   @Override
   public final String toString() {
      return (new ByteString2(this.internalArray())).toString();
   }

   @Override
   public final void write(Buffer2 buffer, int byteCount) {
      // Appends the first byteCount bytes to the buffer as new BufferSegments over slices of the
      // segment arrays.
      int endOffset = 0 + byteCount;
      int segment = CapacityUtil.segmentIndex(this, 0);
      int position = 0;

      while (position < endOffset) {
         int segmentOffset = segment == 0 ? 0 : this.directory[segment - 1];
         int nextSegmentOffset = this.directory[segment] - segmentOffset;
         byte[] segmentArray = this.segments[segment];
         int segmentPos = this.directory[this.segments.length + segment];
         int segmentLimit = Math.min(endOffset, nextSegmentOffset + segmentOffset) - position;
         int arrayPos = segmentPos + (position - segmentOffset);
         BufferSegment newSegment = new BufferSegment(segmentArray, arrayPos, arrayPos + segmentLimit, true);
         BufferSegment head = buffer.head;
         // The buffer's segments form a circular list: an empty buffer takes the new segment as a
         // head linked to itself, otherwise it is pushed after the tail, head.prev.
         if (head == null) {
            newSegment.prev = newSegment;
            newSegment.next = newSegment;
            buffer.head = newSegment;
         } else {
            BufferSegment tail = head.prev;
            tail.push(newSegment);
         }

         position += segmentLimit;
         segment++;
      }

      // The buffer's size grows once by the full count after all segments are linked.
      buffer.size += (long) byteCount;
   }

   /**
    * Serialization hook: segments and directory are transient, so the object is written as a plain
    * ByteString2 of the flattened bytes.
    */
   private final Object writeReplace() {
      ByteString2 it = new ByteString2(this.internalArray());
      return it;
   }
}
