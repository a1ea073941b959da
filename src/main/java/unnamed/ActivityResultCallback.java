/*
 * Passes each activity result for a context switch dialog back to the dialog. It keeps the dialog
 * and its result processor together until a result arrives.
 */
package unnamed;

import android.content.Intent;

import com.facebook.gamingservices.ContextSwitchDialog;
import com.facebook.gamingservices.ContextSwitchDialog$registerCallbackImpl$resultProcessor$1;
import com.facebook.internal.CallbackManagerImpl;
import com.facebook.share.internal.ResultProcessor;

/** The Activity Result callback for ContextSwitchDialog. */
public final class ActivityResultCallback implements CallbackManagerImpl.Callback {

  public final ContextSwitchDialog dialog;
  public final ResultProcessor resultProcessor;

  public ActivityResultCallback(ContextSwitchDialog dialog, ContextSwitchDialog$registerCallbackImpl$resultProcessor$1 resultProcessor) {
    this.dialog = dialog;
    this.resultProcessor = resultProcessor;
  }

  @Override
  public final boolean onActivityResult(int resultCode, Intent data) {
    // Hands the dialog, the processor, the result code and the intent to ContextSwitchDialog.a and
    // returns that boolean unchanged.
    return ContextSwitchDialog.a(dialog, resultProcessor, resultCode, data);
  }
}
