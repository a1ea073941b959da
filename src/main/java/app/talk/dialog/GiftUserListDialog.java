/*
 * Lets the user pick a recipient for a gift from a paged list loaded with mall.giveAwayUserList.
 * Paging starts at page 1, which onViewCreated loads, and each load-more event from the adapter
 * moves to the next page. Tapping a row stores it as selectedUser and shows a card with the gift
 * image, the user's avatar and a tip naming them. The confirm button's SelectGiftClickListener
 * reads selectedUser and listener to report the chosen uid. onCreateDialog gives the dialog a
 * transparent, full-screen window.
 */
package app.talk.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.bottle.StringUtils;

import app.common.ReadTracker;
import app.common.RcApplication;

import app.core.HttpClient;
import app.core.ResponseParser;

import unnamed.ApiParams;
import unnamed.ApiResponse;
import unnamed.BaseDialogFragment;
import unnamed.Dimens;
import unnamed.ItemAdapter5;
import unnamed.ImageLoader;
import unnamed.LoadMoreListener;
import unnamed.RecyclerAdapter;
import unnamed.ResponseData;
import unnamed.UrlConfig;
import unnamed.ViewFinder;

import app.widget3.RatioRelativeLayout;

import app.widget4.CircleBorderImageView;

import com.ysl.talk.R;

import java.util.HashMap;

/**
 * 送礼物核心弹窗
 */
public class GiftUserListDialog extends BaseDialogFragment implements LoadMoreListener, RecyclerAdapter.OnItemClickListener {

    public static final int DEFAULT_INDEX = 0;

    /**
     * Starts at 1 in the constructor and again in onViewCreated; onLoadMore raises it and a failed
     * load lowers it back.
     */
    public int page; // 当前页码
    public ItemAdapter5 adapter; // 适配器
    public RecyclerView recyclerView; // 列表
    /**
     * Stays null until a row is tapped; while it is null the confirm button does nothing.
     */
    public ResponseData.UserItem selectedUser; // 选中的用户项
    public CircleBorderImageView ivAvatar;
    public TextView tvTip;
    public ImageView ivGift;
    public TextView tvConfirm; // 确定按钮
    public RatioRelativeLayout emptyView; // 空视图
    public CardView cardView;
    public TextView tvCancel;
    /**
     * Both are set by showDialog. avatarUrl is the gift image loaded into ivGift on every row
     * selection.
     */
    public OnItemSelectedListener listener;
    public String avatarUrl;

    public GiftUserListDialog() {
        super();
        page = 1;
    }

    @Override
    public final void onLoadMore() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // The page is raised before loading, so loadUserList asks for the next page; onFailure
        // takes it back if the request fails.
        page++;
        loadUserList(); // 加载下一页
    }

    /**
     * 选中某个用户时
     */
    @Override
    public final void onItemClick(RecyclerAdapter recyclerAdapter, View view, int position) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // The position indexes the adapter's current data, and each item is cast to a UserItem.
        selectedUser = (ResponseData.UserItem) adapter.getItem(position);
        // The first selection swaps the empty view for the card; later taps only refresh the
        // card's contents.
        emptyView.setVisibility(View.GONE);
        cardView.setVisibility(View.VISIBLE);
        ImageLoader.getInstance().loadInto(avatarUrl, ivGift);
        ImageLoader.getInstance().loadInto(selectedUser.getAvatar(), ivAvatar);
        // The tip is the formatted resource string with the selected user's nick filled in.
        tvTip.setText(StringUtils.formatSafe(RcApplication.getStringRes(R.string.tr), selectedUser.getNick()));
    }

    /**
     * 加载可赠送的用户列表
     */
    public final void loadUserList() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        HashMap params = ApiParams.buildActionParams("mall.giveAwayUserList");
        params.put("page", page);
        HttpClient.request(UrlConfig.indexUrl, params, new ResponseParser<ApiResponse<ResponseData>>() {
            @Override
            public final void onSuccess(ApiResponse<ResponseData> response, int code, int arg, Object message) {
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                if (((ApiResponse) response).isSuccess() && ((ApiResponse) response).data != null) {
                    if (((ResponseData) ((ApiResponse) response).data).getList() != null) {
                        int defaultIndex = DEFAULT_INDEX;
                        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                        // Page 1 replaces the list and later pages append to it. For example, page
                        // 2 adds its rows under those of page 1.
                        if (page == 1) {
                            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                            adapter.setNewData(((ResponseData) ((ApiResponse) response).data).getList());
                        } else {
                            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                            adapter.addData(((ResponseData) ((ApiResponse) response).data).getList());
                        }
                        // An empty page turns load-more off, and any non-empty page turns it back
                        // on. For example, if page 4 returns 0 items, scrolling stops asking for
                        // more.
                        if (((ResponseData) ((ApiResponse) response).data).getList().size() == 0) {
                            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                            adapter.setLoadMoreEnabled(false);
                        } else {
                            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                            adapter.setLoadMoreEnabled(true);
                        }
                    }
                }
            }

            @Override
            public final void onFailure(int code, int arg, Object data, String message) {
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                // Rolling back keeps the next load-more on the same page. For example, if page 3
                // fails, page drops to 2 and the next scroll asks for page 3 again. Page 1 is
                // never lowered.
                if (page > 1) {
                    page--;
                }
            }
        });
    }

    /**
     * 显示弹窗
     */
    public final void showDialog(FragmentManager manager, OnItemSelectedListener callback, String avatarUrl) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // listener and avatarUrl are set after show. They are read only when a row or the confirm
        // button is tapped.
        super.show(manager, "");
        this.listener = callback;
        this.avatarUrl = avatarUrl;
    }
    /**
     * Same as showDialog; it only forwards the arguments.
     */
    public final void showUserList(FragmentManager manager, OnItemSelectedListener callback, String avatarUrl) { showDialog(manager, callback, avatarUrl); }

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // initDialog runs before the style is set and before the base dialog is created.
        initDialog();
        setStyle(STYLE_NORMAL, 0);
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // A touch outside the window cancels the dialog, and the window has no title bar.
        dialog.setCanceledOnTouchOutside(true);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        // With a transparent window background, only the layout's own backgrounds show.
        window.setBackgroundDrawableResource(android.R.color.transparent); // 透明背景
        View decorView = window.getDecorView();
        Context context = getActivity();
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        TypedValue tv = new TypedValue();
        int actionBarSize = 0;
        // The action bar height is resolved from the theme in pixels and stays 0 when the theme
        // lacks that attribute.
        if (context.getTheme().resolveAttribute(android.R.attr.actionBarSize, tv, true)) {
            actionBarSize = TypedValue.complexToDimensionPixelSize(tv.data, context.getResources().getDisplayMetrics());
        }
        decorView.setPadding(0, 0, 0, actionBarSize);
        window.getDecorView().setPaddingRelative(0, 0, 0, 0);
        WindowManager.LayoutParams attributes = window.getAttributes();
        // The window takes the full screen width and height reported by Dimens.
        attributes.width = Dimens.getScreenWidth(); // 宽度
        attributes.height = Dimens.getScreenHeight(); // 高度
        window.setAttributes(attributes); // 应用参数
        window.getDecorView().setFocusable(true);
        return dialog;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        return inflater.inflate(R.layout.e9, container, false);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        super.onViewCreated(view, savedInstanceState);
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);

        // 标题栏
        LinearLayout llTitle = view.findViewById(R.id.a47);
        ImageView ivClose = (ImageView) ViewFinder.setTextAndFind(R.string.aev, view.findViewById(R.id.b1x), view, R.id.vz);
        // The close image uses GiftListCloseListener, which is given this dialog.
        ivClose.setOnClickListener(new GiftListCloseListener(this));

        // 用户列表
        recyclerView = view.findViewById(R.id.afm);
        // A vertical list; this dialog receives both the item clicks and the load-more events.
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new ItemAdapter5();
        adapter.setOnItemClickListener(this);
        adapter.setOnLoadMoreListener(this);
        recyclerView.setAdapter(adapter);

        // 空视图 & 卡片视图
        emptyView = view.findViewById(R.id.adr);
        cardView = view.findViewById(R.id.gd);

        // 用户信息区
        ImageView ivUser = view.findViewById(R.id.v6);
        ivGift = view.findViewById(R.id.ivGift);
        ivAvatar = view.findViewById(R.id.ve);
        tvTip = view.findViewById(R.id.au1);

        // 底部按钮
        tvCancel = view.findViewById(R.id.au5);
        tvCancel.setText(RcApplication.getStringRes(R.string.i0));
        // Cancel and confirm each get a listener that holds this dialog. Confirm forwards the
        // selected uid.
        tvCancel.setOnClickListener(new GiftListCancelListener(this));
        tvConfirm = view.findViewById(R.id.au3);
        tvConfirm.setText(RcApplication.getStringRes(R.string.t0));
        tvConfirm.setOnClickListener(new SelectGiftClickListener(this));

        // Resetting to page 1 makes the first load replace any earlier data, even if the view is
        // created again after paging.
        page = 1;
        loadUserList(); // 初始化加载
    }

    /**
     * 用户选择回调接口
     */
    public interface OnItemSelectedListener {

        /**
         * Gets the uid of the selected row when confirm is pressed and a row has been chosen.
         */
        void onItemSelected(int uid);
    }
}
