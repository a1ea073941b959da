/*
 * Decodes protocol-buffer wire-format values from a byte array. Each reader starts at a position,
 * stores what it decoded in the shared ParseRegisters holder (intValue, longValue or objectValue)
 * and returns the position just past it. Callers chain calls by feeding each returned position
 * into the next one. They must read the holder before the next call, because every call overwrites
 * it. Lengths, tags and counts are varints read by readVarint32, and the byte, string, message,
 * repeated and unknown-field readers build on it.
 */
package unnamed;

/** Helper methods that decode wire-format fields from a byte array. */
public final class WireReader {

  /**
   * A varint length precedes the payload: bytes 03 61 62 63 at position 0 store a three-byte copy
   * and return 4. A zero length shares ImmutableBytes.EMPTY instead of copying.
   */
  public static int readBytes(byte[] buffer, int position, ParseRegisters holder)
      throws ProtocolParseException {
    final int length;
    position = readVarint32(buffer, position, holder);
    length = holder.intValue;
    if (length < 0) {
      throw ProtocolParseException.negativeSize();
    } else if (length > buffer.length - position) {
      throw ProtocolParseException.truncatedMessage();
    } else if (length == 0) {
      holder.objectValue = ImmutableBytes.EMPTY;
      return position;
    } else {
      holder.objectValue = ImmutableBytes.copyFrom(position, length, buffer);
      return position + length;
    }
  }

  /**
   * The bytes are little-endian and unchecked against the array end, so four bytes must remain: 01
   * 02 00 00 gives 513.
   */
  public static int readFixed32(int position, byte[] buffer) {

    return (buffer[position] & 0xff)
        | ((buffer[position + 1] & 0xff) << 8)
        | ((buffer[position + 2] & 0xff) << 16)
        | ((buffer[position + 3] & 0xff) << 24);
  }

  /**
   * The tag is passed to mergeMessage as its end-group marker, and clearMessage runs on the
   * instance only after its fields are filled.
   */
  public static int readMessage(
      ParseSchema schema,
      byte[] data,
      int position,
      int limit,
      int tag,
      ParseRegisters holder) {
    LiteMessage newInstance = schema.getSchemaType();
    position = mergeMessage(newInstance, schema, data, position, limit, tag, holder);
    schema.clearMessage(newInstance);
    holder.objectValue = newInstance;
    return position;
  }

  /**
   * The first element's tag has already been consumed. After each element the next tag is peeked;
   * if it differs from wireType, the loop stops and returns the position before that tag, so the
   * caller reads it again as a new field.
   */
  public static int readRepeatedMessage(
      ParseSchema schema,
      int wireType,
      byte[] data,
      int position,
      int limit,
      ProtoList target,
      ParseRegisters holder)
      throws ProtocolParseException {
    LiteMessage newInstance = schema.getSchemaType();
    position = readNestedMessage(newInstance, schema, data, position, limit, holder);
    schema.clearMessage(newInstance);
    holder.objectValue = newInstance;
    target.add(newInstance);

    while (position < limit) {
      int startPos = readVarint32(data, position, holder);
      if (wireType != holder.intValue) {
        break;
      }
      newInstance = schema.getSchemaType();
      position = readNestedMessage(newInstance, schema, data, startPos, limit, holder);
      schema.clearMessage(newInstance);
      holder.objectValue = newInstance;
      target.add(newInstance);
    }
    return position;
  }

  /**
   * The varint length marks where the packed run ends; if the last varint runs past it, position
   * exceeds limit and the data is treated as truncated. Example: 03 01 02 03 adds 1, 2 and 3 and
   * returns 4.
   */
  public static int readPackedVarint32s(
      byte[] buffer,
      int position,
      ProtoList list,
      ParseRegisters holder)
      throws ProtocolParseException {
    final IntList castedList = (IntList) list;
    position = readVarint32(buffer, position, holder);
    final int currentPosition = holder.intValue;
    final int limit = position + currentPosition;
    while (position < limit) {
      position = readVarint32(buffer, position, holder);
      castedList.addInt(holder.intValue);
    }
    if (position != limit) {
      throw ProtocolParseException.truncatedMessage();
    }
    return position;
  }

  public static int readString(byte[] buffer, int position, ParseRegisters holder) throws ProtocolParseException {
    int length;
    position = readVarint32(buffer, position, holder);
    length = holder.intValue;
    if (length < 0) {
      throw ProtocolParseException.negativeSize();
    } else if (length == 0) {
      holder.objectValue = "";
      return position;
    } else {
      // String(byte[], int, int, Charset) replaces malformed sequences instead of throwing, unlike
      // readStringUtf8.
      holder.objectValue = new String(buffer, position, length, TextEncodings.CHARSET);
      return position + length;
    }
  }

  /**
   * Validates UTF-8 strictly and throws invalidUtf8 for bad or truncated sequences instead of
   * substituting characters.
   */
  public static int readStringUtf8(byte[] buffer, int position, ParseRegisters holder)
      throws ProtocolParseException {
    position = readVarint32(buffer, position, holder);
    final int size = holder.intValue;
    if (size < 0) {
      throw ProtocolParseException.negativeSize();
    }
    if (size == 0) {
      holder.objectValue = "";
      return position;
    }
    Utf8Processor processor = Utf8Support.processor;
    int length = buffer.length;
    // OR-ing the three values gives a negative result if any one is negative. With 10 bytes,
    // position 8 and size 5, 10 - 8 - 5 is -3, so the read is refused.
    if ((length - position - size | (position | size)) < 0) {
      throw new ArrayIndexOutOfBoundsException(String.format("buffer length=%d, index=%d, size=%d",
          Integer.valueOf(length), Integer.valueOf(position), Integer.valueOf(size)));
    }
    int limit = position + size;
    // size chars always suffice, because no sequence yields more chars than it has bytes.
    char[] chars = new char[size];
    int count = 0;
    // Copy the leading ASCII run directly.
    while (position < limit) {
      byte b = buffer[position];
      // Bytes are signed, so a negative value has its high bit set and lies outside ASCII.
      if (b < 0) {
        break;
      }
      position++;
      chars[count++] = (char) b;
    }
    while (position < limit) {
      byte first = buffer[position++];
      if (first >= 0) {
        chars[count++] = (char) first;
        while (position < limit) {
          byte next = buffer[position];
          if (next < 0) {
            break;
          }
          position++;
          chars[count++] = (char) next;
        }
      } else if (first < -32) {
        // Two-byte sequence.
        if (position >= limit) {
          throw ProtocolParseException.invalidUtf8();
        }
        byte second = buffer[position++];
        // A lead byte below -62 (0xC2) is either a stray continuation byte or an overlong two-byte
        // form of ASCII.
        if (first < -62 || ByteChecks.isNotContinuationByte(second)) {
          throw ProtocolParseException.invalidUtf8();
        }
        chars[count++] = (char) ((first & 0x1f) << 6 | second & 0x3f);
      } else if (first < -16) {
        // Three-byte sequence.
        if (position >= limit - 1) {
          throw ProtocolParseException.invalidUtf8();
        }
        byte second = buffer[position++];
        byte third = buffer[position++];
        // 0xE0 followed by a byte below 0xA0 is overlong, and 0xED followed by 0xA0 or above would
        // encode a surrogate; both are rejected.
        if (ByteChecks.isNotContinuationByte(second)
            || (first == -32 && second < -96)
            || (first == -19 && second >= -96)
            || ByteChecks.isNotContinuationByte(third)) {
          throw ProtocolParseException.invalidUtf8();
        }
        chars[count++] = (char) ((first & 0xf) << 12 | (second & 0x3f) << 6 | third & 0x3f);
      } else {
        // Four-byte sequence, stored as a surrogate pair.
        if (position >= limit - 2) {
          throw ProtocolParseException.invalidUtf8();
        }
        byte second = buffer[position++];
        byte third = buffer[position++];
        byte fourth = buffer[position++];
        // The shift test rejects overlong and too-large code points. For lead 0xF0 and second byte
        // 0x8F, -113 + 112 is -1, which shifts to -1, so the input fails. Leads from 0xF5 up, and
        // 0xF4 with a second byte of 0x90 or higher, also fail.
        if (ByteChecks.isNotContinuationByte(second)
            || (second + 112 + (first << 28)) >> 30 != 0
            || ByteChecks.isNotContinuationByte(third)
            || ByteChecks.isNotContinuationByte(fourth)) {
          throw ProtocolParseException.invalidUtf8();
        }
        int codePoint = (first & 7) << 18 | (second & 0x3f) << 12 | (third & 0x3f) << 6 | fourth & 0x3f;
        // The code point is split into a surrogate pair: U+1F600 gives 0x7D + 0xD7C0 = 0xD83D and
        // 0x200 + 0xDC00 = 0xDE00.
        chars[count] = (char) ((codePoint >>> 10) + 55232);
        chars[count + 1] = (char) ((codePoint & 0x3ff) + 56320);
        count += 2;
      }
    }
    holder.objectValue = new String(chars, 0, count);
    // Every branch consumes bytes only up to limit, so the loop ends exactly there.
    return limit;
  }

  /**
   * The low three bits of tag are the wire type and the rest is the field number. Each value is
   * kept raw in unknownFields under its full tag.
   */
  public static int readUnknownField(
      int tag, byte[] data, int position, int limit, UnknownFields unknownFields,
      ParseRegisters holder)
      throws ProtocolParseException {
    if (tag >>> 3 == 0) {
      throw new ProtocolParseException("Protocol message contained an invalid tag (zero).");
    }
    switch (tag & 7) {
      case 0:
        position = readVarint64(data, position, holder);
        unknownFields.store(tag, holder.longValue);
        return position;
      case 1:
        unknownFields.store(tag, readFixed64(position, data));
        return position + 8;
      case 2:
        position = readVarint32(data, position, holder);
        final int length = holder.intValue;
        if (length < 0) {
          throw ProtocolParseException.negativeSize();
        } else if (length > data.length - position) {
          throw ProtocolParseException.truncatedMessage();
        } else {
          if (length == 0) {
            unknownFields.store(tag, ImmutableBytes.EMPTY);
          } else {
            unknownFields.store(tag, ImmutableBytes.copyFrom(position, length, data));
          }
          return position + length;
        }
      case 3:
        // The end marker has the same field number with wire type 4: start tag 0x0B (field 1, type
        // 3) expects 0x0C.
        final int endGroup = tag & ~7 | 4;
        int endTag;
        final UnknownFields subFieldSet = UnknownFields.newInstance();
        do {
          if (position >= limit) {
            throw ProtocolParseException.malformedGroup();
          }
          position = readVarint32(data, position, holder);
          endTag = holder.intValue;
          if (endTag == endGroup) {
            break;
          }
          // Fields inside the group, nested groups included, are read recursively into their own
          // set, which is then stored as one value.
          position = readUnknownField(endTag, data, position, limit, subFieldSet, holder);
        } while (true);
        if (position > limit || endTag != endGroup) {
          throw ProtocolParseException.malformedGroup();
        }
        unknownFields.store(tag, subFieldSet);
        return position;
      case 5:
        unknownFields.store(tag, readFixed32(position, data));
        return position + 4;
      default:
        throw new ProtocolParseException("Protocol message contained an invalid tag (zero).");
    }
  }

  /**
   * A non-negative first byte is a complete one-byte varint from 0 to 127; anything else takes the
   * slow path.
   */
  public static int readVarint32(byte[] buffer, int position, ParseRegisters holder) {
    int result = buffer[position++];
    if (result >= 0) {
      holder.intValue = result;
      return position;
    }
    return readVarint32Slow(result, buffer, position, holder);
  }

  /**
   * Each byte adds seven bits, low group first: AC 02 gives 0x2C | 2 << 7 = 300. In the fifth
   * byte, shifting by 28 keeps only its low four bits.
   */
  public static int readVarint32Slow(int firstByte, byte[] buffer, int position, ParseRegisters holder) {
    int result = firstByte & 0x7f;
    int x;
    if ((x = buffer[position++]) >= 0) {
      holder.intValue = result | (x << 7);
      return position;
    } else {
      result |= (x & 0x7f) << 7;
    }
    if ((x = buffer[position++]) >= 0) {
      holder.intValue = result | (x << 14);
      return position;
    } else {
      result |= (x & 0x7f) << 14;
    }
    if ((x = buffer[position++]) >= 0) {
      holder.intValue = result | (x << 21);
      return position;
    } else {
      result |= (x & 0x7f) << 21;
    }
    if ((x = buffer[position++]) >= 0) {
      holder.intValue = result | (x << 28);
      return position;
    } else {
      result |= (x & 0x7f) << 28;
    }
    // Ten-byte encodings of negative values carry bits beyond 32. Their remaining bytes are
    // skipped so the position lands after the varint.
    while (buffer[position++] < 0) {
      // Discard upper 32 bits.
    }
    holder.intValue = result;
    return position;
  }

  /**
   * As in readRepeatedMessage, the first tag is already consumed, each later tag is peeked, and a
   * differing tag stops the loop before that tag.
   */
  public static int readRepeatedVarint32(
      int wireType, byte[] data, int position, int limit, ProtoList list,
      ParseRegisters holder) {
    final IntList castedList = (IntList) list;
    position = readVarint32(data, position, holder);
    castedList.addInt(holder.intValue);
    while (position < limit) {
      int startPos = readVarint32(data, position, holder);
      if (wireType != holder.intValue) {
        break;
      }
      position = readVarint32(data, startPos, holder);
      castedList.addInt(holder.intValue);
    }
    return position;
  }

  public static int readVarint64(byte[] buffer, int position, ParseRegisters holder) {
    long y = buffer[position++];
    if (y >= 0) {
      holder.longValue = y;
      return position;
    }
    byte x = buffer[position++];
    // The first two bytes are combined before the loop: 96 01 gives 0x16 | 1 << 7 = 150. Each
    // further byte adds seven bits while the high bit is set.
    long result = y & 0x7fL | (long) (x & 0x7f) << 7;
    int shift = 7;
    while (x < 0) {
      x = buffer[position++];
      shift += 7;
      result |= (long) (x & 0x7f) << shift;
    }
    holder.longValue = result;
    return position;
  }

  public static int mergeMessage(
      Object msg,
      ParseSchema schema,
      byte[] data,
      int position,
      int limit,
      int endGroup,
      ParseRegisters holder) {
    // schema must be a MessageParseSchema, or the cast throws. endGroup lets parseFields stop at a
    // group's end tag.
    position = ((MessageParseSchema) schema).parseFields(
        msg,
        data,
        position,
        limit,
        endGroup,
        holder);
    holder.objectValue = msg;
    return position;
  }

  public static int readNestedMessage(
      Object message,
      ParseSchema schema,
      byte[] data,
      int position,
      int limit,
      ParseRegisters holder)
      throws ProtocolParseException {
    int length;
    // A one-byte length is used directly; a negative first byte means a longer varint, which
    // readVarint32Slow finishes.
    length = data[position++];
    if (length < 0) {
      position = readVarint32Slow(length, data, position, holder);
      length = holder.intValue;
    }
    final int bytesLeft = limit - position;
    // The length is checked against limit rather than the array end, so a nested message cannot
    // run past its enclosing one.
    if (length < 0 || length > bytesLeft) {
      throw ProtocolParseException.truncatedMessage();
    }

    final int endPosition = position + length;
    schema.parseFrom(message, data, position, endPosition, holder);
    holder.objectValue = message;
    // The field's declared end is returned, not anything that parseFrom reports.
    return endPosition;
  }

  /**
   * The eight bytes are little-endian and unchecked against the array end. The 0xffL masks stop
   * sign bits from spreading into the higher bytes.
   */
  public static long readFixed64(int position, byte[] buffer) {
    return ((buffer[position] & 0xffL))
        | ((buffer[position + 1] & 0xffL) << 8)
        | ((buffer[position + 2] & 0xffL) << 16)
        | ((buffer[position + 3] & 0xffL) << 24)
        | ((buffer[position + 4] & 0xffL) << 32)
        | ((buffer[position + 5] & 0xffL) << 40)
        | ((buffer[position + 6] & 0xffL) << 48)
        | ((buffer[position + 7] & 0xffL) << 56);
  }
}
