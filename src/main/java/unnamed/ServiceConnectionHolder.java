/*
 * Pairs a CustomTabsServiceApi session with a ComponentName; both are fixed at construction.
 */
package unnamed;

import android.content.ComponentName;

public class ServiceConnectionHolder {
    public final CustomTabsServiceApi session;
    public final ComponentName componentName;
    public ServiceConnectionHolder(CustomTabsServiceApi session, ComponentName componentName){
        this.session = session;
        this.componentName = componentName;
    }
}
