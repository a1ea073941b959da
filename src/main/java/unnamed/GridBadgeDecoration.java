/*
 * In grid mode, draws a rounded translucent box behind each group of spanCount columns that is
 * rows row bands tall. A badge TextView is placed for each of the first four boxes, in a separate
 * container laid over the list. requestUpdate stores the grid shape, items and mode and posts a
 * ViewUpdateTask on the attached list; onDraw reads those fields on every pass. Badge views are
 * inflated once per index and positioned after their first layout, by converting box coordinates
 * from the list's window position into the container's. attach must run first, since updates and
 * badges need headerView.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.drawable.GradientDrawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.bottle.StringUtils;

import com.ysl.talk.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.common.ReadTracker;
import app.common.RcApplication;

/**
 * 为 RecyclerView Grid 模式下的每个子视图绘制角标背景和 TextView。
 */
public final class GridBadgeDecoration extends RecyclerView.ItemDecoration {
	/**
	 * In grid mode the list's top margin is this plus twice MARGIN_SIDE. That leaves room for the
	 * part of the box drawn above the first row.
	 */
	public static final int MARGIN_TOP = Dimens.dp(8);        // 上边距
	public static final int MARGIN_SIDE = Dimens.dp(10);       // 左、右边距
	/**
	 * Keyed by the badge index as a string. Entries are created lazily in onDraw and reused, so
	 * redraws update a view rather than adding a new one.
	 */
	public final HashMap<String, TextView> badgeViews;
	public final RelativeLayout container;     // 父容器（角标 View 会 addView 进来）
	/**
	 * One drawable serves every box; its bounds are reset before each draw.
	 */
	public final GradientDrawable background;
	// grid 配置, 默认单列单行
	public int spanCount = 1;
	/**
	 * rows and spanCount describe one box: rows row bands tall and spanCount layout columns wide,
	 * not the layout manager's span count.
	 */
	public int rows = 1;
	public List<SeatRank> items;

	/**
	 * Mode 1 adds icons and the item's score to the badge text; other modes show only the letter.
	 */
	public int mode;

	@Override
	public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
		ReadTracker.readCount = ~(ReadTracker.readCount / 13);
		super.getItemOffsets(outRect, view, parent, state);
	}

	/**
	 * Insets each box from its cell edges and adds to the gap above the first cell.
	 */
	public final int strokeWidth;
	// 按 grid 模式调整边距的列表视图
	public RecyclerView headerView;

	public GridBadgeDecoration(@NonNull RelativeLayout container) {
		this.badgeViews = new HashMap<>();
		// 文本画笔
		Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		// 线条画笔
		Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		new Path();
		background = new GradientDrawable();
		strokeWidth = Dimens.dp(1.5f);
		int radius = Dimens.dp(10);
		this.container = container;

		textPaint.setTextAlign(Paint.Align.LEFT);
		textPaint.setTextSize(Dimens.dp(11));
		linePaint.setColor(0x4DBCBBC7);
		textPaint.setColor(ContextCompat.getColor(RcApplication.getInstance(), R.color.i1));
		background.setColor(0x2B000000);
		background.setCornerRadius(radius);

		Math.abs(textPaint.getFontMetricsInt().top);
		background.setStroke(Dimens.dp(0.45f), 0x4DBCBBC7);
	}

	/**
	 * headerView stays null until this runs, so requestUpdate posts nothing and onDraw places no
	 * badges before then.
	 */
	public final void attachToRecyclerView(RecyclerView recyclerView) {
		headerView = recyclerView;
		recyclerView.addItemDecoration(this);
	}

	/**
	 * Fields are stored before posting so onDraw and the task see the new shape. The task gets
	 * true when the shape is not a grid, for example rows 1 and spanCount 1.
	 */
	public final void requestUpdate(int rows, int spanCount, List<SeatRank> items, int mode) {
		this.rows = rows;
		this.spanCount = spanCount;
		this.items = items;
		this.mode = mode;
		if (headerView != null) {
			headerView.post(new ViewUpdateTask(this, items, !isGridMode()));
		}
	}

	/**
	 * Both counts must be positive and at least one must be above 1. So 1×1 is not a grid, 0×3 is
	 * not one, and 1×2 is.
	 */
	public final boolean isGridMode() {
		ReadTracker.readCount = ~(ReadTracker.readCount / 13);
		return spanCount > 0 && rows > 0 && (spanCount > 1 || rows > 1);
	}

	/**
	 * Indexes 1, 2 and 3 get their own drawable and the letter B, C or D; 0 and any other index
	 * fall back to A. In mode 1 an icon span covers the letter, then a space, a gem icon, a space
	 * and, when items has an entry at that index, its score follow. For example, index 2 with
	 * score 40 ends in 40.
	 */
	@NonNull
	public final SpannableStringBuilder buildBadgeText(int index) {
		ReadTracker.readCount = ~(ReadTracker.readCount / 13);
		// 根据索引选不同的徽章
		int resId;
		final SpannableStringBuilder ssb = new SpannableStringBuilder();
		if (index == 1) {
			resId = R.drawable.tc;
			ssb.append("B");
		} else if (index == 2) {
			resId = R.drawable.td;
			ssb.append("C");
		} else if (index == 3) {
			resId = R.drawable.te;
			ssb.append("D");
		} else {
			resId = R.drawable.t_;
			ssb.append("A");
		}
		if (mode == 1) {
			ssb.setSpan(new CenteredImageSpan(RcApplication.getInstance(), resId), 0, ssb.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			SpannableString gemIcon = new SpannableString("x");
			gemIcon.setSpan(new CenteredImageSpan(RcApplication.getInstance(), R.drawable.s7), 0, gemIcon.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			ssb.append(" ").append(gemIcon).append(" ");
			// The bounds check lets a badge without a matching item still show its icons.
			if (items != null && index < items.size()) {
				SeatRank rank = items.get(index);
				int score = rank.score;
				ssb.append(String.valueOf(score));
			}
		}
		return ssb;
	}

	/**
	 * Grid mode insets the list by MARGIN_SIDE on both sides and pushes it down by MARGIN_TOP plus
	 * twice MARGIN_SIDE; otherwise only MARGIN_TOP applies.
	 */
	public final void updateMargins() {
		ReadTracker.readCount = ~(ReadTracker.readCount / 13);
		if (headerView != null) {
			// The list's layout params must be MarginLayoutParams, or the cast throws.
			final ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) headerView.getLayoutParams();
			if (isGridMode()) {
				params.topMargin = MARGIN_TOP + (MARGIN_SIDE * 2);
				params.setMarginStart(MARGIN_SIDE);
				params.setMarginEnd(MARGIN_SIDE);
				params.bottomMargin = 0;
			} else {
				params.topMargin = MARGIN_TOP;
				params.setMarginStart(0);
				params.setMarginEnd(0);
				params.bottomMargin = 0;
			}
			headerView.setLayoutParams(params);
		}
	}

	@Override
	public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
		ReadTracker.readCount = ~(ReadTracker.readCount / 13);
		super.onDraw(c, parent, state);

		final RecyclerView.LayoutManager lm = parent.getLayoutManager();
		// Nothing is drawn unless the shape is a grid and the list uses a GridLayoutManager.
		if (!isGridMode() || !(lm instanceof GridLayoutManager)) {
			return;
		}

		final int spanCountTotal = ((GridLayoutManager) lm).getSpanCount(); // 父列表总 span 数
		// Boxes per row band, rounded up. For example, a total span of 5 with spanCount 2 gives 3,
		// and the last box is one column wide.
		final int cols = spanCountTotal / spanCount + (spanCountTotal % spanCount != 0 ? 1 : 0); // 列数
		// Child indexes stand for grid positions, so all the math below works from the currently
		// attached children.
		final int total = parent.getChildCount();
		// Children are rounded up to row bands and then to pages of rows bands. For example, 7
		// children with total span 3 and rows 2 give 3 bands and 2 pages.
		int pageCount = (total % spanCountTotal == 0) ? total / spanCountTotal : total / spanCountTotal + 1;
		pageCount = (pageCount % rows == 0) ? pageCount / rows : pageCount / rows + 1;
		final boolean isRtl = StringUtils.isRtlLayout();
		for (int page = 0; page < pageCount; page++) {
			for (int col = 0; col < cols; col++) {
				// startIndex only grows as col and page advance, so the first box past the last
				// child ends the whole draw.
				final int startIndex = page * spanCountTotal + col * spanCount;
				if (startIndex >= total) {
					return;
				}
				final View first = parent.getChildAt(startIndex);
				// Last column of the box, clipped to the grid's last column for a narrower final
				// box.
				int endColIdx = col * spanCount + spanCount - 1;
				if (endColIdx >= spanCountTotal) {
					endColIdx = spanCountTotal - 1;
				}
				int endH = page * spanCountTotal + endColIdx;
				// last defaults to first, so a one-column box measures from the first cell alone.
				View last = first;
				if (endColIdx > col * spanCount && endH < total) {
					last = parent.getChildAt(endColIdx);
				}
				View firstRow = first;
				// Walks up from the box's bottom row band to the lowest one that has a child, so a
				// partly filled last page still reaches its last existing row. For example, with
				// rows 2 and total span 3, startIndex 0 tries child 3 first.
				for (int kc = (rows - 1) * spanCountTotal + startIndex; kc > startIndex; kc -= spanCountTotal) {
					if (kc < total) {
						firstRow = parent.getChildAt(kc);
						break;
					}
				}
				// In RTL the first cell sits on the right, so the edges swap.
				final int cellLeft = isRtl ? last.getLeft() : first.getLeft();
				final int cellRight = isRtl ? first.getRight() : last.getRight();
				final int cellTop = first.getTop();
				final int cellBottom = firstRow.getBottom();
				final int left = cellLeft + strokeWidth;
				// The box reaches above the first cell by twice the stroke plus twice MARGIN_SIDE,
				// the band where the badge sits, and below the bottom cell by MARGIN_SIDE.
				final int top = cellTop - strokeWidth * 2 - MARGIN_SIDE * 2;
				final int right = cellRight - strokeWidth;
				final int bottom = cellBottom + MARGIN_SIDE;
				background.setBounds(left, top, right, bottom);
				background.draw(c);

				// Badges number boxes across each page and then down. For example, page 1, column
				// 0 with 2 columns gives badge 2. Only indexes 0 to 3 get a badge.
				final int badgeIndex = page * cols + col;
				if (badgeIndex >= 4) {
					continue;
				}
				if (headerView == null) {
					continue;
				}
				// 获取或创建角标 TextView
				TextView badgeView = badgeViews.get(String.valueOf(badgeIndex));
				// Inflated with the container as parent for layout params but not attached; the
				// addView below attaches it once.
				if (badgeView == null) {
					badgeView = (TextView) LayoutInflater.from(container.getContext()).inflate(R.layout.m2, container, false);
					badgeViews.put(String.valueOf(badgeIndex), badgeView);
				}

				final SpannableStringBuilder text = buildBadgeText(badgeIndex);
				// Placement runs only for a badge not yet in the container or not yet tagged as
				// placed. It waits for a layout with a measured width, since centering needs the
				// badge's width.
				if (badgeView.getParent() == null || badgeView.getTag(R.id.pj) == null) {
					final TextView target = badgeView;
					// The listener captures left, right and top from this draw, so the badge is
					// placed against the box as it stood then.
					target.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
						@Override
						public void onGlobalLayout() {
							ReadTracker.readCount = ~(ReadTracker.readCount / 13);
							if (target.getMeasuredWidth() > 0) {
								// 移除监听器
								target.getViewTreeObserver().removeOnGlobalLayoutListener(this);
								final ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) target.getLayoutParams();
								// The cells' edges are the list's; the badge is placed in the container, where the list lies offset.
								int[] list = new int[2];
								int[] origin = new int[2];
								parent.getLocationInWindow(list);
								container.getLocationInWindow(origin);
								// px is the box's start edge in container coordinates. In LTR it
								// is left plus the list's offset from the container. In RTL it is
								// the distance from the container's right edge, for use as a start
								// margin.
								int px = isRtl ? container.getMeasuredWidth() - right - (list[0] - origin[0]) : left + list[0] - origin[0];
								// Centers the badge over the box. For example, a box 200 wide and
								// a badge 80 wide put it 60 past px.
								int badgeStart = (right - left - target.getMeasuredWidth()) / 2 + px;
								int margin = isRtl ? -MARGIN_SIDE : MARGIN_SIDE;
								params.setMarginStart(badgeStart + margin);
								// Converts the box top into container coordinates and raises the
								// badge one stroke above it.
								params.topMargin = top - strokeWidth + list[1] - origin[1];
								target.setLayoutParams(params);
								target.requestLayout();
								// The tag marks the badge as placed, so later draws don't add
								// another listener.
								target.setTag(R.id.pj, badgeIndex);
							}
						}
					});
				}

				// The text is refreshed on every draw, even after the badge is placed.
				badgeView.setText(text);
				// Added only once; later draws reuse the attached view.
				if (badgeView.getParent() == null) {
					container.addView(badgeView);
				}
			}
		}
	}

	/** ChatListFragment2's seat grid: attachToRecyclerView. */
	public final void attach(RecyclerView recyclerView) {
		attachToRecyclerView(recyclerView);
	}

	/** ChatListFragment2's charm ranks (UserInfo2: charm, max, url) shown as SeatRanks. */
	public final void apply(int rows, int spanCount, List<UserInfo2> infos, int mode) {
		// A null list gives an empty rank list, so the grid shape still applies and badges show no
		// scores.
		List<SeatRank> ranks = new ArrayList<>();
		if (infos != null) {
			for (UserInfo2 info : infos) {
				SeatRank rank = new SeatRank();
				rank.uid = info.uid;
				rank.score = info.charm;
				rank.level = info.level;
				rank.type = info.max;
				rank.iconUrl = info.url;
				ranks.add(rank);
			}
		}
		requestUpdate(rows, spanCount, ranks, mode);
	}
}
