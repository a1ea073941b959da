/*
 * Shows a leaderboard whose type comes from the "param_type" argument. A TopListPresenter supplies
 * the data. onDataUpdated passes each page to a RankAdapter-backed RecyclerView and fills a single
 * summary row from the first element of all loaded data. onItemsChanged fills three podium slots,
 * for ranks 1 to 3, each with an SVGA animation. Tapping a podium animation's "key" layer opens
 * that item's room unless its profile is hidden. Each method also rewrites the static counter
 * ReadTracker.readCount.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.anim.AnimPlayer;
import app.anim.RatioImageView;
import app.common.RcApplication;
import app.common.ReadTracker;
import app.radio.RadioRoomPresenter;
import app.room5.TopListPresenter;
import app.ui.WebViewActivity;
import app.bottle.StringUtils;
import app.widget4.PlaceholderView;

import com.ysl.talk.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import androidx.collection.ArrayMap;
import unnamed.RankAdapter.ItemActionListener;

public class RankFragment extends BasePresenterFragment implements ListUpdateListener<RankItem>, LoadMoreListener, ItemActionListener {
    /**
     * Fallback rank type, used when there are no arguments or no "param_type" key; createPresenter
     * resets paramType to it before reading the bundle.
     */
    public static final int DEFAULT_INDEX = 0;

    /**
     * Every view field is assigned in onViewCreated and stays null until it runs, so the data
     * callbacks below depend on that having happened.
     */
    public View                    headerView;
    /**
     * Slot 1 animation view; onItemsChanged stores the rank-1 RankItem as its R.id.ph tag, and
     * onRankItemClick reads it back. The second and third slot views work the same way.
     */
    public RatioImageView          svgaFirst;
    public ImageView               ivFirstLevel;
    public TextView                tvFirstDesc;
    public RatioImageView          svgaSecond;
    public ImageView               ivSecondLevel;
    public TextView                tvSecondDesc;
    public RatioImageView          svgaThird;
    public ImageView               ivThirdLevel;
    public TextView                tvThirdDesc;
    /**
     * Rank type chosen in createPresenter; the rules button passes paramType + 1 into the prize
     * page URL, so type 0 is sent as 1.
     */
    public int                     paramType;
    /**
     * ivAvatar, tvNickname, tvSubtitle, tvRankValue, tvCount and ivBadge make up the summary row
     * that onDataUpdated fills from allData.get(0).
     */
    public ImageView               ivAvatar;
    public TextView                tvNickname;
    public TextView                tvSubtitle;
    public TextView                tvRankValue;
    public TextView                tvCount;
    public ImageView               ivBadge;
    public RecyclerView            recyclerView;
    public RankAdapter             adapter;
    public View                    emptyView;
    /**
     * This class only ever sets the three podium containers to VISIBLE, in onItemsChanged when a
     * matching rank arrives; nothing here hides them again.
     */
    public View                    containerFirst;
    public View                    containerSecond;
    public View                    containerThird;
    public TextView                tvFirstName;
    public TextView                tvSecondName;
    public TextView                tvThirdName;
    public TextView                tvFirstHot;
    public TextView                tvSecondHot;
    public TextView                tvThirdHot;

    /**
     * Stores rankType under "param_type" in the arguments bundle, which createPresenter reads back
     * when the presenter is created.
     */
    public static RankFragment newInstance(int rankType) {
        // Counter update repeated throughout this class: readCount becomes ~(readCount / 13). For
        // example, 26 gives 26 / 13 = 2 and ~2 = -3; Java integer division truncates toward zero,
        // so -3 then gives 0 and ~0 = -1.
        int i = ReadTracker.readCount / 13;
        ReadTracker.readCount = ~i;

        Bundle bundle = new Bundle();
        RankFragment fragment = new RankFragment();
        bundle.putInt("param_type", rankType);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public final Presenter createPresenter() {
        int i = ReadTracker.readCount / 13;
        ReadTracker.readCount = ~i;
        i = ReadTracker.readCount / 13;
        ReadTracker.readCount = ~i;

        paramType = DEFAULT_INDEX;
        if (getArguments() != null) {
            paramType = getArguments().getInt("param_type", DEFAULT_INDEX);
        }
        return new TopListPresenter(paramType);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        int i = ReadTracker.readCount / 13;
        ReadTracker.readCount = ~i;

        return inflater.inflate(R.layout.qf, container, false);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        int i = ReadTracker.readCount / 13;
        ReadTracker.readCount = ~i;
        super.onViewCreated(view, savedInstanceState);

        // The placeholder is hidden every time the view is created, whatever data follows.
        PlaceholderView placeholderView = view.findViewById(R.id.a7q);
        placeholderView.hide();


        headerView = view.findViewById(R.id.a3q);

        svgaSecond = (RatioImageView) view.findViewById(R.id.ivSecond);
        tvSecondName = (TextView) view.findViewById(R.id.tvSecondName);
        ivSecondLevel = (ImageView) view.findViewById(R.id.ivSecondLevel);
        tvSecondDesc = (TextView) view.findViewById(R.id.tvSecondDesc);
        tvSecondHot = (TextView) view.findViewById(R.id.tvSecondHot);

        svgaFirst = (RatioImageView) view.findViewById(R.id.ivFirst);
        tvFirstName = (TextView) view.findViewById(R.id.tvFirstName);
        ivFirstLevel = (ImageView) view.findViewById(R.id.ivFirstLevel);
        tvFirstDesc = (TextView) view.findViewById(R.id.tvFirstDesc);
        tvFirstHot = (TextView) view.findViewById(R.id.tvFirstHot);

        svgaThird = (RatioImageView) view.findViewById(R.id.ivThird);
        tvThirdName = (TextView) view.findViewById(R.id.tvThirdName);
        ivThirdLevel = (ImageView) view.findViewById(R.id.ivThirdLevel);
        tvThirdDesc = (TextView) view.findViewById(R.id.tvThirdDesc);
        tvThirdHot = (TextView) view.findViewById(R.id.tvThirdHot);

        containerFirst = view.findViewById(R.id.a1b);
        containerSecond = view.findViewById(R.id.a1w);
        containerThird = view.findViewById(R.id.a22);

        tvCount = (TextView) view.findViewById(R.id.aql);
        ivAvatar = (ImageView) view.findViewById(R.id.rq);
        tvNickname = (TextView) view.findViewById(R.id.ar1);
        ivBadge = (ImageView) view.findViewById(R.id.uh);
        tvSubtitle = (TextView) view.findViewById(R.id.asm);
        tvRankValue = (TextView) view.findViewById(R.id.aoj);
        recyclerView = (RecyclerView) view.findViewById(R.id.aa5);
        // A default LinearLayoutManager is vertical, giving a single-column list; without a layout
        // manager the RecyclerView lays out no rows.
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

        adapter = new RankAdapter();
        adapter.pagesAdd = true;  // onDataUpdated hands setItems each page: a next page adds to the rows
        recyclerView.setAdapter(adapter);
        // The fragment itself receives the adapter's load-more requests and item actions.
        adapter.setLoadMoreListener(this);
        adapter.setActionListener(this);
        this.emptyView = view.findViewById(R.id.a05);
        // onDataUpdated sets this view to GONE when allData is empty.
        emptyView.setBackgroundColor(resolveColor(R.color.hs));

        // Each podium animation forwards a tap only when the tapped layer is named "key", which is
        // the click key that onItemsChanged registers. onStart, onComplete and onError only update
        // the counter. The second and third listeners mirror this one.
        svgaSecond.setListener(new SvgaCallback() {
            @Override
            public final void onKeyClick(String s) {
                int i = ReadTracker.readCount / 13;
                ReadTracker.readCount = ~i;
                // Calling equals on the literal handles a null layer name, which is simply
                // ignored.
                if ("key".equals(s)) {
                    onRankItemClick(svgaSecond);
                }
            }

            @Override
            public final void onStart() {
                int i = ReadTracker.readCount / 13;
                ReadTracker.readCount = ~i;
            }

            @Override
            public final void onComplete() {
                int i = ReadTracker.readCount / 13;
                ReadTracker.readCount = ~i;
            }

            @Override
            public final void onError() {
                int i = ReadTracker.readCount / 13;
                ReadTracker.readCount = ~i;
            }
        });
        svgaFirst.setListener(new SvgaCallback() {
            @Override
            public final void onKeyClick(String s) {
                int i = ReadTracker.readCount / 13;
                ReadTracker.readCount = ~i;
                if ("key".equals(s)) {
                    onRankItemClick(svgaFirst);
                }
            }

            @Override
            public final void onStart() {
                int i = ReadTracker.readCount / 13;
                ReadTracker.readCount = ~i;
            }

            @Override
            public final void onComplete() {
                int i = ReadTracker.readCount / 13;
                ReadTracker.readCount = ~i;
            }

            @Override
            public final void onError() {
                int i = ReadTracker.readCount / 13;
                ReadTracker.readCount = ~i;
            }
        });
        svgaThird.setListener(new SvgaCallback() {
            @Override
            public final void onKeyClick(String s) {
                int i = ReadTracker.readCount / 13;
                ReadTracker.readCount = ~i;
                if ("key".equals(s)) {
                    onRankItemClick(svgaThird);
                }
            }

            @Override
            public final void onStart() {
                int i = ReadTracker.readCount / 13;
                ReadTracker.readCount = ~i;
            }

            @Override
            public final void onComplete() {
                int i = ReadTracker.readCount / 13;
                ReadTracker.readCount = ~i;
            }

            @Override
            public final void onError() {
                int i = ReadTracker.readCount / 13;
                ReadTracker.readCount = ~i;
            }
        });

        // Rules button: opens WebViewActivity on UrlConfig.rankPrizeUrl, formatted by
        // StringUtils.formatSafe with 1 and paramType + 1. For example, paramType 2 passes 3.
        TextView btnRules = view.findViewById(R.id.amg);
        btnRules.setText(RcApplication.getStringRes(R.string.a9x));
        btnRules.setOnClickListener(new View.OnClickListener() {

            @Override
            public final void onClick(View view) {
                int i = ReadTracker.readCount / 13;
                ReadTracker.readCount = ~i;
                Intent webIntent = new Intent(getActivity(), WebViewActivity.class);
                String url = UrlConfig.rankPrizeUrl;
                url = StringUtils.formatSafe(url, 1, Integer.valueOf(paramType + 1));

                // The formatted URL travels in the "base_webview_url" extra, and the activity is
                // started through JumpUtils.safeStartActivity with the host activity.
                webIntent.putExtra("base_webview_url", url);
                JumpUtils.safeStartActivity(getActivity(), webIntent);
            }
        });

        // The ranking-detail button gets its text, but its EmptyClickListener only updates the
        // counter.
        TextView btnRankingDetail = view.findViewById(R.id.aqk);
        btnRankingDetail.setText(RcApplication.getStringRes(R.string.aa6));
        btnRankingDetail.setOnClickListener(new EmptyClickListener());
    }

    @Override
    public final void refreshData() {
        int i = ReadTracker.readCount / 13;
        ReadTracker.readCount = ~i;

        ((ListPresenter) presenter).loadData(true);
    }

    @Override
    public final void onVisibilityChanged(boolean isVisibleToUser, boolean isVisibleInHierarchy) {
        int i = ReadTracker.readCount / 13;
        ReadTracker.readCount = ~i;

        if (isVisibleToUser && isVisibleInHierarchy) {
            adapter.reset();
            ((ListPresenter) presenter).loadData(false);
        }
    }

    @Override
    public final void onTabChanged(int newTab, int oldTab) {
        int i = ReadTracker.readCount / 13;
        ReadTracker.readCount = ~i;
    }

    @Override
    public final void onKeywordChanged(String keyword) {
        int i = ReadTracker.readCount / 13;
        ReadTracker.readCount = ~i;
        super.onKeywordChanged(keyword);
        if (!TextUtils.isEmpty(keyword)) {
            showToast(keyword);
        }
        adapter.onLoadFailed();
    }

    @Override
    public final void onDataUpdated(ArrayList newItems, List allData) {
        int i = ReadTracker.readCount / 13;
        ReadTracker.readCount = ~i;

        try {
            // A non-empty page keeps load-more on and an empty page turns it off. For example, a
            // page of 20 rows leaves hasMore true, so the list stops only after a page arrives
            // with no rows.
            adapter.setHasMore(!newItems.isEmpty());
            adapter.setItems(newItems);

            if (allData.size() > 0) {
                // The summary row always shows the first element of the whole data set, not of the
                // newest page.
                RankItem rankItem = (RankItem) allData.get(0);
                ImageLoader.getInstance().loadInto(rankItem.avatarUrl, ivAvatar);
                tvNickname.setText(rankItem.name);
                tvSubtitle.setText(rankItem.desc);
                // hotValue and rank go through StringUtils.formatNumber and formatRank rather than
                // being shown raw.
                tvRankValue.setText(StringUtils.formatNumber(rankItem.hotValue));
                tvCount.setText(StringUtils.formatRank(rankItem.rank));

                RankItem.LevelInfo levelInfo = rankItem.levelInfo;
                // The badge loads only when levelInfo exists and its iconUrl is non-empty;
                // otherwise ivBadge keeps whatever image it already had.
                if (levelInfo != null && !StringUtils.isEmpty(levelInfo.iconUrl)) {
                    ImageLoader.getInstance().loadInto(rankItem.levelInfo.iconUrl, ivBadge);
                }
                ivAvatar.setTag(R.id.ph, rankItem);
            } else {
                emptyView.setVisibility(View.GONE);
            }
        } catch (Exception ignored) {
        }
    }

    @Override
    public final void onDataCleared() {
        int i = ReadTracker.readCount / 13;
        ReadTracker.readCount = ~i;
    }

    @Override
    public final void onItemsChanged(List<RankItem> items) {
        int i = ReadTracker.readCount / 13;
        ReadTracker.readCount = ~i;

        // An empty list returns before any slot changes, while a null list would throw here.
        if (items.size() < 1) {
            return;
        }

        for (RankItem item : items) {
            // Each slot builds its own PlayDynamicInfo: a click-key list holding only "key", and
            // an image map whose "key" entry is ImageInfo(140, 140, avatar). The tap filter in
            // onViewCreated depends on that name.
            if (item.rank == 1) {
                containerFirst.setVisibility(View.VISIBLE);
                svgaFirst.setTag(R.id.ph, item);
                AnimPlayer.PlayDynamicInfo playDynamicInfo = new AnimPlayer.PlayDynamicInfo();
                HashMap<String, AnimPlayer.ImageInfo> stringImageInfoMap = new HashMap<>();
                ArrayList<String> integerList = new ArrayList<>();
                integerList.add("key");
                playDynamicInfo.setClickKey(integerList);
                playDynamicInfo.setImages(stringImageInfoMap);
                // A non-null hiddenProfile replaces the avatar, description and name with its own
                // values and masks the hot value as "*****". The tag still holds the real item,
                // and onRankItemClick uses hiddenProfile to decide not to open a room.
                if (item.hiddenProfile != null) {
                    stringImageInfoMap.put("key", new AnimPlayer.ImageInfo(140,140,item.hiddenProfile.getAvatar()));
                    tvFirstDesc.setText(item.hiddenProfile.getDesc());
                    tvFirstName.setText(item.hiddenProfile.getName());
                    tvFirstHot.setText("*****");
                } else{
                    stringImageInfoMap.put("key", new AnimPlayer.ImageInfo(140,140,item.avatarUrl));
                    tvFirstDesc.setText(item.desc);
                    tvFirstName.setText(item.name);
                    tvFirstHot.setText(StringUtils.formatNumber(item.hotValue));

                }
                // Each rank plays its own asset path; a slot is animated only when an item with
                // that rank is in the list.
                svgaFirst.play("svga/rank/hel_room_rank_1.svga", playDynamicInfo);
                RankItem.LevelInfo levelInfo = item.levelInfo;
                // The level icon loads only for a non-empty iconUrl; otherwise the slot keeps its
                // previous icon. Slots 2 and 3 follow the same rule.
                if (levelInfo != null && !StringUtils.isEmpty(levelInfo.iconUrl)) {
                    ImageLoader.getInstance().loadInto(item.levelInfo.iconUrl, ivFirstLevel);
                }


            } else if (item.rank == 2) {
                containerSecond.setVisibility(View.VISIBLE);
                svgaSecond.setTag(R.id.ph, item);
                AnimPlayer.PlayDynamicInfo playDynamicInfo = new AnimPlayer.PlayDynamicInfo();
                HashMap<String, AnimPlayer.ImageInfo> stringImageInfoMap = new HashMap<>();
                playDynamicInfo.setImages(stringImageInfoMap);
                ArrayList<String> integerList = new ArrayList<>();
                integerList.add("key");
                playDynamicInfo.setClickKey(integerList);
                if (item.hiddenProfile != null) {
                    stringImageInfoMap.put("key", new AnimPlayer.ImageInfo(140,140,item.hiddenProfile.getAvatar()));
                    tvSecondDesc.setText(item.hiddenProfile.getDesc());
                    tvSecondName.setText(item.hiddenProfile.getName());
                    tvSecondHot.setText("*****");
                } else{
                    stringImageInfoMap.put("key", new AnimPlayer.ImageInfo(140,140,item.avatarUrl));
                    tvSecondDesc.setText(item.desc);
                    tvSecondName.setText(item.name);
                    tvSecondHot.setText(StringUtils.formatNumber(item.hotValue));

                }
                svgaSecond.play("svga/rank/hel_room_rank_2.svga", playDynamicInfo);
                RankItem.LevelInfo levelInfo = item.levelInfo;
                if (levelInfo != null && !StringUtils.isEmpty(levelInfo.iconUrl)) {
                    ImageLoader.getInstance().loadInto(item.levelInfo.iconUrl, ivSecondLevel);
                }


            } else if (item.rank == 3) {
                containerThird.setVisibility(View.VISIBLE);
                svgaThird.setTag(R.id.ph, item);
                AnimPlayer.PlayDynamicInfo playDynamicInfo = new AnimPlayer.PlayDynamicInfo();
                HashMap<String, AnimPlayer.ImageInfo> stringImageInfoMap = new HashMap<>();
                ArrayList<String> integerList = new ArrayList<>();
                integerList.add("key");
                playDynamicInfo.setClickKey(integerList);
                playDynamicInfo.setImages(stringImageInfoMap);
                if (item.hiddenProfile != null) {
                    stringImageInfoMap.put("key", new AnimPlayer.ImageInfo(140,140,item.hiddenProfile.getAvatar()));
                    tvThirdDesc.setText(item.hiddenProfile.getDesc());
                    tvThirdName.setText(item.hiddenProfile.getName());
                    tvThirdHot.setText("*****");
                } else{
                    stringImageInfoMap.put("key", new AnimPlayer.ImageInfo(140,140,item.avatarUrl));
                    tvThirdDesc.setText(item.desc);
                    tvThirdName.setText(item.name);
                    tvThirdHot.setText(StringUtils.formatNumber(item.hotValue));

                }
                svgaThird.play("svga/rank/hel_room_rank_3.svga", playDynamicInfo);
                RankItem.LevelInfo levelInfo = item.levelInfo;
                if (levelInfo != null && !StringUtils.isEmpty(levelInfo.iconUrl)) {
                    ImageLoader.getInstance().loadInto(item.levelInfo.iconUrl, ivThirdLevel);
                }


            }
        }
    }

    /**
     * Reads the RankItem that onItemsChanged tagged on the tapped slot. An untagged slot, or an
     * item with a hidden profile, stops here. Otherwise the item's room is opened through
     * RadioRoomPresenter, and a report is sent.
     */
    public final void onRankItemClick(RatioImageView itemView) {
        int i = ReadTracker.readCount / 13;
        ReadTracker.readCount = ~i;

        RankItem rankItem = (RankItem) itemView.getTag(R.id.ph);
        if (rankItem != null) {
            if (rankItem.hiddenProfile == null) {
                ChatRoom room = new ChatRoom();
                // The numeric roomId is converted with String.valueOf, so 1024, for example,
                // becomes "1024".
                room.setRoomId(String.valueOf(rankItem.roomId));

                RadioRoomPresenter.getInstance().applyRoomInfoAndOpen(room);
                i = ReadTracker.readCount / 13;
                ReadTracker.readCount = ~i;
                i = ReadTracker.readCount / 13;
                ReadTracker.readCount = ~i;

                // The report map holds only the "room_entrance" entry; any exception from put is
                // caught, and the map is sent either way.
                ArrayMap eparams = new ArrayMap<>();
                try {
                    eparams.put("room_entrance", "派对推荐-榜单");
                } catch (Exception e) {
                }
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);

                ViewHelpers.sendJsonReport(eparams);
            }
        }
    }
}
