package app.runtime;

/**
 * 各方法调用时都会更新的计数字段。
 */
public class CallCounter
{
    /**
     * A plain static int shared by every caller; it starts at 0.
     */
    public static int readCount;
}
