/*
 * Handles the reply to a login request. An HTTP 200 body is parsed as JSON, and a server error
 * message in it counts as failure. On success, the handler configures the push intent, stores the
 * registration time, sets the audit environment and starts the messaging login. Each of the three
 * failure paths (non-200 status, error body, JSON parse failure) posts one non-sticky EventBus
 * event with code -400. Every outcome is passed to LogManager and ends in a user_login report
 * carrying the uid, account, elapsed time and result code.
 */
package unnamed;

import android.content.Intent;
import android.text.TextUtils;

import app.bottle.ReportManager;

import app.core.HttpClient;

import org.json.JSONException;
import org.json.JSONObject;

import app.common.ReadTracker;
import app.common.RcApplication;

import app.ui.MainActivity;
import androidx.collection.ArrayMap;

public final class LoginResultHandler implements HttpClient.RequestCallback {
    /**
     * Subtracted from System.currentTimeMillis() for the reported timelong, so it must come from
     * that same millisecond clock; a start of 5000 handled at 5750 reports 750.
     */
    public final long startTime;

    /**
     * Only its account field is read, for the login report.
     */
    public final LoginRequests.LoginRequest accountInfo;

    public LoginResultHandler(LoginRequests.LoginRequest request, long startTime) {
        this.accountInfo = request;
        this.startTime = startTime;
    }

    @Override
    public final void onResponse(Object result, int code, int what, Object obj) {
        // Reused: it holds the response's data object in the success branch, then a new object for
        // the login report after the try.
        JSONObject messageToHandle;
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // The callback result is cast to String; any other type throws ClassCastException before
        // any logging or event.
        String message = (String) result;
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // Stays 0 unless an error body supplies a server code; 0 makes the report fall back to the
        // HTTP code.
        int resultCode = 0;
        // Becomes true only in the success branch and is reset to false on parse failure; it
        // decides whether the failure event is posted.
        boolean isLogged = false;
        boolean failPosted = false;
        // Only HTTP 200 is parsed; any other status counts as failure without reading the body.
        if (code == 200) {
            try {
                JSONObject data = new JSONObject(message);
                // A non-empty error message marks failure even under HTTP 200; a null or empty one
                // takes the success branch.
                String error = ResponseChecker.getErrorMessage(data);
                resultCode = 0;
                isLogged = false;
                if(! TextUtils.isEmpty(error)) {
                    resultCode = ResponseChecker.getResponseCode(data);
                    String errorMessage = ResponseChecker.getErrorMessage(data);
                    // Reads the code a second time only when the first read gave 0; if both give 0
                    // the report shows the HTTP code, 200.
                    resultCode = (resultCode == 0 ? ResponseChecker.getResponseCode(data) : resultCode);
                    // Failure is recorded with outcome 0 and the server code, while success below
                    // uses notifyResult(1, 0, null).
                    LogManager.getInstance().setResultCode(resultCode);
                    LogManager.getInstance().notifyResult(0, resultCode, errorMessage);
                    // This posts the -400 failure event here, and the check after the try skips it
                    // because failPosted is set.
                    EventBus.Event login_fail_event = new EventBus.Event(-400);
                    login_fail_event.sticky = false;
                    EventBus.getDefault().post(login_fail_event);
                    failPosted = true;
                    isLogged = false;
                }  else {
                    messageToHandle = ResponseChecker.getResponseData(data);
                    // Both default to 0 when absent, so a reply without them selects the page 0,
                    // sub-page 0 branch below.
                    int loginPage = messageToHandle.optInt("loginPage", 0);
                    int secondPage = messageToHandle.optInt("secondPage", 0);
                    boolean isExecuteShortcutPush = false;

                    RcApplication app = RcApplication.getInstance();
                    ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                    // Push setup runs only when no push client id is set yet; otherwise the stored
                    // push settings stay untouched and the login_position branch is skipped.
                    boolean noPushClient = TextUtils.isEmpty(app.pushClientId);
                    // Marks success from here on; the catch below sets it false again for any
                    // JSONException raised in the try.
                    isLogged = true;
                    if (noPushClient) {
                        // The client id becomes the main activity's class name, so it is no longer
                        // empty on the next login.
                        RcApplication.getInstance().setPushClientId(MainActivity.class.getName());
                        RcApplication pushApp = RcApplication.getInstance();
                        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                        Intent pushIntent = pushApp.pushIntent;
                        // A stored push intent is reused and only gains the two extras; a new
                        // empty Intent is made when none is stored.
                        if(pushIntent==null){
                            pushIntent = new Intent();
                        }
                        // jump carries loginPage and child_jump carries secondPage, either of
                        // which may be 0.
                        pushIntent.putExtra("jump", loginPage);
                        pushIntent.putExtra("child_jump", secondPage);
                        RcApplication.getInstance().setPushIntent(pushIntent);
                        isExecuteShortcutPush = true;
                    }

                    PrefsConfig preferences = GlobalConfigStore.getInstance();
                    // regtime is read in seconds and stored in milliseconds, so 1500 becomes
                    // 1500000, and a missing key stores 0.
                    long regTime = messageToHandle.optLong("regtime", 0L) * 1000L;
                    ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                    // The value comes before the key in this store call.
                    preferences.putLong(regTime, "user_regtime");
                    // The full raw response is kept in LogManager on success, while the final
                    // report leaves it out.
                    LogManager.getInstance().setResponse(message);
                    LogManager.getInstance().notifyResult(1, 0, null);
                    if (messageToHandle.has("new_user_tips")) {
                        messageToHandle.optInt("new_user_tips");
                        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                    }
                    if (messageToHandle.has("new_user_y")) {
                        messageToHandle.optInt("new_user_y");
                        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                    }
                    if (messageToHandle.has("new_user_x")) {
                        messageToHandle.optInt("new_user_x");
                        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                    }
                    RcApplication.getInstance();
                    messageToHandle.optString("mgrIp");
                    ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                    RcApplication.getInstance();
                    messageToHandle.optInt("mgrPort");
                    ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                    RcApplication.getInstance();
                    messageToHandle.optString("audioIp");
                    ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                    RcApplication.getInstance();
                    messageToHandle.optInt("audioPort");
                    ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                    RcApplication.getInstance();
                    messageToHandle.optInt("mgrConnType");
                    ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                    RcApplication auditApp = RcApplication.getInstance();
                    // A missing is_audit defaults to 1, not 0, before it becomes the application's
                    // env.
                    int isAudit = messageToHandle.optInt("is_audit", 1);
                    ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                    auditApp.env = isAudit;
                    // Starts the messaging login with the identifier and userSig taken from the
                    // data object.
                    MessageListener.getInstance().login2(messageToHandle.optString("identifier"), messageToHandle.optString("userSig"));

                    // Report configuration is fetched after every successful login, whether or not
                    // push setup ran.
                    ReportManager.fetchReportConfig();
                    if (isExecuteShortcutPush) {

                        // Runs only after first-time push setup. Pages 1 to 4, and page 0 with
                        // sub-page 0 or 1, each pick one fixed login_position label. Any other
                        // pair, such as page 0 with sub-page 2 or page 5, matches no case and
                        // builds nothing.
                        switch(loginPage) {
                            case 0:
                                switch(secondPage) {
                                    case 0:
                                        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                                        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                                        ArrayMap groupParams = new ArrayMap();
                                        try {
                                            // Any exception from the put is swallowed and leaves
                                            // the map empty; each case repeats this pattern.
                                            groupParams.put("login_position", "交友-划卡");
                                          } catch (Exception e) {
                                        }

                                        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                                        new JSONObject(groupParams);
                                        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                                        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                                        ReportManager.started.get();
                                        break;

                                      case 1:
                                        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                                        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                                        ArrayMap profileGroupParams = new ArrayMap();
                                        try {
                                            profileGroupParams.put("login_position", "交友-搭讪");
                                          } catch (Exception e) {
                                        }

                                        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                                        new JSONObject(profileGroupParams);
                                        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                                        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                                        ReportManager.started.get();
                                        break;
                                }

                                // Without this break, page 0 would fall through into case 1 after
                                // the inner switch.
                                break;
                            case 1:
                                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                                ArrayMap discoverGroupParams = new ArrayMap();
                                try {
                                    discoverGroupParams.put("login_position", "派对");
                                  } catch (Exception e) {
                                }

                                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                                new JSONObject(discoverGroupParams);
                                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                                ReportManager.started.get();
                                break;
                            case 2:
                                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                                ArrayMap reportGroupParams = new ArrayMap();
                                try {
                                    reportGroupParams.put("login_position", "动态");
                                  } catch (Exception e) {
                                }

                                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                                new JSONObject(reportGroupParams);
                                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                                ReportManager.started.get();
                                break;

                              case 3:
                                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                                ArrayMap profileGroupParams = new ArrayMap();
                                try {
                                    profileGroupParams.put("login_position", "消息");
                                  } catch (Exception e) {
                                }

                                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                                new JSONObject(profileGroupParams);
                                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                                ReportManager.started.get();
                                break;

                              case 4:
                                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                                ArrayMap params = new ArrayMap();
                                try {
                                    params.put("login_position", "我的");
                                  } catch (Exception e) {
                                }

                                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                                new JSONObject(params);
                                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                                ReportManager.started.get();
                                break;
                        }

                    }

                }


            } catch (JSONException e) {
                // A body that isn't valid JSON ends here and is logged with result code 0 and
                // error 604. isLogged is forced false so that the event below is posted.
                e.printStackTrace();
                isLogged = false;
                LogManager.getInstance().setResultCode(0);
                LogManager.getInstance().notifyResult(0, 604, null);
            }
        } else {
            // A non-200 reply records the HTTP status as the result code and also passes it to
            // notifyResult with the raw text.
            LogManager.getInstance().setResultCode(code);
            LogManager.getInstance().notifyResult(0, code, message);
            isLogged = false;
        }
        // A non-200 status or a parse failure posts the failure event here; an error body has
        // already posted it.
        if (!isLogged && !failPosted) {
            EventBus.Event event = new EventBus.Event(-400);
            event.sticky = false;
            EventBus.getDefault().post(event);
        }
        // The login report is built for every outcome, success or failure.
        messageToHandle = new JSONObject();
        try {
            // The uid is read after success handling, so it reflects whatever the application
            // holds at this point.
            messageToHandle.put("uid", RcApplication.getInstance().getUid());
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            messageToHandle.put("account", this.accountInfo.account);
            // Elapsed milliseconds from the request's start to the handling of this reply.
            messageToHandle.put("timelong", System.currentTimeMillis()-this.startTime);
            // resCode prefers the server's code. HTTP 200 with server code 1005 reports 1005,
            // while HTTP 500, where resultCode stays 0, reports 500.
            if(resultCode == 0) {
                messageToHandle.put("resCode", code);
            }else {
                messageToHandle.put("resCode", resultCode);
            }
            // The raw response text is included in the log only for a failed login: a successful
            // one carries the session credential.
            if (!isLogged) {
                messageToHandle.put("res", message);
            }
        } catch (JSONException e) {
            // A failed put keeps the fields added before it, and the report is still sent.
            e.printStackTrace();
        }
        // Sent as JSON text under the event name user_login.
        ReportManager.reportLog("user_login", messageToHandle.toString());
    }
}
