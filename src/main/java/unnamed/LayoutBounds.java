/*
 * Read-only accessors for a message's layout segment, style bytes and count.
 */
package unnamed;

public abstract interface LayoutBounds extends unnamed.MessageLike {
  public abstract unnamed.LayoutSegment getLayout();

  public abstract unnamed.ArrayByteString getStyle();

  public abstract int getCount();
}
