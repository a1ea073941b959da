/*
 * Receives the prohibited-word verdict that WordFilter.fetchProhibitedWords gives for a nickname
 * and picks the next step for RegisterActivity2. An allowed name goes on to
 * WordFilter.fetchSensitiveWords, whose NameSaveCallback carries registration forward. A
 * prohibited name stops the chain there, shows the prohibited-nickname error under the field and
 * logs a tip event.
 */
package app.ui;

import android.view.View;

import com.ysl.talk.R;

import app.runtime.AppRuntime;
import app.runtime.CallCounter;

import kotlin.jvm.functions.Function2;
import unnamed.Analytics;
import kotlin.Unit;
import unnamed.WordFilter;

public final class NameCheckCallback implements Function2 {

    public final RegisterActivity2 activity;

    public NameCheckCallback(RegisterActivity2 activity) {
        this.activity = activity;
    }

    public Unit onNameChecked(String name, Boolean isProhibited) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        if (!isProhibited) {
            WordFilter.fetchSensitiveWords(name, new NameSaveCallback(this));
        } else {
            RegisterActivity2 registerActivity = this.activity;
            registerActivity.etNicNameError.setVisibility(View.VISIBLE);
            registerActivity.etNicNameError.setText(AppRuntime.getStringById(R.string.register_nickname_prohibited));
            new Analytics.AnalyticsEvent("app_registerTips_display").
                    put("tip_type", "违禁词").build().send();
        }
        return null;
    }

    /**
     * Kotlin function entry point; it casts both arguments and delegates, so the caller must pass
     * a String and a Boolean.
     */
    @Override
    public Object invoke(Object name, Object isProhibited) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        return onNameChecked((String) name, (Boolean) isProhibited);
    }
}
