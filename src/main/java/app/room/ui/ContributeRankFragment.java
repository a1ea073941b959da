/*
 * Shows a contribution ranking for the current room, page by page, and pins the viewer's own entry
 * in a bottom bar. The first time the fragment becomes visible, it clears the list and requests
 * page one. Later pages come from the adapter's load-more callback, and both paths go through
 * loadRank. The response callback drops replies whose request offset no longer matches offset.
 * Otherwise it advances offset by the rows received and hands a copied list plus the own entry to
 * bindRankData. Clicking the bottom avatar opens that user's profile.
 */
package app.room.ui;

import android.content.Intent;
import android.os.BaseBundle;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.visitor.UserProfileActivity;

import app.bottle.StringUtils;

import com.ysl.talk.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.core.HttpClient;
import app.core.ResponseParser;

import unnamed.ApiParams;
import unnamed.ApiResponse;
import unnamed.BaseFragment3;
import unnamed.ImageLoader;
import unnamed.LoadMoreListener;
import unnamed.MedalListAdapter;
import unnamed.PackedMath;
import unnamed.RankAdapter;
import unnamed.RankItem;
import unnamed.RankResponse2;
import unnamed.RecyclerAdapter;
import unnamed.TimeFormatter;
import unnamed.TagItem;
import unnamed.UrlConfig;
import unnamed.ViewFinder;

import app.widget4.SafeLinearLayoutManager;

/**
 * 贡献榜
 *
 */
public class ContributeRankFragment extends BaseFragment3 implements LoadMoreListener, RankAdapter.Listener, View.OnClickListener {

    public ImageView avatarView;
    public TextView nameView;
    public TextView titleView;
    public TextView descView;
    public TextView emptyView;
    public RecyclerView listView;
    public View bottomBar;
    public RankAdapter adapter;
    public final MedalListAdapter tagAdapter = new MedalListAdapter();

    /**
     * type is read from the arguments in onCreateView, so the fragment must be built by
     * newInstance; without that bundle, getArguments() is null and the read throws.
     */
    public int type;
    /**
     * offset counts the rows received since the last refresh and also serves as the next request's
     * start value; after two pages of 20 rows it is 40.
     */
    public int offset = 0;
    /**
     * canRefresh gates the single automatic load on first visibility; onDestroyView sets it back
     * to true so a rebuilt view loads again.
     */
    public boolean canRefresh = true;

    // 创建实例，传入榜单类型
    public static ContributeRankFragment newInstance(int i) {

        Bundle bundle = new Bundle();
        ContributeRankFragment charmRankFragment = new ContributeRankFragment();
        // The key "param_type" must match the key that onCreateView reads back.
        bundle.putInt("param_type", i);
        charmRankFragment.setArguments(bundle);
        return charmRankFragment;
    }

    // 加载更多
    @Override
    public final void onLoadMore() {

        // Passing true keeps offset, so the request continues after the rows already shown.
        loadRank(true);
    }

    // 首次可见时加载
    @Override
    public final void onVisibilityChanged(boolean z) {

        if (this.canRefresh && z) {
            // Cleared before loading so that later visibility changes do not start another
            // first-page load.
            this.canRefresh = false;
            RecyclerAdapter recyclerAdapter = this.adapter;
            if (recyclerAdapter != null) {
                // Removes rows left from an earlier load before the first page is requested.
                recyclerAdapter.setItems(new ArrayList());
            }
            loadRank(false);
        }
    }

    @Override
    public final void onRetry() {


    }

    // 加载
    public final void loadRank(boolean z) {

        // 适配器为空无法操作
        if (this.adapter == null) {
            // Before onViewCreated has created the adapter, nothing is requested and offset is
            // left unchanged.
            return;
        }
        // 刷新操作，重置偏移量
        if (!z) {
            // A refresh restarts at start 0; load-more keeps the current offset.
            this.offset = 0;
        }

        // 接口url
        String url = UrlConfig.indexUrl;
        // 类型
        int tmpTyp = this.type;
        // 分页index
        int tmpOff = this.offset;

        // 组装参数
        HashMap<String, Object> params = ApiParams.buildActionParams("room.getUserContributeRank");
        params.put("type", tmpTyp);
        params.put("start", tmpOff);
        // rid is added only when a current room exists; otherwise the request carries just the
        // action, type and start.
        if (PackedMath.getCurrentRoom() != null) {
            params.put("rid", PackedMath.getCurrentRoom().getRoomId());
        }

        // tmpOff is also passed as the third argument of HttpClient.get, and onSuccess reads it
        // back as i2 to tell which request a reply belongs to.
        HttpClient.get(url, params, tmpOff, new ResponseParser<ApiResponse<RankResponse2>>() {

            @Override
            public final void onSuccess(ApiResponse<RankResponse2> obj, int i, int i2, Object obj2) {

                // Replies for an older offset are ignored; if a refresh resets offset to 0 while a
                // start-20 reply is still pending, that reply arrives with i2 of 20 and is
                // dropped.
                ApiResponse<RankResponse2> rsp = obj;

                // 当前的偏移量
                int mOffset = ContributeRankFragment.this.offset;
                // 请求时的偏移量
                int cOffset = i2;
                // 只处理与当前偏移量对应的响应
                if (cOffset == mOffset) {
                    // 判空
                    if (rsp != null && rsp.isSuccess() && rsp.data != null) {
                        if (rsp.data.rankList != null) {
                            int size = rsp.data.rankList.size();
                            // offset grows by the rows received: at 20 with 15 rows back it
                            // becomes 35, and an empty list leaves it unchanged.
                            ContributeRankFragment.this.offset = mOffset + size;

                            // 复制一份列表
                            ArrayList<RankItem> tmp = new ArrayList<>(rsp.data.rankList);
                            // bindRankData receives a new ArrayList copied from rankList, not the
                            // response's own list.
                            ContributeRankFragment.this.bindRankData(tmp, rsp.data.myself);
                            return;
                        }
                    }
                    // A failed or list-less reply still binds an empty page, which turns off
                    // load-more, and it keeps myself when the response carries one.
                    ArrayList<RankItem> list = new ArrayList<>();
                    RankItem myself = null;
                    if (rsp != null && rsp.data != null) {
                        myself = rsp.data.myself;
                    }
                    ContributeRankFragment.this.bindRankData(list, myself);
                }
            }

            // 请求失败，适配器显示错误状态
            @Override
            public final void onError(int i, int i2, Object obj, String str) {

                // Errors are not filtered by offset, so any failed request puts the adapter into
                // its error state.
                ContributeRankFragment.this.adapter.showError();
            }
        });
    }

    // 绑定新的列表数据
    public final void bindRankData(ArrayList<RankItem> arrayList, RankItem rankEntry) {

        // Any non-empty page allows another load-more; an empty page stops it.
        this.adapter.setHasMore(!arrayList.isEmpty());
        this.adapter.setItems(arrayList);
        // The empty view appears only when nothing has been received at all: an empty first page
        // at offset 0 shows it, while an empty page after 40 rows hides it.
        if (this.offset == 0 && arrayList.size() == 0) {
            this.emptyView.setVisibility(View.VISIBLE);
        } else {
            this.emptyView.setVisibility(View.GONE);
        }

        // 底部展示自己的信息
        if (rankEntry != null) {
            // The own entry is also stored as the avatar's R.id.ph tag, which onClick reads to
            // open that profile.
            this.bottomBar.setVisibility(View.VISIBLE);

            // 头像
            ImageLoader.getInstance().loadInto(rankEntry.getAvatar(), this.avatarView);
            // 名称
            this.nameView.setText(rankEntry.getNickname());
            // 值
            this.descView.setText(StringUtils.formatCountK(rankEntry.getScore()));
            // 时间
            this.titleView.setText(TimeFormatter.formatDate(rankEntry.getTimestamp()));
            // 点击
            this.avatarView.setTag(R.id.ph, rankEntry);

            // 勋章
            ArrayList<TagItem> listTmp = new ArrayList<>();
            // Each tag string becomes a TagItem whose first argument is 2; a null tag list gives
            // an empty medal row.
            List<String> tagList = rankEntry.getTags();
            if (tagList != null) {
                for (int i = 0; i < tagList.size(); i++) {
                    listTmp.add(new TagItem(2, tagList.get(i)));
                }
            }
            // setData replaces the medal row with this entry's tags.
            this.tagAdapter.setData(listTmp);
        } else {
            // Without an own entry, the bottom bar is hidden.
            this.bottomBar.setVisibility(View.GONE);
        }
    }

    // 点击事件监听
    @Override
    public final void onClick(View view) {

        // The tag is null until bindRankData has shown an own entry; in that case the click does
        // nothing.
        RankItem rankEntry = (RankItem) view.getTag(R.id.ph);
        if (rankEntry != null) {
            Intent intent = new Intent(getActivity(), UserProfileActivity.class);
            intent.putExtra("key_uid", rankEntry.userId);
            startActivity(intent);
        }
    }

    // 布局填充
    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {

        // 获取参数，设置当前的榜单类型
        BaseBundle arguments = getArguments();
        this.type = arguments.getInt("param_type");
        return layoutInflater.inflate(R.layout.qd, viewGroup, false);
    }

    @Override
    public final void onDestroyView() {

        // Resetting the flag here lets the next view created load its first page when it becomes
        // visible.
        this.canRefresh = true;
        super.onDestroyView();
    }

    // 控件初始化
    @Override
    public final void onViewCreated(View view, Bundle bundle) {

        super.onViewCreated(view, bundle);
        // 空视图
        this.emptyView = view.findViewById(R.id.azc);
        this.titleView = (TextView) ViewFinder.findTextView(R.string.a55, this.emptyView, view, R.id.aql);

        // 底部展示自己的头像
        this.avatarView = view.findViewById(R.id.rq);
        // 底部展示勋章
        RecyclerView medal = view.findViewById(R.id.aa3);
        medal.setLayoutManager(new SafeLinearLayoutManager(getContext(), false));
        medal.setAdapter(this.tagAdapter);
        // The fragment itself handles avatar clicks through onClick.
        this.avatarView.setOnClickListener(this);
        // 底部展示昵称
        this.nameView = view.findViewById(R.id.asm);
        view.findViewById(R.id.xx).setVisibility(View.GONE);
        // 数值
        this.descView = view.findViewById(R.id.aoj);

        // 内容列表
        this.adapter = new RankAdapter();
        this.adapter.pagesAdd = true;  // bindRankData hands setItems each page: a next page adds to the rows
        this.adapter.setOnLoadMoreListener(this);

        RankAdapter rankAdapter = this.adapter;
        // Rows report through RankAdapter.Listener to this fragment.
        rankAdapter.listener = this;

        this.listView = view.findViewById(R.id.aa5);
        this.listView.setLayoutManager(new SafeLinearLayoutManager(getActivity()));
        this.listView.setAdapter(this.adapter);

        this.bottomBar = view.findViewById(R.id.a05);
    }
}
