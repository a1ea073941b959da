/*
 * Shows a titled, horizontally scrolling list for one of several tab types. bindTabs sets the
 * title for the type, creates a TabAdapter for it, and attaches that adapter with a horizontal
 * layout manager. It then asks the view model to load data for the type and installs an
 * empty-state layout. updateList feeds items into that adapter. The binding is inflated in the
 * constructor, so the binding checks in bindTabs pass for every constructed view.
 */
package app.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.ysl.talk.R;

import java.util.List;

import app.runtime.CallCounter;
import app.runtime.AppRuntime;

import app.widget4.SafeLinearLayoutManager;

import unnamed.RecyclerAdapter;
import kotlin.jvm.internal.Intrinsics;
import unnamed.LevelDataViewModel;
import unnamed.ListItem;
import unnamed.RecyclerTabBinding;
import unnamed.TabAdapter;

/**
 * 支持横向排列的Tab切换
 */
public final class RecyclerTabView extends RelativeLayout {

    /**
     * Created by bindTabs; any read before that throws an uninitialized-property exception.
     */
    public TabAdapter adapter;
    public RecyclerTabBinding binding;
    /**
     * Never reset, not even when bindTabs creates a new adapter. After a rebind, the first
     * updateList therefore replaces data rather than appending it.
     */
    public boolean initialized;

    static {
        new Companion();
    }

    public RecyclerTabView(Context context) {
        this(context, null);
        // The binding is inflated by the three-argument constructor, which every constructor reaches.
    }
    
    private void initView() {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        binding = RecyclerTabBinding.inflate(LayoutInflater.from(getContext()), this, true);
    }

    public static final class Companion {
        private Companion() {
        }
    }

    public RecyclerTabView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RecyclerTabView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * bindTabs must run first, otherwise the adapter is unset and this throws. The first call
     * appends with addData; later calls replace the data with setNewData.
     */
    public final void updateList(List<ListItem> list) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        Intrinsics.checkNotNullParameter(list, "list");
        if (this.initialized) {
            RecyclerAdapter baseRecyclerAdapter = this.adapter;
            if (baseRecyclerAdapter == null) {
                Intrinsics.throwUninitializedPropertyAccessException("adapter");
                baseRecyclerAdapter = null;
            }
            baseRecyclerAdapter.setNewData(list);
            this.initialized = true;
            return;
        }
        RecyclerAdapter baseRecyclerAdapter2 = this.adapter;
        if (baseRecyclerAdapter2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("adapter");
            baseRecyclerAdapter2 = null;
        }
        baseRecyclerAdapter2.addData(list);
        this.initialized = true;
    }

    public final void bindTabs(int type, LevelDataViewModel viewModel) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        Intrinsics.checkNotNullParameter(viewModel, "viewModel");
        // Types other than 1, 2 and 3 keep this default, which is the same title as type 1.
        String argString = AppRuntime.getStringById(R.string.a3y);
        switch (type) {
            case 1:
                argString = AppRuntime.getStringById(R.string.a3y);
                break;
            case 2:
                argString = AppRuntime.getStringById(R.string.a3v);
                break;
            case 3:
                argString = AppRuntime.getStringById(R.string.a3x);
                break;
        }
        RecyclerTabBinding recyclerTabBinding = this.binding;
        if (recyclerTabBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            recyclerTabBinding = null;
        }
        recyclerTabBinding.tvTitle.setText(argString);
        // Each call creates a fresh adapter, which drops the items held by any earlier one.
        this.adapter = new TabAdapter(type);
        RecyclerTabBinding recyclerTabBinding2 = this.binding;
        if (recyclerTabBinding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            recyclerTabBinding2 = null;
        }
        RecyclerView recyclerView = recyclerTabBinding2.rvList;
        TabAdapter tabAdapter = this.adapter;
        if (tabAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("adapter");
            tabAdapter = null;
        }
        recyclerView.setAdapter(tabAdapter);
        SafeLinearLayoutManager manager = new SafeLinearLayoutManager(getContext());
        // Orientation 0 is horizontal for a linear layout manager, so the tabs are laid out in a
        // row.
        manager.setOrientation(0);
        RecyclerTabBinding recyclerTabBinding3 = this.binding;
        if (recyclerTabBinding3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            recyclerTabBinding3 = null;
        }
        recyclerTabBinding3.rvList.setLayoutManager(manager);
        // The view model is asked to load data for the same type the adapter was built with.
        viewModel.loadLevel(type);
        RecyclerAdapter baseRecyclerAdapter = this.adapter;
        if (baseRecyclerAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("adapter");
            baseRecyclerAdapter = null;
        }
        int layoutId = R.layout.ij;
        RecyclerTabBinding recyclerTabBinding4 = this.binding;
        if (recyclerTabBinding4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            recyclerTabBinding4 = null;
        }
        // Installs R.layout.ij as the adapter's empty view, with the binding root as its parent.
        baseRecyclerAdapter.setEmptyView(layoutId, recyclerTabBinding4.getRoot());
    }
}
