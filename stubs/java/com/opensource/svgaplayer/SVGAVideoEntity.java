package com.opensource.svgaplayer;

import android.graphics.Bitmap;

/**
 * Stands in for SVGAPlayer's SVGAVideoEntity (com.opensource.svgaplayer, not served): a parsed animation, here the
 * first image its file carries, shown as one frame.
 */
public class SVGAVideoEntity {
    public final Bitmap frame;

    public SVGAVideoEntity(Bitmap frame) {
        this.frame = frame;
    }
}
