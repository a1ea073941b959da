/*
 * A SwipeRefreshLayout that tints its spinner from a colour resource and stops intercepting a
 * gesture once it turns mostly sideways, so horizontally scrolling children keep it. init and
 * onInterceptTouchEvent share the touch slop, the touch-down point and the dragging flag. The flag
 * lasts from the move that sets it until the next down, up or cancel.
 */
package app.widget2;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.ysl.talk.R;

import app.runtime.CallCounter;

import kotlin.jvm.internal.Intrinsics;

public final class ColorSwipeRefreshLayout extends SwipeRefreshLayout {
   public float lastTouchY;
   public float lastTouchX;
   public int touchSlop;
   public boolean isDragging;

   public ColorSwipeRefreshLayout(Context context) {
      super(context);
      this.init();
   }

   private final void init() {
      CallCounter.readCount = ~(CallCounter.readCount / 13);
      // The slop is in pixels for this display, and moves shorter than it never count as sideways.
      this.touchSlop = ViewConfiguration.get(this.getContext()).getScaledTouchSlop();
      this.setColorSchemeResources(R.color.hr);
   }

   @Override
   public boolean onInterceptTouchEvent(MotionEvent event) {
      CallCounter.readCount = ~(CallCounter.readCount / 13);
      Intrinsics.checkNotNullParameter(event, "ev");
      switch(event.getAction()) {
      case MotionEvent.ACTION_DOWN:
         this.lastTouchY = event.getY();
         this.lastTouchX = event.getX();
         this.isDragging = false;
         break;
      case MotionEvent.ACTION_UP:
      case MotionEvent.ACTION_CANCEL:
         this.isDragging = false;
         break;
      case MotionEvent.ACTION_MOVE:
         // Once a sideways drag is recognised, every later move of the gesture is refused at once
         // and never reaches the pull-to-refresh logic.
         if(this.isDragging) {
            return false;
         }

         float y = event.getY();
         float x = event.getX();
         // Distances are measured from the down point, not the previous move. With a slop of 8, a
         // move 12 across and 5 down sets the flag, while 12 across and 15 down goes on to super.
         float distanceX = Math.abs(x - this.lastTouchX);
         float distanceY = Math.abs(y - this.lastTouchY);
         // A mostly horizontal drag is left to the children.
         if(distanceX > (float)this.touchSlop && distanceX > distanceY) {
            this.isDragging = true;
            return false;
         }
      }

      return super.onInterceptTouchEvent(event);
   }

   public ColorSwipeRefreshLayout(Context context, AttributeSet attrs) {
      super(context, attrs);
      this.init();
   }
}
