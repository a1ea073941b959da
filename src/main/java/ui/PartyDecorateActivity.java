/*
 * Shows a party room scene made of stacked image views: floor, wall, border sticker, table, host
 * chair and nine guest chairs. The scene is redrawn as decoration items arrive. onCreate wires the
 * views, shows a tip once, registers on EventBus for code -638 and posts the getActDecorateProp
 * request; DecoratePropCallback then fills the scene and the tabs. Each -638 event carries a slot
 * type in extra and a Goods item in data. onEvent stores that item, redraws its slot and sets
 * dressed, which makes a back press ask for confirmation before leaving. The activity also
 * finishes when a child returns request and result code 111, and onDestroy unregisters from the
 * bus and detaches the tab mediator.
 */
package ui;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayoutMediator;
import com.ysl.talk.R;

import app.anim.AnimPlayer;
import app.anim.RatioImageView;
import app.common.ReadTracker;
import app.common.RcApplication;
import app.core.HttpClient;
import app.im.UserInfo2;
import app.ui.BaseActivity;
import app.ui.SaveDecorateClickListener;
import app.radio.RadioRoomPresenter;
import app.widget3.ScrollableTabLayout;

import java.util.HashMap;

import unnamed.ApiParams;
import unnamed.ChatPrefs;
import unnamed.Dialog3;
import unnamed.EventBus;
import unnamed.ExitDialog;
import unnamed.CloseClickListener2;
import unnamed.OnSelectionListener;
import unnamed.PrefsConfig;
import unnamed.ShopGoodsResponse;
import unnamed.DialogDismissAction;
import unnamed.TipDialog;
import unnamed.UserCache;

public class PartyDecorateActivity extends BaseActivity  implements EventBus.EventSubscriber {
    public static final int DEFAULT_VALUE;
    public RatioImageView floorView;
    public RatioImageView wallView;
    public RatioImageView chairView; // 椅子
    public RatioImageView tableView; //桌子
    public RatioImageView hostChairView; //主持人椅子
    public RatioImageView chair2View;
    public RatioImageView chair3View;
    public RatioImageView chair4View;
    public RatioImageView chair5View;
    public RatioImageView chair6View;
    public RatioImageView chair7View;
    public RatioImageView chair8View;
    public RatioImageView chair9View;
    public RatioImageView tipsView; //贴画
    public ScrollableTabLayout roomView; //标签

    public ViewPager2 pager; //标签页

    public TextView leftButton; //左侧按钮
    public TextView rightButton; //右侧按钮



    /**
     * Built when the activity object is constructed, before onCreate runs. It holds four titles,
     * the same count as tabOrder.
     */
    public final String[] tabTitles = { //标签
      RcApplication.getStringRes(R.string.tu),
      RcApplication.getStringRes(R.string.tw),
      RcApplication.getStringRes(R.string.tt),
      RcApplication.getStringRes(R.string.tv)
    };


    /**
     * These are the same codes the switch in onEvent uses, so a change to the mapping must be made
     * in both places.
     */
    public final int[] tabOrder = {1,3,0,2}; //装饰对应Tab, 1:stage, 2:wall, 0:border, 3:table

    public  int actId; //派对id
    /**
     * Defaults to 0 when the extra is missing. It is the user looked up in UserCache whenever a
     * border sticker is drawn.
     */
    public int birthdayUserId; //过生日的id

    public TipDialog tipDialog;
    public ExitDialog exitDialog;
    public TabLayoutMediator tabMediator; //标签中介

    /**
     * Set by every -638 event, including one that selects a default item. onBackPressed reads it
     * to decide whether to confirm before leaving.
     */
    public boolean dressed = false; //是否换装

    public ShopGoodsResponse.Goods birthdayInfo; //生日信息
    /**
     * Holds the wall item despite its name, and deskInfo drives the table and every chair.
     * DecoratePropCallback and onEvent both write these four fields.
     */
    public ShopGoodsResponse.Goods hostInfo; //墙壁信息
    public ShopGoodsResponse.Goods deskInfo; //桌子信息
    public ShopGoodsResponse.Goods stageInfo; //舞台信息

    static {
        DEFAULT_VALUE = 0;
    }

    /**
     * Static accessor used by DecoratePropCallback. It returns null when no desk item has been
     * set.
     */
    public static ShopGoodsResponse.Goods getDeskInfo(PartyDecorateActivity activity) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        return activity.deskInfo;
    }

    @Override
    public final boolean isStatusBarLight() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        return false;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        super.onCreate(savedInstanceState);


        setContentView(R.layout.cn); //设置布局
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        floorView = findViewById(R.id.ajh); //地板
        wallView = findViewById(R.id.aj_); //墙壁
        tipsView = findViewById(R.id.aj7); //贴画
        hostChairView = findViewById(R.id.aiv); //主持人椅子
        chairView = findViewById(R.id.aix); //椅子
        tableView = findViewById(R.id.ajk); //桌子
        chair2View = findViewById(R.id.aiy); //椅子
        chair3View = findViewById(R.id.aiz); //椅子
        chair4View = findViewById(R.id.aj0); //椅子
        chair5View = findViewById(R.id.aj1); //椅子
        chair6View = findViewById(R.id.aj2); //椅子
        chair7View = findViewById(R.id.aj3); //椅子
        chair8View = findViewById(R.id.aj4); //椅子
        chair9View = findViewById(R.id.aiw); //椅子
        // FIT_XY stretches each image to fill the view's bounds. It is set only on the table and
        // chair views, which draw layers taken from the desk resource.
        tableView.setImageScaleType(ImageView.ScaleType.FIT_XY); //设置图片缩放类型
        hostChairView.setImageScaleType(ImageView.ScaleType.FIT_XY); //设置图片缩放类型
        chairView.setImageScaleType(ImageView.ScaleType.FIT_XY); //设置图片缩放类型
        chair2View.setImageScaleType(ImageView.ScaleType.FIT_XY); //设置图片缩放类型
        chair3View.setImageScaleType(ImageView.ScaleType.FIT_XY); //设置图片缩放类型
        chair4View.setImageScaleType(ImageView.ScaleType.FIT_XY); //设置图片缩放类型
        chair5View.setImageScaleType(ImageView.ScaleType.FIT_XY); //设置图片缩放类型
        chair6View.setImageScaleType(ImageView.ScaleType.FIT_XY); //设置图片缩放类型
        chair7View.setImageScaleType(ImageView.ScaleType.FIT_XY); //设置图片缩放类型
        chair8View.setImageScaleType(ImageView.ScaleType.FIT_XY); //设置图片缩放类型
        chair9View.setImageScaleType(ImageView.ScaleType.FIT_XY); //设置图片缩放类型




        roomView = findViewById(R.id.ak7);
        pager = findViewById(R.id.b9f);
        // Swiping is turned off, so pages change only through the tab strip that TabLayoutMediator
        // links to the pager.
        pager.setUserInputEnabled(false);

        leftButton = findViewById(R.id.atk);
        leftButton.setText(RcApplication.getStringRes(R.string.nk));
        leftButton.setOnClickListener(new CloseClickListener2(this));
        rightButton = findViewById(R.id.b1o);
        rightButton.setText(RcApplication.getStringRes(R.string.ads));
        rightButton.setOnClickListener(new SaveDecorateClickListener(PartyDecorateActivity.this));

        PrefsConfig prefs = ChatPrefs.getInstance();
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // The default of true makes the tip appear on the first visit. The flag is written false
        // before the dialog is shown, so the tip appears at most once even if the dialog is closed
        // some other way.
        if (prefs.getBoolean("ysl__first_party_dress_up", true)) { // 第一次进入换装页面
            PrefsConfig editPrefs = ChatPrefs.getInstance();
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            editPrefs.putBoolean("ysl__first_party_dress_up", false);
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            // The dialog is built on first use and reused afterwards.
            if (tipDialog == null) {
                tipDialog = new TipDialog(this);
                tipDialog.initViews();
                tipDialog.hideNegativeButton();
                tipDialog.setMessage(RcApplication.getStringRes(R.string.a8i));
                tipDialog.setPositiveButton(RcApplication.getStringRes(R.string.v4), DialogDismissAction.INSTANCE);
            }
            tipDialog.show();
        }
        // Registers for code -638, the only code onEvent handles.
        EventBus.getDefault().register(this, -638);

        actId = getIntent().getIntExtra("extra_actid", 0);
        birthdayUserId = getIntent().getIntExtra("extra_birthday_user_id", 0);
        int id = actId;
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // An actId that is missing or 0 finishes the screen at once, without any request.
        // Otherwise rid is the current room from RadioRoomPresenter, and the reply goes to
        // DecoratePropCallback.
        if (id != 0) {
            HashMap<String, Object> map =
                    ApiParams.buildActionParams("Action/RoomAct.getActDecorateProp");
            map.put("rid", RadioRoomPresenter.getInstance().getRoomId());
            map.put("actId", id);
            HttpClient.post(map, new DecoratePropCallback(this));
        } else {
            finish();
        }
    }

    @Override
    public final void onEvent(EventBus.Event event) { //处理事件
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // Events with any other code are ignored and leave dressed unchanged.
        if (event.code == -638) {
            dressed = true;
            // event.extra must be an Integer, because the cast unboxes it. A value outside 0 to 3
            // matches no case, so only dressed changes.
            int type = (int) event.extra;
            switch (type) { //根据类型处理舞台，墙壁，桌面，生日
                case 0: //生日
                    birthdayInfo = (ShopGoodsResponse.Goods) event.data;
                    // isDefault chooses between drawing the item and resetting the slot. For the
                    // border, a reset means an empty source.
                    if (!birthdayInfo.isDefault()) { //更新生日信息
                        // The listener reads the birthdayInfo field when it runs, not when it is
                        // created. If another border event arrives first, the newer item is drawn.
                        // It only draws when completed is true and item is non-null.
                        UserInfo2 userInfo = UserCache.getInstance().getUserInfo(birthdayUserId, new UserCache.UserInfoListener() {
                            @Override
                            public final void onUserInfo(boolean completed, UserInfo2 item) {
                                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                                if (completed && item != null) {
                                    ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                                    ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                                    applyStyle(item, birthdayInfo);
                                }
                            }
                        }, null);
                        // A user returned at once is drawn immediately, without waiting for the
                        // listener.
                        if (userInfo != null) {
                            applyStyle(userInfo, birthdayInfo);
                        }
                    } else {
                        tipsView.setSource(""); //清除生日信息
                    }
                    break;
                case 1: //舞台
                    stageInfo = (ShopGoodsResponse.Goods) event.data;
                    // A default stage falls back to a drawable, while a default wall below gets an
                    // empty source.
                    if (!stageInfo.isDefault()) {//更新舞台信息
                        floorView.setSource(stageInfo.getResource());
                    } else {
                        floorView.setSource(R.drawable.qh);
                    }
                    break;
                case 2: //墙壁
                    hostInfo = (ShopGoodsResponse.Goods) event.data;
                    if (!hostInfo.isDefault()) {//更新墙壁
                        wallView.setSource(hostInfo.getResource());
                    } else {
                        wallView.setSource("");
                    }
                    break;
                case 3: //桌面
                    deskInfo = (ShopGoodsResponse.Goods) event.data;
                    // Uses the same layer names and the same fallback drawables as
                    // DecoratePropCallback, so keep the two in step.
                    if (!deskInfo.isDefault()) { //更新桌面
                        AnimPlayer.PlayDynamicInfo dynamicInfo = new AnimPlayer.PlayDynamicInfo(new AnimPlayer.ShowInfo(null, "table", false));
                        tableView.loadSource(deskInfo.getResource(), dynamicInfo);
                        AnimPlayer.PlayDynamicInfo dynamicInfo2 = new AnimPlayer.PlayDynamicInfo(new AnimPlayer.ShowInfo(null, "host_chair", false));
                        hostChairView.loadSource(deskInfo.getResource(), dynamicInfo2);
                        AnimPlayer.PlayDynamicInfo dynamicInfo3 = new AnimPlayer.PlayDynamicInfo(new AnimPlayer.ShowInfo(null, "chair", false));
                        chairView.loadSource(deskInfo.getResource(), dynamicInfo3);
                        chair2View.loadSource(deskInfo.getResource(), dynamicInfo3);
                        chair3View.loadSource(deskInfo.getResource(), dynamicInfo3);
                        chair4View.loadSource(deskInfo.getResource(), dynamicInfo3);
                        chair5View.loadSource(deskInfo.getResource(), dynamicInfo3);
                        chair6View.loadSource(deskInfo.getResource(), dynamicInfo3);
                        chair7View.loadSource(deskInfo.getResource(), dynamicInfo3);
                        chair8View.loadSource(deskInfo.getResource(), dynamicInfo3);
                        chair9View.loadSource(deskInfo.getResource(), dynamicInfo3);
                    } else {
                        tableView.setSource(R.drawable.qi);
                        hostChairView.setSource(R.drawable.qg);
                        chairView.setSource(R.drawable.qf);
                        chair2View.setSource(R.drawable.qf);
                        chair3View.setSource(R.drawable.qf);
                        chair4View.setSource(R.drawable.qf);
                        chair5View.setSource(R.drawable.qf);
                        chair6View.setSource(R.drawable.qf);
                        chair7View.setSource(R.drawable.qf);
                        chair8View.setSource(R.drawable.qf);
                        chair9View.setSource(R.drawable.qf);
                    }
                    break;
            }

        }
    }

    /**
     * Fills named layers of the sticker resource according to the item's id. Id 1 puts the user's
     * nick into "wenan". Id 2 does the same and also puts the avatar as a 200 by 200 image into
     * "zhurengong". Id 3 puts a fixed string into "wenan". Any other id passes empty maps, so the
     * resource plays with no replacements. The colour string has eight hex digits, read as alpha
     * then RGB, so its alpha ff is fully opaque.
     */
    public final void applyStyle(UserInfo2 item, ShopGoodsResponse.Goods good) {   // 应用风格到UI组件
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        HashMap<String, AnimPlayer.ImageInfo> imageMap = new HashMap<>();
        HashMap<String, AnimPlayer.TextInfo> textMap = new HashMap<>();
        int styleId = good.getId();
        if (styleId == 1) { //贴画
            textMap.put("wenan", new AnimPlayer.TextInfo(item.nick, Color.parseColor("#ffdd6d46")));
        } else if (styleId == 2) { //贴画
            imageMap.put("zhurengong", new AnimPlayer.ImageInfo(200, 200, item.avatar));
            textMap.put("wenan", new AnimPlayer.TextInfo(item.nick, Color.parseColor("#ffdd6d46")));
        } else if (styleId == 3) { //贴画
            textMap.put("wenan", new AnimPlayer.TextInfo(RcApplication.getStringRes(R.string.u9), Color.parseColor("#ffdd6d46")));
        }
        AnimPlayer.PlayDynamicInfo dynamicInfo = new AnimPlayer.PlayDynamicInfo(imageMap, textMap);
        tipsView.loadSource(good.getResource(), dynamicInfo);
    }


    @Override
    public final void onBackPressed() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // Leaves at once when nothing has been changed since the screen opened.
        if (dressed) {
            showExitDialog();
        } else {
            finish();
        }
    }

    /**
     * The dialog is built on first use and reused. Its negative button only dismisses the dialog.
     * Its positive button calls finish() directly.
     */
    public final void showExitDialog() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        if (exitDialog == null) {
            exitDialog = new ExitDialog(this);
            exitDialog.initViews();
            exitDialog.setMessage(RcApplication.getStringRes(R.string.ok));
            exitDialog.setNegativeButton(RcApplication.getStringRes(R.string.i0), new DismissListener());
            exitDialog.setPositiveButton(RcApplication.getStringRes(R.string.kl), new OnSelectionListener() {
                @Override
                public final void onSelected(Dialog3 dialog3, int which) {
                    ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                    finish();
                }
            });

        }
        exitDialog.show();
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        super.onActivityResult(requestCode, resultCode, data);
        // Both codes must be 111. BuyDecorateCallback sets result 111 on a successful reply, so a
        // child started with request code 111 that returns this result closes this screen as well.
        if (requestCode == 111 && resultCode == 111) {
            finish();
        }
    }

    @Override
    public final void onDestroy() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        super.onDestroy();
        // Unregistering stops -638 events from reaching this destroyed activity. tabMediator is
        // still null if the decoration reply never produced data.
        EventBus.getDefault().unregister(this);
        if (tabMediator != null) {
            tabMediator.detach();
        }
    }
}
