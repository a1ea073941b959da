/*
 * FrameLayout that inflates a header layout containing a three-column grid RecyclerView. It fills
 * a RoomItemAdapter with the given PostItem list once, in the constructor. The inflated root is
 * then added as this view's only child at full size.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ysl.talk.R;

import java.util.ArrayList;
import java.util.List;

import app.common.ReadTracker;
import kotlin.jvm.internal.Intrinsics;

@SuppressLint("ViewConstructor")
public final class RoomHeaderView extends FrameLayout {
    public final View rootView;
    /**
     * Stays null if the inflated layout has no view with the list id; in that case no items are
     * shown.
     */
    public RoomItemAdapter adapter;
    /**
     * Holds the caller's list. Its elements are copied into the adapter only in the constructor,
     * so later changes to this list are not displayed.
     */
    public final List<PostItem> items;
    
    public RoomHeaderView(Context context, ViewGroup viewGroup, List<PostItem> items) {
        super(context);
        Intrinsics.checkNotNullParameter(context, "context");
        this.items = items;
        // Inflated with viewGroup for layout parameters but not attached to it.
        this.rootView = LayoutInflater.from(context).inflate(R.layout.od, viewGroup, false);
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);

        View rootView = this.rootView;
        RecyclerView recyclerView = rootView != null ? (RecyclerView) rootView.findViewById(R.id.ael) : null;

        if (recyclerView != null) {
            // 设置 RecyclerView 的布局管理器
            recyclerView.setLayoutManager(new GridLayoutManager(this.getContext(), 3));

            // 初始化适配器
            this.adapter = new RoomItemAdapter();
            recyclerView.setAdapter(this.adapter);
        }

        // 确保 adapter 在更新前已经初始化
        if (this.adapter != null) {
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            ArrayList adapterItems = adapter.items;
            // 清空 adapter 中的旧数据
            adapterItems.clear();
            // 将新数据添加到 adapter
            if (!items.isEmpty()) {
                adapterItems.addAll(items);
            }
            // 更新 RecyclerView
            adapter.notifyDataSetChanged();
        }

        // Clears any children so the inflated root ends up as the only child.
        this.removeAllViews();
        View rootView1 = this.rootView;
        if (rootView1 != null) {
            ViewParent parent = rootView1.getParent();
            // addView throws IllegalStateException if the root already has a parent, so that
            // parent is emptied first. This removes all of that parent's children, not only the
            // root.
            if (parent != null) {
                ViewGroup viewGroup1 = (ViewGroup) parent;
                viewGroup1.removeAllViews();
            }
        }
        View rootView2 = this.rootView;
        // 将 rootView2 添加到 RoomHeaderView
        this.addView(rootView2, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }
}
