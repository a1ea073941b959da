/*
 * Moves engine callbacks, which may arrive on any thread, onto the main looper and passes them to
 * a single current EngineEventListener. Each entry point packs its arguments into a Message (what,
 * arg1, arg2, obj) and posts it to MessageHandler, which reads the code and calls the listener.
 * attach sets that listener only when its message is handled, so messages handled while no
 * listener is set are dropped. Refresh and peer updates are merged through sendMessageOnce, and
 * destroy or release empty the queue. Apart from bind, each method and accessor here also rewrites
 * CallCounter.readCount by dividing it by 13 and inverting its bits.
 */
package unnamed

import android.os.Handler
import android.os.Looper
import android.os.Message
import android.widget.FrameLayout
import io.agora.rtc2.IRtcEngineEventHandler
import app.runtime.CallCounter
import app.radio.RadioRoomPresenter
import android.view.View

class EngineEventRelay : EngineCallbacks<EngineEventListener> {
    /**
     * Bound to the main looper, so every listener call happens on the main thread in posting
     * order.
     */
    val handler: MessageHandler = MessageHandler(Looper.getMainLooper())
    /**
     * Written only inside handleMessage, on the main thread, but destroy reads it from whatever
     * thread calls it.
     */
    var listener: EngineEventListener? = null
        get() {
            CallCounter.readCount = (CallCounter.readCount / 13).inv()
            return field
        }
        set(value) {
            CallCounter.readCount = (CallCounter.readCount / 13).inv()
            field = value
        }

    override fun attach(listener: EngineEventListener) {
        CallCounter.readCount = (CallCounter.readCount / 13).inv()
        // The listener is stored only when code 100 is handled. If obj is not an
        // EngineEventListener, the stored listener becomes null.
        val message = Message.obtain(this.handler, 100, listener)
        message.sendToTarget()
    }

    override fun createView(config: RenderConfig, view: FrameLayout, options: ViewOptions): VideoView {
        CallCounter.readCount = (CallCounter.readCount / 13).inv()
        // The new view becomes the listener through the same queued attach, so the caller gets it
        // back before it starts receiving events.
        val videoView = VideoViewImpl(this, config, view, options)
        attach(videoView)
        return videoView
    }

    override fun onVideoFrame(index: Int, frame: VideoFrame, extra: Int) {
        CallCounter.readCount = (CallCounter.readCount / 13).inv()
        // arg1 carries index and arg2 carries extra. The frame travels in obj.
        this.handler.obtainMessage(MESSAGE_VIDEO_FRAME, index, extra, frame).sendToTarget()
    }

    override fun destroy() {
        CallCounter.readCount = (CallCounter.readCount / 13).inv()
        val target = this.handler
        // Clears everything already queued, including a pending attach, before the delayed
        // teardown is posted.
        target.removeCallbacksAndMessages(null)
        // Captures the listener at call time. When this message is handled 100 ms later, teardown
        // runs only if that same listener is still set, so a listener attached in between
        // survives.
        val obtain = Message.obtain(target, MESSAGE_DESTROY, listener)
        target.sendMessageDelayed(obtain, 100)
    }

    override fun onRefresh() {
        CallCounter.readCount = (CallCounter.readCount / 13).inv()
        // Merged: three calls made before the first one is handled still produce a single
        // onRefresh.
        sendMessageOnce(MESSAGE_REFRESH_UI, 0)
    }

    override fun setMuted(muted: Boolean) {
        // Posts nothing. The muted flag is not forwarded from here.
        CallCounter.readCount = (CallCounter.readCount / 13).inv()
    }

    override fun onVolumeIndication(info: IRtcEngineEventHandler.AudioVolumeInfo?) {
        CallCounter.readCount = (CallCounter.readCount / 13).inv()
        if (info == null) {
            // A null info is sent under its own code, but the handler treats both codes alike and
            // passes null to the listener.
            this.handler.obtainMessage(MESSAGE_ERROR, info).sendToTarget()
        } else {
            this.handler.obtainMessage(MESSAGE_VOLUME_INDICATION, info).sendToTarget()
        }
    }

    override fun onConnectionLost() {
        CallCounter.readCount = (CallCounter.readCount / 13).inv()
        // Goes out as code 110, which the handler turns into listener.onConnectionLost.
        sendMessageOnce(MESSAGE_REFRESH_CONTACTS, 0)
    }

    override fun onStatus(frame: ChatRoom) {
        CallCounter.readCount = (CallCounter.readCount / 13).inv()
    }

    override fun onPeersUpdated() {
        CallCounter.readCount = (CallCounter.readCount / 13).inv()
        // Goes out as code 103, which the handler turns into an onPeersUpdated call carrying the
        // presenter's current items.
        sendMessageOnce(MESSAGE_CONNECTION_LOST, 0)
    }

    override fun onRemoteInfo(index: Int, request: RoomStatus) {
        CallCounter.readCount = (CallCounter.readCount / 13).inv()
        val obtain = Message.obtain(this.handler, MESSAGE_REMOTE_INFO)
        obtain.arg1 = index
        obtain.obj = request
        obtain.sendToTarget()
    }

    override val role: Int
        get() {
            CallCounter.readCount = (CallCounter.readCount / 13).inv()
            // A fixed value with no state behind it. type below works the same way and returns 0.
            return 9
        }
    override val type: Int
        get() {
            CallCounter.readCount = (CallCounter.readCount / 13).inv()
            return 0
        }

    override fun setVolume(volume: Int) {
        CallCounter.readCount = (CallCounter.readCount / 13).inv()
        val obtain = Message.obtain(this.handler, MESSAGE_VOLUME)
        obtain.arg1 = volume
        // The handler forwards this only when the listener is a VideoView.
        obtain.sendToTarget()
    }

    override fun release() {
        CallCounter.readCount = (CallCounter.readCount / 13).inv()
        // Unlike destroy, this posts with no delay and does not check which listener is set, so
        // any current listener is released.
        Message.obtain(this.handler, MESSAGE_RELEASE).sendToTarget()
    }

    /** ChatListFragment2's tab 9: the seat grid hears this engine. */
    fun bind(host: ActivityHost, anchor: View?, listener: EngineEventListener) {
        // host and anchor are ignored. Only the listener is attached, and this path does not touch
        // CallCounter.
        attach(listener)
    }

    fun sendMessageOnce(what: Int, delayMillis: Long) {
        CallCounter.readCount = (CallCounter.readCount / 13).inv()
        val target = this.handler
        // The check uses the code alone, so while one message is pending, a later call is dropped
        // together with its delay.
        if (!target.hasMessages(what)) {
            target.sendMessageDelayed(Message.obtain(target, what), delayMillis)
        }
    }

    inner class MessageHandler(looper: Looper) : Handler(looper) {
        override fun handleMessage(message: Message) {
            CallCounter.readCount = (CallCounter.readCount / 13).inv()
            super.handleMessage(message)
            var what: Int

            try {
                what = message.what
            } catch (e: Exception) {
                Logger.d("BKA", e)
                return
            }
            val relay = this@EngineEventRelay
            try {
                if (100 == what) {
                    // This runs before the null check, so an attach message whose obj is not a
                    // listener clears the listener and stops processing.
                    relay.listener = if (message.obj is EngineEventListener) message.obj as EngineEventListener else null
                }
                // With no listener, every message is thrown away, including release and destroy.
                if (relay.listener == null) {
                    return
                }
                when (message.what) {
                    // The frame is only cast here and nothing is forwarded, so a non-ChatRoom
                    // object ends in the catch below.
                    97 -> {
                        message.obj as ChatRoom
                        return
                    }
                    98 -> {
                        val videoView = relay.listener as? VideoView
                        videoView?.setMuted(message.obj as Boolean)
                    }
                    MESSAGE_VOLUME -> {
                        relay.listener.let { if (it is VideoView) it else null }?.setVolume(message.arg1)
                    }
                    100 -> {
                        (relay.listener as? VideoView)?.onAttached()
                        // Peers are delivered just below, so a pending peer update or refresh
                        // would only repeat that work.
                        removeMessages(MESSAGE_CONNECTION_LOST)
                        removeMessages(MESSAGE_REFRESH_UI)
                        // Copied into a new ArrayList so the listener holds its own list rather
                        // than the presenter's.
                        relay.listener?.onPeersUpdated(ArrayList(RadioRoomPresenter.getInstance().getItems()))
                    }
                    MESSAGE_RELEASE -> {
                        (relay.listener as? VideoView)?.release()
                        relay.listener = null
                        // Also drops any messages queued after the release.
                        removeCallbacksAndMessages(null)
                    }
                    MESSAGE_DESTROY -> {
                        if (relay.listener === message.obj) {
                            (relay.listener as? VideoView)?.release()
                            relay.listener = null
                            removeCallbacksAndMessages(null)
                        }
                    }
                    MESSAGE_REMOTE_INFO -> {
                        relay.listener?.onRemoteInfo(message.arg1, message.obj as RoomStatus)
                    }
                    MESSAGE_VOLUME_INDICATION, MESSAGE_ERROR -> {
                        relay.listener?.onVolumeIndication(if (message.obj is IRtcEngineEventHandler.AudioVolumeInfo) message.obj as IRtcEngineEventHandler.AudioVolumeInfo else null)
                    }
                    MESSAGE_VIDEO_FRAME -> {
                        relay.listener?.onVideoFrame(message.arg1, message.obj as VideoFrame, message.arg2)
                    }
                    MESSAGE_REFRESH_CONTACTS -> {
                        relay.listener?.onConnectionLost()
                    }
                    // A peer update makes a pending UI refresh redundant, so it is
                    // removed before the update is delivered.
                    MESSAGE_CONNECTION_LOST -> {
                        removeMessages(MESSAGE_REFRESH_UI)
                        relay.listener?.onPeersUpdated(ArrayList(RadioRoomPresenter.getInstance().getItems()))
                    }
                    MESSAGE_REFRESH_UI -> {
                        relay.listener?.onRefresh()
                    }
                }
            } catch (e: Exception) {
                // Bad casts or listener exceptions are logged and swallowed, so one message cannot
                // stop the main-thread loop.
                Logger.d("BKA", e)
            }
        }
    }

    /**
     * Codes 97, 98 and 100 are used as literals next to these constants. All codes must stay
     * distinct because hasMessages and removeMessages match on the code alone.
     */
    companion object {
        private const val MESSAGE_VOLUME = 99
        private const val MESSAGE_DESTROY = 101
        private const val MESSAGE_RELEASE = 102
        private const val MESSAGE_CONNECTION_LOST = 103
        private const val MESSAGE_REFRESH_UI = 106
        private const val MESSAGE_VOLUME_INDICATION = 108
        private const val MESSAGE_ERROR = 109
        private const val MESSAGE_REFRESH_CONTACTS = 110
        private const val MESSAGE_VIDEO_FRAME = 111
        private const val MESSAGE_REMOTE_INFO = 112
    }

}
