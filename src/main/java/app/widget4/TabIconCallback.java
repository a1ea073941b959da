package app.widget4;

import com.opensource.svgaplayer.SVGACallback;

/**
 * Tab icon animation: after its single run the icon rests on its last frame while the tab stays
 * selected.
 */
public final class TabIconCallback implements SVGACallback {
    public final TabBar2.TabItem tabItem;

    public TabIconCallback(TabBar2.TabItem tabItem) {
        this.tabItem = tabItem;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onRepeat() {
    }

    @Override
    public void onPause() {
    }

    @Override
    public void onFinished() {
        tabItem.icon.stepToPercentage(1.0, false);
    }
}
