/*
 * SVGA image view that plays content for AnimPlayer: SVGA from a file, the assets or an http(s)
 * URL through its SVGAParser, and static images through ImageLoader. Each load first writes its
 * source into the svga_tag view tag, and parse results are shown only while the tag still matches,
 * so the latest request wins. autoPlay decides whether a shown animation starts by itself and
 * whether attach and window visibility start it; hiding the window always pauses. Library playback
 * events go to both the Callback5 listener and the AnimCallback.
 */
package app.widget3;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.opensource.svgaplayer.SVGACallback;
import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGADynamicEntity;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;
import com.ysl.talk.R;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.net.URL;
import java.util.List;

import app.anim.AnimPlayer;
import app.common.ReadTracker;
import app.svga.ImageLoader.ResType;

import unnamed.AnimCallback;
import unnamed.Callback5;
import unnamed.ImageLoader;
import unnamed.Logger4;

public final class SvgaPlayerView extends SVGAImageView implements AnimPlayer {
    public LoadCallback loadCallback;
    public Callback5 listener;
    public AnimCallback animCallback;
    public boolean autoPlay;
    public boolean cache;
    public final SVGAParser parser;

    public SvgaPlayerView( Context context) {
        super(context, null, 6, 0);
        autoPlay = true;
        cache = true;
        parser = new SVGAParser(context);
    }

    public SvgaPlayerView( Context context,  AttributeSet attrs) {
        super(context, attrs, 4, 0);
        autoPlay = true;
        cache = true;
        parser = new SVGAParser(context);
        if (attrs != null) {
            readAttributes(attrs);
        }
    }

    public SvgaPlayerView( Context context,  AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        autoPlay = true;
        cache = true;
        parser = new SVGAParser(context);
        if (attrs != null) {
            readAttributes(attrs);
        }
    }

    private final void readAttributes( AttributeSet attrs) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // Slot 1 of the SVGAImageView styleable sets autoPlay and slot 0 sets cache, both true
        // when absent.
        TypedArray a = getContext().getTheme().obtainStyledAttributes(attrs, R.styleable.SVGAImageView, 0, 0);
        this.autoPlay = a.getBoolean(1, true);
        this.cache = a.getBoolean(0, true);
        a.recycle();
    }

    public final void setAutoPlay(boolean autoPlay) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        this.autoPlay = autoPlay;
    }

    /** Plays the animation of the asset (version B's name, LevelBadgeView). */
    public final void playAsset(String assetsName) {
        // Same as setFromAssets; loadFromAssets, setAssetPath and playSvga lead here too.
        setFromAssets(assetsName);
    }

    public final void loadFromAssets(String assetsName) { setFromAssets(assetsName); }

    public final void setFromAssets( String assetsName) {
        try {
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            // The tag is set before parsing, so an earlier, slower request finds a different tag
            // in showVideo and is dropped.
            setTag(R.id.svga_tag, assetsName);
            SVGAParser.ParseCompletion callback = new SVGAParser.ParseCompletion() {
                @Override
                public final void onComplete( SVGAVideoEntity videoItem) {
                    ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                    View view = SvgaPlayerView.this;
                    // The result is posted to the view's message queue and shown on its UI thread.
                    view.post(() -> showVideo(assetsName, videoItem));
                }

                @Override
                public final void onError() {
                    ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                    if (animCallback != null) {
                        animCallback.onError();
                    }
                }
            };
            // Only these prefixes go to URL decoding, and any other string is taken as an asset
            // name. A malformed URL throws MalformedURLException, which the catch passes on
            // unchanged.
            if (assetsName.startsWith("http://") || assetsName.startsWith("https://")) {
                this.parser.decodeFromURL(new URL(assetsName), callback);
            } else {
                this.parser.decodeFromAssets(assetsName, callback);
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    public final void setAssetPath(String assetsName) { setFromAssets(assetsName); }

    public final void setFromInputStream(FileInputStream stream, String cacheKey) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        setTag(R.id.svga_tag, cacheKey);
        InputStreamParseCallback callback = new InputStreamParseCallback(cacheKey, this);
        // InputStreamParseCallback checks the same tag when decoding ends.
        this.parser.decodeFromInputStream(stream, cacheKey, callback);
    }

    private void showVideo(String assetsName, SVGAVideoEntity videoItem) {
        // A tag changed by a newer load or by release means this result is old, so it is thrown
        // away.
        if (assetsName.equals(getTag(R.id.svga_tag))) {
            setImageDrawable(new SVGADrawable(videoItem, new SVGADynamicEntity()));
            if (autoPlay) {
                startAnimation();
            }
            // In this class LoadCallback is called only here, so loads through setFromInputStream
            // never report to it.
            if (loadCallback != null) {
                loadCallback.onComplete();
            }
        }
    }

    public final void setLoadCallback( LoadCallback loadCallback) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        this.loadCallback = loadCallback;
    }

    @Override
    public final void onAttachedToWindow() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        super.onAttachedToWindow();
        // Starts only when autoPlay is on, nothing is running and the view itself is visible.
        if (this.autoPlay) {
            if (!isAnimating()) {
                if (getVisibility() == View.VISIBLE) {
                    startAnimation();
                }
            }
        }
    }

    @Override
    public final void onDetachedFromWindow() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        super.onDetachedFromWindow();
        try {
            if (this.clearsAfterDetached) {
                // Errors from clearing the image load are logged rather than thrown out of detach.
                ImageLoader.getInstance().clear2(this);
            }
        } catch (Exception e2) {
            Logger4.d("F", e2);
        }
    }

    @Override
    public final void onWindowVisibilityChanged(int visibility) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        super.onWindowVisibilityChanged(visibility);
        // When the window becomes visible with autoPlay on and nothing running, playback starts
        // and the method returns; every non-visible change pauses. With autoPlay off, becoming
        // visible does nothing.
        if (this.autoPlay) {
            if (!isAnimating()) {
                if (visibility == View.VISIBLE) {
                    startAnimation();
                    return;
                }
            }
        }
        if (visibility != View.VISIBLE) {
            pauseAnimation();
        }
    }

    // Rethrows a checked exception without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast is unchecked and erased, so any Throwable leaves as it is.
        throw (T) thrown;
    }

    public final void setListener(Callback5 listener) {
        this.listener = listener;
        // The callback reads listener and animCallback when events happen, so it serves whichever
        // is set, and it is removed only when both are null. The conditional has type
        // SVGACallback, so this resolves to the library's setter rather than the overload below.
        setCallback(listener == null && animCallback == null ? null : new SVGACallback() {
            @Override
            public void onStart() {
                if (animCallback != null) {
                    animCallback.onStart();
                }
            }

            @Override
            public void onRepeat() {
                if (animCallback != null) {
                    animCallback.onRepeat();
                }
            }

            @Override
            public void onPause() {
                if (animCallback != null) {
                    animCallback.onPause();
                }
            }

            @Override
            public void onFinished() {
                // listener hears of the end first; then animCallback gets onComplete followed by
                // onFinished.
                if (SvgaPlayerView.this.listener != null) {
                    SvgaPlayerView.this.listener.onComplete();
                }
                if (animCallback != null) {
                    animCallback.onComplete();
                    animCallback.onFinished();
                }
            }
        });
    }

    public final void setCallback(AnimCallback callback) {
        this.animCallback = callback;
        // Builds the same callback as setListener, so the order in which the two setters are
        // called does not matter.
        setCallback(callback == null && listener == null ? null : new SVGACallback() {
            @Override
            public void onStart() {
                if (animCallback != null) {
                    animCallback.onStart();
                }
            }

            @Override
            public void onRepeat() {
                if (animCallback != null) {
                    animCallback.onRepeat();
                }
            }

            @Override
            public void onPause() {
                if (animCallback != null) {
                    animCallback.onPause();
                }
            }

            @Override
            public void onFinished() {
                if (listener != null) {
                    listener.onComplete();
                }
                if (animCallback != null) {
                    animCallback.onComplete();
                    animCallback.onFinished();
                }
            }
        });
    }

    @Override
    public final View getView() {
        return this;
    }

    /** Images are shown as they are; svga plays from a file, else from assets or a url. */
    @Override
    public final void play(String url, ResType resType, AnimPlayer.PlayDynamicInfo dynamicInfo) {
        // A static image also takes the tag, so any parse still pending for this view is dropped.
        // A string of digits such as 123 goes to ImageLoader as an Integer, and one too large for
        // int makes Integer.valueOf throw NumberFormatException.
        if (resType == ResType.PNG) {
            setTag(R.id.svga_tag, url);
            ImageLoader.getInstance().loadInto(url.matches("\\d+") ? (Object) Integer.valueOf(url) : url, this);
            return;
        }
        List<String> keys = dynamicInfo != null ? dynamicInfo.clickKey : null;
        // Click keys split the width into equal strips chosen by the x of a released touch: with 3
        // keys and a width of 300, x 250 gives 250 * 3 / 300 = 2, the third key, and x 300 gives
        // 3, clamped to 2. max(1, width) avoids dividing by zero before layout. Returning true
        // consumes every touch, and without keys the listener is removed.
        setOnTouchListener(keys == null || keys.isEmpty() ? null : (View v, MotionEvent event) -> {
            if (event.getAction() == MotionEvent.ACTION_UP && animCallback != null) {
                animCallback.onKey(keys.get(Math.min(keys.size() - 1, (int) (event.getX() * keys.size() / Math.max(1, v.getWidth())))));
            }
            return true;
        });
        File file = new File(url);
        // A path that is not an existing regular file goes to setFromAssets, which also takes http
        // and https URLs.
        if (!file.isFile()) {
            setFromAssets(url);
            return;
        }
        try {
            setFromInputStream(new FileInputStream(file), url);
        } catch (FileNotFoundException e) {
            // If the file cannot be opened after all, both listener and animCallback get onError.
            if (listener != null) {
                listener.onError();
            }
            if (animCallback != null) {
                animCallback.onError();
            }
        }
    }

    @Override
    public final boolean isPlaying() {
        return isAnimating();
    }

    @Override
    public final void setLoop(int loops) {
        this.loops = loops;
    }

    @Override
    public final boolean canPlay(ResType resType) {
        return resType == ResType.SVGA || resType == ResType.PNG;
    }

    /** Plays the animation again from its first frame. */
    public final void restart() {
        // Passing true plays from the start; seekTo passes false, so it only shows that frame, and
        // it always returns true.
        stepToPercentage(0.0, true);
    }

    @Override
    public final boolean seekTo(float percentage) {
        stepToPercentage(percentage, false);
        return true;
    }

    @Override
    public final void setImage(String imageUrl, AnimPlayer.PlayDynamicInfo dynamicInfo) {
        play(imageUrl, app.svga.ImageLoader.resolveType(imageUrl), dynamicInfo);
    }

    @Override
    public final void release() {
        // Clearing the tag makes any pending parse fail its tag check, so nothing appears after
        // release.
        setTag(R.id.svga_tag, null);
        stopAnimation(true);
    }

    /**
     * Called once an animation loaded through setFromAssets is shown.
     */
    public interface LoadCallback {
        void onComplete();
    }


    /** Version B's name of playAsset. */
    public final void playSvga(String assetsName) {
        playAsset(assetsName);
    }
}
