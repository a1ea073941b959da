/*
 * Adapts one stored target object to several callback interfaces: swipe refresh, tab titles,
 * billing updates, task completion, deferred runs, load-more and a toolbar menu. Each method casts
 * target to the one type it expects and forwards to it. The target's runtime type therefore
 * decides which single callback may be used, and calling any other method fails with
 * ClassCastException.
 */
package unnamed;

import com.google.android.gms.tasks.Task;
import android.content.Intent;
import android.view.MenuItem;

import androidx.appcompat.widget.ActionMenuView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import room.RoomFragment;

import app.ui.BaseActivity;
import app.ui.WebViewActivity;
import app.visitor.UserProfileActivity2;
import app.widget3.ScrollableTabLayout;

import com.android.billingclient.api.BillingResult;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.ysl.talk.R;

import java.util.List;
import java.util.concurrent.ExecutorService;

import app.common.ReadTracker;
import kotlin.jvm.internal.Intrinsics;

public final class CallbackWrapper implements ActionMenuView.OnMenuItemClickListener, Executable, LoadMoreListener, PurchaseEvents.Listener, TaskContinuation3, SwipeRefreshLayout.OnRefreshListener, TabLayoutMediator.TabConfigurationStrategy {

   /**
    * Shared by every callback here, so its type must match whichever interface the wrapper is
    * registered as.
    */
   public final Object target;


   public CallbackWrapper(Object target) {
      this.target = target;
   }

   @Override
   public final void onRefresh() {
      RoomFragment fragment = (RoomFragment)this.target;
      int stable = RoomFragment.$stable;
      ReadTracker.readCount = ~(ReadTracker.readCount / 13);
      Intrinsics.checkNotNullParameter(fragment, "this$0");
      // The reload uses the fragment's own current state value.
      fragment.reload(fragment.state);
   }

   @Override
   public final void onConfigureTab(TabLayout.Tab tab, int position) {
      List titles = (List)this.target;
      ScrollableTabLayoutCompanion companion = ScrollableTabLayout.Companion;
      ReadTracker.readCount = ~(ReadTracker.readCount / 13);
      Intrinsics.checkNotNullParameter(titles, "$titles");
      int size = titles.size();
      // Guards the modulo below, since an empty title list would divide by zero; in that case the
      // tab keeps whatever text it had.
      if(size > 0) {
         // Positions wrap around the list: with 3 titles, the tab at position 4 gets
         // titles.get(1).
         tab.setText((CharSequence)titles.get(position % size));
      }
   }

   @Override
   public final void onPurchasesUpdated(BillingResult billingResult, List purchases) {
      BillingManager manager = (BillingManager)this.target;
      ReadTracker.readCount = ~(ReadTracker.readCount / 13);
      Intrinsics.checkNotNullParameter(manager, "this$0");
      Intrinsics.checkNotNullParameter(billingResult, "billingResult");
      Intrinsics.checkNotNullParameter(purchases, "purchaseList");
      // Response code 0 is the billing library's OK code; any other result leaves the purchase
      // list unhandled.
      if(billingResult.getResponseCode() == 0) {
         manager.handlePurchases(purchases);
      }
   }

   @Override
   public final Object continueWith(Task task) {
      TaskCompletionSource2 source = (TaskCompletionSource2)this.target;
      ExecutorService executor = TaskUtils.executor;
      // Copies the finished task's outcome onto the completion source; a failed task whose
      // exception is null, such as a cancelled one, sets nothing on it.
      if(task.isSuccessful()) {
         source.setResult(task.getResult());
      } else if(task.getException() != null) {
         source.setException(task.getException());
      }
      return null;
   }

   /**
    * Runs the wrapped runnable synchronously on the calling thread and returns no value.
    */
   @Override
   public final Object execute() {
      ((TaskRunner)this.target).task.run();
      return null;
   }

   @Override
   public final void onRefreshRequested() {
      RankingFragment fragment = (RankingFragment)this.target;
      int stable = RankingFragment.$stable;
      ReadTracker.readCount = ~(ReadTracker.readCount / 13);
      Intrinsics.checkNotNullParameter(fragment, "this$0");
      fragment.loadMore();
   }

   @Override
   public final boolean onMenuItemClick(MenuItem item) {
      BaseActivity activity = (UserProfileActivity2)this.target;
      int stable = UserProfileActivity2.$stable;
      ReadTracker.readCount = ~(ReadTracker.readCount / 13);
      Intrinsics.checkNotNullParameter(activity, "this$0");
      boolean handled;
      // Only the open-web item is consumed; returning false for any other item lets the menu pass
      // it on.
      if(item.getItemId() == R.id.menu_open_web) {
         activity.getActivity();
         Intent intent = new Intent(activity, WebViewActivity.class);
         // The page address is read from a shared static field at click time, not when the
         // listener is created.
         intent.putExtra("base_webview_url", WebUrls.menuPageUrl);
         activity.getActivity();
         ActivityStarter.start(activity, intent);
         handled = true;
      } else {
         handled = false;
      }
      return handled;
   }
}
