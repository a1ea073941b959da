package gift;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.View;

import androidx.collection.ArrayMap;

import java.util.ArrayList;
import java.util.Map;

import app.common.RcApplication;
import app.gift.panel.GiftPanelDialog;
import unnamed.AccountState;
import unnamed.ChannelItem;
import unnamed.GiftRecord;
import unnamed.LiveDataBase;
import unnamed.LiveItem;
import unnamed.LuckyBoxData;
import unnamed.PackedMath;

/**
 * The gift panel of a one-to-one chat or a song: the room gift panel with targetUid as its only recipient, listing the
 * chat's gifts (or, opened for a song, the moment's). Each gift the stand-in takes is posted to giftResult as a GiftRecord.
 */
public final class GiftPopup extends GiftPanelDialog {
    public final LiveDataBase<Object> giftResult = new LiveDataBase<>();
    public int targetUid;
    public int usid;

    public GiftPopup(Activity activity) {
        super(activity);
        packButton.setVisibility(View.GONE);  // one receiver: "All" (the room's users) has none to add
    }

    /** Opens the panel at the bottom of its activity for the song usid: each gift sent from it carries that usid. */
    public void open(int usid) {
        this.usid = usid;
        showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
    }

    @Override
    public ArrayMap createMap() {
        ArrayMap map = super.createMap();
        if (usid > 0) {
            map.put("usid", usid);
        }
        return map;
    }

    public Context getHostContext() {
        return context;
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        setKindAndType(0, usid > 0 ? 5 : 7);  // a song's gifts (moment) or a chat's (im), as gift2.GiftSendDialog asks
        AccountState target = new AccountState();
        target.setUid(targetUid);
        giftAdapter.selected.clear();
        giftAdapter.selected.add(target);
        super.showAtLocation(parent, gravity, x, y);
    }

    @Override
    public void sendSingleGift(AccountState user, LiveItem li, LuckyBoxData bundle, int quantity, Map<String, Object> params) {
        PackedMath.privateGiftSent = () -> sent(user, li, quantity);  // to its one user, room or not; posted once taken
        super.sendSingleGift(user, li, bundle, quantity, params);
    }

    private void sent(AccountState user, LiveItem li, int quantity) {
        if (user != null && li != null) {
            GiftRecord record = new GiftRecord();
            record.setGiftId(li.id);
            record.setGiftName(li.name);
            record.setGiftIcon(li.image);
            record.setPrice(li.price);
            record.setCount(quantity);
            giftResult.setValue(record);
        }
    }

    @Override
    public ArrayList defaultTabs() {
        ArrayList items = new ArrayList<>();
        items.add(new ChannelItem(RcApplication.getStringRes(com.ysl.talk.R.string.xd), 0, true));
        return items;
    }

    @Override
    public void prepareRecharge() {
    }
}
