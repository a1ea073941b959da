package unnamed;

import anim.AnimView;

/** Plays one frame of a gift's seat effect in the avatar's frame view. */
public final class GiftEffectLoader {
    public static void load(AnimView frame, GiftEffect gift, String url) {
        frame.setData(url);
    }
}
