package unnamed;

import com.ysl.talk.R;

import app.common.RcApplication;
import app.common.ReadTracker;
import app.core.HttpClient;

import org.json.JSONObject;
import app.radio.RadioRoomPresenter;

/**
 * HTTP callback for a ProductListFragment. Only a 200 response whose JSON body makes
 * ResponseChecker.isMissingCode return true has any effect.
 */
public final class LoginCallback2 implements HttpClient.RequestCallback {
    public final ProductListFragment owner;
    public final boolean flag;

    public LoginCallback2(ProductListFragment owner, boolean flag) {
        this.owner = owner;
        this.flag = flag;
    }


    @Override
    public final void onResponse(Object result, int statusCode, int extra, Object tag) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        String response = (String) result;
        ProductListFragment owner = this.owner;
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // Any other status code is ignored without a toast or a reload.
        if (statusCode == 200) {
            try {
                // A body that is not valid JSON throws inside this try, so it only prints a stack
                // trace and nothing is reloaded.
                if (ResponseChecker.isMissingCode(new JSONObject(response))) {
                    // flag decides whether radio room user info is synced before the toast is
                    // shown and the products are reloaded.
                    if (flag) {
                        RadioRoomPresenter.getInstance().syncUserInfo();
                    }
                    ToastUtil.show(owner.getActivity(), RcApplication.getStringRes(R.string.ajr));

                    ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                    owner.loadProducts();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }
}
