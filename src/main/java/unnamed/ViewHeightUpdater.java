/*
 * Sets the chat adapter's bottom spacing to a view's measured height plus 10dp, refreshes the list
 * and scrolls to the bottom.
 */
package unnamed;

import android.view.View;

import app.common.ReadTracker;
import app.ui.PrivateChatActivity;

public final class ViewHeightUpdater implements Runnable
{
    public final PrivateChatActivity owner;
    public final View view;

    public ViewHeightUpdater(final PrivateChatActivity owner, final View view) {
        this.owner = owner;
        this.view = view;
    }

    @Override
    public final void run() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // Reads 0 if the view has not been measured yet, leaving only the 10dp margin.
        final int n = this.view.getMeasuredHeight();

        final PrivateChatActivity owner = this.owner;
        final ChatMessageAdapter messageAdapter = owner.messageAdapter;

        // Measured height plus a 10dp margin.
        final int margin = Dimens.dp2px(10.0f) + n;
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        messageAdapter.bottomSpacing = margin;

        // A full refresh so the new bottom spacing takes effect.
        messageAdapter.notifyDataSetChanged();
        // Scrolls after the refresh so the bottom position includes the new spacing.
        owner.scrollToBottom();
    }
}
