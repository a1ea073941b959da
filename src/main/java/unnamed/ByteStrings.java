/*
 * Holds shared byte constants, the UTF-8 charset, list interfaces that can be frozen, and a long
 * hash helper. The static block builds these once when the class loads, and loading fails if an
 * empty decoder rejects a limit of zero.
 */
package unnamed;

import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.util.List;
import java.util.RandomAccess;

public final class ByteStrings {
  /**
   * Shared empty byte array.
   */
  public static final byte[] EMPTY_BYTES;

  public static final Charset UTF8;

  static {
    Charset.forName("US-ASCII");
    UTF8 = Charset.forName("UTF-8");
    Charset.forName("ISO-8859-1");
    EMPTY_BYTES = new byte[0];
    ByteBuffer.wrap(EMPTY_BYTES);
    CodedInputStream.ArrayDecoder decoder = new CodedInputStream.ArrayDecoder(EMPTY_BYTES,
            0, 0, false);
    try {
      // A checked InvalidDataException is rethrown unchecked because a static initializer cannot
      // throw checked exceptions.
      decoder.setLimit(0);
    } catch (InvalidDataException e) {
      throw new IllegalArgumentException(e);
    }
  }

  public interface Countable {
    int count();
  }

  public interface ImmutableList<E> extends List<E>, RandomAccess {
    void freeze();

    boolean isMutable();

    ImmutableList<E> sublistView(int startFrom);
  }

  public interface IntegerList extends ImmutableList<Integer> { }

  /**
   * Compute the hashCode of the provided {@code long} consistent with
   * {@link Long#hashCode()}.
   */
  public static int hashLong(long n) {
    // Folds the high 32 bits onto the low 32. For example, n = 1L << 32 gives 1, and n = -1 gives
    // 0.
    return (int) (n ^ (n >>> 32));
  }
}
