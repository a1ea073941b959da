/*
 * Declares the callbacks a room receives, such as account and status changes, action messages,
 * Agora audio volume info, attach and release, connection, channel, volume and mode events.
 */
package unnamed;

import io.agora.rtc2.IRtcEngineEventHandler;

import java.util.List;

public interface RoomEventListener extends GameState {
 void onAccountsChanged(List<? extends AccountState> list);
 void onActionMessage(int i, ActionMessage actionMessage, int i2);
 void onAudioVolume(IRtcEngineEventHandler.AudioVolumeInfo audioVolumeInfo);
 void onRoomStatus(int i, RoomStatus roomStatus);
 void onAttached();
 void onRelease();
 void notifyConnected();
 void notifyChannelEvent();
 void onVolumeChanged(int i);
 void onModeChanged();
}
