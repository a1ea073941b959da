/*
 * Handles clicks for many screens through one listener: a target object and an int kind, both
 * fixed at construction, decide what a click does. MallFragment and LuckyBagView targets are
 * detected by type and handled before the kind switch. Every other click switches on kind and
 * casts target to the type that case expects. The branches toggle a gift panel, open screens, send
 * room and divination requests, snapshot a view into a bitmap, hide the keyboard, close dialogs
 * and start photo picking.
 */
package unnamed;

import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.bottle.ReportManager;
import app.bottle.RoomManager;
import app.bottle.StringUtils;
import app.common.RcApplication;
import app.common.ReadTracker;
import app.core.HttpClient;
import app.feed.RankActivity;
import app.gift.HitCallGiftView;
import app.im.UserInfo2;
import app.radio.RadioRoomPresenter;
import app.room.ui.DivineDialog;
import app.room.ui.DivineResultCallback;
import app.room.ui.HeartbeatDialog;
import app.room.ui.RoomInfoFragment;
import app.gift.rank.TopicActivity;
import app.ui.BaseActivity;
import app.visitor.UserProfileActivity;

import com.facebook.internal.WebDialog;
import com.ysl.talk.R;

import org.json.JSONObject;

import java.util.HashMap;
import kotlin.jvm.internal.Intrinsics;
import androidx.collection.ArrayMap;

public final class ClickListener implements View.OnClickListener {
    /**
     * Kind selects the branch in onClick, and target must be of the type that branch casts to.
     */
    public final int kind;
    public final Object target;

    /**
     * Nothing ties kind to the target's type, so a mismatch only shows up as a ClassCastException
     * when the view is clicked.
     */
    public ClickListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        if (target instanceof app.gift.MallFragment) {
            // Version B's mall page's bottom bar: buy, give, the product's details.
            app.gift.MallFragment mallFragment = (app.gift.MallFragment) target;
            if (kind == 0) {
                app.gift.MallFragment.onBuyClick(mallFragment, view);
            } else if (kind == 1) {
                app.gift.MallFragment.onBuyNowClick(mallFragment, view);
            } else {
                app.gift.MallFragment.onDetailClick(mallFragment, view);
            }
            // Returning here keeps mall clicks out of the kind switch, whose casts would fail for
            // this target.
            return;
        }
        if (target instanceof LuckyBagView) {
            // The room's lucky bag notice: its branch (0) is ClickHandler4's, which opens the bag.
            new ClickHandler4(target, kind).onClick(view);
            // The new handler gets the same target and kind, so the behavior follows
            // ClickHandler4's own branches.
            return;
        }
        // This stays null unless case 4 captures a drawing cache.
        Bitmap bitmap = null;
        int kind = this.kind;
        // This is the visibility given to the panel in case 0. It starts as 8 (View.GONE) and
        // becomes 0 (View.VISIBLE) only on the unselected path.
        int i = 8;
        Object target = this.target;
        switch (kind) {
            case 0:
                HitCallGiftView hitCallGiftView = (HitCallGiftView) target;
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                Intrinsics.checkNotNullParameter(hitCallGiftView, "");
                // The flipped selected state drives the panel: if the view is now selected the
                // panel is hidden, and if it is now unselected the panel is shown.
                view.setSelected(!view.isSelected());
                View panelView = hitCallGiftView.getPanelLayout2();
                if (view.isSelected()) {
                    ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                    ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                    ArrayMap eventParams = new ArrayMap();
                    try {
                        eventParams.put("button", "");
                    } catch (Exception unused) {
                    }
                    ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                    new JSONObject(eventParams);
                    ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                    String appName = ReportManager.appName;
                    ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                    ReportManager.started.get();
                } else {
                    ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                    ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                    ArrayMap eventParams2 = new ArrayMap();
                    try {
                        eventParams2.put("button", "");
                    } catch (Exception unused2) {
                    }
                    ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                    new JSONObject(eventParams2);
                    ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                    String appName = ReportManager.appName;
                    ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                    ReportManager.started.get();
                    i = 0;
                }
                panelView.setVisibility(i);
                // The header animation follows the panel (read from attachView's ids ajb/abk).
                hitCallGiftView.headerSvgaView.setVisibility(panelView.getVisibility());
                // Cancels any pending hideTask on rootView, so a queued hide cannot override this
                // toggle.
                hitCallGiftView.rootView.removeCallbacks(hitCallGiftView.hideTask);
                return;
            case 1:
                BaseActivity baseActivity = (UserProfileActivity) target;
                int userProfileState = UserProfileActivity.STATE_DEFAULT;
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                Intrinsics.checkNotNullParameter(baseActivity, "");
                baseActivity.getActivity();
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                // Kind 1 needs a UserProfileActivity target, and the topic screen opens with
                // param_from 0 through safeStartActivity.
                JumpUtils.safeStartActivity(baseActivity, new Intent(baseActivity, TopicActivity.class).putExtra("param_from", 0));
                return;
            case 2:
                DrawThemeFragment drawThemeFragment = (DrawThemeFragment) target;
                int defaultSelection = DrawThemeFragment.DEFAULT_SELECTION;
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                Intrinsics.checkNotNullParameter(drawThemeFragment, "");
                // When selectedType is -1 the click does nothing and the fragment stays open.
                if (drawThemeFragment.selectedType != -1) {
                    ReportManager.noop();
                    PackedMath.setCalculatorState(0, "");
                    RoomManager roomManager = RoomManager.getInstance();
                    // The room id comes from PackedMath's current room and is read at click time.
                    int uid = PackedMath.getCurrentRoom().getRoomId();
                    int guessType = drawThemeFragment.selectedType;
                    roomManager.getClass();
                    ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                    // The GET to room.updateRoomInfo carries the current room id, both game types
                    // fixed at 2, the chosen guess type and the app token. roomManager receives
                    // the response along with the int 1027.
                    HashMap singletonMap = MapUtil.singletonMap("action", "room.updateRoomInfo");
                    singletonMap.put("", Integer.valueOf(uid));
                    singletonMap.put("little_game_type", 2);
                    singletonMap.put("game_type", 2);
                    singletonMap.put("guess_type", Integer.valueOf(guessType));
                    singletonMap.put("token", RcApplication.getInstance().getToken());
                    HttpClient.request(UrlConfig.indexUrl, "room.updateRoomInfo", HttpClient.HttpMethod.GET, singletonMap, roomManager, 1027, null);
                    // Dismissing with state loss allowed means this does not throw if the host has
                    // already saved its state.
                    drawThemeFragment.dismissAllowingStateLoss();
                    return;
                }
                return;
            case 3:
                PkDialog pkDialog = (PkDialog) target;
                int defaultFlag = PkDialog.DEFAULT_FLAG;
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                Intrinsics.checkNotNullParameter(pkDialog, "");
                // Kind 3 only hides the keyboard for the dialog's description field.
                KeyboardUtils.hideKeyboard(pkDialog.getEditDesc());
                return;
            case 4:
                HeartbeatDialog heartbeatDialog = (HeartbeatDialog) target;
                int defaultIndex = HeartbeatDialog.defaultIndex;
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                Intrinsics.checkNotNullParameter(heartbeatDialog, "");
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                // tvInfo is shown only for the capture and hidden again afterwards, so the
                // snapshot includes it while the screen keeps it invisible.
                heartbeatDialog.getTvInfo().setVisibility(View.VISIBLE);
                heartbeatDialog.getFfInfo().setDrawingCacheEnabled(true);
                // getDrawingCache can return null; in that case bitmap stays null and no task
                // runs.
                Bitmap drawingCache = heartbeatDialog.getFfInfo().getDrawingCache();
                if (drawingCache != null) {
                    bitmap = Bitmap.createBitmap(drawingCache);
                }
                // The bitmap is created from the cache before destroyDrawingCache releases that
                // cache.
                heartbeatDialog.getFfInfo().destroyDrawingCache();
                heartbeatDialog.getTvInfo().setVisibility(View.INVISIBLE);
                if (bitmap != null) {
                    // A captured bitmap goes to TextChangeTask on the DownloadExecutors executor,
                    // together with the int 3.
                    DownloadExecutors.getInstance().execute(new TextChangeTask(bitmap, 3, bitmap));
                    return;
                }
                return;
            case 5:
                DivineDialog divineDialog = (DivineDialog) target;
                int defaultPosition = DivineDialog.defaultPosition;
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                Intrinsics.checkNotNullParameter(divineDialog, "");
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                if (divineDialog.getActivity() != null) {
                    // The menu dialog is created on the first click and reused afterwards, and it
                    // is shown only while the fragment has an activity.
                    if (divineDialog.dialog == null) {
                        divineDialog.dialog = new DivineMenuDialog(divineDialog.getActivity());
                    }
                    TipDialog menuDialog = divineDialog.dialog;
                    Intrinsics.checkNotNull(menuDialog);
                    menuDialog.show();
                }
                // layoutDivine is disabled before the request is posted, so further taps on it are
                // ignored until something enables it again.
                divineDialog.getLayoutDivine().setEnabled(false);
                int status = divineDialog.status;
                long dvid = divineDialog.dvid;
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                // The divination request carries the room id, uid, current status and dvid, and
                // DivineResultCallback, which holds the dialog, receives the response.
                HashMap<String, Object> buildActionParams = ApiParams.buildActionParams("Action/StrangeFate.luckyDivination");
                buildActionParams.put("", RadioRoomPresenter.getInstance().getRoomId());
                buildActionParams.put("uid", RcApplication.getInstance().getUid());
                buildActionParams.put("status", Integer.valueOf(status));
                buildActionParams.put("dvid", Long.valueOf(dvid));
                HttpClient.post(buildActionParams, new DivineResultCallback(divineDialog));
                return;
            case 6:
                RoomInfoFragment roomInfoFragment = (RoomInfoFragment) target;
                int zeroIndex = RoomInfoFragment.ZERO_INDEX;
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                Intrinsics.checkNotNullParameter(roomInfoFragment, "");
                // A blank announcement only shows a toast and keeps the fragment open. Non-blank
                // text dismisses the fragment and is passed to scheduleUserUpdate.
                if (StringUtils.isBlank(roomInfoFragment.getTvAnnouncement().getText().toString())) {
                    ToastUtil.showToast(RcApplication.getInstance(), R.string.an5);
                    return;
                }
                roomInfoFragment.dismissAllowingStateLoss();
                RadioRoomPresenter presenter = RadioRoomPresenter.getInstance();
                String announcement = roomInfoFragment.getTvAnnouncement().getText().toString();
                presenter.getClass();
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                presenter.scheduleUserUpdate(0, announcement, "0", null);
                return;
            // Kind 7 only cancels the WebDialog target.
            case 7:
                ((WebDialog) target).cancel();
                return;
            case 8:
                // Kinds 8 and 9 only close their targets: the prize dialog is dismissed and the
                // rank activity is finished.
                BaseDialogFragment dialogFragment = (PrizeDialog) target;
                int defaultState = PrizeDialog.STABLE;
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                Intrinsics.checkNotNullParameter(dialogFragment, "");
                dialogFragment.dismissAllowingStateLoss();
                return;
            case 9:
                RankActivity rankActivity = (RankActivity) target;
                int selectedTab = RankActivity.selectedTab;
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                Intrinsics.checkNotNullParameter(rankActivity, "");
                rankActivity.finish();
                return;
            case 10:
                Fragment fragment = (RoomTabsFragment) target;
                int defaultTab = RoomTabsFragment.DEFAULT_TAB;
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                Intrinsics.checkNotNullParameter(fragment, "");
                FragmentActivity activity = fragment.getActivity();
                // Without an attached activity the click does nothing. Otherwise the activity's
                // dialogs are dismissed before SongTypeManager's request runs.
                if (activity != null) {
                    CacheManager.dismissDialogs(activity);
                    SongTypeManager.getInstance().request();
                    return;
                }
                return;
            case 11:
                RoomData roomData = (RoomData) target;
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                Intrinsics.checkNotNullParameter(roomData, "");
                // Kind 11 hands the RoomData to the radio room presenter to apply and open.
                RadioRoomPresenter.getInstance().applyRoomInfoAndOpen(roomData);
                return;
            case 12:
                UserInfo2 user = (UserInfo2) target;
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                int profileState = UserProfileActivity.STATE_DEFAULT;
                // Kind 12 opens the user's profile by uid, using the clicked view's context.
                UserProfileActivity.Launcher.launch(view.getContext(), user.getUid());
                return;
            case 27:
                // Kind 27 goes to BeautyFragment's static dispatcher along with the clicked view.
                BeautyFragment.dispatchResetClick((BeautyFragment) target, view);
                return;
            default:
                // Every kind not listed above (13 to 26, above 27, or negative) lands here and
                // needs a TopicActivity target.
                TopicActivity topicActivity = (TopicActivity) target;
                int topicIndex = TopicActivity.DEFAULT_INDEX;
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                Intrinsics.checkNotNullParameter(topicActivity, "");
                // Both outcomes first hide the keyboard, remove the clear button and deselect the
                // toggle.
                KeyboardUtils.hideKeyboard(topicActivity.getInputField());
                topicActivity.getClearButton().setVisibility(View.GONE);
                topicActivity.getToggleView().setSelected(false);
                // The limit is 9 items: with 9 or more, a toast is shown instead. With 8, photo
                // picking starts under REQUEST_CODE.
                if (topicActivity.items.size() >= 9) {
                    topicActivity.showToast(R.string.ep);
                    ReportManager.noop();
                    return;
                } else {
                    ReportManager.noop();
                    topicActivity.pickPhotos(TopicActivity.REQUEST_CODE);
                    return;
                }
        }
    }
}
