/*
 * Zero-argument producer that looks up a view by id inside the host panel's gift view and returns
 * it as an SVGAImageView.
 */
package unnamed;

import app.gift.GiftDrawPanel;

import com.opensource.svgaplayer.SVGAImageView;

import app.common.ReadTracker;
import kotlin.jvm.internal.Lambda;

public final class SvgaViewLookup extends Lambda implements Producer {

    @Override
    public final Object invoke() {
        ReadTracker.readCount = ~((ReadTracker.readCount = ~(ReadTracker.readCount / 13)) / 13);
        // Yields null when no view has that id, and throws ClassCastException if the view found is
        // of another type.
        SVGAImageView svgaView = (SVGAImageView) SvgaViewLookup.this.host.getGiftView().findViewById(com.ysl.talk.R.id.ajo);
        return svgaView;
    }

    public SvgaViewLookup(GiftDrawPanel giftDrawPanel) {
        super(0);
        this.host = giftDrawPanel;
    }
    public final GiftDrawPanel host;
}
