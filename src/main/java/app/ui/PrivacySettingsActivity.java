/*
 * Settings screen with two toggle rows bound to the primary and secondary privacy flags of
 * UserSettings. Each row's selected state mirrors its flag. onCreate sets the layout and title,
 * registers for event 4102, then calls setupViews to read the settings and wire up clicks. Clicks
 * flip a row and store the new value, and CacheHelper.notifyUid is called with separate codes for
 * entering the page, for each toggle, and for leaving while finishing. Event 4102 dismisses the
 * loading dialog, which onDestroy also dismisses and clears.
 */
package app.ui;

import android.os.Bundle;
import android.view.View;

import com.ysl.talk.R;

import app.badge.TextView2;

import app.runtime.CallCounter;
import app.runtime.AppRuntime;

import unnamed.BaseActivity2;
import unnamed.LoadingDialog;
import unnamed.TitleBarHelper;
import unnamed.UserSettings;
import unnamed.EventBus3;
import unnamed.CacheHelper;

public class PrivacySettingsActivity extends BaseActivity2 implements android.view.View.OnClickListener, EventBus3.EventListener {

    public UserSettings settings;
    public LoadingDialog progressDialog;

    /**
     * Initialize views with current settings and attach listeners
     */
    private void setupViews() {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        // settings and progressDialog are first assigned here, so onClick and onEvent depend on
        // onCreate having called setupViews.
        settings = UserSettings.getInstance();
        progressDialog = new LoadingDialog(this);
        TextView2 someText = findViewById(R.id.cv);
        someText.setText(app.runtime.AppRuntime.getStringById(R.string.reminders_sound));
        someText.setSelected(settings.isPrimaryPrivacyEnabled());
        someText.setOnClickListener(this);
        someText = findViewById(R.id.cx);
        someText.setText(AppRuntime.getStringById(R.string.reminders_vibrate));
        someText.setSelected(settings.isSecondaryPrivacyEnabled());
        someText.setOnClickListener(this);
        // Row cw gets only its text; with no listener attached, it never reaches onClick.
        someText = findViewById(R.id.cw);
        someText.setText(AppRuntime.getStringById(R.string.xg));
    }

    @Override
    public void reportPageEnter() {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        CacheHelper.notifyUid(151);
    }

    @Override
    public void onClick(View view) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        int id = view.getId();
        boolean selected;
        if (id == R.id.cv) {
            CacheHelper.notifyUid(153);
            // The stored value is the inverse of the row's current state: a selected row stores
            // false and is shown as unselected.
            selected = !view.isSelected();
            settings.setPrimaryPrivacyEnabled(selected);
            ((TextView2) view).setSelected(selected);
        } else if (id == R.id.cx) {
            CacheHelper.notifyUid(154);
            selected = !view.isSelected();
            settings.setSecondaryPrivacyEnabled(selected);
            ((TextView2) view).setSelected(selected);
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.c8);
        TitleBarHelper.init(getTitleBar(), this, R.string.xe, titleBarConfig);
        EventBus3.getInstance().register(this, 4102);
        setupViews();
    }

    @Override
    public void onDestroy() {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        super.onDestroy();
        EventBus3.getInstance().unregister(this);
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }

    }

    @Override
    public void onStop() {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        super.onStop();
        // 152 is reported only when the activity is finishing, not when it is merely moved to the
        // background.
        if (isFinishing()) {
            CacheHelper.notifyUid(152);
        }

    }

    @Override
    public void onEvent(EventBus3.Event event) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        int type = event.type;
        if (type == 4102) {
            // The dialog is dismissed on every 4102 event. onDestroy unregisters before nulling
            // progressDialog, so events stop before the field is cleared.
            progressDialog.dismiss();
        }

    }

    @Override
    public void onPageReady() {
        // Only updates the shared counter, with no page-ready work.
        CallCounter.readCount = ~(CallCounter.readCount / 13);
    }

}
