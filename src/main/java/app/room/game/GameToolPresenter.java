/*
 * Tracks which game tool a room is using and relays that state to one attached view on the main
 * thread. The static tool and option lists come from the "room.getGameToolConf" request and are
 * shared by every instance. When the lists arrive, or when room data reports a new game type or
 * subtype, refreshSelection picks the matching tool and its options, and message 105 pushes them
 * to the view. Public calls post message codes 100 to 108 to GameMessageHandler, which stores the
 * view on 100, drops it on 101 or 102, and otherwise forwards only while a view is held. Room
 * events that are not tool state go straight to roomEvents. A quiz question kept in questionState
 * is refetched by refreshTask and shown through codes 106 and 107.
 */
package app.room.game;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import app.bottle.StringUtils;
import app.common.RcApplication;
import app.common.ReadTracker;
import app.core.HttpClient;
import app.core.ResponseParser;
import app.radio.RadioRoomPresenter;

import com.ysl.talk.R;

import io.agora.rtc2.IRtcEngineEventHandler;

import java.util.ArrayList;
import java.util.HashMap;

import unnamed.ActionMessage;
import unnamed.ApiParams;
import unnamed.ApiResponse;
import unnamed.BackgroundRunner;
import unnamed.GameHolder;
import unnamed.GameState;
import unnamed.GameToolConfig;
import unnamed.GroupManager;
import unnamed.MediaChangeListener;
import unnamed.MessageDispatcher;
import unnamed.QuizItem;
import unnamed.RoomData;
import unnamed.RoomStatus;
import unnamed.RoomEventListener;

/**
 * Each instance adds itself to GroupManager.gameHolders when it is built and removes itself in
 * destroy, so a holder that is never destroyed stays registered.
 */
public final class GameToolPresenter implements GameHolder {
    /**
     * Bound to the main looper, so handleMessage and every view callback run on the main thread,
     * whatever thread posted the message.
     */
    public final GameMessageHandler handler = new GameMessageHandler(Looper.getMainLooper());
    /**
     * Set and cleared only inside handleMessage (codes 100, 101 and 102). While it is null, every
     * code except 100 is dropped.
     */
    public MediaChangeListener view;
    /** The hit-call room's panel (type 10) is no tool view: its seats and gifts are told to it as the team room's are. */
    public final MessageDispatcher roomEvents = new MessageDispatcher();
    /**
     * Both are -1 until onRoomDataChanged sets them, and destroy puts them back to -1.
     */
    public int gameType = -1, gameSubType = -1;
    /**
     * Shared by all instances and filled only by a successful loadGameTools response. While it is
     * empty, each new presenter sends the request again.
     */
    public static final ArrayList<GameToolConfig.Tool> gameConfigs = new ArrayList<>();
    /**
     * Holds the pool that type-5 tools point into through their comma-separated optionIds.
     */
    public static final ArrayList<GameToolConfig.Option> gameOptions = new ArrayList<>();
    /**
     * Null whenever no tool in gameConfigs has both the current type and the current subtype.
     */
    public GameToolConfig.Tool selectedConfig;
    /**
     * Rebuilt on each refreshSelection; the handler hands the view a copy, never this list itself.
     */
    public final ArrayList<GameToolConfig.Option> selectedOptions = new ArrayList<>();
    public final QuizItem questionState = new QuizItem();

    /**
     * The contains check keeps a second construction from registering the same instance twice.
     * loadGameTools does nothing here if the lists are already loaded.
     */
    public GameToolPresenter() {
        GroupManager manager = GroupManager.getInstance();
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        if (!manager.gameHolders.contains(this)) {
            manager.gameHolders.add(this);
        }

        loadGameTools();
    }

    /**
     * Only modes 4, 5, 6 and 7 count; for example mode 3 gives false and mode 7 gives true.
     */
    public static boolean isGameMode(int mode) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        return mode == 4 || mode == 5 || mode == 6 || mode == 7;
    }

    public static boolean isVoiceGame(int mode) { return isGameMode(mode); }

    /**
     * Counts retries across every load and is not reset in this class. Once ten retries have run,
     * each later failure waits the longer delay.
     */
    public static int retryCount = 0;
    /**
     * Posted by onError. It reruns loadGameTools, which sends nothing if a later response has
     * already filled gameConfigs.
     */
    public static final Runnable retryTask = new Runnable() {
        @Override
        public final void run() {
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            retryCount++;
            loadGameTools();
        }
    };

    /**
     * Sends a request only while gameConfigs is empty. Two calls made before the first response
     * both send requests, and the last successful answer wins.
     */
    public static void loadGameTools() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        if (gameConfigs.isEmpty()) {
            RadioRoomPresenter room = RadioRoomPresenter.getInstance();
            // With no room presenter the request goes out with roomId 0.
            int roomId = room != null ? room.getRoomId() : 0;
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            HashMap<String, Object> map = ApiParams.buildActionParams("room.getGameToolConf");
            map.put("roomId", roomId);
            HttpClient.request(map, new ResponseParser<ApiResponse<GameToolConfig>>() {
                @Override
                public final void onSuccess(ApiResponse<GameToolConfig> data, int code, int extra, Object tag) {
                    int tracked = ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                    ApiResponse response = (ApiResponse) data;
                    ReadTracker.readCount = ~(tracked / 13);
                    // Cancels any pending retry so a success is not followed by one more request.
                    BackgroundRunner.cancel(retryTask);
                    if (response != null) {
                        Object config = response.data;
                        // A response without tools leaves both lists untouched, so the next
                        // construction asks again.
                        if (config != null && ((GameToolConfig) config).tools != null) {
                            gameConfigs.clear();
                            gameConfigs.addAll(new ArrayList(((GameToolConfig) response.data).tools));
                            // Options are replaced only when the response carries them; otherwise
                            // the earlier options stay in place.
                            if (((GameToolConfig) response.data).options != null) {
                                gameOptions.clear();
                                gameOptions.addAll(new ArrayList(((GameToolConfig) response.data).options));
                            }

                            GameHolder mode = RadioRoomPresenter.getInstance().getRoomMode();
                            // Only the presenter serving as the current room mode is refreshed
                            // now. Other instances pick up the new lists on their next type
                            // change.
                            if (mode instanceof GameToolPresenter) {
                                GameToolPresenter presenter = (GameToolPresenter) mode;
                                presenter.refreshSelection();
                                presenter.sendDelayed(105, 0L);
                            }
                        }
                    }
                }

                @Override
                public final void onError(int code, int extra, Object tag, String message) {
                    // retryCount goes up by one in each retryTask run. With counts 0 through 9 the
                    // next try waits 1000 ms, and from 10 on it waits 5000 ms.
                    ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                    // Retry quickly for the first attempts, then back off
                    BackgroundRunner.postDelayed(retryTask, retryCount < 10 ? 1000L : 5000L);
                }
            });
        }
    }

    /**
     * This callback and the lifecycle and room callbacks below forward straight to roomEvents
     * without touching tool state.
     */
    @Override
    public final void onAudioVolume(IRtcEngineEventHandler.AudioVolumeInfo info) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        roomEvents.onAudioVolume(info);
    }

    @Override
    public final void onStart() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        roomEvents.onStart();
    }

    @Override
    public final void onActionMessage(int type, ActionMessage message, int extra) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        roomEvents.onActionMessage(type, message, extra);
    }

    /**
     * Resets the type, the subtype and the question so an instance that is used again starts from
     * nothing.
     */
    @Override
    public final void destroy() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        gameType = -1;
        gameSubType = -1;
        QuizItem state = questionState;
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        state.id = 0;
        state.status = 0;
        state.title = "";
        state.content = "";
        state.answer = "";
        state.active = false;
        state.selectedIndex = -1;
        GroupManager manager = GroupManager.getInstance();
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        manager.gameHolders.remove(this);
        // Clears queued updates and any refreshTask retry before the delayed 102, so 102 runs
        // last. Handling 102 makes the view detach and empties the queue once more.
        handler.removeCallbacksAndMessages(null);
        handler.sendMessageDelayed(Message.obtain(handler, 102), 100L);
        roomEvents.destroy();
    }

    @Override
    public final void onPause() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        roomEvents.onPause();
    }

    @Override
    public final void onRoomDataChanged(RoomData data) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        int type = data.getGameTypeId();
        int subType = data.getGameSubType();
        if (type != gameType || gameSubType != subType) {
            gameType = type;
            gameSubType = subType;
            refreshSelection();
            sendDelayed(105, 0L);
        }
    }

    @Override
    public final void onResume() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        roomEvents.onResume();
    }

    @Override
    public final void onRoomStatus(int type, RoomStatus status) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        roomEvents.onRoomStatus(type, status);
    }

    /**
     * A RoomEventListener goes only to roomEvents and never becomes view. Any other state is cast
     * to MediaChangeListener, which throws on the calling thread if it is neither.
     */
    @Override
    public final void attachView(GameState state) {
        int tracked = ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        if (state instanceof RoomEventListener) {
            roomEvents.attachView(state);
            return;
        }
        MediaChangeListener listener = (MediaChangeListener) state;
        ReadTracker.readCount = ~(tracked / 13);
        Message.obtain(handler, 100, listener).sendToTarget();
    }

    @Override
    public final int getGameType() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        return gameType;
    }

    @Override
    public final int getGameSubType() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        return gameSubType;
    }

    @Override
    public final void setMuted(boolean muted) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // Message.obj takes an object, so the flag is boxed.
        Boolean value = muted;
        Message.obtain(handler, 104, value).sendToTarget();
    }

    @Override
    public final void updatePlayState(int state) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        Message message = Message.obtain(handler, 103);
        // arg1 carries the play state without boxing it.
        message.arg1 = state;
        message.sendToTarget();
    }

    /**
     * The tool view detaches later through 101 on the main thread, while roomEvents detaches at
     * once.
     */
    @Override
    public final void detachView() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        Message.obtain(handler, 101).sendToTarget();
        roomEvents.detachView();
    }

    /**
     * Coalesces: if a message with this code is already queued, no second one is added.
     */
    public final void sendDelayed(int what, long delay) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        if (!handler.hasMessages(what)) {
            handler.sendMessageDelayed(Message.obtain(handler, what), 0L);
        }
    }

    /**
     * Synchronized because both the network callback and onRoomDataChanged call it. The first tool
     * matching both type and subtype wins.
     */
    public final synchronized void refreshSelection() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        selectedConfig = null;
        selectedOptions.clear();
        for (GameToolConfig.Tool tool : gameConfigs) {
            if (tool.subType == gameSubType && tool.type == gameType) {
                selectedConfig = tool;
                break;
            }
        }

        // Type 5 takes its options from the server's id list. Type 4 gets one fixed option with
        // value 1, type 6 gets two with values 0 and 1, and any other type keeps an empty list.
        int type = gameType;
        if (type == 5) {
            GameToolConfig.Tool config = selectedConfig;
            if (config != null && !StringUtils.isEmpty(config.optionIds)) {
                // For example, optionIds "3,7" splits into "3" and "7". Each id adds the first
                // pool option with that id, in the order of optionIds, and ids with no match are
                // skipped. A non-numeric id parses as 0, so it matches an option whose id is 0.
                String[] ids = selectedConfig.optionIds.split(",");
                for (int i = 0; i < ids.length; i++) {
                    for (GameToolConfig.Option option : gameOptions) {
                        if (StringUtils.parseIntOrZero(ids[i]) == option.id) {
                            selectedOptions.add(option);
                            break;
                        }
                    }
                }
            }
        } else if (type == 4) {
            selectedOptions.add(new GameToolConfig.Option(RcApplication.getStringRes(R.string.a4p), 1));
        } else if (type == 6) {
            selectedOptions.add(new GameToolConfig.Option(RcApplication.getStringRes(R.string.alx), 0));
            selectedOptions.add(new GameToolConfig.Option(RcApplication.getStringRes(R.string.a4p), 1));
        }
    }

    /**
     * Fetches the current question by id. A success is applied only if questionState still has
     * that id; a failure retries after 500 ms under the same condition.
     */
    public final Runnable refreshTask = new Runnable() {
        @Override
        public final void run() {
            int tracked = ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            final int id = questionState.id;
            ReadTracker.readCount = ~(tracked / 13);
            int trackedAgain = ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            if (questionState.id == id) {
                ReadTracker.readCount = ~(trackedAgain / 13);
                HashMap<String, Object> params = ApiParams.buildActionParams("room.getQuestionInfo");
                params.put("id", id);
                HttpClient.request(params, new ResponseParser<ApiResponse<QuizItem>>() {
                    @Override
                    public final void onSuccess(ApiResponse<QuizItem> data, int code, int extra, Object tag) {
                        int tracked = ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                        ApiResponse response = (ApiResponse) data;
                        ReadTracker.readCount = ~(tracked / 13);
                        if (response != null && response.data != null) {
                            // Takes the questionState lock, which is not the presenter lock that
                            // refreshSelection holds.
                            synchronized (GameToolPresenter.this.questionState) {
                                QuizItem state = GameToolPresenter.this.questionState;
                                // Ignore answers for a question that is no longer current
                                if (state.id == id) {
                                    QuizItem info = (QuizItem) response.data;
                                    state.answer = info.answer;
                                    state.status = info.status;
                                    state.title = info.title;
                                    state.content = info.content;
                                    state.details = info.details;
                                    state.selectedIndex = info.selectedIndex;
                                    // 106 pushes the question state. 107 is queued only for an
                                    // active question, and the handler shows it only for type 6.
                                    sendDelayed(106, 0L);
                                    if (GameToolPresenter.this.questionState.active) {
                                        sendDelayed(107, 0L);
                                    }
                                }
                            }
                        }
                    }

                    @Override
                    public final void onError(int code, int extra, Object tag, String message) {
                        ReadTracker.readCount = ~((ReadTracker.readCount = ~(ReadTracker.readCount / 13)) / 13);
                        if (GameToolPresenter.this.questionState.id == id) {
                            Handler retryHandler = GameToolPresenter.this.handler;
                            Runnable task = GameToolPresenter.this.refreshTask;
                            // Removing the queued copy first leaves at most one retry pending.
                            retryHandler.removeCallbacks(task);
                            retryHandler.postDelayed(task, 500L);
                        }
                    }
                });
            }
        }
    };

    public final class GameMessageHandler extends Handler {
        public GameMessageHandler(Looper looper) {
            super(looper);
        }

        /**
         * Codes: 100 attach, 101 detach, 102 destroy, 103 play state, 104 mute, 105 tool and
         * options, 106 question state, 107 session, 108 error code.
         */
        @Override
        public final void handleMessage(Message msg) {
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            super.handleMessage(msg);

            try {
                int what = msg.what;
                // The view is stored before the null check so that an attach can install it.
                if (100 == what) {
                    view = (MediaChangeListener) msg.obj;
                }

                MediaChangeListener current = view;
                if (current == null) {
                    return;
                }

                ArrayList<GameToolConfig.Option> options = selectedOptions;
                QuizItem state = questionState;
                switch (what) {
                    case 100: {
                        current.onAttach();
                        // The attach pushes the full state at once, so queued 105, 106 and 107
                        // messages would only repeat it and are removed.
                        removeMessages(105);
                        view.onItemsChanged(gameType, gameSubType, selectedConfig, new ArrayList<>(options));
                        int type = gameType;
                        // Question state exists only for types 4, 5 and 6; other types stop after
                        // the tool list.
                        if (type != 4 && type != 6 && type != 5) {
                            return;
                        }
                        removeMessages(106);
                        view.onStateChanged(state);
                        if (state.active) {
                            removeMessages(107);
                            view.onSessionUpdate(state);
                        }
                        return;
                    }
                    // Detach and destroy both drop the view and empty the queue, so later updates
                    // never reach a view that is gone.
                    case 101:
                    case 102:
                        current.onDetach();
                        view = null;
                        removeCallbacksAndMessages(null);
                        return;
                    case 103:
                        current.onPlayStateChanged(msg.arg1);
                        return;
                    case 104:
                        ((Boolean) msg.obj).booleanValue();
                        current.onMuteChanged();
                        return;
                    case 105:
                        current.onItemsChanged(gameType, gameSubType, selectedConfig, new ArrayList<>(options));
                        return;
                    case 106: {
                        int type = gameType;
                        if (type != 4 && type != 6 && type != 5) {
                            return;
                        }
                        current.onStateChanged(state);
                        return;
                    }
                    case 107:
                        if (gameType == 6) {
                            current.onSessionUpdate(state);
                        }
                        return;
                    case 108:
                        current.onErrorCode(msg.arg1);
                        return;
                    default:
                        return;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
