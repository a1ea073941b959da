/*
 * Handles a tap on a card inside a room. If the session is still open, it reports an analytics
 * event that carries the card's type. It then sends a subscription request for the card's activity
 * in the current radio room and opens the subscribe web page in a dialog.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;

import award.BYL$layouView$1$1$1;

import app.core.HttpClient;

import app.common.ReadTracker;

import app.radio.RadioRoomPresenter;
import kotlin.jvm.internal.Intrinsics;

public final class CardClickListener implements View.OnClickListener {
	public final ChatMessage session;

	public final ProgressInfo item;
	public final ItemPresenter adapter;
	public final int position;

	public CardClickListener(ChatMessage session, ProgressInfo item, ItemPresenter adapter, int position) {
		this.session = session;
		this.item = item;
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public final void onClick(View view) {
		ReadTracker.readCount = ~(ReadTracker.readCount / 13);
		final ProgressInfo item = this.item;
		Intrinsics.checkNotNullParameter(item, "$this_apply");
		final ItemPresenter adapter = this.adapter;
		Intrinsics.checkNotNullParameter(adapter, "$adapter");
		final ChatMessage session = this.session;
		// When the session reports itself closed, the tap does nothing: no event, request or
		// dialog.
		if (!session.isClosed()) {
			Analytics.AnalyticsEvent event = EventBuilder.create("app_subscribe_activity", "position", "房间内卡片");
			event.put("type", String.valueOf(item.type));
			event.report();
			Analytics.flush();
			// The callback is built from the same adapter and position passed in at construction,
			// and the session goes in as the last argument.
			HttpClient.request(RoomRequests.create(RadioRoomPresenter.getInstance().getRoomId(), item.activityId), new BYL$layouView$1$1$1(adapter, position), session);
			Bundle bundle = new Bundle();
			bundle.putString("base_webview_url", UrlConfig.SUBSCRIBE_PAGE_URL);
			// The page opens with a fixed height-to-width ratio under this key.
			bundle.putFloat("height_width_ration", 1.2413334f);
			DialogManager.getInstance().showWebPage(bundle);
		}
	}
}
