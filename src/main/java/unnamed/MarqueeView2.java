/*
 * Plays queued items one at a time as a right-to-left scrolling line on the main looper. showNext
 * starts an item only while nothing is current. Each animation's end clears current and calls
 * showNext again, so the queue drains in order. onLoaded moves the items held in pending under an
 * image URL into the queue once that load finishes. release resets all of this state.
 */
package unnamed;

import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.TextView;

import java.io.File;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.LinkedBlockingQueue;

import app.svga.ImageLoader;

/**
 * Runs the room's resource messages across the top of the room, one after another: the icon
 * (resource) and the sender's line scroll from the right edge to the left. Items whose icon is a
 * URL wait in pending until the image loader has the file.
 */
public final class MarqueeView2 implements ImageLoader.LoadCallback {
    public final View background;
    public final TextView textView;
    public final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Maps an image URL to the List of Items waiting on it, as onLoaded reads it.
     */
    public final ConcurrentHashMap pending = new ConcurrentHashMap<>();
    public final LinkedBlockingQueue queue = new LinkedBlockingQueue<>();
    /**
     * Non-null while an item scrolls; the posted runnable and the animation end read and write it
     * on the main looper.
     */
    public Item current;

    public MarqueeView2(View background) {
        this.background = background;
        // A TextView background serves as the line itself; any other view must be a ViewGroup,
        // because the new TextView is added to it through a cast.
        if (background instanceof TextView) {
            textView = (TextView) background;
        } else {
            textView = new TextView(background.getContext());
            textView.setSingleLine(true);
            textView.setTextColor(0xFFFFFFFF);
            ((ViewGroup) background).addView(textView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        background.setVisibility(View.GONE);
    }

    public final void showNext() {
        handler.post(new Runnable() {
            @Override
            public final void run() {
                // A second showNext while an item scrolls does nothing; the animation end calls
                // showNext again to continue.
                if (current != null) {
                    return;
                }
                current = (Item) queue.poll();
                if (current == null) {
                    return;
                }
                // Without a user or a display name, only the item's text is shown; otherwise the
                // line reads "name: text".
                String name = current.user == null ? "" : current.user.getDisplayName();
                textView.setText(TextUtils.isEmpty(name) ? current.text : name + ": " + current.text);
                // String.valueOf turns a null icon into "null". The left drawable is set only when
                // the cache file is a regular file, and is removed otherwise.
                File icon = ImageLoader.cacheFile(String.valueOf(current.icon));
                textView.setCompoundDrawablesWithIntrinsicBounds(icon.isFile() ? new BitmapDrawable(textView.getResources(), BitmapFactory.decodeFile(icon.getAbsolutePath())) : null, null, null, null);
                background.setVisibility(View.VISIBLE);
                // The start offset is at least the screen width, so the text begins off the right
                // edge even when background has not been laid out yet and reports width 0.
                int width = Math.max(background.getWidth(), textView.getResources().getDisplayMetrics().widthPixels);
                // The end offset adds the left compound padding, which includes the icon, so the
                // whole line leaves past the left edge.
                float textWidth = textView.getPaint().measureText(textView.getText().toString()) + textView.getCompoundPaddingLeft();
                TranslateAnimation anim = new TranslateAnimation(width, -textWidth, 0, 0);
                anim.setInterpolator(new LinearInterpolator());
                // 8 ms per pixel travelled: for example, a 1080 px width and 200 px of text give
                // (1080 + 200) * 8 = 10240 ms.
                anim.setDuration((long) ((width + textWidth) * 8));
                anim.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        // current is cleared before showNext, so that the posted runnable takes
                        // the next queued item.
                        background.setVisibility(View.GONE);
                        current = null;
                        showNext();
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {
                    }
                });
                textView.startAnimation(anim);
            }
        });
    }

    @Override
    public final void onLoaded(String url, boolean success) {
        // The listener is removed on either outcome; success is not checked, so on failure the
        // items play without an icon.
        ImageLoader.getInstance().removeListener(url, this);
        List list = (List) pending.remove(url);
        // A URL with no pending list, such as one emptied by release, is ignored.
        if (list == null) {
            return;
        }
        // The waiting items join the tail of the queue in their list order.
        queue.addAll(list);
        showNext();
    }

    /**
     * Unregisters every loader listener, drops pending and queued items, removes posted runnables,
     * cancels the running animation and hides the view.
     */
    public final void release() {
        for (Object url : pending.keySet()) {
            ImageLoader.getInstance().removeListener((String) url, this);
        }
        pending.clear();
        queue.clear();
        handler.removeCallbacksAndMessages(null);
        textView.clearAnimation();
        current = null;
        background.setVisibility(View.GONE);
    }

    public static final class Item {
        public final AccountState user;
        public final String text;
        public final Object icon;

        public Item(AccountState user, String text, String icon) {
            this.user = user;
            this.text = text;
            // Both a null icon and an empty one are stored as null.
            this.icon = TextUtils.isEmpty(icon) ? null : icon;
        }
    }
}
