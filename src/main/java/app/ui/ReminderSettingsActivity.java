/*
 * Settings screen with two toggles, sound reminders and vibration reminders, stored as booleans in
 * ChatPrefs. Each toggle's on/off state is the view's selected state: onCreate reads the stored
 * value into it (true when unset), and onClick flips it and writes it back. The activity registers
 * on the EventBus for type 4102 events, which dismiss the loading dialog, and unregisters in
 * onDestroy.
 */
package app.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import app.bottle.ReportManager;

import com.ysl.talk.R;

import app.common.ReadTracker;
import app.common.RcApplication;

import unnamed.ToolbarHelper;
import unnamed.EventBus;
import unnamed.ChatPrefs;
import unnamed.LoadingDialog;

/**
 * 消息提醒设置
 */
public class ReminderSettingsActivity extends ResumableActivity implements View.OnClickListener, EventBus.EventSubscriber {

    /**
     * Preference store shared by both toggles. It is set in onCreate before any click handler can
     * use it.
     */
    public ChatPrefs settingsManager;
    public LoadingDialog progressDialog3;

    public ReminderSettingsActivity() {
    }

    @Override
    public final void onEvent(EventBus.Event event) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // Only type 4102 is registered in onCreate; any other type is ignored.
        if (event.type == 4102) {
            progressDialog3.dismiss();
        }

    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ce);
        ToolbarHelper.init(getToolbar(), this, R.string.a3x, clickListener);
        EventBus.getDefault().register(this, 4102);
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        settingsManager = ChatPrefs.getInstance();
        this.progressDialog3 = new LoadingDialog(this);
        TextView voiceView = (TextView) findViewById(R.id.d5);
        voiceView.setText(RcApplication.getStringRes(R.string.a3y));
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // With no stored value the default is true, so the toggle shows as on.
        voiceView.setSelected(settingsManager.getBoolean("ysl__remind_sound", true));
        voiceView.setOnClickListener(this);

        TextView vibrateView = (TextView) findViewById(R.id.d7);
        vibrateView.setText(RcApplication.getStringRes(R.string.a40));
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        vibrateView.setSelected(settingsManager.getBoolean("ysl__remind_vibrate", true));
        vibrateView.setOnClickListener(this);

        TextView voiceHint = (TextView) findViewById(R.id.d6);
        voiceHint.setText(RcApplication.getStringRes(R.string.a3z));
    }

    @Override
    public final void loadContent() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
    }

    @Override
    public final void onBackgrounded() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        ReportManager.report();
    }

    @Override
    public void onClick(View v) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        switch (v.getId()) {
            case R.id.d5:
                ReportManager.report();
                // The new value is the inverse of the selected state, so a selected view writes
                // false. The preference is written before the view is updated.
                boolean enabled = !v.isSelected();
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                settingsManager.putBoolean("ysl__remind_sound", enabled);
                v.setSelected(enabled);
                break;
            case R.id.d7:
                ReportManager.report();
                enabled = !v.isSelected();
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                settingsManager.putBoolean("ysl__remind_vibrate", enabled);
                v.setSelected(enabled);
                break;
        }

    }

    @Override
    public final void onStop() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        super.onStop();
        // Reports only when the activity is finishing, not when it is merely stopped behind
        // another screen.
        if (isFinishing()) {
            ReportManager.report();
        }

    }

    @Override
    public final void onDestroy() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // The dialog is dismissed and cleared so the destroyed activity no longer holds it; the
        // null check makes this step safe to skip when there is no dialog.
        if (this.progressDialog3 != null) {
            this.progressDialog3.dismiss();
            this.progressDialog3 = null;
        }

    }
}
