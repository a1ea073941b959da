/*
 * Sends one user-profile field change to the server and reports the outcome through EventBus.
 * updateUserInfo posts action, uid, token and key=value to UrlConfig.indexUrl. A 200 reply is
 * parsed by UpdateResultTask on DownloadExecutors; any other code marks the shared event failed
 * and posts it. When response_data is true, the user cache is refreshed. The refresh callback then
 * marks the event successful, stores value as payload and sets status from type. It posts a
 * separate 402 event before the shared one.
 */
package unnamed;

import app.common.RcApplication;
import app.common.ReadTracker;
import app.core.HttpClient;
import app.im.UserInfo2;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public final class UserInfoUpdater
{
    /**
     * Chooses the status written after a successful refresh; 1 to 11 are copied as is, other
     * values leave status unchanged.
     */
    public final int type;

    /**
     * Form parameter name under which value is sent.
     */
    public final String key;

    public final Object value;

    public final Object label;

    /**
     * One event object reused for every outcome of this update; each failure and success path
     * posts this same instance.
     */
    public final EventBus.Event event;

    /**
     * Static accessor through which the anonymous callback and the inner task reach event.
     */
    public static EventBus.Event getEvent(UserInfoUpdater updater) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        return updater.event;
    }

    public final void updateUserInfo() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // The form always starts with action=user.updateUInfo; uid and token are then added as
        // text.
        HashMap params = MapUtil.singletonMap("action", "user.updateUInfo");
        params.put("uid", RcApplication.getInstance().getUid() + "");
        params.put("token", RcApplication.getInstance().getToken() + "");
        // value must be non-null: toString on null throws before any request is sent.
        String objValue = this.value.toString();
        // A key equal to action, uid or token replaces that earlier entry in the map.
        params.put(this.key, objValue);
        HttpClient.request(UrlConfig.indexUrl, "user.updateUInfo", HttpClient.HttpMethod.POST, params, new HttpClient.ResponseCallback() {
            @Override
            public final void onFinished() {
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            }

            @Override
            public final void onStarted() {
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            }

            @Override
            public final void onResponse(Object result, int code, int tag, Object extra) {
                int count = ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                // result is cast to String, so a non-String result throws ClassCastException.
                String response = (String)result;
                ReadTracker.readCount = ~(count / 13);
                // Only code 200 goes on to parse the body, which is handed to DownloadExecutors as
                // an UpdateResultTask.
                if(code == 200) {

                    DownloadExecutors.getInstance().execute(new UpdateResultTask(response));
                }else {

                    // Any other code sets failed on the shared event and posts it without touching
                    // success.
                    UserInfoUpdater.getEvent(UserInfoUpdater.this).failed = true;
                    EventBus.getDefault().post(UserInfoUpdater.getEvent(UserInfoUpdater.this));

                }
            }

        }, 0, null);
    }

    /**
     * filed is kept as label; the event starts with code 401, success false and data equal to
     * type.
     */
    public UserInfoUpdater(int type, Object value, String filed, String key) {
        this.type = type;
        this.key = key;
        this.value = value;
        this.label = filed;
        this.event = new EventBus.Event(401);
        this.event.success = false;
        this.event.data = type;
    }

    /**
     * Parses the server's JSON reply and completes the update, reading the outer event, value and
     * type.
     */
    public final class UpdateResultTask implements Runnable
    {
        public final String response;


        @Override
        public final void run()
        {
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            String response = this.response;
            // Resets success, so only the refresh callback below can leave it true.
            UserInfoUpdater.getEvent(UserInfoUpdater.this).success = false;

            try
            {
                // A body that is not a JSON object throws JSONException and goes to the catch
                // below.
                JSONObject objEvent = new JSONObject(response);
                // getBoolean throws JSONException when the key is missing or not a boolean. When
                // it is false, the event is posted with success false.
                if (objEvent.getBoolean("response_data"))
                {
                    // On this path the event is posted only from the listener, so nothing is
                    // posted until the cache calls back.
                    UserCache.getInstance().refresh(new UserCache.UserInfoListener()
                    {
                        @Override
                        public final void onUserInfo(boolean success, UserInfo2 info)
                        {
                            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                            // The listener treats every callback as success; its success flag and
                            // info arguments are not consulted.
                            UserInfoUpdater.getEvent(UpdateResultTask.this.getOuter()).success = true;
                            // payload receives the raw value that was sent, not the refreshed user
                            // info.
                            UserInfoUpdater.getEvent(UpdateResultTask.this.getOuter()).payload = UpdateResultTask.this.getOuter().value;
                            int count = ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                            ReadTracker.readCount = ~(count / 13);
                            // Types 1 to 11 map straight to the same status number; any other type
                            // keeps the previous status.
                            switch (UpdateResultTask.this.getOuter().type)
                            {
                                case 1:
                                    UserInfoUpdater.getEvent(UpdateResultTask.this.getOuter()).status = 1;
                                    break;
                                case 2:
                                    UserInfoUpdater.getEvent(UpdateResultTask.this.getOuter()).status = 2;
                                    break;
                                case 3:
                                    UserInfoUpdater.getEvent(UpdateResultTask.this.getOuter()).status = 3;
                                    break;
                                case 4:
                                    UserInfoUpdater.getEvent(UpdateResultTask.this.getOuter()).status = 4;
                                    break;
                                case 5:
                                    UserInfoUpdater.getEvent(UpdateResultTask.this.getOuter()).status = 5;
                                    break;
                                case 6:
                                    UserInfoUpdater.getEvent(UpdateResultTask.this.getOuter()).status = 6;
                                    break;
                                case 7:
                                    UserInfoUpdater.getEvent(UpdateResultTask.this.getOuter()).status = 7;
                                    break;
                                case 8:
                                    UserInfoUpdater.getEvent(UpdateResultTask.this.getOuter()).status = 8;
                                    break;
                                case 9:
                                    UserInfoUpdater.getEvent(UpdateResultTask.this.getOuter()).status = 9;
                                    break;
                                case 10:
                                    UserInfoUpdater.getEvent(UpdateResultTask.this.getOuter()).status = 10;
                                    break;
                                case 11:
                                    UserInfoUpdater.getEvent(UpdateResultTask.this.getOuter()).status = 11;
                                    break;

                                default: break;
                            }

                            // A fresh 402 event is posted before the updated shared event.
                            EventBus.getDefault().post(new EventBus.Event(402));
                            EventBus.getDefault().post(UserInfoUpdater.getEvent(UpdateResultTask.this.getOuter()));
                        }
                    });
                }
                else
                {
                    // response_data false: the shared event is posted with success still false.
                    EventBus.getDefault().post(UserInfoUpdater.getEvent(UserInfoUpdater.this));
                }

            }
            catch (JSONException exc)
            {
                // Malformed JSON also lands here; the event is posted with success false and
                // failed left as it was.
                exc.printStackTrace();
                UserInfoUpdater.getEvent(UserInfoUpdater.this);
                EventBus.getDefault().post(UserInfoUpdater.getEvent(UserInfoUpdater.this));
            }
        }

        public UpdateResultTask(String response)
        {
            this.response = response;
        }

        /**
         * Lets the anonymous listener reach the enclosing UserInfoUpdater.
         */
        final UserInfoUpdater getOuter()
        {
            return UserInfoUpdater.this;
        }
    }
}
