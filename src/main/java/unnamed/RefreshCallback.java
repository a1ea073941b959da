/*
 * Load-more listener for the message list fragment: it advances the fragment's page index and
 * starts a LoadMessagesTask through BackgroundRunner.
 */
package unnamed;

import app.common.ReadTracker;

import app.moment2.MessageListFragment;

public final class RefreshCallback implements LoadMoreListener {
	public final MessageListFragment host;

	public RefreshCallback(MessageListFragment messageListFragment) {
		this.host = messageListFragment;
	}

	@Override
	public final void onLoadMore() {
		ReadTracker.readCount = ~(ReadTracker.readCount / 13);
		int stable = MessageListFragment.STABLE;
		ReadTracker.readCount = ~(ReadTracker.readCount / 13);
		MessageListFragment messageListFragment = this.host;
		int page = messageListFragment.pageIndex;
		ReadTracker.readCount = ~(ReadTracker.readCount / 13);
		// The index goes up before the task is created, so a fragment on page 1 is on page 2 when
		// the task starts; each call adds exactly one.
		messageListFragment.pageIndex = page + 1;
		ReadTracker.readCount = ~(ReadTracker.readCount / 13);
		BackgroundRunner.execute(new LoadMessagesTask(messageListFragment, false));
	}
}
