/*
 * Acts on a menu choice for one conversation row of MessageListFragment, dispatching on the item
 * id rather than the clicked position. Id 0 opens a report web page for the peer. Id 1 asks for
 * confirmation in a TipDialog cached on the fragment. Id 2 deletes the conversation, either from
 * the local session table or through the IM SDK, then clears related state and removes the row
 * from the adapter. The fragment's loadingDialog is dismissed before the dispatch, for any id.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import androidx.fragment.app.FragmentActivity;

import app.bottle.StringUtils;
import app.common.ReadTracker;
import app.common.RcApplication;
import app.moment2.MessageListFragment;
import app.ui.MainActivity;
import app.ui.WebViewActivity;

import com.tencent.imsdk.v2.V2TIMManager;
import com.ysl.talk.R;

public final class ConversationMenuListener implements AdapterView.OnItemClickListener {
    public final MessageListFragment owner;
    public final ChatMessageInfo conversation;

    public ConversationMenuListener(MessageListFragment fragment, ChatMessageInfo conversation) {
        super();
        owner = fragment;
        this.conversation = conversation;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int pos, long id) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        int defaultState = MessageListFragment.DEFAULT_STATE;
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // Runs for every id, including ids the switch ignores, so an unmatched choice still closes
        // the loading dialog and does nothing else.
        owner.loadingDialog.dismiss();
        switch ((int) id) {
            case 0: {
                // Only positive user ids open a report page. Otherwise the case breaks out and
                // nothing else happens.
                if (conversation.userId > 0) {
                    Intent intent = new Intent(owner.getActivity(), WebViewActivity.class);
                    intent.putExtra("actionbar_title", R.string.abm);
                    // The user id and "&source=2" are appended directly to UrlConfig.reportUrl, so
                    // that URL has to already carry a query string ending where the id belongs.
                    intent.putExtra("base_webview_url", UrlConfig.reportUrl + conversation.userId + "&source=2");
                    owner.startActivity(intent);
                    return;
                }
                break;
            }
            case 1: {
                int userId = conversation.userId;
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                final MessageListFragment host = owner;
                // The dialog, with its title, message and cancel button, is built once and kept on
                // the fragment. Only the confirm button is rebound on each use, so it acts on the
                // user from the latest selection.
                if(host.sessionHelper == null) {
                    host.sessionHelper = new TipDialog(host.getActivity());
                    host.sessionHelper.setTitle(RcApplication.getStringRes(R.string.kn));
                    host.sessionHelper.setMessage(RcApplication.getStringRes(R.string.el));
                    host.sessionHelper.setNegativeButton(RcApplication.getStringRes(R.string.i0), new DialogCancelAction());
                }
                host.sessionHelper.setRightButton(RcApplication.getStringRes(R.string.a7c), new UserConfirmListener(userId));
                host.sessionHelper.show();
                return;
            }
            case 2: {
                // Conversations with msgType 2456 are deleted from the local session table, and
                // only when the database is available. All other types are deleted through the IM
                // conversation manager as "c2c_" plus the user id.
                if(conversation.msgType == 2456) {
                    RcApplication.getInstance();
                    StorageRepository chatManager = StorageRepository.getInstance();
                    int userId = conversation.userId;
                    chatManager.getClass();
                    ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                    if(chatManager.isDatabaseAvailable()) {
                        chatManager.database.sessionDao().delete(userId);
                    }
                }
                else {
                    FragmentActivity activity = owner.getActivity();
                    if (activity != null) {
                        ((MainActivity) activity).refreshNoticeCount();
                    }
                    V2TIMManager.getConversationManager().deleteConversation(StringUtils.concat("c2c_", new StringBuilder().append(conversation.userId).append("").toString()),
                            new ConversationDeleteCallback());
                }
                // Both delete paths then write 0 under a key joining the own uid, "addInfoCard"
                // and the peer id: for example, uid 7 and peer 42 give "7addInfoCard42".
                Settings2.getInstance().putInt(0, RcApplication.getInstance().getUid() + "addInfoCard" + conversation.userId);
                ConversationStore store = ConversationStore.getInstance(RcApplication.getInstance());
                int userId = conversation.userId;
                store.getClass();
                ConversationStore.removeUser(userId);
                MessageListFragment fragment = owner;
                ConversationAdapter adapter = MessageListFragment.getAdapter(fragment);
                ChatMessageInfo conversation = this.conversation;
                // The row is found by indexOf on the adapter's data, so it is matched by equality
                // with this listener's conversation, not by the menu position.
                adapter.removeItem(adapter.getData().indexOf(conversation));
            }
        }
    }
}
