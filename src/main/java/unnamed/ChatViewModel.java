package unnamed;

import android.text.TextUtils;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import java.util.ArrayList;
import java.util.List;

import app.evrovia.BatchUserInfo;

/**
 * Version B's chat page's state (ChatPageFragment): the signed-in user's conversations, as the program's
 * ConversationStore keeps them from the IM messages, read off the main thread; the users not yet named there are
 * asked of the server (the program's BatchUserInfo, which saves them and posts -636), and the list is read again.
 */
public final class ChatViewModel extends BaseViewModel implements EventBus.EventListener {
    private final MutableLiveData<List<ChatMessageInfo>> items = new MutableLiveData<>();
    /** The user of the screen that holds it (version B's gift wall, app.profile.UserProfileActivity), read by its grid page when created. */
    public int uid;

    public ChatViewModel() {
        EventBus.getInstance().register(this, -636);
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public LiveData<List<ChatMessageInfo>> items() {
        return items;
    }

    public void load() {
        BackgroundRunner.execute(() -> {
            List<ChatMessageInfo> all = ConversationStore.dao().getAll();
            items.postValue(all);
            ArrayList<String> unnamed = new ArrayList<>();
            for (ChatMessageInfo conversation : all) {
                if (TextUtils.isEmpty(conversation.nick)) {
                    unnamed.add(String.valueOf(conversation.userId));
                }
            }
            new BatchUserInfo(unnamed).run();
        });
    }

    @Override
    public void onEvent(EventBus.Event event) {
        BackgroundRunner.execute(() -> items.postValue(ConversationStore.dao().getAll()));
    }

    @Override
    protected void onCleared() {
        EventBus.getInstance().unregister(this);
    }
}
