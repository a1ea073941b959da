/*
 * On click, opens a web page through DialogManager, passing the configured entry URL and a fixed
 * height-to-width ratio of 1.2413334 in a new Bundle.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;

import app.common.ReadTracker;

final public class WebViewOpener implements View.OnClickListener {

    @Override
    final public void onClick(View it) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        Bundle bundle = new Bundle();
        bundle.putString("base_webview_url", UrlConfig.entryUrl);
        bundle.putFloat("height_width_ration", 1.2413334F);
        DialogManager.getInstance().showWebPage(bundle);
    }
}
