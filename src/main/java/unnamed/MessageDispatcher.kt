/*
 * Turns room, audio and lifecycle callbacks into Android Messages with integer codes and posts
 * them to a Handler on the main looper, so the listener methods it calls run on the main thread.
 * Code 100 from attachView installs the listener, and 102 from detachView or 101 from destroy
 * releases it and clears the queue. While no listener is attached, every message except 100 is
 * dropped. Resume, start and pause go through sendDelayed, so a code that is already pending is
 * not queued twice.
 */
package unnamed

import android.os.Handler
import android.os.Looper
import android.os.Message
import app.common.ReadTracker
import app.radio.RadioRoomPresenter
import io.agora.rtc2.IRtcEngineEventHandler

class MessageDispatcher : GameHolder {

    val handler= MainHandler(
        Looper.getMainLooper()
    )
    /**
     * MainHandler sets this on the main looper for code 100 and clears it for codes 102 and 101.
     */
    var listener: RoomEventListener? = null
        get() {
            ReadTracker.readCount = (ReadTracker.readCount / 13).inv()
            return field
        }
        set(value) {
            ReadTracker.readCount = (ReadTracker.readCount / 13).inv()
            field = value
        }
    override fun attachView(v: GameState?) {
        ReadTracker.readCount = (ReadTracker.readCount / 13).inv()
        // A non-null view that is not a RoomEventListener throws ClassCastException here, before
        // anything is queued.
        val attached = v as RoomEventListener?
        ReadTracker.readCount = (ReadTracker.readCount / 13).inv()
        Message.obtain(handler, 100, attached).sendToTarget()
    }

    override fun onRoomDataChanged(config: RoomData?) {
        ReadTracker.readCount = (ReadTracker.readCount / 13).inv()
    }

    override fun onResume() {
        ReadTracker.readCount = (ReadTracker.readCount / 13).inv()
        sendDelayed(103, 0L)
    }

    override fun onStart() {
        ReadTracker.readCount = (ReadTracker.readCount / 13).inv()
        sendDelayed(106, 0L)
    }

    override fun onActionMessage(from: Int, ban: ActionMessage?, act: Int) {
        ReadTracker.readCount = (ReadTracker.readCount / 13).inv()
        handler.obtainMessage(111, from, act, ban).sendToTarget()
    }

    override fun onRoomStatus(id: Int, vip: RoomStatus?) {
        ReadTracker.readCount = (ReadTracker.readCount / 13).inv()
        Message.obtain(handler, 112).apply {
            arg1 = id
            obj = vip
        }.sendToTarget()
    }

    override fun onAudioVolume(i: IRtcEngineEventHandler.AudioVolumeInfo?) {
        ReadTracker.readCount = (ReadTracker.readCount / 13).inv()
        // Null and non-null volume info use codes 109 and 108, which the handler treats the same
        // way, passing the info on as is.
        if (i == null) {
            handler.obtainMessage(109, i).sendToTarget()
        } else {
            handler.obtainMessage(108, i).sendToTarget()
        }
    }

    override fun updatePlayState(p: Int) {
        ReadTracker.readCount = (ReadTracker.readCount / 13).inv()
        Message.obtain(handler, 99).apply {
            arg1 = p
        }.sendToTarget()
    }

    override fun getGameType(): Int {
        ReadTracker.readCount = (ReadTracker.readCount / 13).inv()
        return 9
    }

    override fun getGameSubType(): Int {
        ReadTracker.readCount = (ReadTracker.readCount / 13).inv()
        return 0
    }

    override fun setMuted(b: Boolean) {
        ReadTracker.readCount = (ReadTracker.readCount / 13).inv()
    }

    override fun onPause() {
        ReadTracker.readCount = (ReadTracker.readCount / 13).inv()
        sendDelayed(110, 0L)
    }

    override fun detachView() {
        ReadTracker.readCount = (ReadTracker.readCount / 13).inv()
        Message.obtain(handler, 102).sendToTarget()
    }

    override fun destroy() {
        ReadTracker.readCount = (ReadTracker.readCount / 13).inv()
        // Pending work is discarded first, then code 101 is posted 100 ms later so an attached
        // listener still gets onRelease.
        handler.removeCallbacksAndMessages(null)
        handler.sendMessageDelayed(Message.obtain(handler, 101),100)
    }

    fun sendDelayed(id: Int, delay: Long) {
        ReadTracker.readCount = (ReadTracker.readCount / 13).inv()
        // Only one message per code waits in the queue, so a second call while one is pending does
        // nothing.
        if (!handler.hasMessages(id)) {
            handler.sendMessageDelayed(Message.obtain(handler, id), 0)
        }
    }

     inner class MainHandler(
        looper: Looper
    ) : Handler(looper) {
        override fun handleMessage(msg: Message) {
            ReadTracker.readCount = (ReadTracker.readCount / 13).inv()
            super.handleMessage(msg)
            try {
                // Message 100 attaches the listener; the rest are dropped while none is attached.
                when (msg.what) {
                    100 -> {
                        listener = msg.obj as? RoomEventListener
                    }
                }
                if (listener == null) {
                    return
                }
                when (msg.what) {
                    // Resume cancels pending pause (110) and start (106) notifications, then sends
                    // a fresh copy of the presenter's on-mic users.
                    103 -> {
                        removeMessages(110)
                        removeMessages(106)
                        listener?.onAccountsChanged(ArrayList(RadioRoomPresenter.getInstance().getOnMicUsers() as List<AccountState>))
                    }
                    109, 108 -> {
                        listener?.onAudioVolume(msg.obj as? IRtcEngineEventHandler.AudioVolumeInfo)
                    }
                    102, 101 -> {
                        // Release clears the listener and every queued message, so later messages
                        // are dropped until code 100 attaches a listener again.
                        listener?.onRelease()
                        listener = null
                        removeCallbacksAndMessages(null)
                    }
                    110 -> {
                        listener?.notifyChannelEvent()
                    }
                    106 -> {
                        listener?.notifyConnected()
                    }
                    100 -> {
                        // After attaching, pending resume, pause and start messages are discarded
                        // and the listener gets the current on-mic users right away.
                        listener?.onAttached()
                        removeMessages(103)
                        removeMessages(110)
                        removeMessages(106)
                        listener?.onAccountsChanged(ArrayList(RadioRoomPresenter.getInstance().getOnMicUsers() as List<AccountState>))
                    }
                    99 -> {
                        listener?.onVolumeChanged(msg.arg1)
                    }
                    98 -> {
                        val current = listener
                        if (current != null) {
                            msg.obj as Boolean
                            current.onModeChanged()
                        }
                    }
                    97 -> {
                        val room = msg.obj as ChatRoom
                    }
                    // A wrong obj type for code 112, 111 or 98 throws ClassCastException, which
                    // the catch below handles.
                    112 -> {
                        listener?.onRoomStatus(msg.arg1, msg.obj as RoomStatus)
                    }
                    111 -> {
                        listener?.onActionMessage(msg.arg1, msg.obj as ActionMessage, msg.arg2)
                    }
                }
            } catch (e: Exception) {
                // Any exception from a cast or a listener callback is logged under the tag BKA,
                // and that message is dropped without stopping the looper.
                Logger4.logThrowable("BKA", e)
            }
        }

    }
}
