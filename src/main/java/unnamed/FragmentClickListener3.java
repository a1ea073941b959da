/*
 * Routes a recycler item click to one of two fragment behaviours, chosen by the type given at
 * construction. Type 0 treats the fragment as a dialog that lists users and opens a user card.
 * Every other type treats it as a GiftFragment and toggles the selected topic in its TopicFeed
 * view model. The fragment must match the type, because each branch casts it without a check.
 */
package unnamed;

import android.view.View;

import androidx.fragment.app.Fragment;

import app.common.ReadTracker;
import androidx.fragment.app.DialogFragment;
import app.bottle2.TopicFeed;
import kotlin.jvm.internal.Intrinsics;

public final class FragmentClickListener3 implements RecyclerAdapter.OnItemClickListener {
   public final int type;
   public final Fragment fragment;

   public FragmentClickListener3(Fragment fragment, int type) {
      this.type = type;
      this.fragment = fragment;
   }

   @Override
   public final void onItemClick(RecyclerAdapter adapter, View view, int position) {
      int type = this.type;
      Fragment fragment = this.fragment;
      switch (type) {
         case 0: {
            DialogFragment dialog = (DialogFragment) fragment;
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            Intrinsics.checkNotNullParameter(dialog, "this$0");
            UserInfo user = (UserInfo) adapter.getItem(position);
            int uid;
            if (user != null) {
               uid = user.getUid();
            } else {
               uid = 0;
            }

            // A null item maps to uid 0, so only an item with a positive uid opens a card and
            // dismisses the dialog; otherwise the dialog stays open.
            if (uid > 0) {
               DialogManager.getInstance().showUserCard(uid);
               dialog.dismissAllowingStateLoss();
            }
            return;
         }
         default: {
            GiftFragment gift = (GiftFragment) fragment;
            int initialState = GiftFragment.INITIAL_STATE;
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            Intrinsics.checkNotNullParameter(gift, "this$0");
            TopicInfo topic = (TopicInfo) gift.adapter.getItem(position);
            // A null item at the position leaves the current selection as it is.
            if (topic != null) {
               // Clicking the selected topic again clears the selection
               if (((TopicFeed) gift.viewModel).getTopics().getValue() != null) {
                  TopicInfo selected = ((TopicFeed) gift.viewModel).getTopics().getValue();
                  // Topics are matched by tpid rather than by identity, so a different object with
                  // an equal tpid also clears the selection.
                  if (Intrinsics.areEqual(selected != null ? selected.tpid : null, topic.tpid)) {
                     ((TopicFeed) gift.viewModel).getTopics().setValue(null);
                     return;
                  }
               }

               ((TopicFeed) gift.viewModel).getTopics().setValue(topic);
            }
            return;
         }
      }
   }
}
