/*
 * Shows or hides the right-side caption of an image chat row as an image load moves through its
 * stages. The caption is shown when loading starts and hidden once the load succeeds or fails. The
 * holder passed in must be a ChatMessageAdapter.ImageMessageHolder, because every callback casts
 * it before touching rightCaption; any other holder type throws ClassCastException.
 */
package app.channel;

import unnamed.ChatMessageAdapter;
import android.graphics.drawable.Drawable;

import androidx.recyclerview.widget.RecyclerView;

import app.bottle.ReportManager;
import app.callback.Callback;
import app.common.ReadTracker;

class ChatMessageAdapter$1 extends Callback {
    /**
     * The row whose caption this callback controls, fixed when the load is started.
     */
    public final RecyclerView.ViewHolder holder;

    public ChatMessageAdapter$1(RecyclerView.ViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void onSuccess(Object res) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        Drawable drawable = (Drawable) res;
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        ChatMessageAdapter.ImageMessageHolder imageHolder = (ChatMessageAdapter.ImageMessageHolder) this.holder;
        int state = ChatMessageAdapter.ImageMessageHolder.state;
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // Visibility 8 is View.GONE, so the caption disappears once the image is ready and no
        // longer takes layout space.
        imageHolder.rightCaption.setVisibility(8);
        ReportManager.noop();
    }

    @Override
    public final void onError() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        ChatMessageAdapter.ImageMessageHolder imageHolder = (ChatMessageAdapter.ImageMessageHolder) this.holder;
        int state = ChatMessageAdapter.ImageMessageHolder.state;
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // A failed load hides the caption exactly as a successful one does, so the row never keeps
        // a caption for an image that did not arrive.
        imageHolder.rightCaption.setVisibility(8);
    }

    @Override
    public final void onStart() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        ChatMessageAdapter.ImageMessageHolder imageHolder = (ChatMessageAdapter.ImageMessageHolder) this.holder;
        int state = ChatMessageAdapter.ImageMessageHolder.state;
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // Visibility 0 is View.VISIBLE, and onStart is the only callback here that shows the
        // caption, so it stays up until onSuccess or onError hides it.
        imageHolder.rightCaption.setVisibility(0);
    }
}
