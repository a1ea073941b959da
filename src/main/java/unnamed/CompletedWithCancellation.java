/*
 * Value holder pairing a result with the callback to run on cancellation, with equality, hashing
 * and text built from both fields.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class CompletedWithCancellation {
  public final Object result;

  public final Function1<Throwable, Unit> onCancellation;

  public CompletedWithCancellation(Object obj,
      Function1<? super Throwable, Unit> function1) {
    this.result = obj;
    this.onCancellation = (Function1<Throwable, Unit>) function1;
  }

  /**
   * Both fields are compared with Intrinsics.areEqual, which treats two nulls as equal.
   */
  public boolean equals(Object other) {
    if (this == other) {
      return true;
    }
    if (!(other instanceof CompletedWithCancellation)) {
      return false;
    }
    CompletedWithCancellation completedWithCancellation = (CompletedWithCancellation) other;
    if (!Intrinsics.areEqual(this.result, completedWithCancellation.result)) {
      return false;
    }
    return Intrinsics.areEqual(this.onCancellation, completedWithCancellation.onCancellation);
  }

  /**
   * A null result hashes as 0, giving 31 * 0 + onCancellation's hash; onCancellation has no such
   * branch, so hashing needs it non-null.
   */
  public int hashCode() {
    Object obj = this.result;
    return ((obj == null ? 0 : obj.hashCode()) * 31) + this.onCancellation.hashCode();
  }

  public String toString() {
    return "CompletedWithCancellation(result=" + this.result + ", onCancellation=" + this.onCancellation + ')';
  }
}
