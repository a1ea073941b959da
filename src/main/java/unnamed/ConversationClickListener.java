/*
 * Handles a tap on one row of a conversation's options menu. It first dismisses the fragment's
 * options dialog if one exists, then picks an action from the row id. Id 0 opens the user's
 * profile in a web view. Id 1 either unflags the user or asks for confirmation through a cached
 * dialog. Id 2 deletes the IM conversation and the local data for the user, then updates the list
 * and its empty view. The fragment and conversation are fixed at construction, so one listener
 * instance serves one conversation's menu.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import app.bottle.StringUtils;

import com.tencent.imsdk.v2.V2TIMManager;
import com.ysl.talk.R;

import app.moment2.ConversationListFragment;

import app.common.ReadTracker;
import app.common.RcApplication;

import app.ui.WebViewActivity;

public final class ConversationClickListener
    implements AdapterView.OnItemClickListener {

    public final ConversationListFragment fragment;
    public final ChatMessageInfo conversation;

    public ConversationClickListener(ConversationListFragment conversationListFragment,
                              ChatMessageInfo conversation) {
        this.fragment = conversationListFragment;
        this.conversation = conversation;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position,
                                  long id) {
        // Updates the shared ReadTracker counter; in this method the counter is never read to
        // choose an action.
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        int marker = ConversationListFragment.marker;
        int count = ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        ConversationListFragment fragment = this.fragment;
        // The options dialog is dismissed before any action runs, so it also closes for ids that
        // do nothing.
        TipDialog optionsDialog = fragment.optionsDialog;
        if (optionsDialog != null) {
            ReadTracker.readCount = ~(count / 13);
            optionsDialog.dismiss();
        }
        // The row id, not the position, selects the action; ids other than 0, 1 and 2 do nothing
        // past the dismissal.
        int index = (int) id;
        ChatMessageInfo conversation = this.conversation;
        if (index != 0) {
            if (index != 1) {
                if (index == 2) {
                    // Delete the IM conversation and the locally stored data for this user
                    V2TIMManager.getConversationManager()
                            .deleteConversation(StringUtils.formatSafe("c2c_%s", BuilderUtils.join(new StringBuilder(), conversation.userId, "")), new ConversationDeleteCallback());
                    // Writes 0 under a key that joins the current uid, the literal "addInfoCard"
                    // and the other user's id, e.g. uid 7 and user 42 give "7addInfoCard42".
                    PrefStore.getInstance().saveInt(0, RcApplication.get().getUid() + "addInfoCard" + conversation.userId);
                    MessageStore store = MessageStore.with(RcApplication.get());
                    int userId = conversation.userId;
                    store.getClass();
                    MessageStore.clearUser(userId);
                    ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                    // The conversation leaves the fragment's list before the adapter refresh, and
                    // the adapter's item count after that refresh chooses between the empty view
                    // and the list.
                    fragment.conversations.remove(conversation);
                    ConversationListFragment.getAdapter(fragment).refresh();
                    // An empty adapter shows the placeholder; otherwise the placeholder is hidden,
                    // so a list that showed it earlier displays its rows again.
                    if (ConversationListFragment.getAdapter(fragment).getItems().size() == 0) {
                        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                        fragment.emptyView.showEmpty(R.drawable.a0c, R.string.a5m);
                    } else {
                        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                        fragment.emptyView.hide();
                    }
                }
            } else if (conversation.flagged) {
                // Id 1 on an already flagged user unflags at once, with no confirmation step.
                RelationManager.getInstance().unflag(conversation.userId);
            } else {
                int userId = conversation.userId;
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                // The confirm dialog is built once and cached on the fragment; its title, message
                // and cancel button are set only when it is created.
                if (fragment.confirmDialog == null) {
                    (fragment.confirmDialog = new ConfirmDialog(fragment.getActivity())).setTitle(RcApplication.getStringRes(R.string.kn));
                    fragment.confirmDialog.setMessage(RcApplication.getStringRes(R.string.el));
                    fragment.confirmDialog.setCancelButton(RcApplication.getStringRes(R.string.i0), new DismissClickListener());
                }
                // The confirm button is rebound on every show because the target user id can
                // differ between conversations sharing the cached dialog.
                fragment.confirmDialog.setConfirmButton(RcApplication.getStringRes(R.string.a7c), new FlagConfirmListener(userId));
                fragment.confirmDialog.show();
            }
        } else if (conversation.userId > 0) {
            // Id 0 acts only for a positive user id; the URL appends the id and "&source=2" to the
            // profile base, e.g. user 42 gives profilePage + "42&source=2".
            Intent intent = new Intent(fragment.getActivity(), WebViewActivity.class);
            intent.putExtra("actionbar_title", R.string.abm);
            intent.putExtra("base_webview_url", Urls.profilePage + conversation.userId + "&source=2");
            fragment.startActivity(intent);
        }
    }
}
