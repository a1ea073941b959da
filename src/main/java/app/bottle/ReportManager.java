/*
 * Sends diagnostic data to the backend: log files, push receipt, click and locate events, share
 * events, single JSON log lines and batched HTTP timing records. Most senders return at once in
 * the production environment; reportMessageReceived does not check. HTTP records run on
 * reportHandler's "report" thread: reportHttpResult keeps the listed actions and queues them in
 * pendingReports. flushPendingReports then sends them as one "http_monitor" log when the batch
 * fills or delayed message 2 fires. fetchReportConfig loads the batch size, interval, action
 * filter, ping hosts and suppressed names; until it does, reportActions is empty and no record is
 * queued.
 */
package app.bottle;

import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

import app.room.RoomSignalListener;
import app.tools.PingActivity;

import app.core.HttpClient;
import app.core.PostRequestTask;
import app.core.ResponseParser;

import app.common.ReadTracker;
import app.common.RcApplication;

import unnamed.DownloadExecutors;
import okhttp3.Response;
import unnamed.Logger4;
import unnamed.MapUtil;
import unnamed.InetInfo;
import unnamed.NetworkUtil;
import unnamed.ApiParams;
import app.util.PushReceiptCallback;
import unnamed.RequestRecord;
import unnamed.StorageHelper;
import unnamed.TimeFormatter;
import unnamed.UrlConfig;
import unnamed.GlobalConfigStore;
import unnamed.DeviceInfo2;
import unnamed.AppVersionUtil;
import unnamed.ChatPrefs;
import unnamed.LocateReportCallback;
import unnamed.PushClickCallback;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class ReportManager {
    /**
     * Set by the first start() call; reportLogin returns at once while it is false.
     */
    public static final AtomicBoolean started = new AtomicBoolean(false);

    /**
     * Absolute paths of files currently being uploaded. reportFile checks and adds them under this
     * set's lock, and FileUploadCallback removes them when the upload ends.
     */
    public static final HashSet uploadingFiles = new HashSet<>();
    /**
     * Sent as "appname" in uploads and log reports; nothing in this class assigns it.
     */
    public static String appName;
    /**
     * Log names, and the "qttsdk" business name, whose reports are dropped. fetchReportConfig
     * replaces the whole set under its lock.
     */
    public static final HashSet notReportFiles = new HashSet<>();
    /**
     * Flush threshold for pendingReports. fetchReportConfig sets it from http_reportCnt, or 10
     * when that key is absent.
     */
    public static int maxBatchSize = 10;
    /**
     * fetchReportConfig overwrites this with http_reportFeq seconds × 1000, which is 60000 when
     * the key is absent.
     */
    public static long reportIntervalMs = 30000L; // 默认30秒
    /**
     * Only read and replaced in runnables posted to reportHandler, so changes and lookups all
     * happen on the report thread.
     */
    public static final HashSet reportActions = new HashSet<>();
    /**
     * JSON records waiting for the next flush. Records are added on the report thread inside the
     * class lock.
     */
    public static final ArrayList pendingReports = new ArrayList<>();

    public static final Handler reportHandler;

    static {
        HandlerThread thread = new HandlerThread("report");
        thread.start();
        reportHandler = new Handler(thread.getLooper()) {
            @Override
            public final void handleMessage(Message message) {
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                super.handleMessage(message);
                // Message 2 is the delayed flush scheduled by reportHttpResult.
                if (message.what == 2) {
                    ReportManager.flushPendingReports();
                }
            }
        };
    }

    public static void start() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // getAndSet makes only the first call go on to reportLogin.
        if (started.getAndSet(true)) {
            return;
        }
        reportLogin(RcApplication.getInstance().getUid());
    }

    public static void reportFile(final File file) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);

        // In production, files are neither uploaded nor deleted.
        if (RcApplication.getInstance().isProductionEnv()) {
            return;
        }

        HashMap<String, Object> params = new HashMap<>();
        params.put("appname", appName);
        params.put("uid", RcApplication.getInstance().getUid() + "");
        params.put("token", RcApplication.getInstance().getToken() + "");
        params.put("business", "qttsdk");
        params.put("content", file);

        // When the "qttsdk" business is suppressed or the file is gone, the file is deleted
        // instead of uploaded.
        if (StringUtils.isEmpty("qttsdk") ||
            isNotReported("qttsdk") ||
            !file.exists()) {
            StorageHelper.deleteFile(file.getAbsolutePath());
            return;
        }

        // Checking and adding under one lock stops two callers from uploading the same path at
        // once. The path stays blocked until FileUploadCallback removes it.
        synchronized (uploadingFiles) {
            if (uploadingFiles.contains(file.getAbsolutePath()) || !file.exists()) {
                return;
            }
            uploadingFiles.add(file.getAbsolutePath());
        }

        HttpClient.request(UrlConfig.appLogUploadUrl, "", HttpClient.HttpMethod.POST, params, new FileUploadCallback(file), 0, file);
    }

    public static void flushPendingReports() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // Calls from any thread other than the report thread do nothing, because pendingReports is
        // otherwise handled only on that thread.
        if (reportHandler.getLooper().getThread() != Thread.currentThread()) {
            return;
        }
        try {
            // The snapshot is sent as a single array. The list is cleared even when reportLog
            // drops the array in production, so those records are lost, not retried.
            ArrayList list = new ArrayList(pendingReports);
            JSONArray jSONArray = new JSONArray(list);
            int length = jSONArray.length();
            if (length > 0) {
                reportLog("http_monitor", jSONArray.toString());
            }
            pendingReports.clear();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Unlike the other push reports, this one has no production-environment check.
     */
    public static void reportMessageReceived(long time, String seq) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        HashMap create = MapUtil.singletonMap("seq", seq);
        create.put("uid", RcApplication.getInstance().getUid());
        create.put("message_tm", time);
        HttpClient.request(UrlConfig.pushRevReportUrl, "", HttpClient.HttpMethod.GET, create, new PushReceiptCallback(), 0, null);
    }

    public static void reportPushClick(String seq, long time) {
        // Outside production, only a positive uid reports the click.
        if (RcApplication.getInstance().isProductionEnv() || RcApplication.getInstance().getUid() <= 0) {
            return;
        }
        HashMap params = MapUtil.singletonMap("seq", seq);
        params.put("uid", RcApplication.getInstance().getUid());
        params.put("message_tm", time);
        // Sends 1 when checkFirstForToday(false) returns true, otherwise 2.
        params.put("is_first_login", ChatPrefs.getInstance().checkFirstForToday(false) ? 1 : 2);
        HttpClient.request(UrlConfig.pushClickReportUrl, "", HttpClient.HttpMethod.GET, params, new PushClickCallback(), 0, null);
    }

    public static void reportPushLocate(String seq, long time) {
        if (RcApplication.getInstance().isProductionEnv()) {
            return;
        }
        HashMap params = MapUtil.singletonMap("seq", seq);
        params.put("uid", RcApplication.getInstance().getUid());
        params.put("message_tm", time);
        HttpClient.request(UrlConfig.pushLocateReportUrl, "", HttpClient.HttpMethod.GET, params, new LocateReportCallback(), 0, null);
    }

    /**
     * An analytics event id from the caller; nothing is recorded for it.
     */
    public static void notifyUid(int event) {
    }

    public static void reportRoomEvent(int rid, int type, int touid, int usid, String app, int resCode) { reportShare(rid, type, touid, usid, app, resCode); }

    public static void reportShare(int rid, int type, int touid, int usid, String app, int resCode) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        if (RcApplication.getInstance().isProductionEnv()) {
            return;
        }
        HashMap create = MapUtil.singletonMap("action", "room.shareReport");
        create.put("token", RcApplication.getInstance().getToken());
        create.put("type", type);
        // Zero ids are left out. For example, rid=0, usid=7, touid=0 sends only usid=7 besides
        // type, app and resCode.
        if (rid != 0) {
            create.put("rid", rid);
        }
        if (usid != 0) {
            create.put("usid", usid);
        }
        if (touid != 0) {
            create.put("touid", touid);
        }
        create.put("app", app);
        create.put("resCode", resCode);
        // The reply is only logged; nothing depends on it.
        HttpClient.request(UrlConfig.indexUrl, "room.shareReport", HttpClient.HttpMethod.GET, create, new HttpClient.RequestCallback() {
            @Override
            public final void onResponse(Object obj, int resCode2, int requestCode, Object tag) {
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                String content = (String) obj;
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                Logger4.log("reportPushLocate:", content);
            }
        }, 0, null);
    }

    public static void reportLog(String logName, String logData) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // Uses the fixed single-report URL and the static appName.
        sendReport(UrlConfig.singleReportUrl, appName, logName, logData);
    }

    /** Version B's name for sendReport (its login screen logs its timings with it). */
    public static void uploadLog(String url, String appName, String logName, String data) {
        sendReport(url, appName, logName, data);
    }

    public static void sendReport(String url, final String appName2, final String logName, final String data) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // The environment check runs on the caller's thread. Building and sending the report
        // happens later on a DownloadExecutors thread.
        if (RcApplication.getInstance().isProductionEnv()) {
            return;
        }
        DownloadExecutors.getInstance().post(new Runnable() {

            @Override
            public final void run() {
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                if (StringUtils.isEmpty(logName)) {
                    return;
                }
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                // An empty or suppressed log name drops the report before any device data is
                // gathered.
                if (isNotReported(logName)) {
                    return;
                }
                JSONObject jSONObject = new JSONObject();
                try {
                    jSONObject.put("appname", appName2);
                    jSONObject.put("platform", "android");
                    jSONObject.put("uid", String.valueOf(RcApplication.getInstance().getUid()));
                    long currentTimeMillis = System.currentTimeMillis();
                    SimpleDateFormat simpleDateFormat = TimeFormatter.DATETIME_FORMAT;
                    ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                    jSONObject.put("ctime", TimeFormatter.DATETIME_FORMAT.format(new Date(currentTimeMillis)));
                    jSONObject.put("oversion", Build.VERSION.RELEASE);
                    jSONObject.put("pversion", AppVersionUtil.getVersionName(RcApplication.getInstance()));
                    jSONObject.put("deviceid", DeviceInfo2.getDeviceId(RcApplication.getInstance()));
                    jSONObject.put("logname", logName);
                    // logintype is lastCode as text, and account is RcApplication's deviceId
                    // field, separate from the "deviceid" value above.
                    jSONObject.put("logintype", String.valueOf(RcApplication.getInstance().lastCode));
                    jSONObject.put("account", RcApplication.getInstance().deviceId);
                    InetInfo activeNetworkInfo = NetworkUtil.getActiveNetworkInfo();
                    // Empty when there is no active network.
                    jSONObject.put("net", activeNetworkInfo != null ? activeNetworkInfo.extraInfo : "");
                    jSONObject.put("info", DeviceInfo2.getInfo());
                    jSONObject.put("data", data);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                String jSONObject2 = jSONObject.toString();
                HttpClient.ResponseCallback singleReportCallback = new SingleReportCallback();

                Handler mainHandler = HttpClient.mainHandler;
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);

                // The JSON text is the POST body; SingleReportCallback only logs the outcome.
                DownloadExecutors.getInstance().submit(new PostRequestTask(url, jSONObject2, singleReportCallback));
            }
        });
    }

    private static boolean isNotReported(String name) {
        // The lock pairs with fetchReportConfig's replacement, so a lookup sees either the old set
        // or the new one.
        synchronized (notReportFiles) {
            return notReportFiles.contains(name);
        }
    }

    public static void trackEvent() { noop(); }

    public static void onGameLaunched() { noop(); }

    /**
     * Shared body of the hooks around it, which do nothing else.
     */
    public static void noop() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
    }

    public static void notifyAction() { noop(); }

    public static void report() { noop(); }

    public static void onUserAction() { noop(); }

    public static void reportChannelRequest() { noop(); }

    public static void fetchReportConfig() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // Loads report settings from the "report.getReportConfig" action. Everything is applied
        // inside parse, and nothing changes when "response_data" is missing.
        HttpClient.requestWithParser(ApiParams.buildActionParams("report.getReportConfig"), new ResponseParser() {

            @Override
            public Object parse(Response response) throws InterruptedException, JSONException {
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                String str = (String) super.parse(response);
                JSONObject jSONObject = new JSONObject(str).optJSONObject("response_data");
                if (jSONObject != null) {
                    int optInt = jSONObject.optInt("http_reportCnt", 10);
                    String str2 = appName;
                    ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                    maxBatchSize = optInt;
                    ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                    // For example, http_reportFeq 30 gives 30000 ms between scheduled flushes.
                    reportIntervalMs = jSONObject.optInt("http_reportFeq", 60) * 1000L;
                    long optInt2 = jSONObject.optInt("roomImReportTimeout", 10000);
                    ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                    ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                    ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                    RoomSignalListener.DEFAULT_TIMEOUT = optInt2;
                    // getJSONArray throws when "http_reportAction" is missing. Batch size,
                    // interval and timeout are already set by then, but actions, ping hosts and
                    // suppressed names keep their old values.
                    JSONArray jSONArray = jSONObject.getJSONArray("http_reportAction");
                    final HashSet hashSet = new HashSet();
                    for (int i2 = 0; i2 < jSONArray.length(); i2++) {
                        hashSet.add(jSONArray.getString(i2));
                    }
                    ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                    // The new action set is swapped in on the report thread, so it never changes
                    // while reportHttpResult is checking it.
                    reportHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            reportActions.clear();
                            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                            reportActions.addAll(hashSet);
                        }
                    });
                    JSONArray optJSONArray = jSONObject.optJSONArray("ping_domain");
                    // Ping hosts and suppressed names are replaced only when their arrays are
                    // present; otherwise the old sets stay.
                    if (optJSONArray != null) {
                        HashSet hashSet2 = new HashSet();
                        for (int i3 = 0; i3 < optJSONArray.length(); i3++) {
                            hashSet2.add(optJSONArray.getString(i3));
                        }
                        PingActivity.pingedHosts.clear();
                        PingActivity.pingedHosts.addAll(hashSet2);
                    }
                    JSONArray optJSONArray2 = jSONObject.optJSONArray("notReportFiles");
                    if (optJSONArray2 != null) {
                        HashSet hashSet3 = new HashSet();
                        for (int i4 = 0; i4 < optJSONArray2.length(); i4++) {
                            hashSet3.add(optJSONArray2.getString(i4));
                        }
                        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                        synchronized (notReportFiles) {
                            notReportFiles.clear();
                            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                            notReportFiles.addAll(hashSet3);
                        }
                    }
                }
                return str;
            }

            @Override
            public void onError(int resCode, int requestCode, Object tag, String errMsg) {
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            }

            @Override
            public void onResponse(Object response, int resCode, int requestCode, Object tag) {
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                String content = (String) response;
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            }
        });
    }

    public static void reportLogin(int uid) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // Does nothing until start() has run.
        if (!started.get()) {
            return;
        }
        try {
            JSONObject jSONObject = new JSONObject();
            jSONObject.put("real_uid", String.valueOf(uid));
            jSONObject.put("$is_login_id", uid > 0);
            if (uid > 0) {
                long registerTime = GlobalConfigStore.getInstance().getRegisterTime();
                Calendar instance = Calendar.getInstance();
                SimpleDateFormat simpleDateFormat = TimeFormatter.DATETIME_FORMAT;
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                instance.setTimeInMillis(registerTime);
                Calendar instance2 = Calendar.getInstance();
                // Fields 1, 2 and 5 are YEAR, MONTH and DAY_OF_MONTH, so is_new_user is true only
                // when registration fell on today's date in the default time zone. An account
                // registered on the same day and month a year earlier gives false.
                boolean z = instance.get(1) == instance2.get(1);
                boolean z2 = z && instance.get(2) == instance2.get(2);
                jSONObject.put("is_new_user", z2 && instance.get(5) == instance2.get(5));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static void innerReport(RequestRecord record) { reportHttpResult(record); }

    public static void reportHttpResult(final RequestRecord record) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // All filtering and queueing runs on the report thread, which keeps pendingReports and
        // reportActions on one thread.
        reportHandler.post(new Runnable() {
            @Override
            public final void run() {
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                if (record == null) {
                    return;
                }
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                if (reportActions == null) {
                    return;
                }
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                // With an empty action set, which is the state until config loads, every record is
                // dropped.
                if (reportActions.isEmpty()) {
                    return;
                }
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                if (!reportActions.contains(record.action)) {
                    return;
                }
                JSONObject jSONObject = new JSONObject();
                try {
                    jSONObject.put("action", record.action);
                    jSONObject.put("httpcode", record.httpCode);
                    jSONObject.put("httpmsg", record.httpMsg);
                    jSONObject.put("rescode", record.resCode);
                    jSONObject.put("errmsg", record.errMsg);
                    jSONObject.put("duration", record.duration);
                    jSONObject.put("remote_addr", record.remoteAddr);
                    jSONObject.put("dns_lookup", record.dnsLookup);
                    jSONObject.put("local_time", record.localTime);
                    jSONObject.put("connect_duration", record.connectDuration);

                    synchronized (ReportManager.class) {
                        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                        pendingReports.add(jSONObject);
                        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                        ReadTracker.readCount = ~(ReadTracker.readCount / 13);

                        // A full batch cancels the pending delayed flush and sends at once.
                        // Otherwise one flush is scheduled only if none is waiting, so the
                        // interval counts from the first queued record. For example, with size 10
                        // and 60 s, the tenth record inside a minute flushes immediately. A server
                        // value of 0 or less flushes on every record.
                        if (pendingReports.size() >= maxBatchSize) {
                            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                            reportHandler.removeMessages(2);
                            // Runs on the report thread, so flushPendingReports' thread check
                            // passes.
                            flushPendingReports();
                        } else {
                            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                            if (!reportHandler.hasMessages(2)) {
                                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                                reportHandler.sendEmptyMessageDelayed(2, reportIntervalMs);
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
