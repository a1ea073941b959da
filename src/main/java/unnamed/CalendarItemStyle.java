/*
 * Builds the look of one calendar day cell from a style resource and applies it to a TextView.
 * create reads four insets, three color lists, a stroke width and a shape from the resource into
 * an immutable instance. b turns those values into a ripple background wrapped in insets and sets
 * the text color. b makes new drawables on each call, so one instance can style many views.
 */
package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.graphics.drawable.InsetDrawable;
import android.graphics.drawable.RippleDrawable;
import android.view.View;
import android.widget.TextView;

import java.util.WeakHashMap;

public final class CalendarItemStyle {
  public final Rect insets;

  public final ColorStateList textColor;

  public final ColorStateList fillColor;

  public final ColorStateList strokeColor;

  public final int strokeWidth;

  public final sw4 shapeAppearance;

  /**
   * The insets Rect is stored as passed, not copied, so later changes the caller makes to it show
   * up in every later call to b.
   */
  public CalendarItemStyle(
      ColorStateList fillColor,
      ColorStateList textColor,
      ColorStateList strokeColor,
      int strokeWidth,
      sw4 shapeAppearance,
      Rect insets) {
    es2.k(insets.left);
    es2.k(insets.top);
    es2.k(insets.right);
    es2.k(insets.bottom);
    this.insets = insets;
    this.textColor = textColor;
    this.fillColor = fillColor;
    this.strokeColor = strokeColor;
    this.strokeWidth = strokeWidth;
    this.shapeAppearance = shapeAppearance;
  }

  public static CalendarItemStyle create(Context context, int itemTextAppearance) {
    es2.j("Cannot create a CalendarItemStyle with a styleResId of 0", itemTextAppearance != 0);

    TypedArray itemA =
        context.obtainStyledAttributes(itemTextAppearance, de4.MaterialCalendarItem);

    // Each inset defaults to 0 when the style leaves it unset, so such a style puts no margin
    // around the cell background.
    int insetLeft =
        itemA.getDimensionPixelOffset(de4.MaterialCalendarItem_android_insetLeft, 0);
    int insetTop =
        itemA.getDimensionPixelOffset(de4.MaterialCalendarItem_android_insetTop, 0);
    int insetRight =
        itemA.getDimensionPixelOffset(de4.MaterialCalendarItem_android_insetRight, 0);
    int insetBottom =
        itemA.getDimensionPixelOffset(
            de4.MaterialCalendarItem_android_insetBottom, 0);
    Rect insets = new Rect(insetLeft, insetTop, insetRight, insetBottom);
    ColorStateList fillColor =
        ce3.b(
            context, itemA, de4.MaterialCalendarItem_itemFillColor);
    ColorStateList textColor =
        ce3.b(
            context, itemA, de4.MaterialCalendarItem_itemTextColor);
    ColorStateList strokeColor =
        ce3.b(
            context, itemA, de4.MaterialCalendarItem_itemStrokeColor);
    // getDimensionPixelSize rounds to a whole pixel and keeps any nonzero size at least 1 pixel,
    // unlike the offsets above, which truncate.
    int strokeWidth =
        itemA.getDimensionPixelSize(de4.MaterialCalendarItem_itemStrokeWidth, 0);
    sw4.a_2 shapeBuilder =
        sw4.a(
                context,
                itemA.getResourceId(
                    de4.MaterialCalendarItem_itemShapeAppearance, 0),
                itemA.getResourceId(
                    de4.MaterialCalendarItem_itemShapeAppearanceOverlay, 0),
                new f(0));
    sw4 shapeAppearance = new sw4(shapeBuilder);
    // Recycled only after every attribute has been read; the array must not be read after this.
    itemA.recycle();
    return new CalendarItemStyle(
        fillColor, textColor, strokeColor, strokeWidth, shapeAppearance, insets);
  }

  /** Applies the style to the given {@code textView}. */
  public final void b(TextView textView) {
    ee3 background = new ee3();
    // Both drawables share the same shape, but only the first gets fill and stroke; the second is
    // the ripple mask, which bounds the ripple by that shape.
    ee3 selectedBackground = new ee3();
    background.e(this.shapeAppearance);
    selectedBackground.e(this.shapeAppearance);
    background.o(this.fillColor);
    // The stroke width is written straight into a field, so invalidateSelf is called to ask for a
    // redraw.
    background.a.k = this.strokeWidth;
    background.invalidateSelf();
    background.t(this.strokeColor);
    textView.setTextColor(this.textColor);
    // The ripple uses the text color at alpha 30 of 255, about 12% opacity, so pressed feedback
    // takes the hue of the text.
    RippleDrawable compositeDrawable =
        new RippleDrawable(
            this.textColor.withAlpha(30), background, selectedBackground);
    InsetDrawable insetDrawable =
        new InsetDrawable(
            compositeDrawable,
            this.insets.left,
            this.insets.top,
            this.insets.right,
            this.insets.bottom);
    WeakHashMap<View, bv5> viewMap = st5.a;
    st5.d.q(textView, insetDrawable);
  }
}
