/*
 * Holds a styleable attribute array together with the position of each of its entries.
 */
package unnamed;

/** Attribute indices of the RecyclerView styleable. */
public final class RecyclerViewAttrs {

  public static final int RecyclerView_fastScrollVerticalThumbDrawable = 6;

  public static final int RecyclerView_spanCount = 10;

  public static final int RecyclerView_fastScrollVerticalTrackDrawable = 7;

  public static final int RecyclerView_android_clipToPadding = 1;

  public static final int RecyclerView_fastScrollHorizontalTrackDrawable = 5;

  public static final int RecyclerView_fastScrollEnabled = 3;

  public static final int RecyclerView_reverseLayout = 9;

  public static final int RecyclerView_layoutManager = 8;

  public static final int RecyclerView_stackFromEnd = 11;

  public static final int RecyclerView_android_descendantFocusability = 2;

  public static final int RecyclerView_android_orientation = 0;

  public static final int RecyclerView_fastScrollHorizontalThumbDrawable = 4;

  /**
   * Each RecyclerView_* constant is an index into this array, so a value looked up with it is read
   * at that position; for example, spanCount 10 is the eleventh entry. The indices 0 to 11 each
   * name one entry, so reordering the array means renumbering the constants.
   */
  public static final int[] RecyclerView = new int[]{16842948, 16842987, 16842993, 2130969141, 2130969142,
      2130969143, 2130969144, 2130969145, 2130969337, 2130969689, 2130969786, 2130969801};
}
