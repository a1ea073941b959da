/*
 * Selection callback that deletes a comment: whatever index is chosen, it asks CommentManager to
 * delete the held SocialComment's id for the presenter's user, then calls ReportManager.noop.
 */
package unnamed;

import app.bottle.ReportManager;

import app.bottle2.BottleCommentPresenter;

import app.common.ReadTracker;

import app.comment.CommentManager;

public final class PageWriter implements OnSelectionListener {
    public final ProfileListFragment owner;
    public final SocialComment position;

    public PageWriter(ProfileListFragment pu, SocialComment uv) {
        this.owner = pu;
        this.position = uv;
    }

    @Override
    public final void onSelected(Dialog3 dialog, int index) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        int defaultValue = ProfileListFragment.MY_COMMENT;
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // The owner's presenter must be a BottleCommentPresenter, or the cast throws.
        BottleCommentPresenter presenter = (BottleCommentPresenter) this.owner.presenter;
        presenter.getClass();
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        CommentManager commentManager = CommentManager.getInstance();
        // The id is narrowed to int, so values outside int range lose their high bits.
        int id = (int) this.position.id;
        commentManager.deleteComment(presenter.userId, id);
        ReportManager.noop();
    }
}
