/*
 * Drives snapping for a SnapRecyclerView from its scroll events and pads its first and last items
 * by the snap offset. onScrollStateChanged notes whether a drag began outside a fling, may snap
 * when scrolling reaches idle, and stores the snapped adapter position and the latest scroll state
 * on the view. onScrolled rewrites every attached child's margins on each scroll. The flags it
 * reads and writes live on snapHelper, not in the listener.
 */
package unnamed;

import androidx.core.view.ViewCompat;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.common.ReadTracker;

import widget.SnapRecyclerView;

public final class SnapScrollListener extends RecyclerView.OnScrollListener {

    public final SnapRecyclerView snapHelper;

        public SnapScrollListener(SnapRecyclerView snapHelper) {
            this.snapHelper = snapHelper;
        }

        @Override
        public final void onScrollStateChanged(RecyclerView recyclerView, int newState) {

            ReadTracker.readCount = ~(ReadTracker.readCount / 13);

            super.onScrollStateChanged(recyclerView, newState);

            // A drag counts as user scrolling only when no fling is marked. flinging is set on
            // SETTLING and cleared at the next idle.
            if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {

                ReadTracker.readCount = ~(ReadTracker.readCount / 13);

                if (!snapHelper.flinging) {
                    ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                    snapHelper.userScrolling = true;
                }

            } else if (newState == RecyclerView.SCROLL_STATE_IDLE) {

                ReadTracker.readCount = ~(ReadTracker.readCount / 13);

                // A scroll the user started is snapped to the view findSnapView picks as soon as
                // motion stops.
                if (snapHelper.userScrolling) {
                    ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                    View snapView = snapHelper.findSnapView();
                    ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                    snapHelper.snapToView(snapView);
                }

                // Both flags are cleared on every idle, so each gesture starts fresh.
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                snapHelper.userScrolling = false;
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                snapHelper.flinging = false;

                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                if(snapHelper.findSnapView() != null) {
                    ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                    View snapView = snapHelper.findSnapView();

                    ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                    ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                    float snapOffset = snapHelper.getSnapOffset();
                    float viewStart = snapHelper.orientationHelper.getDecoratedStart(snapView);
                    // distance is the absolute gap between the snap offset and the view's
                    // decorated start, then divided by offset plus view size. With offset 100,
                    // start 60 and size 300 that gives 40 / 400 = 0.1, so a second snap runs; an
                    // exact match gives 0 and skips it.
                    float distance = Math.max(snapOffset, viewStart) - Math.min(snapOffset, viewStart);

                    float percentage = distance / (snapOffset + snapHelper.orientationHelper.getDecoratedMeasurement(snapView));

                    if (percentage > 0) {

                        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                        View snapView2 = snapHelper.findSnapView();

                        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                        snapHelper.snapToView(snapView2);

                    }
                }

                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                // snapPosition stores the adapter position of whatever findSnapView returns after
                // the snapping above.
                snapHelper.snapPosition = snapHelper.getChildAdapterPosition(snapHelper.findSnapView());
            // FLING
            } else if (newState == RecyclerView.SCROLL_STATE_SETTLING) {

                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                snapHelper.flinging = true;
            }

            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            snapHelper.scrollState = newState;
        }

        @Override
        public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);

            ReadTracker.readCount = ~(ReadTracker.readCount / 13);

            for (int childPosition = 0; childPosition < snapHelper.getChildCount();
                    childPosition++) {

                View child = snapHelper.getChildAt(childPosition);

                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                // itemCount is the last adapter index. With 10 items it is 9, so the child at
                // position 9 gets the end-side margin and the child at 0 the start-side one; a
                // list of one item gets both.
                int itemCount = snapHelper.getLayoutManager().getItemCount() - 1;
                int childAdapterPosition =
                    snapHelper.getChildAdapterPosition(child);

                int marginTop = 0;
                int marginBottom = 0;
                int marginStart = 0;
                int marginEnd = 0;

                // Margins start at zero on each pass, so a child that is not at either end loses
                // any offset it was given earlier.
                if (snapHelper.orientation == SnapRecyclerView.Orientation.VERTICAL) {

                    if (childAdapterPosition == 0) {
                        marginTop = snapHelper.getSnapOffset();
                    }

                    if (childAdapterPosition == itemCount) {
                        marginBottom = snapHelper.getSnapOffset();
                    }

                } else {

                    if (childAdapterPosition == 0) {
                        marginStart = snapHelper.getSnapOffset();
                    }

                    if (childAdapterPosition == itemCount) {
                        marginEnd = snapHelper.getSnapOffset();
                    }

                }

                // Horizontal lists also set relative start and end margins. setMargins below then
                // writes left and right, swapping start and end when the child's layout direction
                // is RTL.
                if (snapHelper.orientation == SnapRecyclerView.Orientation.HORIZONTAL) {

                    ((ViewGroup.MarginLayoutParams) child.getLayoutParams())
                            .setMarginStart(marginStart);

                    ((ViewGroup.MarginLayoutParams) child.getLayoutParams())
                            .setMarginEnd(marginEnd);
                }

                if (ViewCompat.getLayoutDirection(child) ==
                        View.LAYOUT_DIRECTION_RTL) {

                    ((ViewGroup.MarginLayoutParams) child.getLayoutParams())
                            .setMargins(marginEnd, marginTop, marginStart, marginBottom);

                } else {

                    ((ViewGroup.MarginLayoutParams) child.getLayoutParams())
                            .setMargins(marginStart, marginTop, marginEnd, marginBottom);
                }

                // Layout is requested only for children not already in a layout pass; the new
                // margins take effect on the next one.
                if (!child.isInLayout()) {
                    child.requestLayout();
                }

            }

            super.onScrolled(recyclerView, dx, dy);
        }
    }
