package unnamed;

import java.util.HashMap;

/** Version B's request of the draw-gift templates (DrawGiftPopup): the program's gift.getDrawGiftTemplate. */
public final class ThreadPools {
    private ThreadPools() {
    }

    public static HashMap<String, Object> getDefault() {
        return ApiParams.buildActionParams("gift.getDrawGiftTemplate");
    }
}
