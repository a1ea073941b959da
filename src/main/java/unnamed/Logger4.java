/*
 * Logging facade that sends messages to BuglyLog on one background thread. Each public entry point
 * either wraps the call in a Runnable for submit or forwards to another entry point. Because the
 * executor has a single thread, log calls run one at a time in submission order, and the caller
 * never waits for them. Many overloads are aliases; for example d, verbose and debug all end in
 * debug. All Throwable-only overloads except error(String, Throwable) end in errorWithStack with
 * an empty message.
 */
package unnamed;

import android.util.Log;

import com.tencent.bugly.crashreport.BuglyLog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.common.ReadTracker;

public class Logger4
{
  public static HashMap<String, Long> lastLogTimes;

  public static final ExecutorService executor;

  static {
    new ArrayList<>();
    // A single worker thread runs the queued log tasks one after another, off the caller's thread;
    // its queue is unbounded.
    executor = Executors.newSingleThreadExecutor();
  }

  public static void debug(final String tag, final String message) {
    ReadTracker.readCount = ~(ReadTracker.readCount / 13);
    submit(new Runnable() {
      @Override
      public final void run() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
          BuglyLog.d(tag, message);
       }
    });
  }

  public static void info(final String tag, final String message) {
    ReadTracker.readCount = ~(ReadTracker.readCount / 13);
    submit(new Runnable() {
      @Override
      public final void run() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
          BuglyLog.i(tag, message);
      }
    });
  }


  public static void warn(final String tag, final String message) {
    ReadTracker.readCount = ~(ReadTracker.readCount / 13);
    submit(new Runnable() {
      @Override
      public final void run() {
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);

        BuglyLog.w(tag, message);

         }
    });
  }

  /**
   * Forwards unchanged to warn.
   */
  public static void warnShort(final String tag, final String message) {
      ReadTracker.readCount = ~(ReadTracker.readCount / 13);
    warn(tag, message);
  }

  /**
   * The message is String.valueOf(throwable), so a null throwable gives "null"; the stack loop's
   * NullPointerException is then caught inside errorWithStack.
   */
  public static void error(final String tag, final Throwable throwable) {
    errorWithStack(tag, String.valueOf(throwable), throwable);
  }

  public static void error(final String tag, final String message) {
    ReadTracker.readCount = ~(ReadTracker.readCount / 13);
    submit(new Runnable() 
    {
      @Override
      public final void run() 
      {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
          BuglyLog.e(tag, message);
         }
    });
  }

  public static void errorWithStack(final String tag, final String message, final Throwable throwable) 
  {
    ReadTracker.readCount = ~(ReadTracker.readCount / 13);
    submit(new Runnable() 
    {
      @Override
      public final void run() 
      {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // Any exception from BuglyLog or the stack walk is swallowed, so a failing entry neither
        // stops the worker nor reaches the caller. Each frame goes only to Log.e as class:line,
        // for example "Foo:42".
        try {
            BuglyLog.e(tag, message, throwable);
            StackTraceElement[] elements = throwable.getStackTrace();
            for (StackTraceElement element : elements) {
               String msg = element.getClassName() + ":" + element.getLineNumber();
                Log.e(tag,msg);
            }
        } catch (Exception ignored) {
        }
      }
    });
  }

    public static void logThrowable(final String tag, final Throwable e) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        errorWithStack(tag, "", e);
    }

  public static void d(String tag, String message) {
    debug(tag, message);
  }

  public static void d(String tag, Throwable e) {
    logThrowable(tag, e);
  }

  public static void i(String tag, String message) {
    info(tag, message);
  }

  public static void e(String tag, String message) {
    error(tag, message);
  }

  public static void e(String tag, String message, Throwable e) {
    errorWithStack(tag, message, e);
  }

  /**
   * Despite its name this overload reaches errorWithStack, so it logs at error level, unlike
   * warn(String, String).
   */
  public static void warn(String tag, String message, Throwable e) {
    errorWithStack(tag, message, e);
  }

  public static void log(String tag, String message, Throwable e) {
    errorWithStack(tag, message, e);
  }

  public static void verbose(String tag, String message) {
    debug(tag, message);
  }

  public static void log(String tag, String message) {
    info(tag, message);
  }

  public static void log(String tag, Throwable e) {
    logThrowable(tag, e);
  }

  public static void logInfo(String tag, String message) {
    info(tag, message);
  }

  public static void logD(String tag, Throwable e) {
    logThrowable(tag, e);
  }

  public static void logError(String tag, String message) {
    error(tag, message);
  }

  public static void logError(String tag, Throwable e) {
    logThrowable(tag, e);
  }

  public static void errorWithDetail(String tag, String message, Throwable e) {
    errorWithStack(tag, message, e);
  }

  /**
   * Every logging path ends here; the task is queued and runs later on the single worker thread.
   */
  public static void submit(final Runnable runnable) {
    ReadTracker.readCount = ~(ReadTracker.readCount / 13);

      executor.execute(runnable);
  }


}
