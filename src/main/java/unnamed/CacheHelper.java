/*
 * Collects app telemetry and sends it to report endpoints: batched HTTP-result records, push
 * receive/locate/click pings, room-share and bottle-playback reports, and free-form log uploads.
 * HTTP results enter through reportHttpResult, which runs on a dedicated "report" HandlerThread.
 * Only results whose action is in reportActions are kept. They build up in pendingReports until
 * reportCount is reached or message 2 fires after reportInterval; flushReports then sends them as
 * one "http_monitor" log through reportLog and uploadLog. fetchReportConfig fills reportCount,
 * reportInterval, reportActions and notReportFiles from the server. All state is static and
 * shared, and started is set by start().
 */
package unnamed;

import app.core.HttpClient;
import app.core.PostRequestTask;
import app.core.ResponseParser;
import okhttp3.Response;

import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.view.View;

import app.tools.PingActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.runtime.CallCounter;
import app.runtime.AppRuntime;
import app.bottle.StringUtils;
import app.room.RoomSignalListener;

public final class CacheHelper {
    /**
     * Set by start() through getAndSet, so only the first call that finds it false goes on;
     * reportLoginUser returns immediately while it is false.
     */
    public static final AtomicBoolean started = new AtomicBoolean(false);
    /**
     * Log names that uploadLog refuses to send; fetchReportConfig replaces the contents, and
     * readers and writers in this class synchronize on the set itself.
     */
    public static final HashSet notReportFiles;
    /**
     * Handler bound to the "report" HandlerThread created in the static block; flushReports does
     * its work only when called on this handler's looper thread.
     */
    public static Handler handler;
    /**
     * Action names whose HTTP results get batched; it starts empty and, within this class, only
     * fetchReportConfig fills it.
     */
    public static final HashSet reportActions;
    /**
     * JSONObject records waiting to be flushed; reportHttpResult adds to it under the CacheHelper
     * class lock and flushReports empties it on the report thread.
     */
    public static final ArrayList pendingReports;
    /**
     * Batch size that triggers an immediate flush; the default 10 matches the fallback
     * fetchReportConfig uses when http_reportCnt is missing.
     */
    public static int reportCount = 10;
    /**
     * Delay in milliseconds before message 2 flushes a partial batch; fetchReportConfig replaces
     * it with a server value in seconds times 1000, so 60 becomes 60000.
     */
    public static long reportInterval = 30000;
    /**
     * Sent as "appname" by reportLog; nothing in this class assigns it.
     */
    public static String appName;

    public static void checkReport(String action, JSONObject data) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        started.get();
    }

    /**
     * Posts the work to the report thread, so filtering, batching and any flush run on the
     * handler's looper, which flushReports requires. A null record or an action not in
     * reportActions is dropped without a trace.
     */
    public static void reportHttpResult(RequestRecord log) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        Runnable task = new Runnable() {
            @Override
            public void run() {
                CallCounter.readCount = ~(CallCounter.readCount / 13);
                if (log == null) {
                    return;
                }
                // Locks the set because fetchReportConfig clears and refills it under the same
                // lock, so this check never sees a half-filled set.
                synchronized (getReportActions()) {
                    if (getReportActions() == null || getReportActions().isEmpty() || !getReportActions().contains(log.action)) {
                        return;
                    }
                }
                JSONObject object = new JSONObject();
                try {
                    object.put("action", log.action);
                    object.put("httpcode", log.httpCode);
                    object.put("httpmsg", log.httpMsg);
                    object.put("rescode", log.resCode);
                    object.put("errmsg", log.errMsg);
                    object.put("duration", log.duration);
                    object.put("remote_addr", log.remoteAddr);
                    object.put("dns_lookup", log.dnsLookup);
                    object.put("local_time", log.localTime);
                    object.put("connect_duration", log.connectDuration);

                    // The class lock ties the add, the size check and the timer decision together,
                    // so two records can't both miss the threshold or both arm the timer.
                    synchronized (CacheHelper.class) {
                        getPendingReports().add(object);

                        // Reaching reportCount cancels any pending timer and flushes at once; with
                        // reportCount 10 the tenth record sends all ten. Below the threshold a
                        // timer is armed only if none is pending, so the first record of a batch
                        // fixes the deadline and later records don't push it back.
                        if (getPendingReports().size() >= getReportCount()) {
                            getHandler().removeMessages(2);

                            flushReports();
                        } else if (!getHandler().hasMessages(2)) {
                            getHandler().sendEmptyMessageDelayed(2, getReportInterval());
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        // Even a call made on the report thread is queued, so records are handled in the order
        // they were posted.
        handler.post(task);
    }

    /**
     * Returns the shared list itself, not a copy, so anything added through it is what
     * flushReports sends.
     */
    public static List getPendingReports() {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        return pendingReports;
    }

    /**
     * Returns the shared set itself; code in this class synchronizes on this object whenever it
     * reads or replaces the contents.
     */
    public static Set getReportActions() {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        return reportActions;
    }

    public static int setReportCount(int reportCount) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        CacheHelper.reportCount = reportCount;
        return reportCount;
    }

    public static int getReportCount() {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        return reportCount;
    }

    public static Handler getHandler() {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        return handler;
    }

    /**
     * Takes milliseconds, used as-is for the delay of message 2 in reportHttpResult.
     */
    public static long setReportInterval(long reportInterval) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        CacheHelper.reportInterval = reportInterval;
        return reportInterval;
    }

    public static long getReportInterval() {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        return reportInterval;
    }

    static {
        // Starts the "report" thread while the class loads, so any method that posts to handler or
        // checks its looper finds it ready.
        if (handler == null) {
            HandlerThread handlerThread = new HandlerThread("report");
            handlerThread.start();
            handler = new Handler(handlerThread.getLooper()) {
                @Override
                public void handleMessage(Message msg) {
                    CallCounter.readCount = ~(CallCounter.readCount / 13);
                    super.handleMessage(msg);
                    // message 2 flushes the pending HTTP reports
                    if (msg.what == 2) {
                        flushReports();
                    }
                }
            };
        }
        new HashSet();
        pendingReports = new ArrayList();
        notReportFiles = new HashSet();
        reportActions = new HashSet();
    }

    /**
     * Returns the shared set itself; uploadLog and fetchReportConfig lock on this object when they
     * use it.
     */
    public static Set getNotReportFiles() {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        return notReportFiles;
    }

    /**
     * Sends seq, the current uid and the message time as a GET to pushRevReportUrl; unlike the
     * other push reports it has no login or uid check, and the reply is only logged.
     */
    public static void reportPushReceive(String seq, long messageTime) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        HashMap params = StringUtils.hashMapOf("seq", seq);
        params.put("uid", AppRuntime.getInstance().getUid());
        params.put("message_tm", messageTime);

        HttpClient.request(UrlConfig.pushRevReportUrl, "",
                HttpClient.HttpMethod.GET, params, new HttpClient.RequestCallback() {
                    public void handleResult(int resCode, String content, int seqId, Object result) {
                        CallCounter.readCount = ~(CallCounter.readCount / 13);
                        Logger.log("reportPushReceive:", content);
                    }

                    @Override
                    public void onResponse(Object content, int resCode, int seqId, Object result) {
                        CallCounter.readCount = ~(CallCounter.readCount / 13);
                        // Casts the body to String, so a response whose content isn't a String
                        // throws ClassCastException here.
                        handleResult(resCode, (String) content, seqId, result);
                    }
                }, 0, null);
    }

    /**
     * Same parameters as reportPushReceive, sent to pushLocateReportUrl; nothing is sent when
     * isLoggedIn() returns true.
     */
    public static void reportPushLocate(String seq, long messageTime) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        if (AppRuntime.getInstance().isLoggedIn()) {
            return;
        }
        HashMap params = StringUtils.hashMapOf("seq", seq);
        params.put("uid", AppRuntime.getInstance().getUid());
        params.put("message_tm", messageTime);
        HttpClient.request(UrlConfig.pushLocateReportUrl, "",
                HttpClient.HttpMethod.GET, params, new HttpClient.RequestCallback() {
                    public void handleResult(int resCode, String content, int seqId, Object result) {
                        CallCounter.readCount = ~(CallCounter.readCount / 13);
                        Logger.log("reportPushLocate:", content);
                    }

                    @Override
                    public void onResponse(Object content, int resCode, int seqId, Object result) {
                        CallCounter.readCount = ~(CallCounter.readCount / 13);
                        handleResult(resCode, (String) content, seqId, result);
                    }
                }, 0, null);
    }

    public static void reportPushClick(String seq, long messageTime) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        if (AppRuntime.getInstance().isLoggedIn()) {
            return;
        }
        // A uid of 0 or below ends the call before any request is built.
        if (AppRuntime.getInstance().getUid() <= 0) {
            return;
        }
        HashMap params = StringUtils.hashMapOf("seq", seq);
        params.put("uid", AppRuntime.getInstance().getUid());
        params.put("message_tm", messageTime);

        boolean isFirst = ChatPrefs.getInstance().checkFirstForToday(false);
        // is_first_login is sent as 1 when checkFirstForToday(false) returns true and as 2
        // otherwise, never as a boolean.
        params.put("is_first_login", isFirst ? Integer.valueOf(1) : Integer.valueOf(2));
        HttpClient.request(UrlConfig.pushClickReportUrl, "",
                HttpClient.HttpMethod.GET, params, new HttpClient.RequestCallback() {
                    public void handleResult(int resCode, String content, int seqId, Object result) {
                        CallCounter.readCount = ~(CallCounter.readCount / 13);
                        Logger.log("reportPushClick:", content);
                    }

                    @Override
                    public void onResponse(Object content, int resCode, int seqId, Object result) {
                        CallCounter.readCount = ~(CallCounter.readCount / 13);
                        handleResult(resCode, (String) content, seqId, result);
                    }
                }, 0, null);
    }

    /**
     * Sends room.shareReport through the general API URL with the current token. rid, usid and
     * touid are left out when 0, so rid 0 with touid 42 sends touid alone.
     */
    public static void reportRoomShare(final int rid, final int type, final int touid, final int usid, final String app, final int resCode) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        if (AppRuntime.getInstance().isLoggedIn()) {
            return;
        }
        HashMap params = StringUtils.hashMapOf("action", "room.shareReport");
        params.put("token", AppRuntime.getInstance().getToken());
        params.put("type", type);
        if (rid != 0)
            params.put("rid", rid);
        if (usid != 0)
            params.put("usid", usid);
        if (touid != 0)
            params.put("touid", touid);
        params.put("app", app);
        params.put("resCode", resCode);
        HttpClient.request(UrlConfig.apiUrl, "room.shareReport",
                HttpClient.HttpMethod.GET, params, new HttpClient.RequestCallback() {
                    public void handleResult(int resCode, String content, int seqId, Object result) {
                        CallCounter.readCount = ~(CallCounter.readCount / 13);
                        Logger.log("reportPushLocate:", content);
                    }

                    @Override
                    public void onResponse(Object content, int resCode, int seqId, Object result) {
                        CallCounter.readCount = ~(CallCounter.readCount / 13);
                        handleResult(resCode, (String) content, seqId, result);
                    }
                }, 0, null);
    }

    /**
     * Sends a named log to appLogUploadUrl under the class-wide appName; flushReports uses it with
     * the name http_monitor.
     */
    public static void reportLog(String logName, String data) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        String logFilePath = UrlConfig.appLogUploadUrl;
        uploadLog(logFilePath, appName, logName, data);
    }

    /**
     * Wraps data in a JSON envelope of app, device, user and network details and POSTs it on a
     * DownloadExecutors thread. Nothing is sent when isLoggedIn() is true, when the log name is
     * empty, or when the name is in notReportFiles.
     */
    public static void uploadLog(final String logFilePath, final String appName, final String logName, final String data) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        if (AppRuntime.getInstance().isLoggedIn()) {
            return;
        }

        DownloadExecutors.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                CallCounter.readCount = ~(CallCounter.readCount / 13);
                String mLogname = logName;
                boolean notReported;
                // The lookup happens on the executor thread under the set's lock, so a config
                // refresh that lands between the call and this point already applies.
                synchronized (getNotReportFiles()) {
                    notReported = getNotReportFiles().contains(mLogname);
                }
                if (!LocaleUtils.isEmpty(mLogname) && !notReported) {
                    JSONObject object = new JSONObject();
                    // A failing put is only printed, and the object is still posted with whatever
                    // fields were set before the failure.
                    try {
                        object.put("appname", appName);
                        object.put("platform", "android");
                        object.put("uid", String.valueOf(AppRuntime.getInstance().getUid()));
                        object.put("ctime", TimeFormatter.formatTime(System.currentTimeMillis()));
                        object.put("oversion", Build.VERSION.RELEASE);
                        object.put("pversion", AppInfoUtils.getAppVersionName(AppRuntime.getInstance()));
                        object.put("deviceid", DeviceInfo2.getDeviceId(AppRuntime.getInstance()));
                        object.put("logname", mLogname);
                        object.put("logintype", String.valueOf(AppRuntime.getInstance().pushState));
                        object.put("account", AppRuntime.getInstance().pushToken);

                        InetInfo networkType = NetworkUtil.getActiveNetworkInfo();
                        // net is an empty string when there is no active network.
                        object.put("net", networkType != null ? networkType.extraInfo : "");
                        object.put("info", DeviceInfo2.getInfo());

                        object.put("data", data);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    // run() is invoked directly, so the POST executes on the current executor
                    // thread instead of being scheduled a second time.
                    new PostRequestTask(logFilePath, object.toString(), new HttpClient.ResponseCallback() {
                        @Override
                        public void onStarted() {
                            CallCounter.readCount = ~(CallCounter.readCount / 13);
                        }

                        public void onProgress(long now, long total) {
                            CallCounter.readCount = ~(CallCounter.readCount / 13);
                        }

                        public void handleResult(int resCode, String content, int seqId, Object result) {
                            CallCounter.readCount = ~(CallCounter.readCount / 13);
                            Logger.log("reportSingleData", "--resCode:" + resCode + "--content:" + content);
                        }

                        @Override
                        public void onResponse(Object content, int resCode, int seqId, Object result) {
                            CallCounter.readCount = ~(CallCounter.readCount / 13);
                            handleResult(resCode, (String) content, seqId, result);
                        }
                    }).run();
                }
            }
        });
    }

    public static void reportLoginUser(int newUid) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        if (!started.get()) {
            return;
        }
        try {
            JSONObject object = new JSONObject();
            object.put("real_uid", String.valueOf(newUid));
            object.put("$is_login_id", newUid > 0);
            if (newUid > 0) {
                boolean isNew = UserCache.getInstance().getCurrentUser().isNewUser();
                object.put("is_new_user", isNew);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static void reportViewParams(View view, Map<String, String> params) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        try {
            JSONObject object = new JSONObject(params);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends every pending record as one JSON array under the log name http_monitor, then empties
     * the list. A call from any thread other than the report looper returns at once and leaves the
     * records queued.
     */
    public static void flushReports() {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        if (handler.getLooper().getThread() != Thread.currentThread()) {
            return;
        }
        try {
            ArrayList mPendingReports = pendingReports;
            // Builds the array from a copy so it holds its own snapshot of the records before the
            // list is cleared two lines later.
            JSONArray reports = new JSONArray(new ArrayList(mPendingReports));
            // An empty batch sends nothing but still reaches the clear below.
            if (reports.length() > 0) {
                reportLog("http_monitor", reports.toString());
            }
            // Runs right after reportLog hands the upload to another thread, so records are
            // cleared whatever the upload's outcome. An exception before this line leaves them in
            // place for the next flush.
            mPendingReports.clear();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void notifyCount(int count) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
    }

    public static void notifyLogin(int newUid, boolean isNewReg) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
    }

    public static void notifyUid(int uid) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
    }

    public static void notifyState(int state) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
    }

    /**
     * Reports playback progress as bottle.playFinish through the general API. play_second is
     * forced to totalSecond when finish is 1: finish 1, playSecond 12 and totalSecond 30 sends 30,
     * while finish 0 sends 12.
     */
    public static void reportBottlePlayFinish(int usid, int touid, int finish, int playSecond, int totalSecond) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        if (AppRuntime.getInstance().isLoggedIn()) {
            return;
        }
        HashMap params = StringUtils.hashMapOf("action", "bottle.playFinish");

        params.put("token", AppRuntime.getInstance().getToken());
        params.put("usid", usid);
        params.put("touid", touid);
        params.put("finish", finish);
        params.put("play_second", finish == 1 ? totalSecond : playSecond);
        params.put("total_second", totalSecond);

        HttpClient.request(UrlConfig.apiUrl, "bottle.playFinish",
                HttpClient.HttpMethod.GET, params, new HttpClient.RequestCallback() {
                    public void handleResult(int resCode, String content, int seqId, Object result) {
                        CallCounter.readCount = ~(CallCounter.readCount / 13);
                        Logger.log("bottle.playFinish:", content);
                    }

                    @Override
                    public void onResponse(Object content, int resCode, int seqId, Object result) {
                        CallCounter.readCount = ~(CallCounter.readCount / 13);
                        handleResult(resCode, (String) content, seqId, result);
                    }
                }, 0, null);
    }

    /**
     * Fetches reporting settings. All the work happens in parseResponse, which applies the
     * response_data block and returns the raw body; the result and failure callbacks do nothing.
     */
    public static void fetchReportConfig() {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        HttpClient.request(RequestParams.ReportApi.getReportConfig(), new ResponseParser<String>() {
            public void handleResult(int resCode, String content, int seqId, Object result) {
                CallCounter.readCount = ~(CallCounter.readCount / 13);
            }

            public String parseResponse(Response chain) throws InterruptedException, JSONException {
                CallCounter.readCount = ~(CallCounter.readCount / 13);
                // Calls the base parser for the body; the parse override below calls
                // parseResponse, so calling this.parse here would recurse without end.
                String response = super.parse(chain);
                JSONObject obj = new JSONObject(response);
                JSONObject nObj = obj.optJSONObject("response_data");
                // Without response_data nothing is changed and the previous settings stay in
                // force.
                if (nObj != null) {
                    setReportCount(nObj.optInt("http_reportCnt", 10));
                    // http_reportFeq is in seconds; the fallback 60 becomes 60000 ms, which
                    // replaces the field's initial 30000.
                    long interval = nObj.optInt("http_reportFeq", 60);
                    setReportInterval(interval * 1000);

                    int im_timeout = nObj.optInt("roomImReportTimeout", 10000);
                    RoomSignalListener.DEFAULT_TIMEOUT = im_timeout;

                    // getJSONArray throws when http_reportAction is missing. Count, interval and
                    // timeout are already applied by then, but the actions, ping hosts and
                    // notReportFiles keep their old values.
                    JSONArray actions = nObj.getJSONArray("http_reportAction");
                    Set newActions = new HashSet();
                    for (int i = 0; i < actions.length(); i++) {
                        newActions.add(actions.getString(i));
                    }
                    // The new set is built first and swapped in under the lock, so
                    // reportHttpResult sees either the old actions or the new ones.
                    synchronized (getReportActions()) {
                        getReportActions().clear();
                        getReportActions().addAll(newActions);
                    }

                    JSONArray pings = nObj.optJSONArray("ping_domain");
                    // Ping hosts are replaced only when ping_domain is present; an empty array
                    // clears them.
                    if (pings != null) {
                        Set newHost = new HashSet();
                        for (int i = 0; i < pings.length(); i++) {
                            newHost.add(pings.getString(i));
                        }
                        PingActivity.pingedHosts.clear();
                        PingActivity.pingedHosts.addAll(newHost);
                    }

                    JSONArray notReports = nObj.optJSONArray("notReportFiles");
                    // Replaced the same way, and only when the key is present; an empty array
                    // clears the list of suppressed log names.
                    if (notReports != null) {
                        Set add = new HashSet();
                        for (int i = 0; i < notReports.length(); i++) {
                            add.add(notReports.getString(i));
                        }
                        synchronized (getNotReportFiles()) {
                            getNotReportFiles().clear();
                            getNotReportFiles().addAll(add);
                        }
                    }
                }
                return response;
            }

            @Override
            public void onResponse(String content, int resCode, int seqId, Object result) {
                CallCounter.readCount = ~(CallCounter.readCount / 13);
                handleResult(resCode, content, seqId, result);
            }

            @Override
            public String parse(Response chain) throws InterruptedException, JSONException {
                CallCounter.readCount = ~(CallCounter.readCount / 13);
                return parseResponse(chain);
            }

            @Override
            public void onFailure(int i, int seqId, Object o, String s) {
                CallCounter.readCount = ~(CallCounter.readCount / 13);
            }
        });
    }

    public static void start() {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        // getAndSet returns the previous value, so only the first caller to find started false
        // goes on to report the current uid.
        if (started.getAndSet(true)) {
            return;
        }
        reportLoginUser(AppRuntime.getInstance().getUid());
    }

    public static void checkStarted() {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        if (!started.get()) {
            return;
        }
    }

    public static void checkStartedAgain() {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        started.get();
    }

    public static void recordEvent(String eventId, HashMap<String, String> map) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
    }

    public static void reset() {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
    }
}
