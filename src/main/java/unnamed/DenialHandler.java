package unnamed;

import app.common.ReadTracker;

public final class DenialHandler implements PairCallback {
    public final ChatFragment fragment;

    public DenialHandler(ChatFragment chatFragment) {
        this.fragment = chatFragment;
    }

    /**
     * obj is a String and obj2 a Boolean; other types throw.
     */
    @Override
    public final Object invoke(Object obj, Object obj2) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        String str = (String) obj;
        boolean booleanValue = ((Boolean) obj2).booleanValue();
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // User info is loaded only when the flag is false.
        if (!booleanValue) {
            UserInfoLoader.loadUserInfo(str, new LoadCallback(this));
        }
        return null;
    }
}
