/*
 * Keeps the profile-setup screen's nickname in step with its text field. After each edit it stores
 * the trimmed text on the host activity. While that text is non-empty, it logs and flushes a
 * registration analytics event and hides the nickname error. When it is empty, it shows the error
 * text and sends a tip report.
 */
package unnamed;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import com.ysl.talk.R;

import app.common.ReadTracker;
import app.common.RcApplication;

import app.ui.ProfileSetupActivity;
import androidx.collection.ArrayMap;

public final class NicknameTextWatcher implements TextWatcher {
    public final ProfileSetupActivity host;

    public NicknameTextWatcher(ProfileSetupActivity profileSetupActivity) {
        this.host = profileSetupActivity;
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // Trimming makes whitespace-only input count as empty, so that input shows the error and
        // logs no click event.
        String str = editable.toString().trim();
        int defaultValue = ProfileSetupActivity.MARKER;
        int count = ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        ProfileSetupActivity profileSetupActivity = this.host;
        profileSetupActivity.nickname = str;
        ReadTracker.readCount = ~(count / 13);
        // Runs once per edit, so typing a five-letter name one key at a time sends and flushes
        // five events.
        if (profileSetupActivity.nickname.length() > 0) {
            Analytics.AnalyticsEvent event = EventBuilder.create("app_register_click", "register_event", "昵称输入");
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            event.put("register_source", ProfileSetupActivity.getRegisterSource());
            event.send();
            Analytics.flush();
        }
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // nickname was just set from a non-null trimmed string, so this test is the exact opposite
        // of the length check above.
        if (TextUtils.isEmpty(profileSetupActivity.nickname)) {
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            profileSetupActivity.nicknameError.setVisibility(View.VISIBLE);
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            // The error text comes from the app's string resources through RcApplication.
            profileSetupActivity.nicknameError.setText(RcApplication.getStringRes(R.string.gb));
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            ArrayMap eventParams = new ArrayMap();
            try {
                eventParams.put("tip_type", "输入昵称");
            } catch (Exception ignored) {
            }
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            ViewHelpers.sendJsonReport(eventParams);
        } else {
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            profileSetupActivity.nicknameError.setVisibility(View.GONE);
        }
    }

    @Override
    public final void beforeTextChanged(CharSequence text, int start, int count, int after) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
    }

    @Override
    public final void onTextChanged(CharSequence text, int start, int before, int count) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
    }
}
