/*
 * Turns the HTTP result of a request made from a NobleGoodsFragment into a toast. A 200 response
 * whose JSON body ResponseChecker accepts shows the alh string, and when shouldClearSession is set
 * it first calls RadioRoomPresenter.syncUserInfo. A non-200 code or a rejected body shows the alf
 * string.
 */
package unnamed;

import androidx.fragment.app.Fragment;

import com.ysl.talk.R;

import app.common.RcApplication;
import app.common.ReadTracker;

import app.core.HttpClient;

import app.moment2.NobleGoodsFragment;

import org.json.JSONObject;
import app.radio.RadioRoomPresenter;

public final class ResponseHandler implements HttpClient.RequestCallback {
    public final NobleGoodsFragment fragment;
    public final boolean shouldClearSession;

    /**
     * The extra argument is not stored.
     */
    public ResponseHandler(NobleGoodsFragment fragment, boolean shouldClearSession, String extra) {
        this.fragment = fragment;
        this.shouldClearSession = shouldClearSession;
    }

    @Override
    public final void onResponse(Object response_, int responseCode, int requestCode, Object bizType) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        String response = (String) response_;
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        Fragment fragment = this.fragment;
        if (responseCode == 200) {
            // A body that is not valid JSON makes the JSONObject constructor throw; the exception
            // is caught and printed, so in that case no toast appears.
            try {
                if (ResponseChecker.isSuccess(new JSONObject(response))) {
                    if (this.shouldClearSession) {
                        RadioRoomPresenter.getInstance().syncUserInfo();
                    }
                    ToastUtil.show(fragment.getActivity(), RcApplication.getStringRes(R.string.alh));
                } else {
                    ToastUtil.show(fragment.getActivity(), RcApplication.getStringRes(R.string.alf));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            ToastUtil.show(fragment.getActivity(), RcApplication.getStringRes(R.string.alf));
        }
    }
}
