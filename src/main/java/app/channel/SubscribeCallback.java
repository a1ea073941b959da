/*
 * Handles the reply to a subscribe request for two kinds of caller. One is a channel's room tag,
 * through SubscribeClickListener; the other is an activity card's button. Both paths first dismiss
 * the loading dialog. On success, the button form hides the button and shows a toast. The listener
 * form updates the channel item in place and asks ChannelAdapter to redraw its row.
 */
package app.channel;

import android.view.View;

import java.util.ArrayList;

import app.core.ResponseParser;

import app.common.ReadTracker;
import app.common.RcApplication;

import com.ysl.talk.R;

import org.json.JSONObject;

import unnamed.ApiResponse;
import unnamed.CacheManager;
import unnamed.ChannelData;
import unnamed.ToastUtil;
import unnamed.UserCache;

class SubscribeCallback extends ResponseParser<ApiResponse<JSONObject>> {
    public final SubscribeClickListener listener;

    /** The activity card's subscribe button (MomentAdapter), which a success hides; null for a channel's tag. */
    public View button;

    public SubscribeCallback(SubscribeClickListener listener) {
        this.listener = listener;
    }

    public SubscribeCallback(MomentAdapter adapter, View button) {
        this.listener = null;
        this.button = button;
    }

    @Override
    public final void onSuccess(ApiResponse<JSONObject> response, int returnCode, int errorCode, Object extra) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        CacheManager.dismissLoading();
        // The button case is tested first, so an instance built with a button never reads
        // listener.
        if (response.isSuccess() && button != null) {
            button.setVisibility(View.GONE);
            ToastUtil.show(button.getContext(), RcApplication.getStringRes(R.string.w9));
        } else if (response.isSuccess()) {
            ChannelData.ChannelItem item = listener.item;
            // Mirrors the server change locally before the redraw. It marks the item subscribed,
            // adds one to the user count and appends the current user's avatar. A card with two
            // images therefore has three after notifyItemChanged, and its third thumbnail appears.
            item.markSubscribed();
            item.setUserCount(item.getUserCount() + 1);
            // A null image list is replaced with an empty one so the avatar can be appended.
            if (item.getImages() == null) {
                item.setImages(new ArrayList<>());
            }
            ChannelData.ChannelItem.ChannelImage image = new ChannelData.ChannelItem.ChannelImage();
            UserCache.getInstance().getCurrentUser();
            image.setAvatar(UserCache.getInstance().getCurrentUser().getAvatar());
            item.getImages().add(image);
            listener.adapter.notifyItemChanged(listener.position);
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            ToastUtil.show(listener.adapter.context, RcApplication.getStringRes(R.string.w9));
        }
    }

    @Override
    public final void onFailure(int returnCode, int errorCode, Object extra, String errorMessage) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        CacheManager.dismissLoading();
    }
}
