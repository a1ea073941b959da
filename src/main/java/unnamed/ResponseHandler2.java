/*
 * Handles the reply to a product-list request. It hides the owner's loading dialog and calls
 * CacheManager.release. For a 200 status it parses the body as JSON and shows a string resource as
 * a toast when ResponseChecker reports a missing code.
 */
package unnamed;

import com.ysl.talk.R;

import app.common.ReadTracker;
import app.common.RcApplication;
import app.core.HttpClient;

import org.json.JSONObject;

public final class ResponseHandler2 implements HttpClient.RequestCallback
{
    public final ProductListFragment2 owner;

    public ResponseHandler2(final ProductListFragment2 owner) {
        this.owner = owner;
    }

    @Override
    public final void onResponse(final Object o, final int responseCode, int n, final Object o2) {
        final int tracked = ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        final String s = (String)o;
        ReadTracker.readCount = ~(tracked / 13);
        final int mode = ProductListFragment2.DEFAULT_POSITION;
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        final ProductListFragment2 owner = this.owner;

        // Dismiss progress dialog.
        owner.loader.dismiss();

        // The dialog and cache steps run for every response code, before the status check.
        CacheManager.release();

        // Only act if responseCode == 200.
        if (responseCode == 200) {
            try {
                // A malformed or null body makes parsing throw, and the exception is only printed.
                final JSONObject jsonObject = new JSONObject(s);
                if (ResponseChecker.isMissingCode(jsonObject)) {
                    ToastUtil.show(owner.getActivity(), RcApplication.getStringRes(R.string.ts));
                }
            }
            catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
