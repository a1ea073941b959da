/*
 * Java front for a cloud spatial audio engine that lives in native code and is reached through the
 * handle in mNativeHandle. initialize creates that handle from the config and the RTC engine's own
 * native handle, and release destroys it and resets it to zero. Every other method that reaches
 * native code first checks the handle and returns -7 while it is zero, so initialize must succeed
 * before anything else works. Most settings are written as one-key or two-key JSON strings and
 * passed through nativeSetParameters, while positions, rooms, tokens and listeners have dedicated
 * native calls.
 */
package io.agora.spatialaudio.internal;

import android.util.Log;

import io.agora.base.internal.CalledByNative;
import io.agora.rtc2.RtcConnection;
import io.agora.rtc2.RtcEngine;
import io.agora.spatialaudio.CloudSpatialAudioConfig;
import io.agora.spatialaudio.ICloudSpatialAudioEngine;
import io.agora.spatialaudio.ICloudSpatialAudioEventHandler;
import io.agora.spatialaudio.RemoteVoicePositionInfo;

import java.util.ArrayList;
import java.util.Locale;

/// @cond
public class CloudSpatialAudioImpl extends ICloudSpatialAudioEngine {
    private static final String TAG = "CloudSpatialAudioImpl";
    /**
     * These two strings are written into the JSON parameters as boolean literals, so they must
     * stay lowercase and unquoted.
     */
    private static final String STR_TRUE = "true";
    private static final String STR_FALSE = "false";

    /**
     * Zero means the engine was never initialized, failed to initialize or has been released;
     * initialize sets it and release clears it.
     */
    private long mNativeHandle = 0;

    /**
     * Native code builds this holder through the annotated constructor; uids is only read when
     * retVal is 0.
     */
    public static class GetTeammatesResult {
        @CalledByNative("GetTeammatesResult")
        public GetTeammatesResult(int retVal, int[] uids) {
            this.retVal = retVal;
            this.uids = uids;
        }
        private int retVal;
        private int[] uids;
    }

    @Override
    public int initialize(CloudSpatialAudioConfig config) {
        // The body runs exactly once; every early exit is a return, so falling out of the loop
        // means success.
        do {
            // config itself must not be null; a missing RTC engine or an empty app id returns -2
            // before any native work.
            if (null == config.mRtcEngine || config.mAppId.equals("")) {
                return -2;
            }
            // A failed extension load is only logged; initialization still goes on.
            boolean loadSuccess = RtcEngine.loadExtension("agora_rtm_loader");
            if(!loadSuccess) {
                Log.e(TAG, "Rtm extension is not loaded");
            }

            // The config object is handed to native code along with the RTC engine handle, which
            // is why its getters are marked as called by native code.
            mNativeHandle = nativeObjectInit(config, config.mRtcEngine.getNativeHandle());
            // A zero handle reports -7, the same code the other methods use for an uninitialized
            // engine.
            if (mNativeHandle == 0) {
                return -7;
            }
            // When the config carries a handler, the result of registering it becomes the result
            // of initialize.
            if (null != config.mEventHandler) {
                return addEventHandler(config.mEventHandler);
            }
        } while (false);
        return 0;
    }

    @Override
    public int release() {
        // A second release finds the handle already zero and simply returns 0.
        if (0 != mNativeHandle) {
            nativeDestroy(mNativeHandle);
            mNativeHandle = 0;
        }
        return 0;
    }

    @Override
    public int addEventHandler(ICloudSpatialAudioEventHandler eventListener) {
        if (0 == mNativeHandle) {
            return -7;
        }
        if (null == eventListener) {
            return -2;
        }
        return nativeAddEventHandler(mNativeHandle, eventListener);
    }

    @Override
    public int removeEventHandler(ICloudSpatialAudioEventHandler eventListener) {
        if (0 == mNativeHandle) {
            return -7;
        }
        if (null == eventListener) {
            return -2;
        }
        return nativeRemoveEventHandler(mNativeHandle, eventListener);
    }

    @Override
    public int renewToken(String token) {
        if (0 == mNativeHandle) {
            return -7;
        }
        return nativeRenewToken(mNativeHandle, token);
    }

    @Override
    public int enterRoom(String roomId, String token, int playerId) {
        if (0 == mNativeHandle) {
            return -7;
        }
        return nativeEnterRoom(mNativeHandle, roomId, token, playerId);
    }

    @Override
    public int exitRoom() {
        if (0 == mNativeHandle) {
            return -7;
        }
        return nativeExitRoom(mNativeHandle);
    }

    @Override
    public int updateSelfPosition(float[] position,
                                  float[] axisForward,
                                  float[] axisRight,
                                  float[] axisUp) {
        
        if (0 == mNativeHandle) {
            return -7;
        }
        // The arrays must be non-null and each must hold exactly three floats; any other length
        // returns -2.
        if (position.length != 3
            || axisForward.length != 3 
            || axisRight.length != 3 
            || axisUp.length != 3) {
            return -2;
        }
        return nativeUpdateSelfPosition(mNativeHandle, position, axisForward, axisRight, axisUp);
    }

    @Override
    public int updateSelfPositionEx(float[] position,
                                    float[] axisForward,
                                    float[] axisRight,
                                    float[] axisUp,
                                    RtcConnection connectionInfo) {
        // Returns -4 for any arguments, without checking the handle or calling native code.
        return -4;
    }

    @Override
    public int updatePlayerPositionInfo(int playerId, RemoteVoicePositionInfo positionInfo) {
        if (0 == mNativeHandle) {
            return -7;
        }
        // position is required with three elements, while forward may be null but must have three
        // elements when present.
        if (null == positionInfo 
            || null == positionInfo.position
            || positionInfo.position.length != 3 
            || (null != positionInfo.forward && positionInfo.forward.length != 3)) {
            return -2;
        }
        return nativeUpdatePlayerPositionInfo(mNativeHandle, playerId, positionInfo);
    }

    @Override
    public int setAudioRecvRange(float range) {
        if (0 == mNativeHandle) {
            return -7;
        }
        // Locale.US keeps a dot as the decimal separator so the JSON stays valid; a range of 50
        // gives {"rtc.cloud_spatial_audio.hear_range":50.000000}.
        String params = String.format(Locale.US, "{\"rtc.cloud_spatial_audio.hear_range\":%f}", range);
        return nativeSetParameters(mNativeHandle, params);
    }

    @Override
    public int setMaxAudioRecvCount(int max_count) {
        if (0 == mNativeHandle) {
            return -7;
        }
        String params = String.format(Locale.US, "{\"rtc.cloud_spatial_audio.max_hear_count\":%d}", max_count);
        return nativeSetParameters(mNativeHandle, params);
    }

    @Override
    public int setDistanceUnit(float meter) {
        if (0 == mNativeHandle) {
            return -7;
        }
        String params = String.format(Locale.US, "{\"rtc.cloud_spatial_audio.distance_unit\":%f}", meter);
        return nativeSetParameters(mNativeHandle, params);
    }

    @Override
    public int enableSpatializer(boolean enable, boolean enableTeam) {
        if (0 == mNativeHandle) {
            return -7;
        }
        // Both flags go in one JSON object, so enable=true, enableTeam=false yields
        // "enable_audio3d":true and "enable_team_audio3d":false together.
        String params = String.format(Locale.US, 
        "{\"rtc.cloud_spatial_audio.enable_audio3d\":%s,\"rtc.cloud_spatial_audio.enable_team_audio3d\":%s}"
        , enable ? STR_TRUE : STR_FALSE
        , enableTeam ? STR_TRUE : STR_FALSE);
        return nativeSetParameters(mNativeHandle, params);
    }

    @Override
    public int muteLocalAudioStream(boolean mute) {
        if (0 == mNativeHandle) {
            return -7;
        }
        String params = String.format(Locale.US,
            "{\"rtc.cloud_spatial_audio.mute_local_stream\":%s}", mute ? STR_TRUE : STR_FALSE);
        return nativeSetParameters(mNativeHandle, params);
    }

    @Override
    public int muteAllRemoteAudioStreams(boolean mute) {
        if (0 == mNativeHandle) {
            return -7;
        }
        String params = String.format(Locale.US,
                "{\"rtc.cloud_spatial_audio.mute_all_remote_audio_streams\":%s}", mute ? STR_TRUE : STR_FALSE);
        return nativeSetParameters(mNativeHandle, params);
    }

    @Override
    public int setAudioRangeMode(int mode) {
        if (0 == mNativeHandle) {
            return -7;
        }
        // mode is passed through unchecked; AudioRangeMode defines 0 for world and 1 for team.
        String params = String.format(Locale.US,
                "{\"rtc.cloud_spatial_audio.range_audio_mode\":%d}", mode);
        return nativeSetParameters(mNativeHandle, params);
    }

    @Override
    public int getTeammates(ArrayList<Integer> playerIds) {
        // The null check comes before the handle check, so a null list returns -2 even on an
        // uninitialized engine.
        if (null == playerIds) {
            return -2;
        }
        if (0 == mNativeHandle) {
            Log.e(TAG, "Cloud spatial audio engine is not initialized");
            return -7;
        }
        // The list is cleared before the native call, so on failure the caller is left with an
        // empty list.
        playerIds.clear();
        // The cast relies on native code returning a GetTeammatesResult.
        GetTeammatesResult result = (GetTeammatesResult)nativeGetTeammates(mNativeHandle);
        if (0 != result.retVal) {
            Log.e(TAG, "Cloud spatial audio engine get teammates failed, error: " + result.retVal);
            return result.retVal;
        }

        // Player ids are appended in the order native code returned them, each boxed to an
        // Integer.
        for (int playerId: result.uids) {
            playerIds.add(playerId);
        }
        return 0;
    }

    @Override
    public int setTeamId(int teamId) {
        if (0 == mNativeHandle) {
            return -7;
        }
        // teamId is written as a plain integer; a team id of 3 gives
        // {"rtc.cloud_spatial_audio.game_team_id":3}.
        String params = String.format(Locale.US, "{\"rtc.cloud_spatial_audio.game_team_id\":%d}", teamId);
        return nativeSetParameters(mNativeHandle, params);
    }

    private native long nativeObjectInit(CloudSpatialAudioConfig config, long rtcEngineHandle);
    /**
     * Static and given only the handle, so destruction depends on nothing but the stored handle
     * value.
     */
    private static native int nativeDestroy(long nativeHandle);
    private native int nativeAddEventHandler(long nativeHandle, Object eventListener);
    private native int nativeRemoveEventHandler(long nativeHandle, Object eventListener);
    private native int nativeRenewToken(long nativeHandle, String token);
    private native int nativeEnterRoom(long nativeHandle, String roomId, String token, int playerId);
    private native int nativeExitRoom(long nativeHandle);
    private native int nativeUpdateSelfPosition(long nativeHandle, 
                                                float[] position,
                                                float[] axisForward,
                                                float[] axisRight,
                                                float[] axisUp);
    private native int nativeUpdatePlayerPositionInfo(long nativeHandle, int playerId, RemoteVoicePositionInfo positionInfo);
    /**
     * Receives a JSON object string whose keys are under the rtc.cloud_spatial_audio prefix; its
     * return value is passed straight back to callers.
     */
    private native int nativeSetParameters(long nativeHandle, String params);

    private native Object nativeGetTeammates(long nativeHandle);

}
/// @endcond
