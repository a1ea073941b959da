package unnamed;

import android.view.View;

import app.feed.PostListActivity;

/**
 * The post list's title bar back button (kind 9, as the country room list's ViewClickListener kind 9):
 * closes the screen.
 */
public final class MessageAction implements View.OnClickListener {
    public final PostListActivity activity;
    public final int kind;

    public MessageAction(PostListActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
