package unnamed;

import java.util.HashMap;

import app.common.RcApplication;
import app.core.HttpClient;
import app.moment2.NewUserPackCallback;
import app.ui.BaseActivity;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Version B's offer to a new user (its home screen's checkLoginState), as MainActivity makes it: asks the server
 * for the new-user prizes and shows them; the callback hears the dialog's answer.
 */
public final class ActivityCallbacks {
    public static void showLogin(Function1<Boolean, Unit> callback, BaseActivity activity) {
        HashMap<String, Object> params = ApiParams.buildActionParams("user.getNewUserPrizes");
        params.put("deviceId", DeviceInfo2.getDeviceId(RcApplication.getInstance()));
        HttpClient.send(params, new NewUserPackCallback(callback, activity));
    }
}
