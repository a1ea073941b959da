/*
 * Handles the reply to a verify request for a MallProductFragment2. Only a 200 status whose body
 * parses as JSON and passes ResponseChecker.isMissingCode refreshes the user info and shows the
 * alh string. Every other outcome shows the alf string, all as toasts in the fragment's activity.
 */
package unnamed;

import com.ysl.talk.R;

import app.core.HttpClient;

import org.json.JSONObject;

import app.common.ReadTracker;
import app.common.RcApplication;
import app.radio.RadioRoomPresenter;

public final class VerifyResponseCallback implements HttpClient.RequestCallback {
  public final MallProductFragment2 fragment;

  public VerifyResponseCallback(MallProductFragment2 fragment, String tag) {
    this.fragment = fragment;
  }

  @Override
  public final void onResponse(Object response, int statusCode, int requestCode, Object extra) {
    int tracked = ReadTracker.readCount = ~(ReadTracker.readCount / 13);
    // The response is cast to String, so a non-String response throws ClassCastException before
    // the status is checked.
    String body = (String)response;
    ReadTracker.readCount = ~(tracked / 13);
    MallProductFragment2 host = fragment;
    if (statusCode == 200) {
      try {
        if (ResponseChecker.isMissingCode(new JSONObject(body))) {
          RadioRoomPresenter.getInstance().syncUserInfo();
          ToastUtil.show(host.getActivity(), RcApplication.getStringRes(R.string.alh));
        } else {
          ToastUtil.show(host.getActivity(), RcApplication.getStringRes(R.string.alf));
        }
      } catch (Exception e) {
        // On a JSON parse failure the stack trace is printed and the alf message is shown.
        e.printStackTrace();
        ToastUtil.show(host.getActivity(), RcApplication.getStringRes(R.string.alf));
      }
    } else {
      ToastUtil.show(host.getActivity(), RcApplication.getStringRes(R.string.alf));
    }

  }
}
