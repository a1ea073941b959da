/*
 * Selection handler bound to one chat list screen and one chat model. On selection it removes the
 * model's usid through the shared EmptyAction instance, and then reloads the screen only when that
 * usid is -1.
 */
package unnamed;

import bottle.EmptyAction;
import app.common.ReadTracker;

public final class EmptyCheckAction implements OnSelectionListener {
    public final ChatListFragment screen;
    public final ChatModel model;

    public EmptyCheckAction(ChatListFragment screen, ChatModel model) {
        this.screen = screen;
        this.model = model;
    }

    @Override
    public final void onSelected(Dialog3 dialog, int which) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        int index = ChatListFragment.defaultIndex;
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        BaseListFragment owner = screen;
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        EmptyAction action = EmptyAction.getInstance();
        ChatModel model = this.model;
        action.remove(model.getUsid());
        int usid = model.getUsid();
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // Any other usid is removed without reloading the list.
        if (usid == -1) {
            owner.reload();
        }
    }
}
