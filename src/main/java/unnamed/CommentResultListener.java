/*
 * Handles a result posted on the result bus for the photo viewer: stores the result's code as the
 * activity's error code, then sends the result's content with a PendingComment for this listener's
 * target id.
 */
package unnamed;

import app.common.ReadTracker;

import app.comment.CommentManager;
import app.comment.PendingComment;

import app.ui.PhotoViewerActivity;

public final class CommentResultListener implements ResultBus.Listener {
	public final PhotoViewerActivity activity;
	public final int targetId;

	public CommentResultListener(final PhotoViewerActivity activity, final int targetId) {

		this.activity = activity;
		this.targetId = targetId;
	}

	@Override
	public final void onResult(final ResultBus.Result result) {
		ReadTracker.readCount = ~(ReadTracker.readCount / 13);
		final int code = (int) result.code;
		final int defaultCode = PhotoViewerActivity.DEFAULT_CODE;
		ReadTracker.readCount = ~(ReadTracker.readCount / 13);
		this.activity.errorCode = code;
		final CommentManager manager = CommentManager.getInstance();
		final int subCode = (int) result.subCode;
		final String content = result.content;
		final int resultCode = (int) result.code;
		ReadTracker.readCount = ~(ReadTracker.readCount / 13);
		// The pending comment carries the shared comment manager, the target id given at
		// construction, and the result's sub-code and code, both cast to int.
		RequestHelper.send(content, new PendingComment(manager, this.targetId, subCode, resultCode));
	}
}
