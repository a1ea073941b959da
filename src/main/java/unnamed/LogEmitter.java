/*
 * Binds a Logger2 to a fixed level and fixed debug and sensitive flags, so each call supplies only
 * a message and up to three objects. Object slots a method does not take are passed to emit as
 * null.
 */
package unnamed;

public final class LogEmitter {
    public final Logger2 logger;
    public final int level;
    public final boolean debugEnabled;
    public final boolean sensitive;

    public LogEmitter(Logger2 logger, int level, boolean debugEnabled, boolean sensitive) {
        this.logger = logger;
        this.level = level;
        this.debugEnabled = debugEnabled;
        this.sensitive = sensitive;
    }

    public final void log(String message) {
        this.logger.emit(this.level, this.debugEnabled, this.sensitive, message, (Object)null, (Object)null, (Object)null);
    }

    /**
     * The object comes before the message here, while logThreeObjects takes the message first.
     * Both forward to emit as the message followed by the objects.
     */
    public final void logObject(Object obj, String message) {
        this.logger.emit(this.level, this.debugEnabled, this.sensitive, message, obj, (Object)null, (Object)null);
    }

    public final void logTwoObjects(Object obj1, String message, Object obj2) {
        this.logger.emit(this.level, this.debugEnabled, this.sensitive, message, obj1, obj2, (Object)null);
    }

    public final void logThreeObjects(String message, Object obj1, Object obj2, Object obj3) {
        this.logger.emit(this.level, this.debugEnabled, this.sensitive, message, obj1, obj2, obj3);
    }
}
