/*
 * Runs the ping screen. A click on the ping button disables it, clears the output and hands a
 * PingTask to DownloadExecutors. For each host, that task calls pingHost, which runs the system
 * ping command and streams its output, then starts a diagnose run on the UI thread and blocks on
 * lock until the listener's onFinished sets traced. All text reaches outputView through
 * appendOutput, which posts to the UI thread. The static accessors let PingTask, FinishTask,
 * NoHostsTask and the listener reach this activity's fields and methods.
 */
package app.ping;

import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.Button;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.HashSet;

import app.badge.TextView2;

import com.ysl.talk.R;

import app.runtime.CallCounter;

import app.ui.BaseActivity;
import unnamed.AppStorage;
import unnamed.DiagnoseListener;
import unnamed.DownloadExecutors;
import unnamed.MathUtils;
import unnamed.TitleBarHelper;

public class PingActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Hosts to check. PingTask copies this set and falls back to hosts from ServerConfigHolder
     * when it is empty.
     */
    public static final HashSet hostSet = new HashSet();

    public TextView2 outputView;
    public Button pingButton;

    /**
     * Monitor shared by two sides: the diagnose listener notifies on it, and PingTask waits on it
     * for each host.
     */
    public final Object lock = new Object();

    /** Set under lock when a traceroute finishes, so a finish that comes before the wait is not lost. */
    public boolean traced;

    /**
     * Sets up the layout, title bar and button click handler, and makes the output view scrollable
     * for long output.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cf);

        TitleBarHelper.setup(getTitleBarView(), this, "Ping", titleBarStyle);

        pingButton = findViewById(R.id.a5o);
        pingButton.setOnClickListener(this);

        outputView = findViewById(R.id.aj8);
        outputView.setMovementMethod(ScrollingMovementMethod.getInstance());
    }

    /**
     * Callable from any thread because the append is posted with runOnUiThread. Each call adds the
     * text plus a newline, so appendOutput("") yields an empty line.
     */
    private void appendOutput(String text) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        final String output = text;
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                CallCounter.readCount = ~(CallCounter.readCount / 13);
                getOutputView(PingActivity.this).append(output);
                getOutputView(PingActivity.this).append("\n");
            }
        });
    }

    /**
     * Runs "ping -c count host", so host h with count 3 gives "ping -c 3 h". Each stdout line goes
     * to the output, then the method waits for the exit status. It returns true only when the
     * process starts, exits with 0 and nothing throws, and it blocks until the command ends.
     */
    public boolean pingHost(String host, int count) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        appendOutput(MathUtils.concat(">>>> Waitting for ping ", host));
        String cmd = "ping -c " + count + " " + host;
        Process process = null;
        BufferedReader successReader = null;
        boolean success = true;
        try {
            process = Runtime.getRuntime().exec(cmd);
            if (process == null) {
                appendOutput("ping fail:process is null.");
                success = false;
                return false;
            }
            String line;
            successReader = new BufferedReader(new InputStreamReader(process.getInputStream()));
            while ((line = successReader.readLine()) != null) {
                appendOutput(line);
            }
            appendOutput("");
            // Called only after the stream reaches end of file, so every output line is printed
            // before the status lines.
            int status = process.waitFor();
            if (status == 0) {
                appendOutput("exec cmd success:" + cmd);
            } else {
                appendOutput("exec cmd fail. " + status);
                success = false;
            }
            appendOutput("exec cmd finished:" + cmd);
        } catch (Throwable e) {
            // Any failure, such as an IOException from exec or an interrupt during waitFor, is
            // printed as a line and makes the result false.
            success = false;
            appendOutput("exec cmd " + cmd + " error:" + e.getMessage());
        } finally {
            if (process != null) {
                process.destroy();
            }
            AppStorage.closeQuietly(successReader);
        }

        return success;
    }

    /**
     * The isEnabled check lets repeated clicks start only one PingTask. The button stays disabled
     * until FinishTask or NoHostsTask re-enables it.
     */
    @Override
    public void onClick(View v) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        if (pingButton.isEnabled()) {
            pingButton.setEnabled(false);
            outputView.setText("");

            DownloadExecutors.getInstance().execute(new PingTask(this));
        }
    }

    /**** Ping 结束 ****/

    /**** traceroute 开始 ****/
    private void startLdNetDiagnose(final String host) {
        // Only posts the work to the UI thread. The worker that called startDiagnose waits on the
        // lock for onFinished, not for this post.
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                CallCounter.readCount = ~(CallCounter.readCount / 13);
                // The value is not used; only the field is read.
                Object diagnoService = com.netease.LDNetDiagnoService.a.j;
                // In the listener, onUpdated streams each log line through printLine, while
                // onFinished only signals completion and does not print its log.
                new com.netease.LDNetDiagnoService.a(getApplicationContext(), host, new DiagnoseListener() {
                    @Override
                    public void onFinished(String log) {
                        CallCounter.readCount = ~(CallCounter.readCount / 13);
                        // notifyAll must run while holding the lock. traced keeps a finish that
                        // comes before the worker starts waiting.
                        synchronized (getLock(PingActivity.this)) {
                            traced = true;
                            getLock(PingActivity.this).notifyAll();
                        }
                    }

                    @Override
                    public void onUpdated(String log) {
                        CallCounter.readCount = ~(CallCounter.readCount / 13);
                        printLine(PingActivity.this, log);
                    }
                }).c(new String[0]);
            }
        });
    }

    public static void startDiagnose(PingActivity activity, String host) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        activity.startLdNetDiagnose(host);
    }

    public static void printLine(PingActivity activity, String line) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        activity.appendOutput(line);
    }

    /**
     * Both the waiter in PingTask and the notifier in onFinished must synchronize on this same
     * object for wait and notifyAll to pair up.
     */
    public static Object getLock(PingActivity activity) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        return activity.lock;
    }

    public static TextView2 getOutputView(PingActivity activity) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        return activity.outputView;
    }

    public static Button getPingButton(PingActivity activity) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        return activity.pingButton;
    }

}
