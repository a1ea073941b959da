/*
 * Action that launches the stored intent for a result from the given activity, using request code
 * 2 fixed at construction. If the intent is null, launch does nothing. Any result comes back to
 * that activity's onActivityResult under code 2.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;

public final class StartActivityAction extends Action {

   public final Intent intent;
   public final Activity activity;
   public final int requestCode;


   public StartActivityAction(Activity activity, Intent intent) {
      this.intent = intent;
      this.activity = activity;
      this.requestCode = 2;
      super();
   }

   @Override
   public final void launch() {
      Intent intent = this.intent;
      if(intent != null) {
         this.activity.startActivityForResult(intent, this.requestCode);
      }

   }
}
