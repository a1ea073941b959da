package app.widget2;

import android.content.Context;
import android.util.AttributeSet;

import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGADynamicEntity;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;

/** A seat's speaking wave (RankListAdapter): an SVGA animation from the app's assets, played while its user speaks. */
public class GiftEntryView extends SVGAImageView {
    public GiftEntryView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void loadSvga(String assetPath) {
        new SVGAParser(getContext()).decodeFromAssets(assetPath, new SVGAParser.ParseCompletion() {
            @Override
            public void onComplete(SVGAVideoEntity videoItem) {
                setImageDrawable(new SVGADrawable(videoItem, new SVGADynamicEntity()));
            }

            @Override
            public void onError() {
            }
        });
    }

    public boolean isPlaying() {
        return isAnimating();
    }

    public void play() {
        startAnimation();
    }

    public void reset() {
        stopAnimation(true);
    }
}
