/*
 * Two-argument callback that takes a String and a Boolean, reaches the StateHolder through owner's
 * enclosing references and reads its targetId. It passes that id, the text and a new
 * StateChangeReply built from this callback and the text to MessageListener.notifyStateChange, and
 * always returns null.
 */
package unnamed;

import app.common.ReadTracker;
import kotlin.jvm.functions.Function2;

public final class StateChangeCallback implements Function2 {
   public final StateHolder.Observer.Callback owner;

   public StateChangeCallback(StateHolder.Observer.Callback owner) {
      this.owner = owner;
   }

   @Override
   public final Object invoke(Object first, Object second) {
      int count = ReadTracker.readCount = ~(ReadTracker.readCount / 13);
      String text = (String) first;
      Boolean flag = (Boolean) second;
      ReadTracker.readCount = ~(count / 13);
      MessageListener.getInstance();
      StateHolder holder = owner.this$1.this$0;
      int state = StateHolder.state;
      ReadTracker.readCount = ~(ReadTracker.readCount / 13);
      int targetId = holder.targetId;
      StateChangeReply reply = new StateChangeReply(this, text);
      MessageListener.notifyStateChange(targetId, reply, text);
      return null;
   }
}
