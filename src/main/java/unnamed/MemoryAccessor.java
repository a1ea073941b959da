/*
 * Abstract base for storing objects at long offsets; its two shared handlers are the ones
 * MessageInfoRegistry picks from when it builds schemas.
 */
package unnamed;

public abstract class MemoryAccessor {
  public static final ListFieldHandler longAccessor = new ListFieldHandler();
  public static final ListFieldMerger refAccessor = new ListFieldMerger();

  public abstract void putObjectPair(long l, Object o, Object o2);

  public abstract void putObject(long l, Object object);
}
