/*
 * Plays the sent gift's animation and posts its message once the lucky-gift animation ends.
 * Nothing happens if the room fragment is no longer active by then. The animation plays only when
 * the gift has a resource URL, but the panel message does not depend on it. count sets both the
 * number of times the animation plays and the amount shown in the message.
 */
package unnamed;

import java.util.HashMap;

import app.bottle.StringUtils;
import app.gift.LiveRoomPanel;
import bpb.RoomFragment;

/**
 * Runs when the lucky-gift animation of a gift the user sent has finished: the gift's own
 * animation plays count times and the panel shows the gift message.
 */
public final class LuckyGiftCallback implements SvgaAnim.FinishCallback {
    public final RoomFragment fragment;
    public final RoomStatus gift;
    public final AccountState sender;
    public final AccountState target;
    public final int count;

    public LuckyGiftCallback(RoomFragment fragment, RoomStatus gift, AccountState sender, AccountState target, int count) {
        this.fragment = fragment;
        this.gift = gift;
        this.sender = sender;
        this.target = target;
        this.count = count;
    }

    @Override
    public void onFinished() {
        // The finish callback can arrive after the user has left the room, so both the animation
        // and the message are skipped here.
        if (!fragment.isActive()) {
            return;
        }
        String url = gift.getResourceUrl();
        if (!StringUtils.isEmpty(url)) {
            SvgaAnim anim = new SvgaAnim();
            // The pair's first entry holds the keys and its second the values; without the pair,
            // the animation plays with no dynamic parts filled in.
            if (gift.clientSvgaDynamics != null) {
                anim.dynamicValue = (HashMap) gift.clientSvgaDynamics.second;
                anim.dynamicKey = (HashMap) gift.clientSvgaDynamics.first;
            }
            // The fragment's helpers must exist before svgaPlayer is used.
            fragment.ensureHelpers();
            // The same URL and animation settings are loaded once per gift, so a count of 3 queues
            // three plays; a count of 0 or less plays none.
            for (int i = 0; i < count; i++) {
                fragment.svgaPlayer.loadImage(url, anim);
            }
        }
        // Without a presenter, the animation still plays but no message is shown.
        LiveRoomPanel panel = fragment.presenter;
        if (panel != null) {
            panel.showAction(count, sender, target, gift);
        }
    }
}
