package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ysl.talk.R;

import java.util.List;

import app.widget4.PlaceholderView;

/** The list of all room activities with its empty and error states; reaching its end asks the attached listener for more. */
public final class ActivityStateView extends LinearLayout {
    public final ActivityRowAdapter adapter = new ActivityRowAdapter(VERTICAL);
    public final RecyclerView listView;
    public final PlaceholderView placeholder;

    public ActivityStateView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        placeholder = new PlaceholderView(context);
        addView(placeholder);
        listView = new RecyclerView(context);
        listView.setNestedScrollingEnabled(false);
        listView.setLayoutManager(new LinearLayoutManager(context));
        listView.setAdapter(adapter);
        addView(listView);
    }

    public void attach(LoadMoreListener listener) {
        adapter.setOnLoadMoreListener(listener);
        adapter.setLoadMoreEnabled(true);
    }

    public void setData(List<BannerInfo> items) {
        adapter.setLoadMoreEnabled(true);
        adapter.setData(items);
        adapter.loadMoreComplete();
    }

    public void addData(List<BannerInfo> items) {
        adapter.addData(items);
        adapter.loadMoreComplete();
    }

    public void showContent() {
        placeholder.hide();
        listView.setVisibility(View.VISIBLE);
    }

    /** No (more) activities: the rows loaded stay and no more are asked for; with none, the empty state shows. */
    public void showEmpty() {
        adapter.loadMoreEnd();
        if (adapter.getDataCount() == 0) {
            listView.setVisibility(View.GONE);
            placeholder.showEmpty();
        }
    }

    public void showError() {
        adapter.loadMoreComplete();
        if (adapter.getDataCount() == 0) {
            listView.setVisibility(View.GONE);
            placeholder.show(R.drawable.pv, R.string.a1s);
        }
    }
}
