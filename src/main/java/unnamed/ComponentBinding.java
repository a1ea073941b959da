/*
 * Immutable holder grouping a Custom Tabs service client, its callback and the service component
 * name.
 */
package unnamed;

import android.content.ComponentName;

public final class ComponentBinding {
    public final CustomTabsServiceApi client;
    public final CustomTabsCallbackApi callback;
    public final ComponentName componentName;

    /**
     * The TabsCallback is stored in a CustomTabsCallbackApi field, so TabsCallback must implement
     * that interface.
     */
    public ComponentBinding(CustomTabsServiceApi customTabsServiceApi, TabsCallback tabsCallback, ComponentName componentName) {
        this.client = customTabsServiceApi;
        this.callback = tabsCallback;
        this.componentName = componentName;
    }
}
