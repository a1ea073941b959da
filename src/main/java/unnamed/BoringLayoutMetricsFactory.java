/*
 * Checks whether text can use BoringLayout's single-line fast path by calling
 * BoringLayout.isBoring with the given paint and direction heuristic, true for its boolean flag
 * and no metrics object to reuse; the result is null when the text does not qualify.
 */
package unnamed;

import android.text.BoringLayout;
import android.text.TextDirectionHeuristic;
import android.text.TextPaint;

public final class BoringLayoutMetricsFactory {

  public static BoringLayout.Metrics isBoring(CharSequence charSequence, TextPaint textPaint, TextDirectionHeuristic textDirectionHeuristic) {
    boolean fontMetricsInt = true;
    return BoringLayout.isBoring(charSequence, textPaint, textDirectionHeuristic, fontMetricsInt, null);
  }

}
