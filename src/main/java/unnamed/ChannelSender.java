package unnamed;

import kotlin.Unit;

public interface ChannelSender {
    void trySend(Object value);

    Object send(Object value, pc1<? super Unit> continuation);
}
