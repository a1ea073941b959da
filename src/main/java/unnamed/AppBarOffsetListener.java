package unnamed;

import com.google.android.material.appbar.AppBarLayout;

import app.common.ReadTracker;

public final class AppBarOffsetListener implements com.google.android.material.appbar.AppBarLayout.f {
    public AppBarOffsetListener() {
    }

    @Override
    public final void a(AppBarLayout appBarLayout, int i) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        MessageBus.Event event = new MessageBus.Event(11111);
        event.flag = i >= 0;
        MessageBus.getInstance().post(event);
    }
}
