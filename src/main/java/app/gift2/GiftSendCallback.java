/*
 * Two-argument Kotlin function that sends the panel's selected gifts. invoke casts its arguments
 * to a String and a Boolean and calls submitGift. submitGift copies getSelectedGifts into a new
 * list, takes the GiftReceiver from getReceiver() on the panel's GiftPanelViewModel, and passes
 * the list, receiver, text and flag to GiftSender's singleton send.
 */
package app.gift2;

import java.util.ArrayList;
import java.util.List;

import app.runtime.CallCounter;

import kotlin.jvm.functions.Function2;
import unnamed.GiftItem;
import unnamed.GiftPanelViewModel;
import unnamed.GiftReceiver;
import unnamed.GiftSender;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

public final class GiftSendCallback extends Lambda implements Function2 {
    public final GiftPanel panel;

    public GiftSendCallback(GiftPanel giftPanel) {
        super(2);
        this.panel = giftPanel;
    }

    public final void submitGift(String str, boolean booValue) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        // This is a separate list, so later changes to the panel's selection do not alter what
        // send receives.
        List<GiftItem> list = new ArrayList<>();
        GiftPanel giftPanel = this.panel;
        list.addAll(giftPanel.getSelectedGifts());
        GiftSender sender = GiftSender.getInstance();
        GiftReceiver value = (GiftReceiver) ((GiftPanelViewModel) giftPanel.viewModel).getReceiver().e();
        sender.send(list, value, str, booValue);
    }

    @Override
    public Object invoke(Object text, Object flag) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        // A null flag throws when it is unboxed to boolean.
        submitGift((String) text, (Boolean) flag);
        return Unit.INSTANCE;
    }
}
