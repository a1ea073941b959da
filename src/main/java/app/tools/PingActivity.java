/*
 * Network diagnostic screen that pings and traces a set of hosts and prints the results. A button
 * tap disables the button, clears the output and runs PingTask on the DownloadExecutors pool. The
 * task takes its hosts from pingedHosts or, when that is empty, from the current configuration,
 * and runs ping with three packets for each host, streaming every output line through appendLine.
 * For each host it then posts TraceRouteTask to the UI thread and blocks on lock until traced is
 * set, so hosts are handled one after another. At the end, or when no host is found, a runnable on
 * the UI thread shows a toast and re-enables the button.
 */
package app.tools;

import android.net.Uri;
import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.ysl.talk.R;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.HashSet;
import java.util.Iterator;

import app.common.ReadTracker;

import app.bottle.StringUtils;
import app.config.ConfigManager;
import app.ui.BaseActivity;

import unnamed.ToolbarHelper;
import unnamed.DownloadExecutors;
import unnamed.StorageHelper;
import unnamed.ToastUtil;
import unnamed.TraceRouteTask;
import unnamed.UrlConfig;

public class PingActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Raw static set shared by all instances; PingTask copies it before iterating, so changes made
     * during a run do not affect that run.
     */
    public static final HashSet pingedHosts = new HashSet();

    public TextView outputView;

    public Button pingButton;

    /**
     * The worker blocks on this after each traceroute is started. Whatever finishes the traceroute
     * must set traced and notify it, or the loop never reaches the next host.
     */
    public final Object lock = new Object();

    /** Set under lock when a traceroute ends, so an end that comes before the wait is not lost. */
    public boolean traced;

    /**
     * Callable from any thread: the text and a following newline are appended on the UI thread, in
     * the order the calls were posted.
     */
    public final void appendLine(final String line) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        runOnUiThread(new Runnable() {
            public void run() {
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                HashSet hosts = PingActivity.pingedHosts;
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                PingActivity activity = PingActivity.this;
                activity.outputView.append(line);
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                activity.outputView.append("\n");
            }
        });
    }

    public void onClick(View v) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // A disabled button marks a run in progress, so taps during a run start nothing; only
        // NoHostsRunnable or FinishPingRunnable turn it back on.
        if (pingButton.isEnabled()) {
            pingButton.setEnabled(false);
            outputView.setText("");
            DownloadExecutors.getInstance().execute(new PingTask(this));
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.co);
        ToolbarHelper.setup(getToolbar(), this, "Ping",
                clickListener);
        pingButton = (Button) findViewById(R.id.a93);
        pingButton.setOnClickListener(this);
        outputView = (TextView) findViewById(R.id.aq3);
        outputView.setMovementMethod(ScrollingMovementMethod.getInstance());
    }

    public final class PingTask implements Runnable {
        private final PingActivity pingActivity;

        public PingTask(PingActivity activity) {
            pingActivity = activity;
        }

        @Override
        public void run() {
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            HashSet hostSet = new HashSet(pingedHosts);
            if (hostSet.isEmpty()) {
                String tempHost = null;
                // Falls back to UrlConfig.appTitle when there is no config or its baseUrl is
                // empty; only the host part of the parsed URL is kept, and a string with no host
                // adds nothing.
                if (ConfigManager.currentConfig == null || StringUtils.isEmpty(ConfigManager.currentConfig.baseUrl)) {
                    tempHost = UrlConfig.appTitle;
                } else {
                    tempHost = ConfigManager.currentConfig.baseUrl;
                }
                final String firstHost = Uri.parse(tempHost).getHost();
                if (!StringUtils.isEmpty(firstHost)) {
                    hostSet.add(firstHost);
                }

                // spareHost and extraHost are added as they are, without URL parsing; the set
                // drops duplicates, so a host equal to the base host is pinged once.
                tempHost = null;
                if (ConfigManager.currentConfig == null){
                    tempHost = null;
                } else {
                    tempHost = ConfigManager.currentConfig.spareHost;
                }
                if (!StringUtils.isEmpty(tempHost)) {
                    hostSet.add(tempHost);
                }

                tempHost = null;
                if (ConfigManager.currentConfig == null){
                    tempHost = null;
                } else {
                    tempHost = ConfigManager.currentConfig.extraHost;
                }
                if (!StringUtils.isEmpty(tempHost)) {
                    hostSet.add(tempHost);
                }
            }

            if (hostSet.isEmpty()) {
                pingActivity.runOnUiThread(
                        new NoHostsRunnable(this));
            } else {

                Iterator iter = hostSet.iterator();
                while (iter.hasNext()) {
                    String host = ((String) iter.next() );
                    // Empty entries, which pingedHosts may hold, are skipped without a ping or
                    // traceroute.
                    if (!StringUtils.isEmpty(host)) {
                        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                        pingActivity.appendLine(">>>> Waitting for ping " + host);

                        String cmd = "ping -c 3 " + host;
                        Process process = null;
                        BufferedReader reader = null;
                        try {
                            // The argument array runs ping directly, with the host as a single
                            // argument and no shell parsing; -c 3 stops after three echo requests.
                            process = Runtime.getRuntime().exec(new String[]{"ping", "-c", "3", host});
                            if (process == null) {
                                pingActivity.appendLine("ping fail:process is null.");
                            } else {
                                reader = new BufferedReader(new InputStreamReader(process.getInputStream()));
                                while (true) {
                                    String line = reader.readLine();
                                    // readLine returns null at end of stream, which comes when
                                    // ping closes its output.
                                    if (line == null) {
                                        break;
                                    }
                                    pingActivity.appendLine(line);
                                }
                                pingActivity.appendLine("");
                                // Exit status 0 means ping succeeded; any other status is reported
                                // as a failure, but the loop still goes on to the traceroute.
                                int status = process.waitFor();
                                if (status == 0) {
                                    pingActivity.appendLine("exec cmd success:" + cmd);
                                } else {
                                    pingActivity.appendLine("exec cmd fail. " + status);
                                }
                                pingActivity.appendLine("exec cmd finished:" + cmd);
                            }
                        } catch (Throwable th) {
                            pingActivity.appendLine("exec cmd " + cmd + " error:" + th.getMessage());
                        } finally {
                            if (process != null) {
                                process.destroy();
                            }
                            StorageHelper.closeQuietly(reader);
                        }
                        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                        // The traceroute starts on the UI thread while this worker thread
                        // continues and then waits below for it to report completion.
                        pingActivity.runOnUiThread(new TraceRouteTask(pingActivity, host));

                        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                        pingActivity.appendLine("\n");
                        try {
                            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                            synchronized (pingActivity.lock) {
                                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                                // The loop rechecks traced after every wakeup, and resetting it to
                                // false makes the next host wait for its own traceroute.
                                while (!pingActivity.traced) {
                                    pingActivity.lock.wait();
                                }
                                pingActivity.traced = false;
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                            pingActivity.appendLine("traceroute " + host + " error:" + e.getMessage());
                        }
                        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                        pingActivity.appendLine("_______________________________");

                    }
                }
                // Posted after every host has been handled, whether or not each ping succeeded.
                pingActivity.runOnUiThread(
                        new FinishPingRunnable(this));
            }
        }
    }

    // no host Runnable
    public static final class NoHostsRunnable implements Runnable {
        private final PingTask pingTask;

        public NoHostsRunnable(PingTask task) {
            pingTask = task;
        }

        @Override
        public void run() {
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            ToastUtil.show(pingTask.pingActivity.getApplication(),
                    "no hosts");
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            // Taken when neither pingedHosts nor the config yields a host; the button comes back
            // on so another run can start.
            pingTask.pingActivity.pingButton.setEnabled(true);
        }
    }

    public static final class FinishPingRunnable implements Runnable {
        private final PingTask pingTask;

        public FinishPingRunnable(PingTask task) {
            pingTask = task;
        }

        @Override
        public void run() {
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            ToastUtil.show(pingTask.pingActivity.getApplication(),
                    "finish ping");
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            // Re-enabling happens on the UI thread, as the Button requires, and closes the run
            // that onClick opened.
            pingTask.pingActivity.pingButton.setEnabled(true);
        }

    }

}
