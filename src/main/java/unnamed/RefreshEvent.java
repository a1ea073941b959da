package unnamed;

import app.mine.ShopFragment;

public final class RefreshEvent {
    public final ShopFragment fragment;

    public RefreshEvent(ShopFragment fragment) {
        this.fragment = fragment;
    }
}
