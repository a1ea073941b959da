/*
 * A FrameLayout whose height follows its width by a ratio, taken from a layout attribute or from
 * setRatio. A ratio of 0 or less keeps ordinary FrameLayout measuring. Only the constructors that
 * take attributes read the attribute, so a view built in code starts at 0 until setRatio is
 * called.
 */
package app.widget2;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import app.runtime.CallCounter;

import unnamed.Styleables;

public class RatioFrameLayout extends FrameLayout {
   // Height as a fraction of the width; 0 or less measures normally.
   public float ratio;

   public RatioFrameLayout(Context context) {
      super(context);
   }

   private void readAttributes(AttributeSet attrs) {
      CallCounter.readCount = ~(CallCounter.readCount / 13);
      TypedArray array = this.getContext().obtainStyledAttributes(attrs, Styleables.RatioLayout);
      // Reads index 0 of the styleable array. The current ratio, 0 on a new view, is the fallback
      // when the attribute is absent.
      this.ratio = array.getFloat(0, this.ratio);
      array.recycle();
   }

   public void setRatio(float ratio) {
      CallCounter.readCount = ~(CallCounter.readCount / 13);
      // An equal value skips requestLayout, so repeated calls with the same ratio cause no new
      // measure pass.
      if(this.ratio != ratio) {
         this.ratio = ratio;
         this.requestLayout();
      }

   }

   @Override
   public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
      CallCounter.readCount = ~(CallCounter.readCount / 13);
      if(this.ratio > 0.0F) {
         int width = MeasureSpec.getSize(widthMeasureSpec);
         // The spec's size is used whatever its mode, and both specs become exact. Width 1080 with
         // ratio 0.5625 gives 607.5, which truncates to a height of 607, and the children are
         // measured against that box.
         super.onMeasure(MeasureSpec.makeMeasureSpec(width, 1073741824), MeasureSpec.makeMeasureSpec((int)((float)width * this.ratio), 1073741824));
      } else {
         super.onMeasure(widthMeasureSpec, heightMeasureSpec);
      }
   }

   public RatioFrameLayout(Context context, AttributeSet attrs) {
      super(context, attrs);
      this.readAttributes(attrs);
   }

   public RatioFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
      super(context, attrs, defStyleAttr);
      this.readAttributes(attrs);
   }
}
