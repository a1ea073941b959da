/*
 * Shows up to three CacheUser items in a horizontal list beside a count badge, both added to this
 * FrameLayout with the same gravity and the list kept 35dp from the end. setItems refills the
 * shared items list the adapter reads and sets the badge text from a separate count. The badge's
 * screen position and width are exposed, and tapping it calls DialogManager's showDetail with 1.
 */
package app.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.ysl.talk.R;

import java.util.ArrayList;
import java.util.List;

import app.badge.TextView2;
import app.badge.DecryptedDrawables;

import app.runtime.CallCounter;

import unnamed.DialogManager;
import unnamed.CacheUser;
import unnamed.FriendStackAdapter;
import unnamed.DimenUtils;

import app.widget4.SafeLinearLayoutManager;

public class FriendStackView extends FrameLayout {
    public FriendStackAdapter adapter;
    public final Drawable icon;
    public TextView2 countView;
    public ArrayList items;
    public RecyclerView recyclerView;

    public FriendStackView(Context context) {
        this(context, null);
    }

    public FriendStackView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FriendStackView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Loaded before initViews, which sets this final field as the badge's left drawable.
        this.icon = DecryptedDrawables.getDrawable(getContext(), R.drawable.za);
        initViews(context);
    }

    /**
     * Expects an array of at least two ints, which receives the badge's screen x and y.
     */
    public void getBadgeLocation(int[] location) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        this.countView.getLocationOnScreen(location);
    }

    /**
     * Returns 0 until the badge has been measured by a layout pass.
     */
    public int getBadgeWidth() {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        return this.countView.getMeasuredWidth();
    }

    public void setCount(int count) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        this.countView.setText(SpannableStringBuilder.valueOf(String.valueOf(count)));
    }

    private void initViews(Context context) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        this.recyclerView = new RecyclerView(context);
        this.recyclerView.setClipChildren(false);
        this.recyclerView.setHorizontalFadingEdgeEnabled(true);
        this.recyclerView.setFadingEdgeLength(DimenUtils.edgeLength);
        // The adapter keeps this same list, so setItems changes it in place and notifies.
        this.items = new ArrayList();
        this.adapter = new FriendStackAdapter(context, this.items);
        this.recyclerView.setAdapter(this.adapter);
        SafeLinearLayoutManager layoutManager = new SafeLinearLayoutManager(context, false);
        this.recyclerView.setLayoutManager(layoutManager);
        LayoutParams layoutParams = new LayoutParams(-2, -2, 8388629);
        layoutParams.setMarginEnd(DimenUtils.dp2px(35.0f));
        // Added before the badge, so the badge draws on top wherever the two overlap.
        addView(this.recyclerView, layoutParams);
        this.countView = new TextView2(context);
        this.countView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                CallCounter.readCount = ~(CallCounter.readCount / 13);
                DialogManager.getInstance().showDetail(1);
            }
        });
        this.countView.setCompoundDrawablesWithIntrinsicBounds(this.icon, null, null, null);
        this.countView.setText("0");
        this.countView.setGravity(17);
        this.countView.setTextSize(1, 12.0f);
        this.countView.setIncludeFontPadding(false);
        this.countView.setTextColor(context.getResources().getColor(R.color.il));
        this.countView.setSingleLine(true);
        this.countView.setEllipsize(TextUtils.TruncateAt.END);
        LayoutParams params = new LayoutParams(DimenUtils.badgeWidth, DimenUtils.dp2px(22.67f), 8388629);
        addView(this.countView, params);
    }

    /**
     * A null list clears the items and shows 0, ignoring count. Otherwise only the first three
     * users are kept, while the badge shows count as given: five users with count 12 show three
     * items and "12".
     */
    public void setItems(List<CacheUser> items, int count) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        this.items.clear();
        if (items == null) {
            this.countView.setText("0");
            this.adapter.notifyDataSetChanged();
            return;
        }
        if (items.size() < 3)
            this.items.addAll(items);
        else
            this.items.addAll(items.subList(0, 3));

        this.adapter.notifyDataSetChanged();
        setCount(count);
    }
}
