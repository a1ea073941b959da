/*
 * Builds a page from one vertical RecyclerView whose adapter holds three header views: a room card
 * filled by bindMyRoom, a four-column grid of rooms read from RoomStore, and the VIP and collect
 * room lists. loadData drives the content: it posts three independent requests whose callbacks
 * receive this fragment, and fills the grid locally. Loading happens when the page becomes
 * visible, on resume while visible, and after a successful -503 event. The fragment registers for
 * that event on attach and unregisters on detach. onRoomItemClick turns a card click into bus
 * event 6601.
 */
package app.moment2;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.bottle.ReportManager;
import app.bottle.StringUtils;
import app.common.RcApplication;
import app.common.ReadTracker;
import app.core.HttpClient;
import app.ui.TopicSelectActivity;
import app.widget3.RatioRelativeLayout;
import app.widget3.SvgaPlayerView;
import app.widget4.AspectImageView;

import com.ysl.talk.R;

import java.util.ArrayList;

import unnamed.ApiParams;
import unnamed.BaseFragment3;
import unnamed.CacheManager;
import unnamed.ChatRoom;
import unnamed.CollectRoomClickListener;
import unnamed.CollectRoomSelectListener;
import unnamed.Dimens;
import unnamed.EventBus;
import unnamed.ImageLoader;
import unnamed.ImageOptions;
import unnamed.ItemClickListener8;
import unnamed.ItemSelectListener;
import unnamed.TipDialog;
import unnamed.MessageListAdapter2;
import unnamed.HostClickListener;
import unnamed.MyRoomLongClickListener;
import unnamed.NetworkUtil;
import unnamed.PopupMenu;
import unnamed.RecentMoreClickListener;
import unnamed.ListHolder;
import unnamed.RecyclerAdapter;
import unnamed.RoomGridAdapter;
import unnamed.RoomMenuClickListener;
import unnamed.RoomStore;
import unnamed.RoundedCornersTransformation;
import unnamed.ViewHolderAdapter;
import unnamed.ToastUtil;
import unnamed.ViewFinder;

public class MyRoomFragment extends BaseFragment3 implements EventBus.EventSubscriber, View.OnClickListener {

    public static final int DEFAULT_VALUE = 0;

    public MessageListAdapter2 collectRoomAdapter;

    public LinearLayout vipRoomContainer;

    public LinearLayout collectRoomContainer;

    /**
     * Last value reported to onVisibilityChanged. onResume reloads only while it is true.
     */
    public boolean visible;

    /**
     * The open room menu, if any. It is kept so showRoomMenu can dismiss it before opening
     * another.
     */
    public TipDialog menuDialog;

    public TextView createRoomView;

    /**
     * Room card. bindMyRoom sets its R.id.ac3 tag and replaces its click listeners.
     */
    public RatioRelativeLayout myRoomLayout;

    public ImageView coverImage;

    public ImageView flagIcon;

    public ImageView frameImage;

    public TextView roomNameText;

    public AspectImageView badgeImage;

    public TextView statusText;

    public TextView roomIdText;

    public TextView popularityText;

    public TextView tagText;

    public TextView recentTitleText;

    public TextView recentMoreText;

    public RecyclerView recentRoomList;

    public TextView recentEmptyText;

    public RecyclerView vipRoomList;

    public RecyclerView collectRoomList;

    public RoomGridAdapter recentRoomAdapter;

    public MessageListAdapter2 vipRoomAdapter;

    /**
     * Static, so it takes the fragment explicitly. It replaces the card's click listener set in
     * onViewCreated with HostClickListener and adds MyRoomLongClickListener, both bound to this
     * room.
     */
    public static void bindMyRoom(MyRoomFragment myRoomFragment, ChatRoom chatRoom) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // flagIcon is null-checked and shown only when getNeedPasswd is exactly "1". Any other
        // value, including null, hides it.
        ImageView imageView = myRoomFragment.flagIcon;
        if (imageView != null) {
            imageView.setVisibility("1".equals(chatRoom.getNeedPasswd()) ? View.VISIBLE : View.GONE);
        }
        // Stores the room under R.id.ac3, the same id onRoomItemClick accepts.
        myRoomFragment.myRoomLayout.setTag(R.id.ac3, chatRoom);
        myRoomFragment.myRoomLayout.setOnClickListener(new HostClickListener(myRoomFragment, chatRoom));
        myRoomFragment.myRoomLayout.setOnLongClickListener(new MyRoomLongClickListener(myRoomFragment, chatRoom));
        // The cover uses one drawable as placeholder, error and fallback. It is center-cropped
        // with corners rounded to 6.67 dp converted to pixels.
        ImageOptions.Builder builder = new ImageOptions.Builder();
        builder.placeholder(R.drawable.h9);
        builder.scaleType(ImageView.ScaleType.CENTER_CROP);
        builder.error(R.drawable.h9);
        builder.transform(new RoundedCornersTransformation(Dimens.dpToPx(6.67f)));
        builder.fallback(R.drawable.h9);
        ImageLoader.getInstance().loadWithOptions(chatRoom.getCoverUrl(), myRoomFragment.coverImage, builder.build());
        // A null or empty display name falls back to the plain name.
        String name = chatRoom.getDisplayName();
        if (TextUtils.isEmpty(name)) {
            name = chatRoom.getName();
        }
        myRoomFragment.roomNameText.setText(name);
        myRoomFragment.roomIdText.setText(StringUtils.format(RcApplication.getStringRes(R.string.aco), Integer.valueOf(chatRoom.getRoomId())));
        myRoomFragment.popularityText.setText(chatRoom.getPopularity() + "");
        // the room type, when set, overrides the plain status
        int status = chatRoom.getStatus();
        if (chatRoom.getLittleGameType() == 1) {
            status = 3;
        }
        if (chatRoom.getLittleGameType() == 2) {
            status = 4;
        }
        if (chatRoom.getLittleGameType() == 3) {
            status = 5;
        }
        if (chatRoom.getLittleGameType() == 8) {
            status = 6;
        }
        // A status outside 1 to 6 clears the text and icon of the last bind.
        if (status == 1) {
            myRoomFragment.statusText.setText(RcApplication.getStringRes(R.string.ah5));
            myRoomFragment.statusText.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.a4v, 0, 0, 0);
        } else if (status == 2) {
            myRoomFragment.statusText.setText(RcApplication.getStringRes(R.string.mo));
            myRoomFragment.statusText.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.a4t, 0, 0, 0);
        } else if (status == 3) {
            myRoomFragment.statusText.setText(RcApplication.getStringRes(R.string.a9p));
            myRoomFragment.statusText.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.a4p, 0, 0, 0);
        } else if (status == 4) {
            myRoomFragment.statusText.setText(RcApplication.getStringRes(R.string.a3i));
            myRoomFragment.statusText.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.a4q, 0, 0, 0);
        } else if (status == 5) {
            // Status 5 shows the same text and icon as status 2 when the app mode is 1, and its
            // own text and icon otherwise.
            myRoomFragment.statusText.setText(RcApplication.getStringRes(RcApplication.getInstance().getAppMode() == 1 ? R.string.mo : R.string.zr));
            myRoomFragment.statusText.setCompoundDrawablesRelativeWithIntrinsicBounds(RcApplication.getInstance().getAppMode() == 1 ? R.drawable.a4t : R.drawable.a4s, 0, 0, 0);
        } else if (status == 6) {
            myRoomFragment.statusText.setText(RcApplication.getStringRes(R.string.uf));
            myRoomFragment.statusText.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.a4r, 0, 0, 0);
        } else {
            myRoomFragment.statusText.setText("");
            myRoomFragment.statusText.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0);
        }
        // An empty badge URL makes the badge INVISIBLE rather than GONE, so it keeps its space in
        // the layout.
        if (TextUtils.isEmpty(chatRoom.getBadgeUrl())) {
            myRoomFragment.badgeImage.setVisibility(View.INVISIBLE);
        } else {
            myRoomFragment.badgeImage.setVisibility(View.VISIBLE);
            // Clearing the image first drops the badge of an earlier bind before the new load
            // starts.
            myRoomFragment.badgeImage.setImageResource(0);
            ImageOptions.Builder badgeBuilder = new ImageOptions.Builder();
            badgeBuilder.error(R.drawable.a4j);
            badgeBuilder.placeholder(R.drawable.a4j);
            badgeBuilder.fallback(R.drawable.a4j);
            ImageLoader.getInstance().loadWithOptions(chatRoom.getBadgeUrl(), myRoomFragment.badgeImage, badgeBuilder.build());
        }
        myRoomFragment.badgeImage.requestLayout();
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        String str = chatRoom.frameUrl;
        if (!TextUtils.isEmpty(str)) {
            myRoomFragment.frameImage.setVisibility(View.VISIBLE);
            ImageLoader.get().showImage(str, myRoomFragment.frameImage);
            return;
        }
        myRoomFragment.frameImage.setVisibility(View.GONE);
    }

    /**
     * Alias of bindMyRoom.
     */
    public static void bindRoomItem(MyRoomFragment myRoomFragment, ChatRoom chatRoom) { bindMyRoom(myRoomFragment, chatRoom); }

    /**
     * Alias of onRoomItemClick with the same arguments.
     */
    public static void postRoomEvent(int i, ChatRoom chatRoom) { onRoomItemClick(i, chatRoom); }

    /**
     * Only a click id of R.id.ac3 does anything; other ids are ignored. It posts event 6601 on the
     * default bus with the room as payload, plus a Bundle holding the room id, boxed as an
     * Integer, under "extra_kroom_id".
     */
    public static void onRoomItemClick(int i, ChatRoom chatRoom) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        if (i == R.id.ac3) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("extra_kroom_id", Integer.valueOf(chatRoom.getRoomId()));
            EventBus.Event event = new EventBus.Event(6601);
            event.payload = chatRoom;
            event.data = bundle;
            EventBus.getDefault().post(event);
        }
    }

    /**
     * Only type -503 is handled, the one type registered in onAttach. The cache is invalidated on
     * every such event, but data is reloaded only when the event reports success.
     */
    @Override
    public final void onEvent(EventBus.Event event) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        if (event.type == -503) {
            CacheManager.invalidate();
            if (event.success) {
                loadData();
            }
        }
    }

    @Override
    public final void onVisibilityChanged(boolean visible) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        this.visible = visible;
        if (visible) {
            loadData();
        }
    }

    /**
     * Does nothing here; loading is left to onVisibilityChanged and onResume.
     */
    @Override
    public final void onLazyInit() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
    }

    /**
     * Needs onViewCreated to have run, since it uses the header views and grid adapter created
     * there. With no connection it only shows a toast and leaves every list as it was.
     */
    public final void loadData() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        if (!NetworkUtil.isNetworkConnected()) {
            ToastUtil.showRes(RcApplication.getInstance(), R.string.a4h);
            return;
        }
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // The three requests are posted independently, and their callbacks, each given this
        // fragment, may complete in any order. The grid is filled synchronously between the first
        // and second request.
        HttpClient.post(ApiParams.buildActionParams("room.getMyRoom"), new RoomInfoCallback(this));
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        this.recentTitleText.setText(RcApplication.getStringRes(R.string.aag));
        // The title and the more-click listener are set again on every load.
        // RecentMoreClickListener receives this fragment.
        this.recentMoreText.setOnClickListener(new RecentMoreClickListener(this));
        // Reads from RoomStore with an argument of 4, matching the four grid columns set in
        // onViewCreated. The same list backs both the ListHolder used as click listener and the
        // adapter data.
        ArrayList loadRooms = RoomStore.getInstance().loadRooms(4);
        RoomGridAdapter roomGridAdapter = this.recentRoomAdapter;
        ListHolder clickListener = new ListHolder(loadRooms);
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        roomGridAdapter.clickListener = clickListener;
        this.recentRoomAdapter.setData(loadRooms);
        // The empty text is visible exactly when the adapter reports no items, for example when
        // RoomStore returns an empty list.
        if (this.recentRoomAdapter.getDataCount() > 0) {
            this.recentEmptyText.setVisibility(View.GONE);
        } else {
            this.recentEmptyText.setVisibility(View.VISIBLE);
        }
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        HttpClient.post(ApiParams.buildActionParams("room.getMyVipRoomList"), new VipListCallback(this));
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        HttpClient.post(ApiParams.buildActionParams("room.getMyCollectRoomList"), new CollectListCallback(this));
    }

    /**
     * Only rooms with role id 1 get a menu; other roles do nothing. Any open menu is dismissed and
     * dropped first, so at most one shows. Then a two-item menu is built whose clicks go to
     * RoomMenuClickListener with this room.
     */
    public final void showRoomMenu(ChatRoom chatRoom) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        if (chatRoom.getRoleId() == 1) {
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            TipDialog menuDialog = this.menuDialog;
            if (menuDialog != null) {
                menuDialog.dismiss();
                this.menuDialog = null;
            }
            ArrayList arrayList = new ArrayList();
            arrayList.add(new PopupMenu.ListItem(0, RcApplication.getStringRes(R.string.ajq)));
            arrayList.add(new PopupMenu.ListItem(0, RcApplication.getStringRes(R.string.v5)));
            this.menuDialog = PopupMenu.create(getContext(), arrayList, new RoomMenuClickListener(this, chatRoom));
            this.menuDialog.show();
        }
    }

    /**
     * Registers for event type -503 only. Paired with the unregister in onDetach, this means
     * onEvent is reached only while the fragment is attached.
     */
    @Override
    public final void onAttach(Context context) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        super.onAttach(context);
        EventBus.getDefault().register(this, -503);
    }

    /**
     * Handles only R.id.ja and R.id.jb. A view tag, when present, must be a Boolean. True shows a
     * toast and stops there, while false or no tag opens TopicSelectActivity.
     */
    @Override
    public final void onClick(View view) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        if (view.getId() == R.id.ja || view.getId() == R.id.jb) {
            if (view.getId() == R.id.jb) {
                ReportManager.noop();
            } else {
                ReportManager.noop();
            }
            Object tag = view.getTag();
            if (tag != null && ((Boolean) tag).booleanValue()) {
                ToastUtil.show(getActivity(), RcApplication.getStringRes(R.string.mb));
            } else {
                getActivity().startActivity(new Intent(getActivity(), TopicSelectActivity.class));
            }
        }
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        return layoutInflater.inflate(R.layout.g6, viewGroup, false);
    }

    @Override
    public final void onDetach() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        super.onDetach();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Reloads on resume only when the page is currently visible, so a hidden page issues no
     * requests.
     */
    @Override
    public final void onResume() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        super.onResume();
        if (this.visible) {
            loadData();
        }
    }

    /**
     * Adds three header views in this order: the room card (layout it), the grid section (iu) and
     * the VIP and collect section (is). Every field used by loadData and bindMyRoom is assigned
     * here, so both depend on this having run.
     */
    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        super.onViewCreated(view, bundle);
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.aeo);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        RecyclerAdapter pageAdapter = new ViewHolderAdapter();
        recyclerView.setAdapter(pageAdapter);
        // Each header is inflated against the RecyclerView for its layout params but not attached,
        // because the adapter adds it to the list.
        View inflate = LayoutInflater.from(getActivity()).inflate(R.layout.it, (ViewGroup) recyclerView, false);
        pageAdapter.addHeaderView(inflate);
        View inflate2 = LayoutInflater.from(getActivity()).inflate(R.layout.iu, (ViewGroup) recyclerView, false);
        pageAdapter.addHeaderView(inflate2);
        View inflate3 = LayoutInflater.from(getActivity()).inflate(R.layout.is, (ViewGroup) recyclerView, false);
        pageAdapter.addHeaderView(inflate3);
        ((SvgaPlayerView) inflate.findViewById(R.id.aje)).setAssetPath("svga/kroom/hel_in_my_room.svga");
        ((SvgaPlayerView) inflate.findViewById(R.id.aje)).setAutoPlay(true);
        TextView textView = (TextView) inflate.findViewById(R.id.a77);
        this.createRoomView = (TextView) ViewFinder.setTextAndFind(R.string.a4c, textView, inflate, R.id.jb);
        this.myRoomLayout = (RatioRelativeLayout) ViewFinder.setTextAndFind(R.string.m_, this.createRoomView, inflate, R.id.ac3);
        this.myRoomLayout.setOnClickListener(this);
        this.coverImage = (ImageView) inflate.findViewById(R.id.aav);
        this.flagIcon = (ImageView) inflate.findViewById(R.id.u2);
        this.frameImage = (ImageView) inflate.findViewById(R.id.yc);
        this.roomNameText = (TextView) inflate.findViewById(R.id.axt);
        this.badgeImage = (AspectImageView) inflate.findViewById(R.id.ahg);
        this.statusText = (TextView) inflate.findViewById(R.id.aei);
        this.roomIdText = (TextView) inflate.findViewById(R.id.b18);
        LinearLayout linearLayout = (LinearLayout) inflate.findViewById(R.id.ll_bottom);
        LinearLayout linearLayout2 = (LinearLayout) inflate.findViewById(R.id.a3l);
        this.popularityText = (TextView) inflate.findViewById(R.id.b1i);
        this.tagText = (TextView) inflate.findViewById(R.id.aoq);
        this.recentTitleText = (TextView) inflate2.findViewById(R.id.zo);
        this.recentMoreText = (TextView) inflate2.findViewById(R.id.zn);
        this.recentRoomList = (RecyclerView) inflate2.findViewById(R.id.zm);
        this.recentEmptyText = (TextView) inflate2.findViewById(R.id.azc);
        // The grid uses four columns, matching the count requested from RoomStore in loadData.
        this.recentRoomList.setLayoutManager(new GridLayoutManager((Context) getActivity(), 4));
        RoomGridAdapter roomGridAdapter = new RoomGridAdapter();
        this.recentRoomAdapter = roomGridAdapter;
        this.recentRoomList.setAdapter(roomGridAdapter);
        this.vipRoomContainer = (LinearLayout) inflate3.findViewById(R.id.a2b);
        this.collectRoomContainer = (LinearLayout) inflate3.findViewById(R.id.a1c);
        TextView textView3 = (TextView) inflate3.findViewById(R.id.a75);
        TextView textView4 = (TextView) ViewFinder.setTextAndFind(R.string.a47, textView3, inflate3, R.id.b9c);
        this.vipRoomList = (RecyclerView) ViewFinder.setTextAndFind(R.string.am2, textView4, inflate3, R.id.b9b);
        this.vipRoomList.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The VIP and collect lists each get a vertical LinearLayoutManager and their own
        // MessageListAdapter2. Their click and select listeners receive this fragment.
        this.vipRoomAdapter = new MessageListAdapter2();
        this.vipRoomAdapter.setOnItemClickListener(new ItemClickListener8(this));
        this.vipRoomAdapter.setOnItemSelectListener(new ItemSelectListener(this));
        this.vipRoomList.setAdapter(this.vipRoomAdapter);
        TextView textView5 = (TextView) inflate3.findViewById(R.id.ng);
        this.collectRoomList = (RecyclerView) ViewFinder.setTextAndFind(R.string.k6, textView5, inflate3, R.id.nf);
        this.collectRoomList.setLayoutManager(new LinearLayoutManager(getActivity()));
        MessageListAdapter2 messageListAdapter2 = new MessageListAdapter2();
        this.collectRoomAdapter = messageListAdapter2;
        messageListAdapter2.setOnItemClickListener(new CollectRoomClickListener(this));
        this.collectRoomAdapter.setOnItemSelectListener(new CollectRoomSelectListener(this));
        this.collectRoomList.setAdapter(this.collectRoomAdapter);
    }
}
