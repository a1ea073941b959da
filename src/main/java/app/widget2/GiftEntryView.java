package app.widget2;

import android.content.Context;
import android.util.AttributeSet;

import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGADynamicEntity;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;

/**
 * Version B's animated icon (the tabs of its bottom bar, app.ui2.TabBar), under its names for what the program's
 * SvgaPlayerView does: the asset it shows (setLabel), its loops (setStyle), whether it plays once loaded
 * (setUnderlined), whether it clears after stopping (setBold); the listener hears when the asset is shown.
 */
public class GiftEntryView extends SVGAImageView {
    public interface OnStateChangeListener {
        void onStateChanged();
    }

    public boolean autoPlay = true;
    public OnStateChangeListener stateListener;

    public GiftEntryView(Context context) {
        super(context);
    }

    public GiftEntryView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setLabel(String assetsName) {
        new SVGAParser(getContext()).decodeFromAssets(assetsName, new SVGAParser.ParseCompletion() {
            @Override
            public void onComplete(SVGAVideoEntity videoItem) {
                post(() -> {
                    setImageDrawable(new SVGADrawable(videoItem, new SVGADynamicEntity()));
                    if (autoPlay) {
                        startAnimation();
                    }
                    if (stateListener != null) {
                        stateListener.onStateChanged();
                    }
                });
            }

            @Override
            public void onError() {
            }
        });
    }

    public void setStyle(int loops) {
        setLoops(loops);
    }

    public void setUnderlined(boolean autoPlay) {
        this.autoPlay = autoPlay;
    }

    public void setBold(boolean clearsAfterStop) {
        setClearsAfterStop(clearsAfterStop);
    }

    public void setOnStateChangeListener(OnStateChangeListener listener) {
        stateListener = listener;
    }

    /** Plays the animation from its first frame. */
    public void play() {
        stepToPercentage(0.0, true);
    }

    /** Version B's seat wave (RankListAdapter): the asset shown, played only by play(). */
    public void loadSvga(String assetPath) {
        setUnderlined(false);
        setLabel(assetPath);
    }

    public boolean isPlaying() {
        return isAnimating();
    }

    public void reset() {
        stopAnimation(true);
    }
}
