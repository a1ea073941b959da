/*
 * Ends the nickname check chain: when WordFilter.fetchSensitiveWords calls back, it stores the
 * returned name on the RegisterActivity2 reached through the NameCheckCallback and calls
 * startRegistration.
 */
package app.ui;

import app.runtime.CallCounter;

import kotlin.jvm.functions.Function2;
import kotlin.Unit;

public final class NameSaveCallback implements Function2 {

    public final NameCheckCallback checkCallback;

    public NameSaveCallback(NameCheckCallback checkCallback) {
        this.checkCallback = checkCallback;
    }

    /**
     * The isSaved flag is not read, so registration starts for either value.
     */
    public Unit onNameSaved(String name, Boolean isSaved) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        NameCheckCallback callback = this.checkCallback;
        RegisterActivity2 registerActivity = callback.activity;
        registerActivity.nickname = name;
        registerActivity.startRegistration();
        return null;
    }

    @Override
    public Object invoke(Object name, Object isSaved) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        return onNameSaved((String) name, (Boolean) isSaved);
    }
}
