/*
 * Runs the system ping command against each listed host on a download executor thread and uploads
 * the log after each host. start() builds a PingRunnable whose listener posts the text as an
 * app.uploadPing request, with count as sn. The runnable appends every output line to one shared
 * buffer, so each upload carries the full log so far, not just the latest host.
 */
package app.evrovia;

import app.bottle.StringUtils;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.core.HttpClient;

import app.common.ReadTracker;

import unnamed.DownloadExecutors;
import unnamed.StorageHelper;
import unnamed.ApiParams;

/**
 * Ping引导任务
 */
public final class PingTask {
    /**
     * Sent as the sn parameter of every upload; the number of pings per host is fixed at three and
     * does not depend on it.
     */
    public final int count;
    /**
     * ping的域名列表
     */
    public final List<String> hosts;

    public PingTask(int count, ArrayList<String> hosts) {
        this.count = count;
        this.hosts = hosts;
    }

    public static final class PingRunnable implements Runnable {

        public final List<String> hosts;
        public final PingListener listener;
        /**
         * Only ever appended to and never reset, so it grows for the life of the runnable.
         */
        public final StringBuffer output;

        /**
         * 日志内容回调接口
         */
        public interface PingListener {
            void onProgressCallBack(String content);
        }

        public PingRunnable(List<String> hosts, PingListener listener) {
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
            for (String host : this.hosts) {
                // Blank entries and entries starting with '-' are skipped, so no entry reaches
                // ping where it could be read as an option flag.
                if (StringUtils.isEmpty(host) || host.startsWith("-")) {
                    continue;
                }

                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                appendLine(">>>> Waitting for ping " + host);

                // cmd is only the text used in log lines. The process gets a separate argument
                // array, so no shell splits or parses the host.
                String cmd = "ping -c 3 "+host;
                Process process = null;
                BufferedReader successReader = null;
                try {
                    process = Runtime.getRuntime().exec(new String[]{"ping", "-c", "3", host});
                    if (process == null) {
                        appendLine("ping fail:process is null.");
                    } else {
                        String line = null;
                        successReader = new BufferedReader(new InputStreamReader(process.getInputStream()));
                        // Standard output is read to its end before waitFor(), so the child cannot
                        // block on a full pipe. Only standard output is read, so ping's error text
                        // does not reach the log.
                        while ((line = successReader.readLine()) != null) {
                            appendLine(line);
                        }

                        appendLine("");
                        // Exit status 0 is logged as success; any other value is logged with its
                        // number.
                        int status = process.waitFor();

                        if (status == 0) {
                            appendLine("exec cmd success:" + cmd);
                        } else {
                            appendLine("exec cmd fail. " + status);
                        }
                        appendLine("exec cmd finished:" + cmd);
                    }

                } catch (Throwable e) {
                    // Any failure, such as exec() failing to start or waitFor() being interrupted,
                    // is logged, and the loop moves on to the next host.
                    appendLine("exec cmd " + cmd + " error:" + e.getMessage());
                } finally {
                    // The process and reader are released on every path, so an exception leaves no
                    // ping process running.
                    if (process != null) {
                        process.destroy();
                    }
                    StorageHelper.closeQuietly(successReader);
                }

                appendLine("\n");
                appendLine("_______________________________");

                // The listener runs on this worker thread once per processed host. With hosts a
                // and b it fires twice, and the second call carries both hosts' logs.
                this.listener.onProgressCallBack(output.toString());
            }
        }
    }

    /**
     * 开始ping操作
     */
    public void start() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);

        DownloadExecutors.getInstance().execute(new PingRunnable(hosts, content -> {
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            HashMap<String, Object> stringObjectHashMap
                    = ApiParams.buildActionParams("app.uploadPing");
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            stringObjectHashMap.put("sn", count);
            stringObjectHashMap.put("ping", content);

            HttpClient.post(stringObjectHashMap, new PingUploadCallback());
        }));

    }


}
