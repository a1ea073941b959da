/*
 * Declares four hooks, each taking an index, a BaseEntity, a FontWeight or a weight and returning
 * a value of the same type.
 */
package unnamed;

public interface MeasureHelper {
  int adjustIndex(int i);
  BaseEntity adjustBase(BaseEntity baseEntity);
  FontWeight adjustFontWeight(FontWeight fontWeight);
  int adjustWeight(int i);
}
