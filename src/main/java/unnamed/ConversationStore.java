package unnamed;

import android.content.Context;
import android.text.TextUtils;

import java.util.HashMap;

/**
 * The signed-in user's conversations: one entry per peer, stored in the chat database (table ysl_session). An
 * entry's state line (state, stateText, stateCode) is kept in memory only.
 */
public final class ConversationStore {
    public static ConversationStore instance;
    public static final HashMap<Integer, ChatMessageInfo> states = new HashMap<>();
    public final Context context;
    /** Conversation ids that MainActivity's unread count clears before it counts. */
    public java.util.HashSet<Integer> seenIds;

    public ConversationStore(Context context) {
        this.context = context;
    }

    public static synchronized ConversationStore getInstance(Context context) {
        if (instance == null) {
            instance = new ConversationStore(context);
        }
        return instance;
    }

    public static ConversationStore get(Context context) { return getInstance(context); }
    public static ConversationStore forUser(Context context) { return getInstance(context); }

    /** Version B's name for getInstance. */
    public static ConversationStore getOrCreateInstance(android.app.Application application) {
        return getInstance(application);
    }

    /**
     * Version B's conversation list (ConversationFragment asks for its list type 2): the program keeps one list of
     * conversations, so every stored one, newest first.
     */
    public java.util.List<ChatMessageInfo> getListByType(int listType) {
        return dao().getAll();
    }

    /** The unread messages of the stored conversations of one type (msgType), e.g. 4000. */
    public int countByType(int msgType) {
        int count = 0;
        for (ChatMessageInfo info : dao().getAll()) {
            if (info.msgType == msgType) {
                count += info.unreadNum;
            }
        }
        return count;
    }

    /** Removes the conversation with userId off the calling thread. */
    public void deleteAsync(final int userId) {
        BackgroundRunner.execute(new Runnable() {
            @Override
            public void run() {
                removeUser(userId);
            }
        });
    }

    public static SessionDao dao() {
        return BookshelfProvider.INSTANCE.getDatabase().sessionDao();
    }

    /** The conversation with userId, or null when there is none. */
    public static synchronized ChatMessageInfo find(int userId) {
        ChatMessageInfo stored = dao().find(userId);
        ChatMessageInfo state = states.get(userId);
        if (stored != null && state != null) {
            stored.state = state.state;
            stored.stateText = state.stateText;
            stored.stateCode = state.stateCode;
        }
        return stored;
    }

    public static synchronized void removeUser(int userId) {
        dao().delete(userId);
        states.remove(userId);
    }

    public void saveMessage(ChatMessageInfo info, int mode) { save(info, mode); }

    /**
     * Saves info as the conversation with info.userId. Its unread count adds to the stored one, and details it leaves
     * empty (no last message, nick...) keep their stored values. A negative mode means the user has read the
     * conversation: the unread count is cleared.
     */
    public synchronized void save(ChatMessageInfo info, int mode) {
        ChatMessageInfo entry = find(info.userId);
        if (entry == null) {
            entry = info;
        } else if (entry != info) {
            if (!TextUtils.isEmpty(info.body)) {
                entry.body = info.body;
                entry.time = info.time;
                entry.msgType = info.msgType;
            }
            if (mode >= 0) {
                entry.unreadNum += info.unreadNum;
            }
            if (!TextUtils.isEmpty(info.nick)) {
                entry.nick = info.nick;
            }
            if (!TextUtils.isEmpty(info.avatar)) {
                entry.avatar = info.avatar;
            }
            if (info.online != null) {
                entry.online = info.online;
            }
        }
        if (mode < 0) {
            entry.unreadNum = 0;
        }
        dao().save(entry);
    }
    public synchronized void upsert(ChatMessageInfo info, int mode) { save(info, mode); }

    public void updateConversation(int userId, int state, String stateText, int stateCode) { update(userId, state, stateText, stateCode); }

    /** Sets the state line shown for the conversation with userId. */
    public synchronized void update(int userId, int state, String stateText, int stateCode) {
        ChatMessageInfo entry = state(userId);
        entry.state = state;
        entry.stateText = stateText;
        entry.stateCode = stateCode;
    }

    public static ChatMessageInfo state(int userId) {
        ChatMessageInfo entry = states.get(userId);
        if (entry == null) {
            entry = new ChatMessageInfo();
            entry.userId = userId;
            states.put(userId, entry);
        }
        return entry;
    }
}
