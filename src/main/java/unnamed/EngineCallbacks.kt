package unnamed

import android.widget.FrameLayout
import io.agora.rtc2.IRtcEngineEventHandler

/**
 * Version B's room engine side that a room tab runs (EngineEventRelay is the one in the tree): the
 * voice engine's events handed on to one listener, its video views, and the tab type it shows.
 */
interface EngineCallbacks<L> {
    val role: Int
    val type: Int

    /** The seat grid's tab (ChatListFragment2.onTabChanged): the engine's role. */
    val tabType: Int
        get() = role

    fun attach(listener: L)
    fun createView(config: RenderConfig, view: FrameLayout, options: ViewOptions): VideoView
    fun onVideoFrame(index: Int, frame: VideoFrame, extra: Int)
    fun destroy()
    fun onRefresh()
    fun setMuted(muted: Boolean)
    fun onVolumeIndication(info: IRtcEngineEventHandler.AudioVolumeInfo?)
    fun onConnectionLost()
    fun onStatus(frame: ChatRoom)
    fun onPeersUpdated()
    fun onRemoteInfo(index: Int, request: RoomStatus)
    fun setVolume(volume: Int)
    fun release()
}
