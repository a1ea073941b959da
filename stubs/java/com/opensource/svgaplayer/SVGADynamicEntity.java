package com.opensource.svgaplayer;

import android.graphics.Bitmap;

import java.util.HashMap;

/**
 * Stands in for SVGAPlayer's SVGADynamicEntity (com.opensource.svgaplayer, not served): images that replace the
 * animation's named layers; the one-frame stand-in keeps them by layer name.
 */
public class SVGADynamicEntity {
    public final HashMap<String, Bitmap> dynamicImages = new HashMap<>();

    public void setDynamicImage(Bitmap bitmap, String forKey) {
        dynamicImages.put(forKey, bitmap);
    }
}
