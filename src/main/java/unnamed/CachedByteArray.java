/*
 * Builds a byte array lazily through the subclass's computeBytes and keeps it only behind a weak
 * reference, so it can be reclaimed and rebuilt on a later getBytes call.
 */
package unnamed;

import java.lang.ref.WeakReference;

public abstract class CachedByteArray extends ByteArrayBase {
  public static final WeakReference EMPTY_REF =
            new WeakReference(null);

  public WeakReference cachedBytes = EMPTY_REF;

  public CachedByteArray(byte[] bytes) {
    super(bytes);
  }

  @Override
  public final byte[] getBytes() {
    byte[] bytes;

      // The lock stops concurrent callers from computing twice while the cache is empty. EMPTY_REF
      // holds null, so the first call computes.
      synchronized (this) {
      bytes = (byte[]) cachedBytes.get();
      if (bytes == null) {
        bytes = computeBytes();
        cachedBytes = new WeakReference(bytes);
      }
    }
    return bytes;
  }

  public abstract byte[] computeBytes();
}
