/*
 * Builds the action menu's rows from the current room, the shared mute flag and the current user's
 * account state, then posts the list to the main thread in a MenuUpdateTask. ActionMenuDialog runs
 * it on a DownloadExecutors thread. When both a room and an account entry exist, it also posts the
 * lucky-number config request and binds LuckyNumberCallback to the row it just added, so the reply
 * can update that row later. The order of the add calls, plus the final insert, sets the order of
 * cells in the grid.
 */
package app.room.ui;

import android.text.TextUtils;

import app.bottle.StringUtils;

import app.common.RcApplication;
import app.common.ReadTracker;

import app.core.HttpClient;
import app.core.ResponseParser;

import app.radio.RadioRoomPresenter;

import com.ysl.talk.R;

import java.util.ArrayList;
import java.util.HashMap;

import unnamed.AccountState;
import unnamed.ApiParams;
import unnamed.ApiResponse;
import unnamed.GameConfig;
import unnamed.GameRoomSource;
import unnamed.MainThreadExecutor;
import unnamed.MapUtil;
import unnamed.PackedMath;
import unnamed.UrlConfig;

public final class MenuLoader implements Runnable {
    public final ActionMenuDialog dialog;

    public MenuLoader(ActionMenuDialog outerRef) {
        this.dialog = outerRef;
    }

    @Override
    public final void run() {
        ArrayList items = new ArrayList();
        final GameRoomSource room = PackedMath.getCurrentRoom();

        int icon_res, title_res;

        // The mute toggle (type 5) is the only row added unconditionally, and it is always first.
        // Its icon and title follow the current muted flag.
        if (RadioRoomPresenter.getInstance().muted) {
            icon_res = R.drawable.aif;
            title_res = R.string.ahe;
        } else {
            icon_res = R.drawable.aib;
            title_res = R.string.ahc;
        }
        items.add(new ActionMenuDialog.MenuItem2(icon_res, title_res, 5));

        if (room != null && room.isGameEnabled()) {
            items.add(new ActionMenuDialog.MenuItem2(R.drawable.up, R.string.wx, 18));
        }
        final AccountState accountInfo = PackedMath.getMember(RcApplication.getInstance().getUid());
        // Without an account entry for the current uid, the list holds only the mute row plus,
        // when the room has games enabled, the type 18 row.
        if (accountInfo != null) {
            boolean isBroadcastMode;
            if (accountInfo.isVip()) {
                // For VIP users, room mode 10 hides the room-mode row (21) and the type 20 row.
                isBroadcastMode = MapUtil.getRoomMode() == 10;
                if (!isBroadcastMode) {
                    // 增加房间模式按钮
                    items.add(new ActionMenuDialog.MenuItem2(R.drawable.a49, R.string.ad0, 21));
                }
                if (!isBroadcastMode) {
                    items.add(new ActionMenuDialog.MenuItem2(R.drawable.r_, R.string.ww, 20));
                }
                if (room != null) {
                    final GameRoomSource.GameRoomInfo roomInfo = room.getRoomInfo();
                    if(roomInfo != null) {
                        final int currentState = roomInfo.getFreeState();
                        items.add(new ActionMenuDialog.MenuItem2(
                                currentState == 0 ?
                                        R.drawable.uk : R.drawable.ul,
                                currentState == 0? R.string.ya : R.string.y_, 17));
                    }
                }
            }
            if (room != null) {
                // The row is checked when the current user owns the room. The request below is
                // bound to this same object, which is the last item in the list at this point.
                items.add(new ActionMenuDialog.MenuItem2(room.getOwnerId() == RcApplication.getInstance().getUid()));

                int rid = room.getRoomId();
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                HashMap<String, Object> args = ApiParams.buildActionParams("Action/LuckyNumber.getConfig");
                args.put("rid", rid);
                ResponseParser<ApiResponse<GameConfig>> responseParser = new LuckyNumberCallback(this,
                        (ActionMenuDialog.MenuItem2) items.get(items.size() - 1));
                HttpClient.post(UrlConfig.indexUrl, args, responseParser);

            }
            if (accountInfo.isVip() && MapUtil.getRoomMode() == 0) {
                items.add(new ActionMenuDialog.MenuItem2(R.drawable.ti, R.string.u2, 15));
            }
            if (accountInfo.getSummary().getLevel() >= 6) {
                items.add(new ActionMenuDialog.MenuItem2(R.drawable.t9, R.string.xk, 24));
            }
            if (accountInfo.isVip()) {
                if (room != null) {
                    final GameRoomSource.GameRoomInfo mRoomInfo = room.getRoomInfo();
                    if(mRoomInfo != null) {
                        // With no password, the row shows label R.string.a_j and empty detail.
                        // With a password, it shows R.string.ad8 with the password formatted in as
                        // detail. It uses the text constructor, so its type is 13.
                        items.add(new ActionMenuDialog.MenuItem2(TextUtils.isEmpty(mRoomInfo.getPassword()) ? R.drawable.a4x : R.drawable.a46,
                                RcApplication.getStringRes(TextUtils.isEmpty(mRoomInfo.getPassword()) ? R.string.a_j : R.string.ad7),
                                TextUtils.isEmpty(mRoomInfo.getPassword())
                                        ? ""
                                        : StringUtils.formatSafe(RcApplication.getStringRes(R.string.ad8), mRoomInfo.getPassword())));
                    }
                }
                if (MapUtil.getRoomMode() != 8) {
                    ActionMenuDialog.MenuItem2 item = new ActionMenuDialog.MenuItem2(R.drawable.rv, R.string.hs, 19);
                    item.checked = true;
                    if ("coin".equals(RadioRoomPresenter.getInstance().roomTitle)) {
                        item.subtitle = RcApplication.getStringRes(R.string.yg);
                    } else {
                        item.subtitle = RcApplication.getStringRes(R.string.f3);
                    }
                    items.add(item);
                }
                items.add(new ActionMenuDialog.MenuItem2(
                        R.drawable.wd,
                        RadioRoomPresenter.getInstance().joinLevel == 0 ? R.string.z9 : R.string.ex, 26));
                items.add(new ActionMenuDialog.MenuItem2(R.drawable.wa, R.string.z8, 9));
            }
            if (RcApplication.getInstance().getRunMode() == 1) {
                items.add(new ActionMenuDialog.MenuItem2(R.drawable.wc, R.string.abl, 25));
            }
            // Type 27 goes at the end for non-VIP users and at index 3 for VIP users. A VIP list
            // always holds at least rows 5, 26 and 9 by this point, so index 3 is in range; for
            // example, 5, 21, 20, 17, ... becomes 5, 21, 20, 27, 17, ...
            int loadingPosition;
            if (!accountInfo.isVip()) {
                loadingPosition = items.size();
            } else {
                loadingPosition = 3;
            }
            items.add(loadingPosition, new ActionMenuDialog.MenuItem2(R.drawable.uq, R.string.z_, 27));
        }

        // The adapter is only touched on the main thread, where MenuUpdateTask hands it this list.
        MainThreadExecutor.post(new MenuUpdateTask(this, items));
    }
}
