/*
 * Completion handler that SvgaPlayerView.setFromInputStream hands to the SVGA parser. When
 * decoding ends, it shows the animation only if the view's svga_tag still equals the key this
 * parse began with, so a newer load, or release clearing the tag, drops a late result. It wraps
 * the video in an SVGADrawable with a new dynamic entity and plays it from the first frame. Errors
 * only update the ReadTracker count.
 */
package app.widget3;

import android.graphics.Bitmap;
import android.text.TextUtils;

import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGADynamicEntity;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;
import com.ysl.talk.R;

import app.common.ReadTracker;

import unnamed.ImageLoader;
import kotlin.jvm.internal.Intrinsics;

public final class InputStreamParseCallback implements SVGAParser.ParseCompletion {

    public final Bitmap bitmap;
    public final String bitmapKey;

    public final String cacheKey;

    public final String fileKey;
    public final String fileUrl;

    public final SvgaPlayerView view;

    public InputStreamParseCallback( String cacheKey, SvgaPlayerView svgaPlayerView) {
        this.cacheKey = cacheKey;
        this.view = svgaPlayerView;
        this.bitmap = null;
        this.bitmapKey = null;
        this.fileKey = null;
        this.fileUrl = null;
    }

    @Override
    public final void onComplete( SVGAVideoEntity videoItem) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        Object tag = this.view.getTag(R.id.svga_tag);
        // areEqual also copes with a null tag, which simply fails the match.
        if (Intrinsics.areEqual(this.cacheKey, tag)) {
            SVGADynamicEntity cacheManager = new SVGADynamicEntity();
            Bitmap bitmap = this.bitmap;
            if (bitmap != null) {
                String key = this.bitmapKey;
                if (key != null) {
                    cacheManager.setDynamicImage(bitmap, key);
                }
            }
            String fileKey = this.fileKey;
            if (!TextUtils.isEmpty(fileKey)) {
                String fileUrl = this.fileUrl;
                if (!TextUtils.isEmpty(fileUrl)) {
                    ImageLoader.getInstance().loadWithCallback(fileUrl, new InputStreamBitmapCallback(cacheManager, fileKey));
                }
            }
            this.view.setImageDrawable(new SVGADrawable(videoItem, cacheManager));
            // Passing true starts playback from frame 0 whatever autoPlay says, and LoadCallback
            // is not called on this path.
            this.view.stepToFrame(0, true);
        }
    }

    @Override
    public final void onError() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
    }
}
