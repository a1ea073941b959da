/*
 * Holds an object array whose capacity is fixed at construction; a zero or negative capacity
 * throws IllegalArgumentException.
 */
package unnamed;

public final class ObjectPool<T>
{
  public final Object[] pool;
  public int size;

  public ObjectPool(int maxPoolSize)
  {
    if (maxPoolSize <= 0) {
      throw new IllegalArgumentException("The max pool size must be > 0".toString());
    }
    this.pool = new Object[maxPoolSize];
  }
}
