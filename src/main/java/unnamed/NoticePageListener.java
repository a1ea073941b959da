/*
 * Shows one notice tab as a plain two-line list. onCreateView builds the RecyclerView and its
 * adapter and queues page 0 on the download executor; each LoadPageTask result comes back through
 * onPageLoaded. The page field links the two: onPageLoaded records the last page delivered, and
 * the load-more callback asks for the page after it.
 */
package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import app.visitor.UserProfileActivity;

/**
 * One notice tab: the stored notices of pageType, newest first, 20 a page (LoadPageTask); a row
 * opens the sender's profile.
 */
public class NoticePageListener extends BaseFragment3 implements PageLoadListener {
    public int pageType;
    public int page;
    public RecyclerAdapter<NoticeInfo, RecyclerView.ViewHolder> adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The arguments, which PageFactory also fills, override any pageType set directly; with no
        // arguments the tab uses type 0.
        pageType = getArguments() != null ? getArguments().getInt("page_type") : 0;
        RecyclerView list = new RecyclerView(inflater.getContext());
        list.setLayoutManager(new LinearLayoutManager(inflater.getContext()));
        adapter = new RecyclerAdapter<NoticeInfo, RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
                return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(android.R.layout.simple_list_item_2, parent, false)) {
                };
            }

            @Override
            public void bindItem(RecyclerView.ViewHolder holder, final NoticeInfo notice) {
                ((TextView) holder.itemView.findViewById(android.R.id.text1)).setText(notice.nick);
                ((TextView) holder.itemView.findViewById(android.R.id.text2)).setText((notice.title != null ? notice.title : "") + (notice.content != null ? notice.content : ""));
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The row opens the profile of the notice's uid.
                        UserProfileActivity.openProfile(view.getContext(), notice.uid);
                    }
                });
            }
        };
        adapter.setOnLoadMoreListener(new LoadMoreListener() {
            @Override
            public void onLoadMore() {
                // page moves forward only in onPageLoaded, so this asks for the page after the one
                // last delivered.
                DownloadExecutors.getInstance().execute(new LoadPageTask(NoticePageListener.this, page + 1, false));
            }
        });
        list.setAdapter(adapter);
        DownloadExecutors.getInstance().execute(new LoadPageTask(this, 0, false));
        return list;
    }

    @Override
    public void onPageLoaded(List list, int page, boolean reverse) {
        this.page = page;
        // Page 0 replaces the adapter's rows, and any later page is appended after them.
        if (page == 0) {
            adapter.setNewData(list);
        } else {
            adapter.addData(list);
        }
        // A page shorter than the page size of 20 means there is nothing more to load. For
        // example, 13 items end load-more, while exactly 20 let the adapter ask for another page.
        if (list.size() < 20) {
            adapter.loadMoreEnd();
        } else {
            adapter.loadMoreComplete();
        }
    }
}
