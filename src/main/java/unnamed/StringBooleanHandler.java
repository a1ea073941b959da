/*
 * Two-argument callback that takes a type id string and a Boolean. It formats the R.string.aiq
 * text with the type id and sends it as a text message under the holder's request code, with a
 * SendMessageCallback tied to this handler and the type id, then returns null.
 */
package unnamed;

import app.bottle.StringUtils;

import com.ysl.talk.R;

import app.common.ReadTracker;
import app.common.RcApplication;
import kotlin.jvm.functions.Function2;

public final class StringBooleanHandler implements Function2 {
    public final ConfirmCallback holder;

    public StringBooleanHandler(ConfirmCallback confirmCallback) {
        this.holder = confirmCallback;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i = ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        String typeId = (String) obj;
        Boolean isVideo = (Boolean) obj2;
        ReadTracker.readCount = ~(i / 13);
        ConfirmCallback confirmCallback = this.holder;
        MessageListener messageListener = confirmCallback.listener;
        String text = StringUtils.formatSafe(RcApplication.getStringRes(R.string.aiq), typeId);
        SendMessageCallback callback = new SendMessageCallback(this, typeId);
        MessageListener.sendTextMessage(confirmCallback.requestCode, callback, text);
        return null;
    }
}
