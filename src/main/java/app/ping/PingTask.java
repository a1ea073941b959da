/*
 * Checks each collected host in turn. It runs pingHost with three packets, then starts a diagnose
 * run and waits on the activity's lock until onFinished sets traced, then prints a separator
 * before the next host. Afterwards FinishTask, or NoHostsTask if no host was found, is posted to
 * the UI thread.
 */
package app.ping;

import unnamed.UrlConfig;
import android.net.Uri;

import java.util.HashSet;
import java.util.Iterator;

import app.runtime.CallCounter;

import unnamed.LocaleUtils;
import unnamed.MathUtils;
import unnamed.ServerConfig;
import unnamed.ServerConfigHolder;

public final class PingTask implements Runnable {

    public final PingActivity activity;

    public PingTask(PingActivity activity) {
        this.activity = activity;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void run() {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        // Works on a copy of the shared set. When the copy is empty it is filled from the current
        // server config: the host part of baseUrl, or of UrlConfig.serverListUrl when there is no
        // config or baseUrl is empty, plus spareHost and extraHost. The set drops duplicates, so
        // equal hosts are checked once.
        HashSet hosts = new HashSet(PingActivity.hostSet);
        if (hosts.isEmpty()) {
            ServerConfig config = ServerConfigHolder.current;
            String apiUrl = config == null || LocaleUtils.isEmpty(config.baseUrl) ? UrlConfig.serverListUrl : config.baseUrl;
            Uri u = Uri.parse(apiUrl);
            String host = u.getHost();
            if (!LocaleUtils.isEmpty(host)) {
                hosts.add(host);
            }

            config = ServerConfigHolder.current;
            host = config == null ? null : config.spareHost;
            if (!LocaleUtils.isEmpty(host)) {
                hosts.add(host);
            }

            config = ServerConfigHolder.current;
            host = config == null ? null : config.extraHost;
            if (!LocaleUtils.isEmpty(host)) {
                hosts.add(host);
            }
        }

        if (hosts.isEmpty()) {
            activity.runOnUiThread(new NoHostsTask(this));
            return;
        }

        Iterator it = hosts.iterator();
        while (it.hasNext()) {
            String host = (String) it.next();
            if (!LocaleUtils.isEmpty(host)) {
                // Ping
                activity.pingHost(host, 3);

                // traceroute
                PingActivity.startDiagnose(activity, host);
                PingActivity.printLine(activity, "\n");
                try {
                    synchronized (PingActivity.getLock(activity)) {
                        // The loop re-checks traced after each wake. Resetting traced to false
                        // makes the next host wait for its own finish.
                        while (!activity.traced) {
                            PingActivity.getLock(activity).wait();
                        }
                        activity.traced = false;
                    }
                } catch (Exception e) {
                    // An interrupt while waiting is printed for this host, and the loop moves on
                    // to the next one.
                    e.printStackTrace();
                    PingActivity.printLine(activity, MathUtils.concatBuilder("traceroute ", host, " error:").append(e.getMessage()).toString());
                }
                PingActivity.printLine(activity, "_______________________________");
            }
        }

        activity.runOnUiThread(new FinishTask(this));
    }
}
