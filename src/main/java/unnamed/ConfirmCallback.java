/*
 * A callback that receives a uid string and a Boolean success flag. When the flag is false, it
 * asks WordFilter to fetch sensitive words for that uid and passes a StringBooleanHandler wrapping
 * this callback. It returns null in every case.
 */
package unnamed;

import app.common.ReadTracker;
import kotlin.jvm.functions.Function2;

public final class ConfirmCallback implements Function2 {

    public final MessageListener listener;

    public final int requestCode;

    public ConfirmCallback(MessageListener host, int requestCode) {
        this.listener = host;
        this.requestCode = requestCode;
    }

    @Override
    public final Object invoke(Object obj, Object flag) {
        int tracked = ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        String uid = (String) obj;
        Boolean success = (Boolean) flag;

        ReadTracker.readCount = ~(tracked / 13);
        // Unboxing throws NullPointerException if the flag is null, and a true flag does nothing.
        if (!success) {
            WordFilter.fetchSensitiveWords(uid, new StringBooleanHandler(this));
        }

        return null;
    }
}
