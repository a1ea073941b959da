/*
 * Decides whether to show the room guide popup on the main screen, using a per-date counter that
 * stops requests once it reaches three. run() checks that no radio room has started and the
 * activity is resumed, reads today's count from ChatPrefs, and requests room.getGuider if the
 * count is below three. The response handler rechecks the screen state, shows a CouponDialog kept
 * on the activity with the first returned item, logs a display event and increments the count.
 */
package app.ui;

import app.bottle.StringUtils;

import java.util.HashMap;

import app.core.HttpClient;
import app.core.ResponseParser;

import app.common.ReadTracker;

import app.radio.RadioRoomPresenter;

import unnamed.Analytics;
import unnamed.CouponDialog;
import unnamed.ApiResponse;
import unnamed.ChatPrefs;
import unnamed.PrefsConfig;
import unnamed.ApiParams;
import unnamed.TimeFormatter;
import unnamed.CouponData;

public final class RoomGuideRunnable implements Runnable {
    public final MainActivity activity;

    public RoomGuideRunnable(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        if (!RadioRoomPresenter.started && this.activity.isResumed()) {
            boolean z;
            PrefsConfig prefsConfig = ChatPrefs.getInstance();
            prefsConfig.getClass();
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            // The key is the fixed prefix plus TimeFormatter's date for now, so each new date
            // string starts from zero. Counts of 0, 1 and 2 allow a request; 3 or more stop it.
            String key = StringUtils.formatSafe("%s%s", "ysl__main_room_guide_", TimeFormatter.formatDate(System.currentTimeMillis()));
            if (prefsConfig.getInt(0, key) < 3) {
                z = true;
            } else {
                z = false;
            }
            if (z) {
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                // Sent as 1 or 0. Eligibility is read again when the response arrives, so the two
                // can differ if it changes in between.
                int newUser = this.activity.isNewUserPackEligible() ? 1 : 0;
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                HashMap<String, Object> params = ApiParams.buildActionParams("room.getGuider");
                params.put("newUser", newUser);
                HttpClient.request(params, new ResponseParser<ApiResponse<CouponData>>() {
                    @Override
                    public final void onResponse(ApiResponse<CouponData> obj, int i, int i2, Object obj2) {
                        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                        ApiResponse apiResponse = (ApiResponse) obj;
                        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                        // Needs success, non-null data and at least one item, and checks again
                        // that no radio room started during the request.
                        if (apiResponse.isSuccess() && apiResponse.data != null && ((CouponData) apiResponse.data).getItems() != null && ((CouponData) apiResponse.data).getItems().size() > 0 && !RadioRoomPresenter.started) {
                            CouponData.Info guider = ((CouponData) apiResponse.data).getItems().get(0);
                            if (RoomGuideRunnable.this.activity.isActive()) {
                                MainActivity mainActivity = RoomGuideRunnable.this.activity;
                                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                                if (mainActivity.isNewUserPackEligible()) {
                                    ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                                    // Users eligible for the new-user pack see the popup only on
                                    // pager page 1; others see it only while the activity is
                                    // resumed. Either failure returns without counting.
                                    if (mainActivity.pager.getCurrentItem() != 1) {
                                        return;
                                    }
                                } else if (!mainActivity.isResumed()) {
                                    return;
                                }
                                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                                if (guider != null) {
                                    // The dialog is created once and kept on the activity, so
                                    // later popups reuse it with new dialogData.
                                    if (mainActivity.bootHelper == null) {
                                        mainActivity.bootHelper = new CouponDialog();
                                    }
                                    CouponDialog dialog = mainActivity.bootHelper;
                                    ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                                    dialog.dialogData = guider;
                                    mainActivity.bootHelper.show(mainActivity.getSupportFragmentManager(), "");
                                    Analytics.AnalyticsEvent analyticsEvent = new Analytics.AnalyticsEvent("app_enterRoomPopup_display");
                                    String str = "display_object";
                                    // display_object gets one of two fixed labels, chosen by
                                    // new-user-pack eligibility at display time.
                                    String displayObject = mainActivity.isNewUserPackEligible() ? "新用户" : "老用户";
                                    analyticsEvent.addParam(str, displayObject);
                                    // display_person is the guider's number of sub-items, or 0
                                    // when that list is null or empty.
                                    analyticsEvent.addParam("display_person", String.valueOf((guider.getItems() == null || guider.getItems().isEmpty()) ? 0 : guider.getItems().size()));
                                    analyticsEvent.send();
                                    Analytics.flush();
                                }
                                PrefsConfig prefsConfig = ChatPrefs.getInstance();
                                prefsConfig.getClass();
                                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                                // The key is rebuilt at response time, so a response that arrives
                                // after the date changes increments the new date's count. The
                                // increment also runs when the first item is null and no dialog
                                // was shown.
                                String key = StringUtils.formatSafe("%s%s", "ysl__main_room_guide_", TimeFormatter.formatDate(System.currentTimeMillis()));
                                prefsConfig.putInt(prefsConfig.getInt(0, key) + 1, key);
                            }
                        }
                    }

                    // An error leaves the count unchanged, so a later run can try again.
                    @Override
                    public final void onError(int i, int i2, Object obj, String str) {
                        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                    }
                });
            }
        }
    }
}
