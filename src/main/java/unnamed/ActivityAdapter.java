package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import app.moment2.ActivityListFragment;

import com.ysl.talk.R;

/**
 * The activity list screen in two rows: the strip of hot activities (hotContainer, filled through
 * hotAdapter), then the paged activity list with its empty and error states (stateView).
 */
public final class ActivityAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final List<Object> rows = new ArrayList<>();
    public ItemAdapter hotAdapter;
    public View hotContainer;
    public StateView stateView;

    public void setup() {
        hotAdapter = new ItemAdapter(true);
    }

    public void add(Object row) {
        rows.add(row);
        notifyItemInserted(rows.size() - 1);
    }

    @Override
    public int getItemCount() {
        return rows.size();
    }

    @Override
    public int getItemViewType(int position) {
        return position;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        if (viewType == 0) {
            RecyclerView strip = new RecyclerView(parent.getContext());
            strip.setLayoutManager(new LinearLayoutManager(parent.getContext(), RecyclerView.HORIZONTAL, false));
            strip.setAdapter(hotAdapter);
            strip.setVisibility(hotAdapter.getItemCount() > 0 ? View.VISIBLE : View.GONE);
            hotContainer = strip;
            view = strip;
        } else {
            stateView = new StateView(parent.getContext());
            view = stateView;
        }
        view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    }

    /** Activity cards: wide banners in the list, small ones in the hot strip; a tap opens the link. */
    public static final class ItemAdapter extends RecyclerAdapter<ActivityPage.Item, RecyclerView.ViewHolder> {
        public final boolean hot;

        public ItemAdapter(boolean hot) {
            this.hot = hot;
        }

        @Override
        public RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
            Context context = parent.getContext();
            LinearLayout card = new LinearLayout(context);
            card.setOrientation(LinearLayout.VERTICAL);
            card.setPadding(Dimens.dp(8.0F), Dimens.dp(8.0F), Dimens.dp(8.0F), Dimens.dp(8.0F));
            card.setLayoutParams(new RecyclerView.LayoutParams(hot ? Dimens.dp(160.0F) : ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            ImageView image = new ImageView(context);
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            card.addView(image, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, Dimens.dp(hot ? 80.0F : 140.0F)));
            TextView title = new TextView(context);
            title.setTextColor(Color.parseColor("#FF333333"));
            title.setSingleLine(true);
            card.addView(title);
            return new RecyclerView.ViewHolder(card) {
            };
        }

        @Override
        public void bindItem(RecyclerView.ViewHolder holder, final ActivityPage.Item item) {
            LinearLayout card = (LinearLayout) holder.itemView;
            ImageLoader.getInstance().loadInto(item.image, (ImageView) card.getChildAt(0));
            ((TextView) card.getChildAt(1)).setText(item.title);
            card.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    JumpUtils.startJump(view.getContext(), item.link);
                }
            });
        }
    }

    /** The paged list, or in its place a line saying it is empty or failed to load. */
    public static final class StateView extends FrameLayout {
        public final ItemAdapter listAdapter = new ItemAdapter(false);
        public final RecyclerView list;
        public final TextView state;

        public StateView(Context context) {
            super(context);
            list = new RecyclerView(context);
            list.setLayoutManager(new LinearLayoutManager(context));
            list.setNestedScrollingEnabled(false);
            list.setAdapter(listAdapter);
            addView(list, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            state = new TextView(context);
            state.setGravity(Gravity.CENTER);
            state.setPadding(0, Dimens.dp(48.0F), 0, Dimens.dp(48.0F));
            state.setVisibility(GONE);
            addView(state, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }

        public void attach(ActivityListFragment fragment) {
            listAdapter.setOnLoadMoreListener(fragment);
        }

        public void setData(List list) {
            listAdapter.setItems(list);
            listAdapter.setLoadMoreEnabled(true);
        }

        public void addData(List list) {
            listAdapter.addData(list);
            listAdapter.loadMoreComplete();
        }

        public void showContent() {
            list.setVisibility(VISIBLE);
            state.setVisibility(GONE);
        }

        public void showEmpty() {
            listAdapter.loadMoreEnd();
            showState(R.string.a1s);
        }

        public void showError() {
            listAdapter.loadMoreComplete();
            showState(R.string.a2u);
        }

        private void showState(int text) {
            list.setVisibility(GONE);
            state.setText(text);
            state.setVisibility(VISIBLE);
        }
    }
}
