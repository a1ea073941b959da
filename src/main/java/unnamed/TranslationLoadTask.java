/*
 * Looks up the cached file for the key and, if it exists, points each SvgaAnim in the list at that
 * path and enqueues it on the player. With no cached file, nothing is queued and the list is left
 * unchanged.
 */
package unnamed;

import app.bottle.StringUtils;
import app.svga.ImageLoader;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import app.common.ReadTracker;

public final class TranslationLoadTask implements Runnable {
    public final SvgaPlayer player;

    public TranslationLoadTask(SvgaPlayer player, String str, ArrayList list) {
        this.player = player;
        this.key = str;
        this.items = list;
    }

    public final String key;

    public final List items;

    @Override
    public final void run() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        File file = ImageLoader.cacheFile(key);
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // A missing file gives null, so the blank check below skips the whole list.
        String translate = file.exists() ? file.getPath() : null;
        if (!StringUtils.isBlank(translate)) {
            // The raw list is cast per element, so a non-SvgaAnim entry throws partway through,
            // after earlier items were already queued.
            for (SvgaAnim svgaView : (List<SvgaAnim>) items) {
                svgaView.path = translate;
                this.player.enqueue(svgaView);
            }
        }
    }
}
