/*
 * On a tap of an enabled room tag, records a subscribe event carrying the item's type and shows a
 * loading dialog over the top activity. It then posts the item's room and owner ids to
 * UrlConfig.indexUrl. SubscribeCallback dismisses the dialog and applies the result.
 */
package app.channel;

import android.view.View;

import java.util.HashMap;

import app.core.HttpClient;

import app.common.ReadTracker;

import unnamed.Analytics;
import unnamed.Analytics.AnalyticsEvent;
import unnamed.CacheManager;
import unnamed.ChannelData;
import unnamed.EventBuilder;
import unnamed.JumpUtils;
import unnamed.ResultKt;
import unnamed.UrlConfig;

public final class SubscribeClickListener implements View.OnClickListener {
    public final ChannelData.ChannelItem item;
    public final ChannelAdapter adapter;
    public final int position;

    public SubscribeClickListener(ChannelAdapter adapter, ChannelData.ChannelItem item, int position) {
        this.adapter = adapter;
        this.item = item;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // ChannelAdapter disables the tag once the item is subscribed, so later taps do nothing
        // here.
        if (v.isEnabled()) {
            AnalyticsEvent event = EventBuilder.create("app_subscribe_activity", "position", "活动频道");
            event.put("type", String.valueOf(item.getType()));
            event.track();
            Analytics.flush();
            // This dialog stays up until SubscribeCallback dismisses it, which it does on both
            // success and failure.
            CacheManager.showLoading(JumpUtils.getTopActivity());
            HashMap params = ResultKt.buildParams(item.getRoomId(), item.getOwnerId());
            // Passing this gives the callback the item, the adapter and the position it must
            // refresh.
            HttpClient.post(UrlConfig.indexUrl, params, new SubscribeCallback(this));
        }
    }
}
