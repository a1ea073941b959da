/*
 * Shows or hides the left-side caption of an image chat row while its image loads. onStart makes
 * the caption visible, and both onSuccess and onError hide it again. The stored holder must be a
 * ChatMessageAdapter.ImageMessageHolder, because each callback casts it without checking and any
 * other holder type throws ClassCastException.
 */
package app.channel;

import unnamed.ChatMessageAdapter;
import android.graphics.drawable.Drawable;

import androidx.recyclerview.widget.RecyclerView;

import app.callback.Callback;
import app.common.ReadTracker;

class ChatMessageAdapter$12 extends Callback {
    /**
     * The row whose left caption is toggled; it is captured when the load begins.
     */
    public final RecyclerView.ViewHolder holder;

    public ChatMessageAdapter$12(RecyclerView.ViewHolder holder) {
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
        // Visibility 8 is View.GONE, which removes the caption from layout once the image has
        // arrived.
        imageHolder.leftCaption.setVisibility(8);
    }

    @Override
    public final void onError() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        ChatMessageAdapter.ImageMessageHolder imageHolder = (ChatMessageAdapter.ImageMessageHolder) this.holder;
        int state = ChatMessageAdapter.ImageMessageHolder.state;
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // A failure hides the caption too, so it never stays on screen after loading ends,
        // whatever the outcome.
        imageHolder.leftCaption.setVisibility(8);
    }

    @Override
    public final void onStart() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        ChatMessageAdapter.ImageMessageHolder imageHolder = (ChatMessageAdapter.ImageMessageHolder) this.holder;
        int state = ChatMessageAdapter.ImageMessageHolder.state;
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // Visibility 0 is View.VISIBLE; the caption stays visible from here until one of the other
        // two callbacks runs.
        imageHolder.leftCaption.setVisibility(0);
    }
}
