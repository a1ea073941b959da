/*
 * Handles a yes-or-no answer: yes starts a BuyRoomCoverTask on the given coroutine scope with the
 * stored ModalBottomSheetState, and no opens a web page in WebViewActivity. Both paths return
 * Unit.
 */
package unnamed;

import app.bottle.StringUtils;
import app.common.RcApplication;
import app.common.ReadTracker;
import app.ui.WebViewActivity;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlinx.coroutines.CoroutineScope;
import androidx.compose.material.ModalBottomSheetState;

public final class RoomCoverConfirm extends Lambda implements Function1 {
  public final CoroutineScope scope;
  public final ModalBottomSheetState viewModel;

  public RoomCoverConfirm(ModalBottomSheetState viewModel, CoroutineScope scope) {
    super(1);
    this.scope = scope;
    this.viewModel = viewModel;
  }

  @Override
  public final Object invoke(Object obj) {
    ReadTracker.readCount = ~(ReadTracker.readCount / 13);
    // A non-Boolean argument throws ClassCastException, and null throws NullPointerException on
    // unboxing.
    boolean booleanValue = ((Boolean) obj).booleanValue();
    ReadTracker.readCount = ~(ReadTracker.readCount / 13);
    if (booleanValue) {
      BuyRoomCoverTask task = new BuyRoomCoverTask(this.viewModel, null);
      // CoroutineStart.DEFAULT schedules the task at once, and the empty context adds nothing to
      // the scope's own context.
      kotlinx.coroutines.BuildersKt.launch(this.scope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, task);
      return Unit.INSTANCE;
    }
    // The URL comes from formatting UrlConfig.roomGroupRuleUrl with the argument 1, and the
    // application context is used to start the activity.
    WebViewActivity.launch(RcApplication.getInstance(), StringUtils.formatSafe(UrlConfig.roomGroupRuleUrl, 1));
    return Unit.INSTANCE;
  }
}
