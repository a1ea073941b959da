/*
 * Schedules timeouts for a watchdog thread to fire, kept in a static linked list that is sorted by
 * absolute deadline and starts at a sentinel head node. enter() works out a node's deadline and
 * inserts it in order, and exit() unlinks it, with both guarded by the AsyncTimeout.class monitor.
 * The Watchdog thread repeatedly calls WatchdogQueue.takeNext(), which sleeps on that monitor
 * until the first node expires, unlinks it and hands it back so timedOut() runs outside the lock.
 * Each enter() must be matched by one exit().
 */
package unnamed;

import java.io.IOException;
import java.io.InterruptedIOException;
import java.util.concurrent.TimeUnit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;

public class AsyncTimeout extends TimeoutBase {
   /**
    * Sentinel node that starts the queue; it is null whenever no watchdog thread is running.
    */
   public static AsyncTimeout head;
   /**
    * Sixty seconds, which is how long the watchdog waits with an empty queue before it shuts down.
    */
   public static final long IDLE_TIMEOUT_MILLIS = TimeUnit.SECONDS.toMillis(60L);
   public static final long IDLE_TIMEOUT_NANOS = TimeUnit.MILLISECONDS.toNanos(AsyncTimeout.IDLE_TIMEOUT_MILLIS);
   public boolean inQueue;
   public AsyncTimeout next;
   /**
    * Absolute System.nanoTime() value at which this node expires; it is only set by enter().
    */
   public long timeoutAt;

   public final void enter() {
      long timeoutNanos = this.timeoutNanos;
      boolean hasDeadline = this.hasDeadline;
      // With neither a timeout nor a deadline, nothing is queued and exit() will return false.
      if (timeoutNanos != 0L || hasDeadline) {
         synchronized(AsyncTimeout.class) {
            if (this.inQueue) {
               throw new IllegalStateException("Unbalanced enter/exit".toString());
            }
            this.inQueue = true;
            if (head == null) {
               // Lazily creates the sentinel and starts a fresh watchdog, including after an idle
               // watchdog has cleared head and exited.
               head = new AsyncTimeout();
               (new AsyncTimeout.Watchdog()).start();
            }

            long now = System.nanoTime();
            if (timeoutNanos != 0L && hasDeadline) {
               // The earlier of the two limits wins: with a 5 s timeout and a deadline 3 s away,
               // timeoutAt becomes now + 3 s.
               this.timeoutAt = Math.min(timeoutNanos, this.deadlineNanoTime() - now) + now;
            } else if (timeoutNanos != 0L) {
               this.timeoutAt = timeoutNanos + now;
            } else {
               if (!hasDeadline) {
                  throw new AssertionError();
               }

               this.timeoutAt = this.deadlineNanoTime();
            }

            long remainingNanos = this.timeoutAt - now;
            AsyncTimeout prev = head;
            Intrinsics.checkNotNull(prev);
            AsyncTimeout following;

            // The queue is kept sorted by timeout, soonest first
            while(true) {
               following = prev.next;
               // Compares remaining times as differences from now rather than raw nanoTime values,
               // and a node goes before the first entry that expires later, so equal deadlines
               // keep insertion order.
               if (following == null || remainingNanos < following.timeoutAt - now) {
                  break;
               }
               prev = following;
            }

            this.next = following;
            prev.next = this;
            // Only a new first entry changes how long the watchdog should sleep, so only then is
            // it woken to recompute its wait.
            if (prev == head) {
               AsyncTimeout.class.notify();
            }

            Unit unit = Unit.INSTANCE;
         }
      }
   }

   /**
    * Returns true when this node is no longer in the list, meaning the watchdog already unlinked
    * it and fired timedOut(); returns false when it was removed before expiring or was never
    * queued.
    */
   public final boolean exit() {
      synchronized(AsyncTimeout.class) {
         if (!this.inQueue) {
            return false;
         } else {
            this.inQueue = false;
            AsyncTimeout node = head;

            while(true) {
               if (node == null) {
                  return true;
               }

               if (node.next == this) {
                  break;
               }

               node = node.next;
            }

            node.next = this.next;
            this.next = null;
            return false;
         }
      }
   }

   /**
    * Wraps an optional cause in an InterruptedIOException carrying the message "timeout".
    */
   public IOException newTimeoutException(IOException cause) {
      InterruptedIOException ioe = new InterruptedIOException("timeout");

      if (cause != null) {
         ioe.initCause(cause);
      }
      return ioe;
   }

   /**
    * Hook invoked on the watchdog thread once the deadline passes; it does nothing by default.
    */
   public void timedOut() {
   }

   public static final class Watchdog extends Thread {
      public Watchdog() {
         super("Okio Watchdog");
         this.setDaemon(true);
      }

      @Override
      public final void run() {
         // An interrupt while waiting is swallowed and the loop simply resumes.
         while(true) {
            try {
               while(true) {
                  AsyncTimeout timedOutNode;
                  synchronized(AsyncTimeout.class) {
                     AsyncTimeout currentHead = head;
                     timedOutNode = AsyncTimeout.WatchdogQueue.takeNext();
                     // takeNext() returns the sentinel only after a full idle period with an empty
                     // queue, so the thread clears head and ends, and the next enter() starts a
                     // new one.
                     if (timedOutNode == head) {
                        head = null;
                        return;
                     }

                     Unit unit = Unit.INSTANCE;
                  }

                  // A null result means the wait ended before anything expired, so the queue is
                  // checked again.
                  if (timedOutNode == null) {
                     continue;
                  }
                  // Runs after the monitor is released, so a slow timedOut() does not block
                  // enter() or exit().
                  timedOutNode.timedOut();
               }
            } catch (InterruptedException e) {
            }
         }
      }
   }

   public static final class WatchdogQueue {
      // Must be called while holding the AsyncTimeout.class monitor
      public static AsyncTimeout takeNext() throws InterruptedException {
         AsyncTimeout next = head;
         Intrinsics.checkNotNull(next);
         AsyncTimeout next_ = next.next;

         // When the queue is empty, the method waits up to the idle period for an enter() to
         // notify it.
         if (next_ == null) {
            final long startNanos = System.nanoTime();
            Class<AsyncTimeout> cls = AsyncTimeout.class;
            cls.wait(IDLE_TIMEOUT_MILLIS);
            next_ = head;
            Intrinsics.checkNotNull(next_);

            if (next_.next == null) {
               long now = System.nanoTime();
               // The sentinel is returned only if the queue is still empty and the whole idle
               // period elapsed, so an early wakeup returns null instead.
               if (now - startNanos >= IDLE_TIMEOUT_NANOS)
                  return head;
            }
            return null;
         }

         long nowNanos = System.nanoTime();
         long waitNanos = next_.timeoutAt - nowNanos;

         if (waitNanos > 0) {
            Class<AsyncTimeout> cls = AsyncTimeout.class;
            // Splits the wait into milliseconds and leftover nanoseconds: 2,500,000 ns gives
            // wait(2, 500000).
            long millisToWait = waitNanos / 1000000L;
            int nanosToWait = (int) (waitNanos - millisToWait * 1000000L);
            cls.wait(millisToWait, nanosToWait);
            return null;
         }

         AsyncTimeout headNode = head;
         Intrinsics.checkNotNull(headNode);

         // The first node has expired, so it is unlinked from the sentinel and cleared so that a
         // later exit() cannot find it.
         headNode.next = next_.next;
         next_.next = null;

         return next_;
      }
   }
}
