/*
 * Applies the decoration data returned for PartyDecorateActivity's getActDecorateProp request to
 * that activity's room scene. Four slots are handled in turn: wall, desk set, border sticker and
 * stage floor. Each slot's item is stored on the activity, marked bought and drawn from its
 * resource. When the server sends no item for a slot, that slot is reset to a built-in look. After
 * the scene is drawn, the pager adapter is built from the same data and a TabLayoutMediator links
 * the tab strip to the pager; the activity detaches that mediator in onDestroy.
 */
package ui;

import com.google.android.material.tabs.TabLayoutMediator;
import com.ysl.talk.R;

import app.anim.AnimPlayer;
import app.common.ReadTracker;
import app.core.ResponseParser;
import app.im.UserInfo2;

import unnamed.ApiResponse;
import unnamed.DecorateTabConfigurator;
import unnamed.ExtraFragmentAdapter;
import unnamed.SurfaceSet;
import unnamed.UserCache;
import app.ui.ItemLoadCallback;

public class DecoratePropCallback extends ResponseParser<ApiResponse<SurfaceSet>> {//装饰Tab数据解析


    /**
     * The activity whose fields and views this callback fills.
     */
    public final PartyDecorateActivity activity;

    public DecoratePropCallback(PartyDecorateActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(ApiResponse<SurfaceSet> response, int reqCode, int method, Object userData) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // An unsuccessful reply or a null data body leaves the scene as laid out. In that case the
        // pager never gets an adapter, no tabs are attached, and tabMediator stays null.
        if (response.isSuccess()) {
            SurfaceSet data = response.data;
            if (data != null) {



                // The field names do not match the slots: hostInfo holds the wall item and
                // deskInfo holds the chair set. PartyDecorateActivity.onEvent overwrites these
                // same fields when another item is picked.
                activity.hostInfo = data.getWall(); //显示墙壁
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                if (activity.hostInfo != null) {
                    ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                    // Each item the server returns for a slot is marked bought before it is drawn.
                    activity.hostInfo.markBought();
                    ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                    ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                    activity.wallView.setSource(activity.hostInfo.getResource());
                } else {
                    ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                    // An empty wall slot gets an empty source, whereas the desk and stage slots
                    // fall back to fixed drawables.
                    activity.wallView.setSource("");
                }


                // A single resource from getChair() drives the table, the host chair and all nine
                // guest chairs.
                activity.deskInfo = data.getChair(); //显示桌子
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                // getDeskInfo returns activity.deskInfo directly, so every call below reads the
                // value just set.
                if (PartyDecorateActivity.getDeskInfo(activity) != null) {
                    PartyDecorateActivity.getDeskInfo(activity).markBought();
                    // Each PlayDynamicInfo selects a named layer of the shared resource. "table",
                    // "host_chair" and "chair" produce three different pictures from one file.
                    // onEvent case 3 uses the same names, so the two places must stay in step.
                    AnimPlayer.PlayDynamicInfo dynamicInfo = new AnimPlayer.PlayDynamicInfo(new AnimPlayer.ShowInfo(null, "table", false));
                    ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                    activity.tableView.loadSource(PartyDecorateActivity.getDeskInfo(activity).getResource(), dynamicInfo);
                    AnimPlayer.PlayDynamicInfo dynamicInfo2 = new AnimPlayer.PlayDynamicInfo(new AnimPlayer.ShowInfo(null, "host_chair", false));
                    ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                    activity.hostChairView.loadSource(PartyDecorateActivity.getDeskInfo(activity).getResource(), dynamicInfo2);
                    AnimPlayer.PlayDynamicInfo dynamicInfo3 = new AnimPlayer.PlayDynamicInfo(new AnimPlayer.ShowInfo(null, "chair", false)); //动画中的图层名字
                    ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                    activity.chairView.loadSource(PartyDecorateActivity.getDeskInfo(activity).getResource(), dynamicInfo3);
                    ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                    // dynamicInfo3 is reused for every guest chair, since all of them show the
                    // "chair" layer.
                    activity.chair2View.loadSource(PartyDecorateActivity.getDeskInfo(activity).getResource(), dynamicInfo3);
                    ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                    activity.chair3View.loadSource(PartyDecorateActivity.getDeskInfo(activity).getResource(), dynamicInfo3);
                    ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                    activity.chair4View.loadSource(PartyDecorateActivity.getDeskInfo(activity).getResource(), dynamicInfo3);
                    ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                    activity.chair5View.loadSource(PartyDecorateActivity.getDeskInfo(activity).getResource(), dynamicInfo3);
                    ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                    activity.chair6View.loadSource(PartyDecorateActivity.getDeskInfo(activity).getResource(), dynamicInfo3);
                    ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                    activity.chair7View.loadSource(PartyDecorateActivity.getDeskInfo(activity).getResource(), dynamicInfo3);
                    ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                    activity.chair8View.loadSource(PartyDecorateActivity.getDeskInfo(activity).getResource(), dynamicInfo3);
                    ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                    activity.chair9View.loadSource(PartyDecorateActivity.getDeskInfo(activity).getResource(), dynamicInfo3);

                } else {
                    // With no desk item, the table, host chair and guest chairs get fixed
                    // drawables. onEvent case 3 resets to the same set.
                    ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                    activity.tableView.setSource(R.drawable.qi);
                    ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                    activity.hostChairView.setSource(R.drawable.qg);
                    ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                    activity.chairView.setSource(R.drawable.qf);
                    ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                    activity.chair2View.setSource(R.drawable.qf);
                    ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                    activity.chair3View.setSource(R.drawable.qf);
                    ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                    activity.chair4View.setSource(R.drawable.qf);
                    ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                    activity.chair5View.setSource(R.drawable.qf);
                    ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                    activity.chair6View.setSource(R.drawable.qf);
                    ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                    activity.chair7View.setSource(R.drawable.qf);
                    ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                    activity.chair8View.setSource(R.drawable.qf);
                    ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                    activity.chair9View.setSource(R.drawable.qf);// 显示桌子
                }

                // The border item is drawn in tipsView and combined with the birthday user's
                // profile.
                activity.birthdayInfo = data.getBorder(); //显示生日信息
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                if (activity.birthdayInfo != null) {
                    ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                    activity.birthdayInfo.markBought();
                    ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                    // Looks up activity.birthdayUserId, which comes from the
                    // "extra_birthday_user_id" extra. The lookup also receives an ItemLoadCallback
                    // built from this callback. A null return skips drawing here.
                    UserInfo2 item = UserCache.getInstance().getUserInfo(activity.birthdayUserId, new ItemLoadCallback(this), null);
                    if (item != null) {
                        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                        // applyStyle picks the text and image layers to fill from the item's id.
                        activity.applyStyle(item, activity.birthdayInfo);
                    }
                } else {
                    ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                    // With no border item, the sticker view gets an empty source.
                    activity.tipsView.setSource("");
                }


                // The stage item draws the floor. When it is missing, the floor falls back to a
                // fixed drawable.
                activity.stageInfo = data.getSite(); //显示舞台信息
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                if (activity.stageInfo != null) {
                    ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                    activity.stageInfo.markBought();
                    ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                    ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                    activity.floorView.setSource(activity.stageInfo.getResource());
                } else {
                    ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                    activity.floorView.setSource(R.drawable.qh);
                }


                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                // The adapter and mediator are created only on this path, after all four slots
                // have been stored on the activity.
                activity.pager.setAdapter(new ExtraFragmentAdapter(activity, activity, data));
                // Links roomView to pager, with DecorateTabConfigurator configuring each tab.
                // attach() must follow construction. The mediator is kept on the activity so that
                // onDestroy can detach it.
                activity.tabMediator = new TabLayoutMediator(activity.roomView, activity.pager, new DecorateTabConfigurator(activity));
                activity.tabMediator.attach();
            }
        }
    }

    @Override
    public final void onFailure(int reqCode, int method, Object userData, String error) {
        // A failed request leaves the scene as laid out; nothing is retried or shown.
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
    }
}
