/*
 * A fragment that shows a paged list in a RecyclerView, plus a header card filled from the first
 * element of a second list. Its presenter is a PagedSongLoader built from the "param_type"
 * argument given to newInstance. refreshData and becoming visible ask the presenter to load, and
 * results come back through onDataUpdated and onItemsChanged. onViewCreated binds the header views
 * and the adapter, and those callbacks rely on it having run. onFinished, onClick and onProgress
 * take no action on the list or the header.
 */
package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.bottle.StringUtils;

import com.ysl.talk.R;

import java.util.ArrayList;
import java.util.List;

import app.common.ReadTracker;

import app.moment3.PagedSongLoader;

import app.widget4.SafeLinearLayoutManager;

public class ChannelListFragment extends BasePresenterFragment implements ListUpdateListener<ChannelItem>, LoadMoreListener, ProgressCallback, View.OnClickListener
{
    public ImageView headerAvatar;
    public ImageView headerCover;
    public TextView headerDate;
    public TextView headerDuration;
    public TextView headerSubtitle;
    public TextView headerTitle;
    public RoomListAdapter listAdapter;
    public RecyclerView recyclerView;
    public View emptyHeader;

    /**
     * The type goes into the arguments bundle, which Android restores when the fragment is
     * re-created. createPresenter reads it back with 0 as the default.
     */
    public static ChannelListFragment newInstance(int type)
    {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        Bundle bundle = new Bundle();
        ChannelListFragment channelListFragment = new ChannelListFragment();
        bundle.putInt("param_type", type);
        channelListFragment.setArguments(bundle);
        return channelListFragment;
    }

    @Override
    public final void refreshData()
    {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        ((ListPresenter) this.presenter).loadData(true);
    }

    @Override
    public final void onFinished()
    {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
    }

    @Override
    public final void onDataUpdated(ArrayList list, List list2)
    {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // true ^ isEmpty() is the same as !isEmpty(): the adapter is told whether there are any
        // rows.
        listAdapter.setHasItems(true ^ list.isEmpty());
        listAdapter.setItems(list);
        // Only the first element of list2 is shown. An empty list2 hides the header instead.
        if (list2.size() > 0) {
            ChannelItem channelItem = (ChannelItem) list2.get(0);
            emptyHeader.setVisibility(View.VISIBLE);
            ImageLoader.getInstance().loadInto(channelItem.avatarUrl, headerAvatar);
            headerSubtitle.setText(channelItem.name);
            headerDate.setText(channelItem.date);
            // headerDuration shows the play count and headerTitle shows the like count, each
            // through a different formatter.
            headerDuration.setText(StringUtils.formatPlainCount(channelItem.playCount));
            headerTitle.setText(StringUtils.formatLimitedCount(channelItem.likeCount));
            // The item is stored on the avatar view under key R.id.ph, where getTag with that key
            // can retrieve it.
            headerAvatar.setTag(R.id.ph, channelItem);
            // The cover loads only for a non-blank URL. Otherwise headerCover keeps its current
            // image, which may belong to an earlier item.
            if (channelItem.getCover() != null && !StringUtils.isBlank(channelItem.getCover().imageUrl)) {
                ImageLoader.getInstance().loadInto(channelItem.getCover().imageUrl, headerCover);
                return;
            }
            return;
        }
        emptyHeader.setVisibility(View.GONE);
    }

    @Override
    public final void onItemsChanged(List<ChannelItem> list) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // An empty update is ignored. Otherwise the new items go in front of the existing rows,
        // and the combined list is handed back through replaceItems.
        if (list.size() < 1) {
            return;
        }
        List<ChannelItem> items = listAdapter.getItems();
        items.addAll(0, list);
        listAdapter.replaceItems(items);
    }

    @Override
    public final Presenter createPresenter()
    {
        ReadTracker.readCount = ~((ReadTracker.readCount = ~(ReadTracker.readCount / 13)) / 13);
        // Uses type 0 when the fragment has no arguments, for example when it is created without
        // newInstance.
        return new PagedSongLoader(getArguments() != null ? getArguments().getInt("param_type", 0) : 0);
    }

    @Override
    public final void onVisibilityChanged(boolean z, boolean z2)
    {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // Only when both flags are true is the list emptied and a fresh load requested, so earlier
        // rows are not shown next to the reloaded ones.
        if (z && z2) {
            this.listAdapter.clearItems();
            ((ListPresenter) this.presenter).loadData(false);
        }
    }

    @Override
    public final void onClick(View view)
    {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle)
    {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // Inflated with attachToRoot false, because the fragment manager attaches the returned
        // view itself.
        return layoutInflater.inflate(R.layout.qc, viewGroup, false);
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle)
    {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        super.onViewCreated(view, bundle);
        this.headerTitle = (TextView) view.findViewById(R.id.aql);
        this.headerAvatar = (ImageView) view.findViewById(R.id.rq);
        this.headerSubtitle = (TextView) view.findViewById(R.id.ar1);
        this.headerCover = (ImageView) view.findViewById(R.id.uh);
        this.headerDate = (TextView) view.findViewById(R.id.asm);
        this.headerDuration = (TextView) view.findViewById(R.id.aoj);
        this.recyclerView = (RecyclerView) view.findViewById(R.id.aa5);
        this.recyclerView.setLayoutManager(new SafeLinearLayoutManager(getActivity()));
        this.listAdapter = new RoomListAdapter();
        this.recyclerView.setAdapter(this.listAdapter);
        // The fragment acts as the adapter's load-more listener and its item-action listener.
        this.listAdapter.setLoadMoreListener(this);
        this.listAdapter.setItemActionListener(this);
        this.emptyHeader = view.findViewById(R.id.a05);
    }

    @Override
    public final void onProgress(int i, int i2) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
    }
}
