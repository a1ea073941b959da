/*
 * Turns audio-room callbacks into Android messages and runs them on the main thread against one
 * attached AudioEngine. Each MessageSink method posts a message code to EngineHandler, whose
 * switch calls the matching engine method, so engine work runs in posting order on one thread.
 * attach must come first: it posts code 100, which stores and starts the engine, and every other
 * message is dropped until then. The constructor registers the dispatcher in GroupManager's sinks;
 * destroy unregisters it and, after 100 ms, releases the engine and clears the queue.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import io.agora.rtc2.IRtcEngineEventHandler;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.common.ReadTracker;
import app.radio.RadioRoomPresenter;

public final class AudioEventDispatcher implements MessageSink {


    /**
     * Bound to the main looper, so every engine call runs on the main thread, whatever thread the
     * callback came from.
     */
    public final EngineHandler handler;

    public final Config config;
    public final ArrayList listeners;
    public final ArrayList sessions;

    /**
     * Within this class it is written only in handleMessage: set by code 100, cleared by codes 101
     * and 102.
     */
    public AudioEngine engine;


    public final class EngineHandler extends Handler {

        public EngineHandler(Looper looper) {
            super(looper);
        }

        @Override
        public final void handleMessage(Message message) {

            ReadTracker.readCount = ~(ReadTracker.readCount / 13);

            super.handleMessage(message);
            try {
                int what = message.what;

                // Code 100 stores the engine before the null check below, so the attach message
                // gets through while the field is still null.
                if (100 == what) {
                    engine = (AudioEngine) message.obj;
                }
                AudioEngine eng = engine;
                // With no engine yet, or after release, the message is discarded, not kept for
                // later.
                if (eng == null) {
                    return;
                }
                Config cfg = config;
                switch (what) {
                    case 97: {
                        AudioResult result = (AudioResult) message.obj;
                        break;
                    }
                    case 98:
                        ((Boolean) message.obj).booleanValue();
                        eng.updateSpeaking();
                        break;
                    case 99:
                        eng.onResult(message.arg1);
                        break;
                    // Queued 104 and 103 requests are removed because config and on-mic users are
                    // applied right here, so they would only repeat this work.
                    case 100:
                        eng.start();
                        removeMessages(104);
                        eng.applyConfig(cfg);
                        removeMessages(103);
                        eng.setOnMicUsers(RadioRoomPresenter.getInstance().getOnMicUsers());
                        cfg.getClass();
                        cfg.getClass();
                        break;
                    // After release, clearing the field and removing every pending callback and
                    // message makes anything posted later stop at the null check.
                    case 101:
                    case 102:
                        eng.release();
                        engine = null;
                        removeCallbacksAndMessages(null);
                        break;
                    case 103:
                        eng.setOnMicUsers(RadioRoomPresenter.getInstance().getOnMicUsers());
                        break;
                    case 104:
                        eng.applyConfig(cfg);
                        break;
                    case 105:
                        new ArrayList(listeners);
                        eng.notifyListeners();
                        break;
                    case 106:
                        eng.setSessions(Collections.unmodifiableList(sessions));
                        break;
                    case 107:
                        eng.updateList((List) message.obj);
                        break;
                    // onAudioVolume posts 109 for a null info and 108 otherwise; both reach the
                    // engine the same way, null included.
                    case 108:
                    case 109:
                        eng.onAudioVolume((IRtcEngineEventHandler.AudioVolumeInfo) message.obj);
                        break;
                    case 110:
                        eng.refresh();
                        break;
                    // arg1 carries the action code and arg2 the reason, as onActionMessage packs
                    // them.
                    case 111:
                        eng.onActionMessage(message.arg1, (ActionMessage) message.obj, message.arg2);
                        break;
                    case 112:
                        eng.onRoomStatus((RoomStatus) message.obj);
                }
            } catch (Exception e) {
            }
        }
    }


    public AudioEventDispatcher() {
        handler = new EngineHandler(Looper.getMainLooper());
        config = new Config();
        listeners = new ArrayList();
        sessions = new ArrayList();

        GroupManager manager = GroupManager.getInstance();
        manager.getClass();

        ReadTracker.readCount = ~(ReadTracker.readCount / 13);

        ArrayList arrayList = manager.sinks;
        // The contains check keeps this dispatcher in the sink list at most once.
        if (!arrayList.contains(this)) {
            arrayList.add(this);
        }
    }


    /**
     * Returns the live list, not a copy; code 106 gives the engine a read-only view of this same
     * list, so later edits show through it.
     */
    public final ArrayList getSessions() {

        ReadTracker.readCount = ~(ReadTracker.readCount / 13);

        return sessions;
    }


    @Override
    public final void onAudioVolume(IRtcEngineEventHandler.AudioVolumeInfo audioVolumeInfo) {

        ReadTracker.readCount = ~(ReadTracker.readCount / 13);

        Handler h = handler;
        if (audioVolumeInfo == null) {

            h.obtainMessage(109, audioVolumeInfo).sendToTarget();

        } else {

            h.obtainMessage(108, audioVolumeInfo).sendToTarget();

        }
    }


    @Override
    public final void refresh() {

        ReadTracker.readCount = ~(ReadTracker.readCount / 13);

        // 'n' is code 110; scheduleMessage keeps at most one refresh pending.
        scheduleMessage('n', 0L);
    }


    @Override
    public final void onActionMessage(int what, ActionMessage actionMessage, int reason) {

        ReadTracker.readCount = ~(ReadTracker.readCount / 13);

        handler.obtainMessage(111, what, reason, actionMessage).sendToTarget();
    }


    @Override
    public final void destroy() {

        ReadTracker.readCount = ~(ReadTracker.readCount / 13);

        GroupManager manager = GroupManager.getInstance();
        manager.getClass();


        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        manager.sinks.remove(this);

        Handler h = handler;
        // The delay lets messages already queued reach the engine before code 101 releases it and
        // wipes the queue.
        h.sendMessageDelayed(Message.obtain(h, 101), 100);
    }


    @Override
    public final void syncSessions() {

        ReadTracker.readCount = ~(ReadTracker.readCount / 13);

        // 'j' is code 106, which hands the engine the session list.
        scheduleMessage('j', 0);
    }


    @Override
    public final void onRoomData(RoomData roomData) {

        ReadTracker.readCount = ~(ReadTracker.readCount / 13);

    }


    @Override
    public final void syncOnMicUsers() {

        ReadTracker.readCount = ~(ReadTracker.readCount / 13);

        // 'g' is code 103, which pushes the current on-mic users.
        scheduleMessage('g', 0);
    }


    @Override
    public final void onRoomStatus(int i, RoomStatus whatStatus) {

        ReadTracker.readCount = ~(ReadTracker.readCount / 13);

        handler.obtainMessage(112, whatStatus).sendToTarget();
    }


    @Override
    public final void attach(GameState gameState) {

        ReadTracker.readCount = ~(ReadTracker.readCount / 13);

        AudioEngine audioEngine = (AudioEngine) gameState;

        ReadTracker.readCount = ~(ReadTracker.readCount / 13);

        // 'd' is code 100, the attach-and-start message.
        Message.obtain(handler, 'd', audioEngine).sendToTarget();
    }


    @Override
    public final int getType() {

        ReadTracker.readCount = ~(ReadTracker.readCount / 13);

        return 8;
    }


    @Override
    public final int getMode() {

        ReadTracker.readCount = ~(ReadTracker.readCount / 13);

        config.getClass();
        return 0;
    }


    @Override
    public final void setSpeaking(boolean speaking) {

        ReadTracker.readCount = ~(ReadTracker.readCount / 13);

        Boolean isSpeaking = speaking;
        final Message message = Message.obtain(handler, 98, isSpeaking);
        message.sendToTarget();
    }


    @Override
    public final void onResult(int resultCode) {

        ReadTracker.readCount = ~(ReadTracker.readCount / 13);

        Message message = Message.obtain(handler, 99);
        message.arg1 = resultCode;
        message.sendToTarget();
    }


    @Override
    public final void release() {

        ReadTracker.readCount = ~(ReadTracker.readCount / 13);

        // 'f' is code 102, which releases the engine like code 101 but without delay.
        Message.obtain(handler, 'f').sendToTarget();
    }


    public final Config getConfig() {

        ReadTracker.readCount = ~(ReadTracker.readCount / 13);

        return config;
    }


    public final void scheduleMessage(int what, long delayMillis) {

        ReadTracker.readCount = ~(ReadTracker.readCount / 13);

        Handler h = handler;
        // A message is posted only if none with the same code is waiting, so bursts of calls
        // collapse into one.
        if (!h.hasMessages(what)) {
            h.sendMessageDelayed(Message.obtain(h, what), 0);
        }
    }


    public static final class Config {}
}
