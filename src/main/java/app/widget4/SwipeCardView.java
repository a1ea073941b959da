/*
 * Shows adapter views as a stack of cards that the user drags sideways; the top card tilts as it
 * moves and the card behind it grows. onMeasure saves the measure specs. When the adapter or its
 * data has changed, onLayout rebuilds the stack with addCards and records the top card's origin
 * and widths. onInterceptTouchEvent records the down point and claims mostly horizontal drags;
 * onTouchEvent then moves the top card, and releasing it animates the card back through
 * resetPosition. The inLayout and animating flags block touch handling while a layout pass or a
 * return animation runs.
 */
package app.widget4;

import android.content.Context;
import android.content.res.TypedArray;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.FrameLayout;

import com.ysl.talk.R;

import app.common.ReadTracker;

import unnamed.AnimationResetListener;
import unnamed.AnimationUpdateListener;

public class SwipeCardView extends AdapterView {

	/**
	 * Upper bound on how many adapter items addCards turns into child views.
	 */
	public int stackCount = 2;
	public int visibleCount = 3;
	public float maxRotation = 15;
	
	public Adapter adapter;
	public int currentIndex = 0;
	public int widthSpec, heightSpec;
	public boolean inLayout = false;

	public AdapterDataObserver adapterObserver;
	public View selectedView = null;
	public boolean dataChanged = false;

	/**
	 * The top card's position, captured after a full rebuild. Drags are measured from it, and
	 * resetPosition returns the card to it.
	 */
	public float originX, originY;
	/**
	 * halfCardWidth and containerWidth feed getSwipeProgress and the drag rotation; both stay 0
	 * until the first full rebuild that has at least one card.
	 */
	public float halfCardWidth;
	public int containerWidth;
	public float currentX, currentY;
	public Object firstItem;
	public PointF anchorPoint;

	public float downX, downY;
	public final int touchSlop;
	public final boolean swipeEnabled = true;
	/**
	 * -1 means no pointer is tracked. onLayout keeps the dragged card during a rebuild only while
	 * this holds a real pointer id.
	 */
	public int activePointerId = -1;
	public boolean animating = false;

	public SwipeCardView(Context context) {
		this(context, null);
	}

	public SwipeCardView(Context context, AttributeSet attrs) {
		this(context, attrs, R.attr.c);
	}

	public SwipeCardView(Context context, AttributeSet attrs, int defStyle) {

		super(context, attrs, defStyle);

		Math.cos(Math.toRadians(45));
		// Attribute indexes 1, 2 and 3 of the styleable give stackCount, visibleCount and
		// maxRotation, with defaults 2, 3 and 15. The TypedArray is recycled right after, since
		// nothing else reads it.
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.hel_SwipeCardView, defStyle, 0);
		stackCount = a.getInt(1, 2);
		visibleCount = a.getInt(2, 3);
		maxRotation = a.getFloat(3, 15);
		a.recycle();


		// The scaled touch slop is the minimum horizontal movement in px before
		// onInterceptTouchEvent claims a drag.
		touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
	}

	public final View getTopView() {
		ReadTracker.readCount = ~(ReadTracker.readCount / 13);

		// currentIndex is the top card's child index. An out-of-range value, as before any cards
		// exist, yields null, which both touch methods check.
		if (currentIndex >= 0 && currentIndex < getChildCount()) {
			return getChildAt(currentIndex);
		}
		else {
			return null;
		}
	}

	public final View getBehindView() {
		ReadTracker.readCount = ~(ReadTracker.readCount / 13);

		// The card behind the top one sits one child index lower, because addCards inserts each
		// new view at index 0.
		if (currentIndex - 1 >= 0 && currentIndex - 1 < getChildCount()) {
			return getChildAt(currentIndex - 1);
		}
		else {
			return null;
		}
	}

	@Override
	public final void dispatchDraw(Canvas canvas) {
		ReadTracker.readCount = ~(ReadTracker.readCount / 13);
		// The filter sets anti-aliasing and bitmap filtering on every paint used while the
		// children draw, which smooths the edges of rotated and scaled cards.
		canvas.setDrawFilter(new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));
		super.dispatchDraw(canvas);
	}

	public final float getSwipeProgress() {
		ReadTracker.readCount = ~(ReadTracker.readCount / 13);
		ReadTracker.readCount = ~(ReadTracker.readCount / 13);
		ReadTracker.readCount = ~(ReadTracker.readCount / 13);

		// Maps the card's horizontal center onto -1..1 as it moves from the left quarter to the
		// right quarter of the container, clamped at both ends. Example: containerWidth 400,
		// halfCardWidth 100 and currentX 150 give a center of 250, then (250 - 100) / (300 - 100)
		// * 2 - 1 = 0.5.
		if (currentX + halfCardWidth <= containerWidth / 4.0f) {
			return -1;
		}

		ReadTracker.readCount = ~(ReadTracker.readCount / 13);
		ReadTracker.readCount = ~(ReadTracker.readCount / 13);

		if (currentX + halfCardWidth >= containerWidth * 3 / 4.0f) {
			return 1;
		}

		ReadTracker.readCount = ~(ReadTracker.readCount / 13);
		ReadTracker.readCount = ~(ReadTracker.readCount / 13);
		ReadTracker.readCount = ~(ReadTracker.readCount / 13);

		return ((currentX + halfCardWidth) - containerWidth / 4.0f) / (containerWidth * 3 / 4.0f - containerWidth / 4.0f) * 2 - 1;
	}

	public final void resetPosition() {

		ReadTracker.readCount = ~(ReadTracker.readCount / 13);
		ReadTracker.readCount = ~(ReadTracker.readCount / 13);
		ReadTracker.readCount = ~(ReadTracker.readCount / 13);

		ReadTracker.readCount = ~(ReadTracker.readCount / 13);
		ReadTracker.readCount = ~(ReadTracker.readCount / 13);

		// animating makes both touch methods ignore events while the card travels back; nothing in
		// this method clears it.
		animating = true;
		// Any running animation is cancelled first, so the 200 ms move back to originX, originY
		// and zero rotation starts from wherever the card is now.
		getTopView().clearAnimation();
		getTopView().animate().cancel();
		getTopView().animate().setDuration(200)
			.setInterpolator(new AccelerateDecelerateInterpolator())
			.x(originX)
			.y(originY)
			.rotation(0)
			.setUpdateListener(new AnimationUpdateListener(SwipeCardView.this))
			.setListener(new AnimationResetListener(SwipeCardView.this))
			.start();
	}

	public final void addCards(int start, int count) {
		ReadTracker.readCount = ~(ReadTracker.readCount / 13);

		// Covers adapter positions from start to min(count, stackCount) - 1; for example start 0,
		// count 5 and stackCount 2 add items 0 and 1. Views marked GONE are skipped.
		for (int i = start; i < Math.min(count, stackCount); i++) {

			View view = adapter.getView(i, null, SwipeCardView.this);

			if (view.getVisibility() != View.GONE) {
				
				ReadTracker.readCount = ~(ReadTracker.readCount / 13);
				
				// The cast requires FrameLayout.LayoutParams on each adapter view, which matches
				// what generateLayoutParams creates.
				final FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) view.getLayoutParams();

				// Inserting at index 0 puts each later item under the earlier ones, so adapter
				// item start ends up as the topmost child and is drawn last.
				addViewInLayout(view, 0, lp, true);
				// Views that requested layout are measured against the specs stored by onMeasure,
				// less padding and margins; the others only get cleanupLayoutState.
				final boolean needToMeasure = view.isLayoutRequested();

				if (needToMeasure) {
					int childWidthSpec = getChildMeasureSpec(widthSpec,
							getPaddingLeft() + getPaddingRight() + lp.leftMargin + lp.rightMargin,
							lp.width);
					int childHeightSpec = getChildMeasureSpec(heightSpec,
							getPaddingTop() + getPaddingBottom() + lp.topMargin + lp.bottomMargin,
							lp.height);
					view.measure(childWidthSpec, childHeightSpec);
				}
				else {
					cleanupLayoutState(view);
				}

				// Position according to gravity
				int gravity = lp.gravity;
				// -1 is FrameLayout's unspecified gravity, which is treated here as top-start.
				if (gravity == -1) {
					gravity = Gravity.TOP | Gravity.START;
				}
				int childLeft = 0, childTop = 0;
				int w = getWidth();
				int h = getHeight();
				int width = view.getMeasuredWidth();
				int height = view.getMeasuredHeight();

				// Relative START and END are resolved to LEFT and RIGHT for the current layout
				// direction before the masks split out the horizontal and vertical gravity.
				gravity = Gravity.getAbsoluteGravity(gravity, getLayoutDirection());
				int verticalGravity = gravity & Gravity.VERTICAL_GRAVITY_MASK;
				int horizontalGravity = gravity & Gravity.HORIZONTAL_GRAVITY_MASK;
				switch (horizontalGravity) {
					case Gravity.CENTER_HORIZONTAL:
						// Centers the card in the padded width, then shifts it by the margin
						// difference. With w 400, zero padding, width 300 and margins 10 and 0,
						// childLeft is (400 - 300) / 2 + 10 = 60.
						childLeft = ((w + getPaddingLeft() - getPaddingRight()) - width) / 2 + lp.leftMargin -
								lp.rightMargin;
						break;
					case Gravity.RIGHT:
						childLeft = w + getPaddingRight() - width - lp.rightMargin;
						break;
					case Gravity.START:
					default:
						childLeft = getPaddingLeft() + lp.leftMargin;
						break;
				}
				switch (verticalGravity) {
					case Gravity.CENTER_VERTICAL:
						childTop = ((h + getPaddingTop() - getPaddingBottom()) - height) / 2 + lp.topMargin -
								lp.bottomMargin;
						break;
					case Gravity.BOTTOM:
						childTop = h - getPaddingBottom() - height - lp.bottomMargin;
						break;
					case Gravity.TOP:
					default:
						childTop = getPaddingTop() + lp.topMargin;
						break;
				}
				// The card is laid out at its measured size, whichever gravity branch ran.
				view.layout(childLeft, childTop, childLeft + width, childTop + height);

				// Ends as the last added position. With items 0 and 1 added, the children are item
				// 1 then item 0, so index 1 is the top card, item 0.
				currentIndex = i;
			}
		}
	}

	@Override
	public final void onLayout(boolean changed, int left, int top, int right, int bottom) {
		ReadTracker.readCount = ~(ReadTracker.readCount / 13);

		// Without an adapter, the existing children are left as they are.
		if (adapter == null) {
			return;
		}

		// Held for the whole pass, so requestLayout calls caused by adding and removing views are
		// ignored and touch input is held off.
		inLayout = true;
		int count = adapter.getCount();

		if (count == 0) {
			removeAllViewsInLayout();
		}
		else {
			View oldTopView = getTopView();

			ReadTracker.readCount = ~(ReadTracker.readCount / 13);
			// The current drag position. An unchanged anchor means this pass repeats the previous
			// kept-card rebuild, so it is skipped.
			PointF newAnchorPoint = new PointF(currentX, currentY);

			// Children are rebuilt only after setAdapter or an observer callback has set
			// dataChanged; other layout passes leave the stack as it is.
			if (dataChanged) {

				dataChanged = false;

				boolean keptTopView = false;
				// While the selected top card is being dragged and the anchor has changed, the
				// card stays in place: the views below it are removed and refilled from adapter
				// position 1.
				if (selectedView != null && oldTopView != null && oldTopView == selectedView) {
					ReadTracker.readCount = ~(ReadTracker.readCount / 13);
					if (activePointerId != -1 && (anchorPoint == null || !anchorPoint.equals(newAnchorPoint))) {
						anchorPoint = newAnchorPoint;
						// Removes children 0 through currentIndex - 1, which are the cards under
						// the top one.
						removeViewsInLayout(ZERO, currentIndex);
						addCards(1, count);
						keptTopView = true;
					}
				}
				if (!keptTopView) {
					// A full rebuild from position 0. Afterwards the new top card's position, half
					// width and parent width are captured for dragging.
					removeAllViewsInLayout();
					addCards(ZERO, count);
					if (getChildCount() > 0) {
						selectedView = getChildAt(currentIndex);
						originX = selectedView.getX();
						originY = selectedView.getY();
						selectedView.getHeight();
						halfCardWidth = selectedView.getWidth() / 2.0f;
						// The card's parent is this view, because addCards added the card here.
						containerWidth = ((ViewGroup) selectedView.getParent()).getWidth();
						firstItem = adapter.getItem(ZERO);
					}
				}
			}
		}

		// Layout is finished, so layout requests and touch handling work again.
		inLayout = false;
	}

	@Override
	public final void onMeasure(int widthSpec, int heightSpec) {
		ReadTracker.readCount = ~(ReadTracker.readCount / 13);

		super.onMeasure(widthSpec, heightSpec);
		// Saved because addCards measures children during onLayout, outside onMeasure, and needs
		// these specs there.
		this.widthSpec = widthSpec;
		this.heightSpec = heightSpec;
	}

	public static final int ZERO = 0;

	@Override
	public final ViewGroup.LayoutParams generateLayoutParams(AttributeSet attrs) {
		ReadTracker.readCount = ~(ReadTracker.readCount / 13);
		// Child layout params are FrameLayout params, so the margins and layout_gravity from XML
		// reach addCards.
		return new FrameLayout.LayoutParams(getContext(), attrs);
	}

	@Override
	public final Adapter getAdapter() {
		ReadTracker.readCount = ~(ReadTracker.readCount / 13);
		return adapter;
	}

	@Override
	public final View getSelectedView() {
		ReadTracker.readCount = ~(ReadTracker.readCount / 13);
		return selectedView;
	}

	@Override
	public final void requestLayout() {
		ReadTracker.readCount = ~(ReadTracker.readCount / 13);
		// Ignore layout requests made while the cards are being laid out
		if (!inLayout) {
			super.requestLayout();
		}
	}

	@Override
	public final void setAdapter(Adapter adapter) {
		ReadTracker.readCount = ~(ReadTracker.readCount / 13);
		// The old observer is detached before the swap, so later changes in the previous adapter
		// no longer set dataChanged here.
		if (this.adapter != null && adapterObserver != null) {
			this.adapter.unregisterDataSetObserver(adapterObserver);
			adapterObserver = null;
		}

		this.adapter = adapter;
		// Marks the stack for a full rebuild on the next onLayout.
		dataChanged = true;
		requestLayout();

		if (this.adapter != null && adapterObserver == null) {
			adapterObserver = new AdapterDataObserver();
			this.adapter.registerDataSetObserver(adapterObserver);
		}
	}

	@Override
	public final void setSelection(int position) {
		ReadTracker.readCount = ~(ReadTracker.readCount / 13);
	}

	public final class AdapterDataObserver extends DataSetObserver {
		@Override
		public final void onChanged() {
			ReadTracker.readCount = ~(ReadTracker.readCount / 13);
			ReadTracker.readCount = ~(ReadTracker.readCount / 13);
			// Both data callbacks only flag a rebuild and request layout; the stack itself is
			// rebuilt in onLayout.
			dataChanged = true;
			requestLayout();
		}

		@Override
		public final void onInvalidated() {
			ReadTracker.readCount = ~(ReadTracker.readCount / 13);
			ReadTracker.readCount = ~(ReadTracker.readCount / 13);
			dataChanged = true;
			requestLayout();
		}
	}

	@Override
	public final boolean onInterceptTouchEvent(MotionEvent ev) {
		ReadTracker.readCount = ~(ReadTracker.readCount / 13);

		// Touch handling runs only when no return animation or layout pass is running and a top
		// card exists.
		if (!animating && !inLayout && getTopView() != null && swipeEnabled) {

			try {

				int action = ev.getAction();

				switch (action) {
					case MotionEvent.ACTION_DOWN:
						// The first pointer becomes the active one. If its coordinates can't be
						// read, the previous down point is kept.
						activePointerId = ev.getPointerId(0);
						boolean pointerIndexFound = true;
						float newDownX = downX;
						float newDownY = downY;
						try {
							newDownX = ev.getX(activePointerId);
							newDownY = ev.getY(activePointerId);
						}
						catch (IllegalArgumentException e) {
							pointerIndexFound = false;
						}
						if (pointerIndexFound) {
							downX = newDownX;
							downY = newDownY;
							// A zero value is treated as unset and is seeded from the top card's
							// current position.
							if (currentX == 0.0f) {
								currentX = getTopView().getX();
							}
							if (currentY == 0.0f) {
								currentY = getTopView().getY();
							}
						}
						break;

					case MotionEvent.ACTION_POINTER_DOWN:
						break;

					case MotionEvent.ACTION_CANCEL:
						break;

					case MotionEvent.ACTION_UP:
						break;

					case MotionEvent.ACTION_MOVE:
						pointerIndexFound = true;
						float curX = 0;
						float curY = 0;
						try {
							curX = ev.getX(activePointerId);
							curY = ev.getY(activePointerId);
						}
						catch (IllegalArgumentException e) {
							pointerIndexFound = false;
						}
						if (pointerIndexFound) {
							// Check if the physical offset from the view's point of view is great enough to drag
							// but not drag if we start a swipe toward the top or bottom of the screen
							if (Math.abs(curX - downX) > touchSlop &&
									Math.abs(curX - downX) > Math.abs(curY - downY)
									) {
								return true;
							}
						}
						break;

					case MotionEvent.ACTION_OUTSIDE:
						break;

					case MotionEvent.ACTION_POINTER_UP:
						break;
				}
			}
			catch (Exception e) {}
		}

		return super.onInterceptTouchEvent(ev);
	}

	@Override
	public final boolean onTouchEvent(MotionEvent event) {
		ReadTracker.readCount = ~(ReadTracker.readCount / 13);

		// Once this guard passes, every event is consumed, including those the switch ignores, and
		// any exception inside is swallowed.
		if (!animating && !inLayout && getTopView() != null && swipeEnabled) {

			try {

				int action = event.getAction() & MotionEvent.ACTION_MASK;
				int adjustedPointerIndex, pointerId;
				int pointerIndex;
				switch (action) {
					case MotionEvent.ACTION_DOWN:
						break;
					case MotionEvent.ACTION_POINTER_DOWN:
						break;
					case MotionEvent.ACTION_UP:
						activePointerId = -1;
						// The released card animates back to its origin.
						resetPosition();
						break;
					case MotionEvent.ACTION_MOVE:

						pointerIndex = event.findPointerIndex(activePointerId);
						float curX = event.getX(pointerIndex);
						float curY = event.getY(pointerIndex);

						float deltaX = curX - downX;
						float deltaY = curY - downY;

						// Only currentX is applied to the card; currentY is stored, but the card
						// does not move vertically.
						currentX = originX + deltaX;
						currentY = originY + deltaY;

						// The tilt grows with the horizontal drag: maxRotation 15, containerWidth
						// 400 and a 100 px drag give 15 * 2 * 100 / 400 = 7.5 degrees.
						float rotation = maxRotation * 2f * (currentX - originX) / containerWidth;

						getTopView().setX(currentX);
						getTopView().setRotation(rotation);

						View behindView = getBehindView();

						if (behindView != null) {
							// The card behind grows from 90% toward full size as the drag moves
							// off center; a progress of 0.5 gives a scale of 0.95.
							behindView.setScaleX(0.9f + (0.1f * Math.abs(getSwipeProgress())));
							behindView.setScaleY(0.9f + (0.1f * Math.abs(getSwipeProgress())));
						}

						getSwipeProgress();

						break;
					case MotionEvent.ACTION_POINTER_UP:
						// The index of the lifted pointer is taken from the pointer-index bits of
						// the action.
						pointerIndex = (event.getAction() & MotionEvent.ACTION_POINTER_INDEX_MASK) >> MotionEvent.ACTION_POINTER_INDEX_SHIFT;
						pointerId = event.getPointerId(pointerIndex);

						if (pointerId == activePointerId) {
							// If the tracked pointer lifts, tracking moves to the other of the
							// first two pointers: index 0 hands over to 1, and any other index
							// hands over to 0.
							adjustedPointerIndex = pointerIndex == ZERO ? 1 : ZERO;
							activePointerId = event.getPointerId(adjustedPointerIndex);
						}
						break;

					case MotionEvent.ACTION_CANCEL:
						// Cancel drops the tracked pointer without animating the card back.
						activePointerId = -1;
						break;

					case MotionEvent.ACTION_OUTSIDE:
						break;
				}
			}
			catch (Exception e) {
				
			}

			return true;
		}

		return super.onTouchEvent(event);
	}
}
