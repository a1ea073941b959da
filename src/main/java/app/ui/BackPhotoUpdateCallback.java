/*
 * Handles the server answer after the back photos are updated. The progress is dismissed first. On
 * HTTP 200 with a body ResponseChecker accepts, the answer is parsed into a photo list holder, its
 * five paths are copied into the profile's extra info, and the activity redraws its slots. Any
 * other status, a rejected body or unparsable JSON shows the same failure toast.
 */
package app.ui;

import com.ysl.talk.R;

import app.im.UserInfo2;

import app.core.HttpClient;

import org.json.JSONException;
import org.json.JSONObject;

import app.common.ReadTracker;
import app.common.RcApplication;

import unnamed.JsonUtils;
import unnamed.ResponseChecker;
import unnamed.CacheManager;
import unnamed.ApiResponse;
import unnamed.PhotoListHolder;
import unnamed.ToastUtil;

public final class BackPhotoUpdateCallback implements HttpClient.RequestCallback {
    public final BackPhotoActivity activity;

    public BackPhotoUpdateCallback(BackPhotoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResponse(Object extra, int first, int subCode, Object param4) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        String result = (String) extra;
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // The progress is dismissed before anything is checked, so it closes on success and on
        // failure alike.
        CacheManager.dismiss();
        BackPhotoActivity activity = this.activity;
        try {
            // Both checks are needed, since a 200 status can still carry a body marked as failed.
            // Building the JSONObject also throws for a body that is not JSON, which ends in the
            // catch and its toast.
            if (first == 200 && ResponseChecker.isSuccess(new JSONObject(result))) {
                ApiResponse<PhotoListHolder> apiResponse =
                        (ApiResponse<PhotoListHolder>) JsonUtils.parseJsonType(result, new BackPhotoActivity$1$1().getType());
                // The profile may have no extra info yet; one is created so the five paths have a
                // place to go.
                if (BackPhotoActivity.getProfile(activity).extraInfo == null) {
                    BackPhotoActivity.getProfile(activity).extraInfo = new UserInfo2.ExtraInfo();
                }
                // The paths are stored in slot order, first to fifth, and each of the five is
                // overwritten with the server's value.
                BackPhotoActivity.getProfile(activity).extraInfo.path1 = apiResponse.data.getPhotoList().getFirstPath();
                BackPhotoActivity.getProfile(activity).extraInfo.path2 = apiResponse.data.getPhotoList().getSecondPath();
                BackPhotoActivity.getProfile(activity).extraInfo.path3 = apiResponse.data.getPhotoList().getThirdPath();
                BackPhotoActivity.getProfile(activity).extraInfo.path4 = apiResponse.data.getPhotoList().getFourthPath();
                BackPhotoActivity.getProfile(activity).extraInfo.path5 = apiResponse.data.getPhotoList().getFifthPath();
                // Slots are redrawn only after all five paths are set, so they show the new list
                // as a whole.
                BackPhotoActivity.refreshSlots(activity);
            } else {
                ToastUtil.show(activity.getApplicationContext(), RcApplication.getStringRes(R.string.adw));
            }
        } catch (JSONException e) {
            e.printStackTrace();
            ToastUtil.show(activity.getApplicationContext(), RcApplication.getStringRes(R.string.adw));
        }
    }

    @Override
    public final void onFinished() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
    }

    @Override
    public final void onStarted() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
    }
}
