package unnamed;

public final class LogListenerImpl implements Logger3.LogListener {
    @Override // unnamed.Logger3.LogListener
    public final void log(String str) {
        Intrinsics.f(str, "message");
        LogConfig.Companion.getClass();
        LogConfig.print(LogConfig.instance, str, 0, 6);
    }
}
