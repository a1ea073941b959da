package com.opensource.svgaplayer;

/**
 * Stands in for SVGAPlayer's animation callback (com.opensource.svgaplayer, not served): what the callers
 * implement.
 */
public interface SVGACallback {
    void onStart();

    void onRepeat();

    void onPause();

    void onFinished();
}
