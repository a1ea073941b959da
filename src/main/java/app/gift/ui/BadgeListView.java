/*
 * Builds a compact strip pinned to the end edge of a FrameLayout: a RecyclerView of badges fed
 * from items through BadgeAdapter, a small count label with an icon above its number, and a thin
 * divider line. The list's end margin and the label's width share one value, so the label fills
 * the gap the list leaves. The divider is added last, so it draws above the other two children.
 */
package app.gift.ui;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ysl.talk.R;

import java.util.ArrayList;

import app.common.ReadTracker;

import app.widget4.SafeLinearLayoutManager;

import unnamed.BadgeAdapter;
import unnamed.Dimens;
import unnamed.EmptyClickListener;

public class BadgeListView extends FrameLayout {
    public BadgeAdapter adapter;
    public TextView countView;
    public ArrayList items;
    public RecyclerView list;

    public BadgeListView(Context context) {
        this(context, null);
    }

    public BadgeListView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public BadgeListView(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        // The drawable is fetched before any child exists and is later set as the label's top
        // compound drawable, so it sits above the number.
        Drawable drawable = getResources().getDrawable(R.drawable.wx);
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        RecyclerView recyclerView = new RecyclerView(context);
        this.list = recyclerView;
        // Clipping is off so item views that draw past their own bounds stay visible; the edge
        // fade uses the shared length from Dimens.
        recyclerView.setClipChildren(false);
        this.list.setHorizontalFadingEdgeEnabled(true);
        this.list.setFadingEdgeLength(Dimens.FADING_EDGE_LENGTH);
        this.items = new ArrayList<>();
        // The adapter is given this same items list object when it is built.
        BadgeAdapter badgeAdapter = new BadgeAdapter(context, this.items);
        this.adapter = badgeAdapter;
        this.list.setAdapter(badgeAdapter);
        SafeLinearLayoutManager layoutManager = new SafeLinearLayoutManager(context, false);
        this.list.setLayoutManager(layoutManager);
        // The list wraps its content, hugs the end edge and is centred vertically.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.END | Gravity.CENTER_VERTICAL);
        // i2 is both the list's end margin and, below, the label's width, so changing it moves
        // both together.
        int i2 = Dimens.END_MARGIN;
        layoutParams.setMarginEnd(i2);
        addView(this.list, layoutParams);
        TextView textView = new TextView(context);
        this.countView = textView;
        textView.setOnClickListener(new EmptyClickListener());
        this.countView.setCompoundDrawablesWithIntrinsicBounds((Drawable) null, drawable, (Drawable) null, (Drawable) null);
        this.countView.setText("0");
        this.countView.setGravity(Gravity.CENTER);
        this.countView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8.0f);
        this.countView.setIncludeFontPadding(false);
        this.countView.setTextColor(context.getResources().getColor(R.color.hz));
        // Single line with an end ellipsis, so a long count inside the fixed width is cut off
        // rather than wrapped.
        this.countView.setSingleLine(true);
        this.countView.setEllipsize(TextUtils.TruncateAt.END);
        // Fixed at END_MARGIN wide and 22.67dp tall on the same end edge, which places it inside
        // the list's end margin.
        FrameLayout.LayoutParams layoutParams2 = new FrameLayout.LayoutParams(i2, Dimens.dp(22.67f), Gravity.END | Gravity.CENTER_VERTICAL);
        addView(this.countView, layoutParams2);
        View view = new View(context);
        view.setBackgroundResource(R.color.hz);
        FrameLayout.LayoutParams layoutParams3 = new FrameLayout.LayoutParams(Dimens.dp(0.5f), Dimens.dp(8.0f), Gravity.END | Gravity.CENTER_VERTICAL);
        ((ViewGroup.MarginLayoutParams) layoutParams3).setMarginEnd(Dimens.dp(26.0f));
        addView(view, layoutParams3);
    }
}
