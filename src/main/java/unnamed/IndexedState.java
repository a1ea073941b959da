/*
 * Keeps an index and a count in two state holders, writing each one only when its value really
 * changes.
 */
package unnamed;

public final class IndexedState
{
  public final MutableStateHolder countState;
  public boolean dirty;
  public final MutableStateHolder indexState;
  public Object value;

  public IndexedState(int index, int count)
  {
    this.indexState = StateFactory.createState(new IndexValue(index));
    this.countState = StateFactory.createState(Integer.valueOf(count));
  }

  public final void update(int index, int count)
  {
    // A negative index throws before either state is touched, so a failed update leaves both
    // values as they were.
    if (index < 0)
    {
      StringBuilder message = new StringBuilder();
      message.append("Index should be non-negative (");
      message.append(index);
      message.append(')');
      throw new IllegalArgumentException(message.toString().toString());
    }
    MutableValue indexValue = this.indexState;
    // The index is compared through its IndexValue wrapper, and a new wrapper is stored only when
    // the number differs.
    if (index != ((IndexValue) indexValue.getValue()).value) {
      indexValue.setValue(new IndexValue(index));
    }
    MutableValue countValue = this.countState;
    if (count != ((Number) countValue.getValue()).intValue()) {
      countValue.setValue(Integer.valueOf(count));
    }
  }
}
