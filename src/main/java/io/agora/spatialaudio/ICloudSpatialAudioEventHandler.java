package io.agora.spatialaudio;

import io.agora.base.internal.CalledByNative;

/// @cond
/**
 * Cloud spatial audio engine event handler.
 */
public interface ICloudSpatialAudioEventHandler {
    /**
     * Occurs when the token is about to expire.
     */
    @CalledByNative
    void onTokenWillExpire();

    /**
     * Occurs when the network connection is up or broken.
     *
     * @param state
     * Connection status.
     *
     * @param reason
     * The reason of that event changed.
     *
     */
    @CalledByNative
    void onConnectionStateChange(int state, int reason);
    
    /**
     * Occurs when a teammate joins the room.
     *
     * @param playerId
     * The teammate's playerId
     */
    @CalledByNative
    void onTeammateJoined(int playerId);

    /**
     * Occurs when a teammate leaves the room.
     *
     * @param playerId
     * The teammate's playerId
     */
    @CalledByNative
    void onTeammateLeft(int playerId);

    /**
     * Values arrive as the state argument of onConnectionStateChange; RECONNECTING and RECONNECTED
     * mark a recovery and are distinct from the first CONNECTING and CONNECTED.
     */
    class ConnectionState {
        /* The SDK is preparing to connect to the server*/
        public static final int SAE_CONNECTION_STATE_CONNECTING = 0;

        /* The SDK has logged in the server and join room successfully.
           This status means the SDK can send and receive data in the room.
        */
        public static final int SAE_CONNECTION_STATE_CONNECTED = 1;

        /* The SDK connection is lost.*/
        public static final int SAE_CONNECTION_STATE_DISCONNECTED = 2;

        /*The SDK reconnects to the server*/
        public static final int SAE_CONNECTION_STATE_RECONNECTING = 3;

        /*The SDK successfully reconnected to the server and join room.*/
        public static final int SAE_CONNECTION_STATE_RECONNECTED = 4;

        private ConnectionState() { }
    }

    /**
     * Values arrive as the reason argument of onConnectionStateChange and explain the state
     * reported with them.
     */
    class ConnectionChangedReason {
        /*Default reason.*/
        public static final int SAE_CONNECTION_CHANGED_DEFAULT = 0;

        /*The SDK is preparing to connect.*/
        public static final int SAE_CONNECTION_CHANGED_CONNECTING = 1;

        /*Fail to create room.*/
        public static final int SAE_CONNECTION_CHANGED_CREATE_ROOM_FAIL = 2;

        /*The connection between server and SDK is disconnected.*/
        public static final int SAE_CONNECTION_CHANGED_RTM_DISCONNECT = 3;

        /*The server actively disconnects the current connection.*/
        public static final int SAE_CONNECTION_CHANGED_RTM_ABORTED = 4;

        /*Fail to keep consistent the local state with server.*/
        public static final int SAE_CONNECTION_CHANGED_LOST_SYNC = 5;

        private ConnectionChangedReason() { }
    }
}
/// @endcond
