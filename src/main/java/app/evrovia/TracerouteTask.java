/*
 * Runs a network diagnosis for each listed host, one at a time, and uploads the growing log after
 * each host. A TracerouteRunnable on a download executor thread posts a TracerouteWorker to the
 * main thread for each host, then blocks on lock until that worker's callback sets signalled.
 * start() supplies the listener that posts the log as app.uploadPing with maxHops as sn.
 */
package app.evrovia;

import app.bottle.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.core.HttpClient;

import app.common.ReadTracker;

import unnamed.DownloadExecutors;
import unnamed.MainThreadExecutor;
import unnamed.ApiParams;

public final class TracerouteTask {
    /**
     * Only sent as sn with each upload; nothing shown here limits hops with it.
     */
    public final int maxHops;
    /**
     * ping的域名列表
     */
    public final List<String> hosts;


    public TracerouteTask(int maxHops, ArrayList<String> hosts) {
        this.maxHops = maxHops;
        this.hosts = hosts;
    }


    /**
     * 开始ping操作
     */
    public void start() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        DownloadExecutors.getInstance().execute(new TracerouteRunnable(hosts, content -> {
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            HashMap<String, Object> stringObjectHashMap
                    = ApiParams.buildActionParams("app.uploadPing");
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            stringObjectHashMap.put("sn", maxHops);
            stringObjectHashMap.put("ping", content);

            HttpClient.post(stringObjectHashMap, new TraceUploadCallback());
        }));

    }


    public static final class TracerouteRunnable implements Runnable {

        public final List<String> hosts;
        public final TracerouteListener listener;
        public final StringBuffer output;
        /**
         * Guards signalled: the runnable's thread waits on it, and the worker's callback notifies
         * it.
         */
        public final Object lock = new Object();
        /**
         * Set under lock by the worker when it signals, so a signal that comes before the wait is not lost.
         */
        public boolean signalled;

        /**
         * 日志内容回调接口
         */
        public interface TracerouteListener {
            void onTracerouteProgressCallBack(String content);
        }

        public TracerouteRunnable(List<String> hosts, TracerouteListener listener) {
            this.hosts = hosts;
            this.listener = listener;
            this.output = new StringBuffer();
        }

        public void appendLine(String text) {
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            output.append(text).append("\n");
        }

        @Override
        public void run() {
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            // Hosts are handled strictly in sequence, because the next worker is posted only after
            // the previous one signals.
            for (String host : this.hosts) {
                if (StringUtils.isEmpty(host))
                    continue;

                appendLine(">>>> Waitting for ping " + host);
                appendLine("\n");

                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                // Posted before waiting; a signal that comes before wait() begins is kept in
                // signalled.
                MainThreadExecutor.post(new TracerouteWorker(this, host));
                // 换行
                appendLine("\n");

                try {
                    // 等待完成
                    synchronized (lock) {
                        // Looping on the flag also absorbs spurious wakeups, and resetting it
                        // afterwards keeps one host's signal from releasing the wait for the next
                        // host.
                        while (!signalled) {
                            lock.wait();
                        }
                        signalled = false;
                    }
                } catch (Exception e) {
                    // If the wait is interrupted, the error is logged and the loop goes on to the
                    // next host without waiting further for this one.
                    e.printStackTrace();
                    appendLine("traceroute " + host + " error:" + e.getMessage());
                }
                appendLine("_______________________________");

                // The listener gets the whole buffer each time, so the Nth upload holds the logs
                // of the first N non-empty hosts.
                this.listener.onTracerouteProgressCallBack(output.toString());
            }
        }
    }
}
