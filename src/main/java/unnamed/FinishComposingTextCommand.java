/*
 * Edit command that ends composition by setting both composing bounds of the buffer to -1, leaving
 * the text unchanged. Instances carry no state, so equality is by type alone and the hash comes
 * from the Kotlin class, making every two instances equal with the same hash.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import androidx.compose.ui.text.input.EditingBuffer;

public final class FinishComposingTextCommand implements EditCommand {

   @Override
   public final void applyTo(EditingBuffer buffer) {
      Intrinsics.checkNotNullParameter(buffer, "buffer");
      buffer.composingStart = -1;
      buffer.composingEnd = -1;
   }

   @Override
   public final boolean equals(Object other) {
      return other instanceof FinishComposingTextCommand;
   }

   @Override
   public final int hashCode() {
      return Reflection.getOrCreateKotlinClass(FinishComposingTextCommand.class).hashCode();
   }

   @Override
   public final String toString() {
      return "FinishComposingTextCommand()";
   }
}
