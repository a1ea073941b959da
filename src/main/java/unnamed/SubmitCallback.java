/*
 * Callback for a MallProductFragment3 request. It calls dismiss on the fragment's repository and
 * clears CacheManager. For status 200 with a JSON body that ResponseChecker accepts, it shows a
 * toast with a string resource.
 */
package unnamed;

import com.ysl.talk.R;

import app.core.HttpClient;

import org.json.JSONObject;

import app.common.ReadTracker;
import app.common.RcApplication;

public final class SubmitCallback implements HttpClient.RequestCallback {
    public final MallProductFragment3 fragment;

    public SubmitCallback(MallProductFragment3 fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onResponse(Object obj, int code, int i,
                               Object obj2) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // The response must be a String; any other type throws a ClassCastException before
        // anything is dismissed.
        String str = (String) obj;
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        int position = MallProductFragment3.DEFAULT_POSITION;
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        this.fragment.repository.dismiss();
        CacheManager.clear();
        // A code other than 200 ends quietly after the cleanup, and a JSON parse error is only
        // printed, so the user sees no toast in either case.
        if (code == 200) {
            try {
                if (ResponseChecker.isSuccess(new JSONObject(str))) {
                    ToastUtil.show(this.fragment.getActivity(), RcApplication.getStringRes(R.string.ts));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

}
