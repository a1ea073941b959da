/*
 * A FrameLayout that wraps one scrollable child inside a ViewPager2 and decides, move by move,
 * whether the pager may take the gesture. On each intercepted event it finds the nearest
 * ViewPager2 ancestor and checks whether the first child can scroll either way along the pager's
 * axis. If it can, a down blocks interception by ancestors, and later moves free or block it
 * depending on the drag's direction. The down position in lastX and lastY is shared with the moves
 * that follow.
 */
package app.widget2;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewParent;
import android.widget.FrameLayout;

import androidx.viewpager2.widget.ViewPager2;

import app.runtime.CallCounter;

import kotlin.jvm.internal.Intrinsics;

public final class ViewPagerTouchInterceptor extends FrameLayout {
   public float lastX;
   public float lastY;

   public ViewPagerTouchInterceptor(Context context) {
      super(context);
      ViewConfiguration.get(this.getContext()).getScaledTouchSlop();
   }

   private final boolean canScrollInDirection(int orientation, float delta) {
      CallCounter.readCount = ~(CallCounter.readCount / 13);
      // The sign is flipped for canScroll: a positive finger delta asks about direction -1, toward
      // the start of the content, which is where that drag would scroll it.
      int direction = -((int)Math.signum(delta));
      // Orientation 0 is horizontal and 1 vertical, as ViewPager2 reports them; any other value
      // throws.
      if(orientation != 0) {
         if(orientation != 1) {
            throw new IllegalArgumentException();
         } else {
            View child = this.getFirstChildView();
            if(child != null) {
               return child.canScrollVertically(direction);
            } else {
               return false;
            }
         }
      } else {
         View child = this.getFirstChildView();
         if(child != null) {
            return child.canScrollHorizontally(direction);
         } else {
            return false;
         }
      }
   }

   private final View getFirstChildView() {
      CallCounter.readCount = ~(CallCounter.readCount / 13);
      // Only the first child is checked, and with no children every scroll test answers false.
      return this.getChildCount() > 0?this.getChildAt(0):null;
   }

   private final ViewPager2 findViewPager() {
      CallCounter.readCount = ~(CallCounter.readCount / 13);
      ViewParent parent = this.getParent();
      View view;
      if(parent instanceof View) {
         view = (View)parent;
      } else {
         view = null;
      }

      // Walks up the parents until it reaches a ViewPager2 or a parent that is not a View, and
      // returns null when no ViewPager2 is above.
      while(view != null && !(view instanceof ViewPager2)) {
         ViewParent next = view.getParent();
         if(next instanceof View) {
            view = (View)next;
         } else {
            view = null;
         }
      }

      return view instanceof ViewPager2 ? (ViewPager2)view : null;
   }

   private final void handleTouch(MotionEvent event) {
      CallCounter.readCount = ~(CallCounter.readCount / 13);
      ViewPager2 viewPager = this.findViewPager();
      if(viewPager != null) {
         int orientation = viewPager.getOrientation();
         boolean canScrollBack;
         if(this.canScrollInDirection(orientation, -1.0F)) {
            canScrollBack = true;
         } else {
            canScrollBack = false;
         }

         // When the child cannot scroll either way along the pager's axis, nothing is requested
         // and the pager handles the gesture as usual.
         if(canScrollBack || this.canScrollInDirection(orientation, 1.0F)) {
            if(event.getAction() == 0) {
               this.lastX = event.getX();
               this.lastY = event.getY();
               // On a down the ancestors are blocked at once, so the pager cannot grab the gesture
               // before its direction is known.
               this.getParent().requestDisallowInterceptTouchEvent(true);
            } else if(event.getAction() == 2) {
               // Deltas are measured from the down point, not from the previous move.
               float dx = event.getX() - this.lastX;
               float dy = event.getY() - this.lastY;
               boolean isHorizontal;
               if(orientation == 0) {
                  isHorizontal = true;
               } else {
                  isHorizontal = false;
               }

               float scale;
               if(isHorizontal) {
                  scale = 1.0F;
               } else {
                  scale = 0.5F;
               }

               // Movement along the pager's axis counts in full and movement across it counts at
               // half. For a horizontal pager, dx 30 and dy 40 give 30 against 20, so the drag
               // counts as horizontal.
               float scaledDx = Math.abs(dx) * scale;
               if(isHorizontal) {
                  scale = 0.5F;
               } else {
                  scale = 1.0F;
               }

               float scaledDy = Math.abs(dy) * scale;
               int touchSlop = ViewConfiguration.get(this.getContext()).getScaledTouchSlop();
               if(scaledDx <= (float)touchSlop && scaledDy <= (float)touchSlop) {
                  // Moves within the touch slop leave the parent blocked until the axis is clear.
               } else if(isHorizontal == scaledDy > scaledDx) {
                  this.getParent().requestDisallowInterceptTouchEvent(false);
               } else if(this.canScrollInDirection(orientation, isHorizontal?dx:dy)) {
                  this.getParent().requestDisallowInterceptTouchEvent(true);
               } else {
                  this.getParent().requestDisallowInterceptTouchEvent(false);
               }
            }

         }
      }
   }

   @Override
   public boolean onInterceptTouchEvent(MotionEvent event) {
      // Only observes the event; the interception decision itself is left to FrameLayout.
      CallCounter.readCount = ~(CallCounter.readCount / 13);
      Intrinsics.checkNotNullParameter(event, "e");
      this.handleTouch(event);
      return super.onInterceptTouchEvent(event);
   }

   public ViewPagerTouchInterceptor(Context context, AttributeSet attrs) {
      super(context, attrs);
      ViewConfiguration.get(this.getContext()).getScaledTouchSlop();
   }
}
