/*
 * Styles a ShapeView by level: it builds a new ShapeStyle from the view's current style, replaces
 * only the start and end colors with a pair looked up by resource id, sets it and refreshes the
 * view. Levels 1 through 6 each map to their own color pair via applyColors, 7 and above share one
 * pair, and 0 or below resets the style. Each call also rewrites the shared CallCounter.readCount.
 */
package unnamed;

import com.ysl.talk.R;

import shape.ShapeStyle;
import shape.ShapeView;

import app.runtime.AppRuntime;
import app.runtime.CallCounter;

public final class ThemeApplier {
  public static void applyStyleForLevel(int level, ShapeView target) {
    // Replaces the counter with the bitwise NOT of its value divided by 13, for example 26 becomes
    // ~2, which is -3; this runs before the null check.
    CallCounter.readCount = ~(CallCounter.readCount / 13);
    if (target == null)
      return; 
    // Repeats the same steps as applyColors inline, so 7, 8 or 100 all get the fm and gj colors.
    if (level >= 7) {
      target.setStyleEnabled(true);
      ShapeStyle.Builder builder = new ShapeStyle.Builder();
      builder.copyFrom(target.getStyle());
      builder.setStartColor(AppRuntime.getColorById(R.color.fm));
      builder.setEndColor(AppRuntime.getColorById(R.color.gj));
      target.setStyle(builder.build());
      target.refresh();
    } else if (level == 6) {
      applyColors(target, R.color.g1, R.color.gh);
    } else if (level == 5) {
      applyColors(target, R.color.eq, R.color.f0);
    } else if (level == 4) {
      applyColors(target, R.color.f3, R.color.ev);
    } else if (level == 3) {
      applyColors(target, R.color.e3, R.color.dz);
    } else if (level == 2) {
      applyColors(target, R.color.et, R.color.f4);
    } else if (level == 1) {
      applyColors(target, R.color.ec, R.color.er);
    } else {
      // Any level at or below 0, including negatives, clears the style instead of coloring it.
      target.resetStyle();
    } 
  }
  
  private static void applyColors(ShapeView target, int startColor, int endColor) {
    // Updates the counter again, so a level from 1 to 6 changes it twice per applyStyleForLevel
    // call.
    CallCounter.readCount = ~(CallCounter.readCount / 13);
    target.setStyleEnabled(true);
    ShapeStyle.Builder builder = new ShapeStyle.Builder();
    builder.copyFrom(target.getStyle());
    builder.setStartColor(AppRuntime.getColorById(startColor));
    builder.setEndColor(AppRuntime.getColorById(endColor));
    target.setStyle(builder.build());
    target.refresh();
  }
}
