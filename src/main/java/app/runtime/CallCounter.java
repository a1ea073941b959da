package app.runtime;

import app.common.ReadTracker;

/**
 * 各方法调用时都会更新的计数字段。
 */
public class CallCounter extends ReadTracker
{
}
