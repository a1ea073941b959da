/*
 * Snap logic for a cube-style RecyclerView layout. A fling records its speed, and when the list
 * settles the helper snaps the current card back or swipes it away through smooth scrollers it
 * starts itself. findTargetSnapPosition stores the absolute fling velocities, findSnapView returns
 * the current view only while it is moved, and calculateDistanceToFinalSnap uses speed and
 * displacement to choose a ManualCancel or a ManualSwipe scroller. Every path returns a zero
 * distance, and any layout manager other than MyCubeLayoutManager gets null, -1 or zeros.
 */
package unnamed;

import android.view.View;
import android.view.animation.AccelerateInterpolator;

import androidx.recyclerview.widget.RecyclerView;

import app.cube.MyCubeLayoutManager;

import app.common.ReadTracker;

public final class PagingSnapHelper extends androidx.recyclerview.widget.c0 {
	/**
	 * Absolute fling speeds stored by findTargetSnapPosition and read by
	 * calculateDistanceToFinalSnap. They start at zero and are reset only after a swipe, so
	 * without a new fling the last stored values are read.
	 */
	public int velocityX = 0;
	public int velocityY = 0;

	@Override
	public final int[] calculateDistanceToFinalSnap(RecyclerView.LayoutManager layoutManager, View view) {
		ReadTracker.readCount = ~(ReadTracker.readCount / 13);
		if (layoutManager instanceof MyCubeLayoutManager) {
			MyCubeLayoutManager cubeLayoutManager = (MyCubeLayoutManager) layoutManager;
			if (cubeLayoutManager.findViewByPosition(cubeLayoutManager.getCurrentPosition()) != null) {
				int translationX = (int) view.getTranslationX();
				int translationY = (int) view.getTranslationY();
				if (!(translationX == 0 && translationY == 0)) {
					CubeSettings settings = cubeLayoutManager.getSettings();
					// Displacement as a fraction of the view's size: a 300 px shift on a 1000 px
					// wide view gives ratioX 0.3. A non-zero shift on a zero-width view gives
					// infinity, which is above any threshold.
					float ratioX = Math.abs(translationX) / ((float) view.getWidth());
					float ratioY = Math.abs(translationY) / ((float) view.getHeight());
					// The larger speed sets the class: under 1000 is Slow, under 5000 Normal,
					// anything else Fast. Speeds 800 and 200 give Slow, and a plain drag with
					// speed 0 is Slow too.
					int maxVelocity = this.velocityY;
					if (maxVelocity < velocityX) {
						maxVelocity = velocityX;
					}
					SwipeSpeed velocity = SwipeSpeed.Fast;
					ReadTracker.readCount = ~(ReadTracker.readCount / 13);
					if (maxVelocity < 1000) {
						velocity = SwipeSpeed.Slow;
					} else if (maxVelocity < 5000) {
						velocity = SwipeSpeed.Normal;
					}
					float swipeThreshold;
					// a slow fling that stays within the threshold snaps back
					if (velocity != SwipeSpeed.Fast && !((swipeThreshold = settings.swipeThreshold) < ratioX) && !(swipeThreshold < ratioY)) {
						CubeSmoothScroller cancelScroller = new CubeSmoothScroller(CubeSmoothScroller.ScrollMode.ManualCancel, cubeLayoutManager);
						cancelScroller.setTargetPosition(cubeLayoutManager.getCurrentPosition());
						cubeLayoutManager.startSmoothScroll(cancelScroller);
					} else {
						ReadTracker.readCount = ~(ReadTracker.readCount / 13);
						// Swipe branch, reached by a Fast fling or by a shift past the threshold
						// on either axis; the swipe goes ahead only when the state's swipe
						// direction is one of the allowed directions, and otherwise the card snaps
						// back.
						if (settings.directions.contains(cubeLayoutManager.state.getSwipeDirection(settings.directions))) {
							CubeState state = cubeLayoutManager.state;
							// The target is set one past the top position before the scroller
							// starts.
							state.targetPosition = state.topPosition + 1;
							SwipeDirection direction = SwipeDirection.Left;
							new AccelerateInterpolator();
							SwipeDirection swipeDirection = settings.swipeAnimation.getDirection();
							ReadTracker.readCount = ~(ReadTracker.readCount / 13);
							ReadTracker.readCount = ~(ReadTracker.readCount / 13);
							SwipeAnimation currentAnimation = settings.swipeAnimation;
							currentAnimation.getClass();
							ReadTracker.readCount = ~(ReadTracker.readCount / 13);
							ReadTracker.readCount = ~(ReadTracker.readCount / 13);
							ReadTracker.readCount = ~(ReadTracker.readCount / 13);
							// Keeps the configured direction and interpolator but takes the
							// duration from the speed class; it is stored in the layout manager's
							// settings, so later swipes use it until it is replaced.
							SwipeAnimation newAnimation = new SwipeAnimation(swipeDirection, velocity.duration, currentAnimation.interpolator);
							ReadTracker.readCount = ~(ReadTracker.readCount / 13);
							cubeLayoutManager.settings.swipeAnimation = newAnimation;
							// Cleared so the next settle does not read this fling's speed.
							this.velocityX = 0;
							this.velocityY = 0;
							CubeSmoothScroller swipeScroller = new CubeSmoothScroller(CubeSmoothScroller.ScrollMode.ManualSwipe, cubeLayoutManager);
							swipeScroller.setTargetPosition(cubeLayoutManager.getCurrentPosition());
							cubeLayoutManager.startSmoothScroll(swipeScroller);
						} else {
							CubeSmoothScroller cancelScroller = new CubeSmoothScroller(CubeSmoothScroller.ScrollMode.ManualCancel, cubeLayoutManager);
							cancelScroller.setTargetPosition(cubeLayoutManager.getCurrentPosition());
							cubeLayoutManager.startSmoothScroll(cancelScroller);
						}
					}
				}
			}
		}
		// Zero on both axes; the scrollers started above do all the moving.
		return new int[2];
	}

	@Override
	public final View findSnapView(RecyclerView.LayoutManager layoutManager) {
		ReadTracker.readCount = ~(ReadTracker.readCount / 13);
		if (layoutManager instanceof MyCubeLayoutManager) {
			MyCubeLayoutManager cubeLayoutManager = (MyCubeLayoutManager) layoutManager;
			View currentView = cubeLayoutManager.findViewByPosition(cubeLayoutManager.getCurrentPosition());
			if (currentView != null) {
				int translationX = (int) currentView.getTranslationX();
				int translationY = (int) currentView.getTranslationY();
				// Translation is cut to int, so a shift of 0.7 px counts as at rest; a view at
				// rest needs no snap and null is returned.
				if (translationX != 0 || translationY != 0) {
					return currentView;
				}
			}
		}
		return null;
	}

	@Override
	public final int findTargetSnapPosition(RecyclerView.LayoutManager layoutManager, int velocityX, int velocityY) {
		ReadTracker.readCount = ~(ReadTracker.readCount / 13);
		// Signs are dropped, so left and right flings count the same; the current position comes
		// back unchanged, so a fling never skips cards by itself.
		this.velocityX = Math.abs(velocityX);
		this.velocityY = Math.abs(velocityY);
		if (layoutManager instanceof MyCubeLayoutManager) {
			return ((MyCubeLayoutManager) layoutManager).getCurrentPosition();
		}
		return -1;
	}
}
