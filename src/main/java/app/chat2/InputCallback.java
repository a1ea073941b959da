/*
 * Receives input text with a flag and, only when the flag is false, passes the text to
 * WordFilter.fetchSensitiveWords with an InputResultHandler that carries this activity and
 * relation flag forward.
 */
package app.chat2;

import unnamed.WordFilter;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;

public final class InputCallback implements Function2<String, Boolean, Unit> {
    public final PrivateChatActivity activity;
    public final boolean withRelation;

    public InputCallback(PrivateChatActivity privateChatActivity, boolean z) {
        this.activity = privateChatActivity;
        this.withRelation = z;
    }

    @Override
    public Unit invoke(String str, Boolean bool) {
        // When the flag is true nothing is filtered or sent.
        if (!bool) {
            WordFilter.fetchSensitiveWords(str, new InputResultHandler(this));
        }
        return null;
    }
}
