/*
 * Shows a toast for a request made from an ExhibitionFragment. When what is 200, rsp is parsed as
 * JSON and the success string is shown if ResponseChecker accepts it, otherwise the failure
 * string. Any other what shows the failure string.
 */
package unnamed;

import com.ysl.talk.R;

import app.core.HttpClient;

import org.json.JSONObject;

import app.common.ReadTracker;
import app.common.RcApplication;

// 请求结果回调，根据结果显示提示
public final class ResponseCallback implements HttpClient.RequestCallback {

    public final ExhibitionFragment owner;


    public ResponseCallback(ExhibitionFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onResponse(Object rsp, int what, int statusCode, Object tag) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // rsp must be a String, or a ClassCastException is thrown before any toast. The branch
        // below uses what; statusCode is not read.
        String restring = (String) rsp;
        // 请求成功
        if (what == 200) {
            try {
                JSONObject jsonObject = new JSONObject(restring);
                if (ResponseChecker.isSuccess(jsonObject)) {
                    ToastUtil.show(owner.getActivity(), RcApplication.getStringRes(R.string.alh));
                } else {
                    ToastUtil.show(owner.getActivity(), RcApplication.getStringRes(R.string.alf));
                }
            } catch (Exception e) {
                // Any parse or toast exception is only printed, so malformed JSON shows no toast
                // at all.
                e.printStackTrace();
            }
        } else {
            ToastUtil.show(owner.getActivity(), RcApplication.getStringRes(R.string.alf));
        }
    }
}
