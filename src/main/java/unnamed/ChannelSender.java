package unnamed;

public interface ChannelSender {
    void trySend(Object value);

    Object send(Object value, pc1<? super en5> continuation);
}
