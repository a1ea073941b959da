/*
 * Two-argument Kotlin function that routes a text and a cancel flag. handleResult closes the panel
 * when cancelled is true. Otherwise it passes the text to WordFilter.fetchSensitiveWords together
 * with a GiftSendCallback bound to the same panel.
 */
package app.gift2;

import app.runtime.CallCounter;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;
import unnamed.WordFilter;

public final class GiftSendHandler extends Lambda implements Function2 {
    public final GiftPanel panel;

    public GiftSendHandler(GiftPanel giftPanel) {
        super(2);
        this.panel = giftPanel;
    }

    public final void handleResult(String str, boolean cancelled) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        GiftPanel giftPanel = this.panel;
        if (!cancelled) {
            WordFilter.fetchSensitiveWords(str, new GiftSendCallback(giftPanel));
        } else {
            giftPanel.closePanel();
        }
    }

    @Override
    public Object invoke(Object text, Object flag) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        // Casts both arguments; a null flag throws when it is unboxed.
        handleResult((String) text, (Boolean) flag);
        return Unit.INSTANCE;
    }
}
