package io.agora.spatialaudio;

import io.agora.spatialaudio.internal.CloudSpatialAudioImpl;

import java.util.ArrayList;

/// @cond
/**
 * Cloud Spatial Audio engine.
 */
public abstract class ICloudSpatialAudioEngine extends IBaseSpatialAudioEngine {
    // Single shared engine instance
    private static ICloudSpatialAudioEngine mInstance = null;

    /**
     * Creates a Cloud Spatial Audio Engine instance.
     * @return
     * The instance of the cloud spatial audio engine
     */
    public synchronized static ICloudSpatialAudioEngine create() {
        // Guarded by the class lock, so concurrent callers all receive the same instance instead
        // of racing to create two.
        if (null == mInstance) {
            mInstance = new CloudSpatialAudioImpl();
        }
        return mInstance;
    }

    /**
     * Destroy the Cloud Spatial Audio Engine instance.
     */
    public synchronized static void destroy() {
        if (null == mInstance) {
            return;
        }
        // Frees the native object before the reference is dropped; a later create then builds a
        // fresh, uninitialized engine.
        mInstance.release();
        mInstance = null;
    }
    
    /*
     * Initializes the Cloud Spatial Audio engine. The Cloud Spatial Audio Engine
     * uses the audio ability of RTC SDK, therefore, creating and initializing an RTC
     * engine object is a prerequisite to do before using Cloud Spatial Audio.
     */
    public abstract int initialize(CloudSpatialAudioConfig config);

    /*
     * Releases the Cloud Spatial Audio instance. Once you call this method to release the Cloud Spatial Audio instance,
     * the created Cloud Spatial Audio engine instance will be released as well, and you cannot perform any further operation using that instance.
     */
    public abstract int release();

    /*
     * Adds a listener for the cloud spatial audio engine.
     *
     * @param eventListener The listener to be added.
     *
     * @return
     *   - 0: Success,
     *   - A negative value: Error.
     */
    public abstract int addEventHandler(ICloudSpatialAudioEventHandler eventListener);

    /*
     * Removes a listener for the cloud spatial audio engine.
     *
     * @param eventListener The listener to be removed.
     *
     * @return
     *   - 0: Success,
     *   - A negative value: Error.
     */
    public abstract int removeEventHandler(ICloudSpatialAudioEventHandler eventListener);

    /*
     * Updates the token of accessing the cloud spatial audio service.
     *
     * @param token
     * Token of accessing the Cloud Spatial Audio service.
     *
     * @return
     *   - 0: Success,
     *   - A negative value: Error.
     */
    public abstract int renewToken(String token);

    /*
     * Joins room and logs in the cloud spatial audio engine.
     *
     * @param roomName
     * The room to be entered.
     *
     * @param token  
     * Token of entering room and login cloud spatial audio engine.
     *
     * @param playerId
     * The player ID of the local user.
     *
     * @return
     *   - 0: Success,
     *   - < 0: Failure.*/
    public abstract int enterRoom(String roomName,
                                    String token,
                                    int playerId);

    /*
     * Logout and leave the current room.
     *
     * @return
     *   - ≥ 0: Success,
     *   - < 0: Failure.
     */
    public abstract int exitRoom();

    /*
     * @brief Obtain team members
     *
     * @param playerIds Receives the player IDs of the teammates
     *
     * @return
     *   - ≥ 0: Success,
     *   - < 0: Failure.
     */
    public abstract int getTeammates(ArrayList<Integer> playerIds);

    /*
     * @brief Set the team id of local player
     *
     * @param teamId Team ID of local player
     *
     * @return
     *   - ≥ 0: Success,
     *   - < 0: Failure.
     */
    public abstract int setTeamId(int teamId);
    
    /*
     * @brief Enable spatial audio
     *
     * @param enable
     * Enable spatial audio
     *
     * @param enableTeam
     * Enable spatial audio for teammates
     *
     * @return
     *   - ≥ 0: Success,
     *   - < 0: Failure.
     */
    public abstract int enableSpatializer(boolean enable, boolean enableTeam);

    /*
     * Sets the audio range mode.
     *
     * @param mode
     * One of AudioRangeMode
     *
     * @return
     *   - ≥ 0: Success,
     *   - < 0: Failure.
     */
    public abstract int setAudioRangeMode(int mode);

    /**
     * Plain int constants passed as-is to setAudioRangeMode; the implementation sends any int
     * value without checking it against these.
     */
    public static class AudioRangeMode {
        public final static int AUDIO_RANGE_MODE_WORLD  = 0;
        public final static int AUDIO_RANGE_MODE_TEAM   = 1;

        private AudioRangeMode() { }
    }
}
/// @endcond
