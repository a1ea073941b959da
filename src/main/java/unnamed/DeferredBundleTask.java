/*
 * Defers one call to the owner's IntentHandler: run passes the stored Bundle first and the key
 * second to handle().
 */
package unnamed;

import android.os.Bundle;

public final class DeferredBundleTask implements Runnable {
    public final Bundle args;
    public final String key;
    public final TaskHost owner;

    public DeferredBundleTask(TaskHost taskHost, String str, Bundle bundle) {
        this.owner = taskHost;
        this.key = str;
        this.args = bundle;
    }

    @Override
    public final void run() {
        IntentHandler handler = this.owner.handler;
        String str = this.key;
        handler.handle(this.args, str);
        throw null;
    }
}
