/*
 * Handles a click on the lucky-bag dialog. When the dialog has bag info, it builds analytics maps
 * and JSON objects from the bag's id, type, gType and coins. It then sends a chat message to the
 * radio room that mentions the bag's user. The dialog is dismissed on every click, including when
 * there is no bag info.
 */
package unnamed;

import android.view.View;

import app.bottle.ReportManager;
import app.bottle.StringUtils;
import app.common.ReadTracker;
import app.common.RcApplication;
import app.moment2.LuckyBagDialog;
import app.radio.RadioRoomPresenter;

import com.ysl.talk.R;

import java.util.ArrayList;
import java.util.Map;

import org.json.JSONObject;
import androidx.collection.ArrayMap;

public final class LuckyBagClickListener implements View.OnClickListener {

    public final LuckyBagDialog owner;

    public LuckyBagClickListener(LuckyBagDialog dialog) {
        owner = dialog;
    }

    @Override
    public final void onClick(View bagView) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // With no bag info, nothing is logged or sent and the method goes straight to dismiss.
        if(LuckyBagDialog.getBagInfo(owner) != null){
            Map<String, String> weAnalytics = new ArrayMap<>();
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            weAnalytics.put("client_click_lucky_bag_bid", String.valueOf(owner.bagId));
            weAnalytics.put("client_click_lucky_bag_type", String.valueOf(LuckyBagDialog.getBagInfo(owner).getType()));
            weAnalytics.put("client_click_lucky_bag_gType", String.valueOf(LuckyBagDialog.getBagInfo(owner).getGType()));
            weAnalytics.put("client_click_lucky_bag_coins", String.valueOf(LuckyBagDialog.getBagInfo(owner).getCoins()));
            String appName = ReportManager.appName;
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            try {
                new JSONObject(weAnalytics);
            } catch (Exception e) {
                e.printStackTrace();
            }

            String bagType = String.valueOf(LuckyBagDialog.getBagInfo(owner).getType());
            // Applies the counter update twice in a row, once inside the other.
            ReadTracker.readCount = ~((ReadTracker.readCount = ~(ReadTracker.readCount / 13)) / 13);
            Map<String, Object> weAnalytics2 = new ArrayMap<>();
            try {
                weAnalytics2.put("", bagType);
            } catch (Exception e) {
            }
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            new JSONObject(weAnalytics2);
            Analytics.getInstance();

            ArrayList atUserIdList = new ArrayList<>();
            // The mention list has one entry: the bag owner's user id as a string, paired with
            // their name.
            atUserIdList.add(new MentionTarget(""+LuckyBagDialog.getBagInfo(owner).getUserId(), LuckyBagDialog.getBagInfo(owner).getName()));
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            // Birthday bags use string yl with the plain name; other bags use string air with the
            // name prefixed by "@".
            String levelNotifyMsg = owner.isBirthday ? StringUtils.formatSafe(RcApplication.getStringRes(R.string.yl), LuckyBagDialog.getBagInfo(owner).getName()) : StringUtils.formatSafe(RcApplication.getStringRes(R.string.air), "@"+LuckyBagDialog.getBagInfo(owner).getName());
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            // Message type "6" goes with birthday bags and "5" with all others; it is passed to
            // sendChat together with the text and the mention list.
            String msgType = owner.isBirthday ? "6" : "5";
            RadioRoomPresenter.getInstance().sendChat(
                    0, levelNotifyMsg, msgType, atUserIdList);
        }
        owner.dismiss();
    }
}
