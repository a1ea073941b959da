/*
 * create() keeps a single RtcEngineImpl in a static field, so every later create() with valid
 * arguments returns that same engine until destroy() releases it and clears the field; both are
 * synchronized on the class. Unlike Agora's engine, the default methods that return no int give
 * null, 0 or false instead of an error code, so a caller cannot tell an unsupported query from a
 * real answer.
 */
package io.agora.rtc2;
import android.content.Context;
import android.content.Intent;

import io.agora.base.VideoFrame;
import io.agora.mediaplayer.IMediaPlayer;
import io.agora.rtc2.audio.AgoraRhythmPlayerConfig;
import io.agora.rtc2.audio.IAudioSpectrumObserver;
import io.agora.rtc2.internal.AudioEncodedFrameObserverConfig;
import io.agora.rtc2.internal.AudioRecordingConfiguration;
import io.agora.rtc2.internal.EncryptionConfig;
import io.agora.rtc2.internal.LastmileProbeConfig;
import io.agora.rtc2.internal.RtcEngineImpl;
import io.agora.rtc2.live.LiveInjectStreamConfig;
import io.agora.rtc2.live.LiveTranscoding;
import io.agora.rtc2.video.AgoraImage;
import io.agora.rtc2.video.AgoraVideoFrame;
import io.agora.rtc2.video.BeautyOptions;
import io.agora.rtc2.video.CameraCapturerConfiguration;
import io.agora.rtc2.video.ChannelMediaRelayConfiguration;
import io.agora.rtc2.video.ContentInspectConfig;
import io.agora.rtc2.video.EncodedVideoFrameInfo;
import io.agora.rtc2.video.IVideoEncodedImageReceiver;
import io.agora.rtc2.video.IVideoFrameObserver;
import io.agora.rtc2.video.ImageTrackOptions;
import io.agora.rtc2.video.ScreenCaptureParameters;
import io.agora.rtc2.video.SegmentationProperty;
import io.agora.rtc2.video.VideoCanvas;
import io.agora.rtc2.video.VideoCompositingLayout;
import io.agora.rtc2.video.VideoEncoderConfiguration;
import io.agora.rtc2.video.VideoSubscriptionOptions;
import io.agora.rtc2.video.VirtualBackgroundSource;
import io.agora.rtc2.video.WatermarkOptions;

import java.nio.ByteBuffer;
/**
 * Stands in for Agora RTC's io.agora.rtc2.RtcEngine (served only in versions that do not fit the code, and that need
 * native libraries and Agora's servers). create() gives an in-memory engine (internal.RtcEngineImpl): channels are
 * shared by the engines of this process, so joins, leaves, roles, mutes, volume reports and audio mixing reach the
 * event handlers as they would between real users; no sound is captured or played. The methods declared abstract are
 * the ones that engine does; the others (video, camera, streaming, effects...) answer -ERR_NOT_SUPPORTED.
 * unnamed.QttRtcEngine extends this class and overrides them all.
 */
public abstract class RtcEngine {
    /**
     * Negative, so results read as Agora's failure codes: with ERR_NOT_SUPPORTED at 4 here, each
     * unsupported call returns -4 where Agora's engine would carry out the call.
     */
    private static final int NOT_SUPPORTED = -Constants.ERR_NOT_SUPPORTED;
    private static RtcEngineImpl instance;

    public static synchronized RtcEngine create(Context context, String appId, IRtcEngineEventHandler handler) throws Exception {
        if (context == null || appId == null || appId.isEmpty()) {
            throw new IllegalArgumentException("context and appId are required");
        }
        if (instance == null) {
            instance = new RtcEngineImpl(appId, handler);
        }
        return instance;
    }

    public static synchronized void destroy() {
        if (instance != null) {
            instance.release();
            instance = null;
        }
    }

    public static boolean loadExtension(String library) {
        try {
            System.loadLibrary(library);
            return true;
        } catch (UnsatisfiedLinkError e) {
            return false;
        }
    }
    public abstract int setClientRole(int role);
    public abstract int joinChannel(String token, String channelName, String optionalInfo, int optionalUid);
    public abstract int leaveChannel();
    public abstract int renewToken(String token);
    public abstract int enableLocalAudio(boolean enabled);
    public abstract int muteLocalAudioStream(boolean muted);
    public abstract int setLogFile(String path);
    public abstract int getAudioMixingDuration();
    public abstract int setAudioMixingPitch(int pitch);
    public abstract int adjustAudioMixingVolume(int volume);
    public abstract int getAudioMixingCurrentPosition();
    public abstract int registerAudioFrameObserver(IAudioFrameObserver observer);
    public abstract int stopAudioMixing();
    public abstract int adjustRecordingSignalVolume(int volume);
    public abstract int muteAllRemoteAudioStreams(boolean muted);
    public abstract int startAudioMixing(String filePath, boolean loopback, boolean replace, int cycle);
    public abstract int pauseAudioMixing();
    public abstract int resumeAudioMixing();
    public abstract int enableAudioVolumeIndication(int interval, int smooth, boolean reportVad);

    /**
     * Gives null, where Agora's engine returns the ID of the current call.
     */
    public String getCallId() { return null; }
    /**
     * This base returns null, where Agora's engine returns its effect manager; a caller that
     * chains effect calls on the result gets a NullPointerException.
     */
    public IAudioEffectManager getAudioEffectManager() { return null; }
    public int setAudioProfile(int profile, int scenario) { return NOT_SUPPORTED; }
    public int setClientRole(int role, ClientRoleOptions clientRoleOptions) { return NOT_SUPPORTED; }
    public int enableInEarMonitoring(boolean enabled) { return NOT_SUPPORTED; }
    public int setInEarMonitoringVolume(int volume) { return NOT_SUPPORTED; }
    public int preloadEffect(int soundId, String filePath) { return NOT_SUPPORTED; }
    public void monitorHeadsetEvent(boolean monitor) {}
    public void monitorBluetoothHeadsetEvent(boolean monitor) {}
    public int setEarMonitoringAudioFrameParameters(int sampleRate, int channel, int mode, int samplesPerCall) { return NOT_SUPPORTED; }
    public int playEffect(int soundId, String filePath, int loopCount, double pitch, double pan, double gain, boolean publish, int startPos) { return NOT_SUPPORTED; }
    /**
     * Gives 0 instead of Agora's monotonic clock reading in milliseconds, so a difference of two
     * readings always comes out as 0.
     */
    public long getCurrentMonotonicTimeInMs() { return 0; }
    public int joinChannel(String token, String channelId, int uid, ChannelMediaOptions options) { return NOT_SUPPORTED; }
    public void setPreferHeadset(boolean enabled) {}
    public int unRegisterAudioSpectrumObserver(IAudioSpectrumObserver observer) { return NOT_SUPPORTED; }
    public long getNativeMediaPlayer(int playerId) { return 0; }
    public int enableAudioSpectrumMonitor(int intervalInMS) { return NOT_SUPPORTED; }
    public int pauseEffect(int soundId) { return NOT_SUPPORTED; }
    /**
     * Gives null rather than a state, not even CONNECTION_STATE_NOT_INITIALIZED, so a switch on
     * the result throws a NullPointerException; Agora's engine returns the current state.
     */
    public RtcConnection.CONNECTION_STATE_TYPE getConnectionState() { return null; }
    public int startEchoTest(int intervalInSeconds) { return NOT_SUPPORTED; }
    public int updateChannelMediaRelay(ChannelMediaRelayConfiguration configuration) { return NOT_SUPPORTED; }
    /**
     * Reports false whatever the audio route, where Agora's engine reports whether the
     * speakerphone is on.
     */
    public boolean isSpeakerphoneEnabled() { return false; }
    public int clearVideoCompositingLayout() { return NOT_SUPPORTED; }
    public int configPublisher(PublisherConfiguration config) { return NOT_SUPPORTED; }
    public int stopAudioRecording() { return NOT_SUPPORTED; }
    public int disableVideo() { return NOT_SUPPORTED; }
    public int enableVideo() { return NOT_SUPPORTED; }
    public int enableDualStreamMode(boolean enabled) { return NOT_SUPPORTED; }
    public int setHighQualityAudioParameters(boolean fullband, boolean stereo, boolean fullBitrate) { return NOT_SUPPORTED; }
    public int setExternalAudioSink(int sampleRate, int channels) { return NOT_SUPPORTED; }
    public int setRemoteUserPriority(int uid, int userPriority) { return NOT_SUPPORTED; }
    public int setEncryptionSecret(String secret) { return NOT_SUPPORTED; }
    public int unloadEffect(int soundId) { return NOT_SUPPORTED; }
    public int enableVideoImageSource(boolean enabled, ImageTrackOptions options) { return NOT_SUPPORTED; }
    public int setExtensionProviderProperty(String provider, String key, String value) { return NOT_SUPPORTED; }
    /**
     * Gives null where Agora's engine creates a media player.
     */
    public IMediaPlayer createMediaPlayer() { return null; }
    public int setAudioOptionParams(String params) { return NOT_SUPPORTED; }
    public String getParameter(String parameter, String args) { return null; }
    public int getAudioMixingPlayoutVolume() { return NOT_SUPPORTED; }
    /**
     * Gives 0 where Agora's engine returns the handle of its native engine.
     */
    public long getNativeHandle() { return 0; }
    public int switchChannel(String token, String channelName) { return NOT_SUPPORTED; }
    public int enableEchoCancellationExternal(boolean enabled, int audioSourceDelay) { return NOT_SUPPORTED; }
    public int muteRemoteVideoStream(int uid, boolean muted) { return NOT_SUPPORTED; }
    public int setVideoQualityParameters(boolean preferFrameRateOverImageQuality) { return NOT_SUPPORTED; }
    public int pauseAllChannelMediaRelay() { return NOT_SUPPORTED; }
    public int setVoiceConversionPreset(int preset) { return NOT_SUPPORTED; }
    public int setCameraTorchOn(boolean isOn) { return NOT_SUPPORTED; }
    public int stopRhythmPlayer() { return NOT_SUPPORTED; }
    public int setVideoEncoderConfiguration(VideoEncoderConfiguration configuration) { return NOT_SUPPORTED; }
    public int stopLastmileProbeTest() { return NOT_SUPPORTED; }
    public int startPreview() { return NOT_SUPPORTED; }
    /**
     * Gives null where Agora's engine returns the request ID of the upload.
     */
    public String uploadLogFile() { return null; }
    public int setExtensionProperty(String provider, String extension, String key, String value) { return NOT_SUPPORTED; }
    public int sendCustomReportMessage(String id, String category, String event, String label, int value) { return NOT_SUPPORTED; }
    public int muteRemoteAudioStream(int uid, boolean muted) { return NOT_SUPPORTED; }
    public int stopDirectCdnStreaming() { return NOT_SUPPORTED; }
    public int enableCustomAudioLocalPlayback(int sourceId, boolean enabled) { return NOT_SUPPORTED; }
    public int setVoiceConversionParameters(int preset, int param1, int param2) { return NOT_SUPPORTED; }
    public String getAudioOptionParams() { return null; }
    public int setCameraZoomFactor(float factor) { return NOT_SUPPORTED; }
    public DeviceInfo getAudioDeviceInfo() { return null; }
    public int startScreenCapture(Intent mediaProjectionPermissionResultData, ScreenCaptureParameters screenCaptureParameters) { return NOT_SUPPORTED; }
    public int setParameters(String parameters) { return NOT_SUPPORTED; }
    public int setCameraFocusPositionInPreview(float x, float y) { return NOT_SUPPORTED; }
    public int removeInjectStreamUrl(String url) { return NOT_SUPPORTED; }
    public int setDefaultMuteAllRemoteAudioStreams(boolean muted) { return NOT_SUPPORTED; }
    public int addVideoWatermark(String filePath, WatermarkOptions watermarkOptions) { return NOT_SUPPORTED; }
    public int muteLocalVideoStream(boolean muted) { return NOT_SUPPORTED; }
    public int setExternalVideoSource(boolean enabled, boolean useTexture, Constants.ExternalVideoSourceType sourceType, EncodedVideoTrackOptions config) { return NOT_SUPPORTED; }
    public int enableContentInspect(boolean enabled, ContentInspectConfig config) { return NOT_SUPPORTED; }
    public int setPlaybackAudioFrameBeforeMixingParameters(int sampleRate, int channel) { return NOT_SUPPORTED; }
    public int setRemoteSubscribeFallbackOption(int option) { return NOT_SUPPORTED; }
    public int setBeautyEffectOptions(boolean enabled, BeautyOptions options) { return NOT_SUPPORTED; }
    /**
     * Like the other camera capability queries here, reports false on any device, where Agora's
     * engine asks the camera.
     */
    public boolean isCameraZoomSupported() { return false; }
    public int disableAudio() { return NOT_SUPPORTED; }
    public int stopPreview() { return NOT_SUPPORTED; }
    public String getAudioSessionParams() { return null; }
    public boolean isCameraFaceDetectSupported() { return false; }
    public int adjustCustomAudioPlayoutVolume(int sourceId, int volume) { return NOT_SUPPORTED; }
    public int getVolumeOfEffect(int soundId) { return NOT_SUPPORTED; }
    public int startRhythmPlayer(String sound1, String sound2, AgoraRhythmPlayerConfig config) { return NOT_SUPPORTED; }
    public int takeSnapshot(String channel, int uid, String filePath) { return NOT_SUPPORTED; }
    public int stopEffect(int id) { return NOT_SUPPORTED; }
    public int setExtensionProperty(String provider, String extension, String key, String value, Constants.MediaSourceType mediaSourceType) { return NOT_SUPPORTED; }
    public int startRecordingService(String recordingKey) { return NOT_SUPPORTED; }
    public int enableExtension(String provider, String extension, boolean enable, Constants.MediaSourceType mediaSourceType) { return NOT_SUPPORTED; }
    public int startSecondaryCameraCapture(CameraCapturerConfiguration cameraCaptureConfiguration) { return NOT_SUPPORTED; }
    public int enableLocalVideo(boolean enabled) { return NOT_SUPPORTED; }
    public String getParameters(String parameters) { return null; }
    public int pullPlaybackAudioFrame(ByteBuffer frame, int lengthInByte) { return NOT_SUPPORTED; }
    public int enableSoundPositionIndication(boolean enabled) { return NOT_SUPPORTED; }
    public int adjustAudioMixingPlayoutVolume(int volume) { return NOT_SUPPORTED; }
    public int adjustUserPlaybackSignalVolume(int uid, int volume) { return NOT_SUPPORTED; }
    public int setDefaultMuteAllRemoteVideoStreams(boolean muted) { return NOT_SUPPORTED; }
    public int resumeAllChannelMediaRelay() { return NOT_SUPPORTED; }
    public int startDirectCdnStreaming(IDirectCdnStreamingEventHandler streamingEventHandler, String publishUrl, DirectCdnStreamingMediaOptions options) { return NOT_SUPPORTED; }
    public int setEncryptionMode(String encryptionMode) { return NOT_SUPPORTED; }
    public int enableAudioQualityIndication(boolean enabled) { return NOT_SUPPORTED; }
    public int adjustPlaybackSignalVolume(int volume) { return NOT_SUPPORTED; }
    public boolean isTextureEncodeSupported() { return false; }
    public int leaveChannel(LeaveChannelOptions options) { return NOT_SUPPORTED; }
    public int unregisterMediaMetadataObserver(IMetadataObserver observer, int type) { return NOT_SUPPORTED; }
    public int setCameraAutoFocusFaceModeEnabled(boolean enable) { return NOT_SUPPORTED; }
    public int setRemoteDefaultVideoStreamType(int streamType) { return NOT_SUPPORTED; }
    public int setLocalVoiceEqualization(Constants.AUDIO_EQUALIZATION_BAND_FREQUENCY bandFrequency, int bandGain) { return NOT_SUPPORTED; }
    public int setVolumeOfEffect(int soundId, double volume) { return NOT_SUPPORTED; }
    public int setExternalVideoSource(boolean enabled, boolean useTexture, Constants.ExternalVideoSourceType sourceType) { return NOT_SUPPORTED; }
    public int configRhythmPlayer(AgoraRhythmPlayerConfig config) { return NOT_SUPPORTED; }
    public int setRemoteRenderMode(int uid, int renderMode, int mirrorMode) { return NOT_SUPPORTED; }
    public int enableDualStreamMode(Constants.VideoSourceType sourceType, boolean enabled) { return NOT_SUPPORTED; }
    public int stopRecordingService(String recordingKey) { return NOT_SUPPORTED; }
    public int setLiveTranscoding(LiveTranscoding transcoding) { return NOT_SUPPORTED; }
    public int setRemoteVideoStreamType(int uid, int streamType) { return NOT_SUPPORTED; }
    public int setVoiceBeautifierPreset(int preset) { return NOT_SUPPORTED; }
    public int setRecordingAudioFrameParameters(int sampleRate, int channel, int mode, int samplesPerCall) { return NOT_SUPPORTED; }
    public int enableInEarMonitoring(boolean enabled, int includeAudioFilters) { return NOT_SUPPORTED; }
    public int startPlayingStream(String url) { return NOT_SUPPORTED; }
    public int startEchoTest() { return NOT_SUPPORTED; }
    public int removePublishStreamUrl(String url) { return NOT_SUPPORTED; }
    public int setAudioMixingPosition(int pos) { return NOT_SUPPORTED; }
    public int enableDualStreamMode(Constants.VideoSourceType sourceType, boolean enable, SimulcastStreamConfig streamConfig) { return NOT_SUPPORTED; }
    public int addPublishStreamUrl(String url, boolean transcodingEnabled) { return NOT_SUPPORTED; }
    public int setRemoteVoicePosition(int uid, double pan, double gain) { return NOT_SUPPORTED; }
    public int setRemoteVideoSubscriptionOptions(int uid, VideoSubscriptionOptions options) { return NOT_SUPPORTED; }
    public int disableAudioSpectrumMonitor() { return NOT_SUPPORTED; }
    public int setEffectsVolume(double volume) { return NOT_SUPPORTED; }
    public int getAudioMixingPublishVolume() { return NOT_SUPPORTED; }
    public int enableVirtualBackground(boolean enabled, VirtualBackgroundSource backgroundSource, SegmentationProperty segmentationProperty) { return NOT_SUPPORTED; }
    public int setLocalVoiceReverb(Constants.AUDIO_REVERB_TYPE type, int value) { return NOT_SUPPORTED; }
    public int addInjectStreamUrl(String url, LiveInjectStreamConfig config) { return NOT_SUPPORTED; }
    public int setAudioEffectPreset(int preset) { return NOT_SUPPORTED; }
    public int startLastmileProbeTest(LastmileProbeConfig config) { return NOT_SUPPORTED; }
    public boolean isCameraFocusSupported() { return false; }
    public int setAudioEffectParameters(int preset, int param1, int param2) { return NOT_SUPPORTED; }
    public int setVoiceBeautifierParameters(int preset, int param1, int param2) { return NOT_SUPPORTED; }
    public int adjustCustomAudioPublishVolume(int sourceId, int volume) { return NOT_SUPPORTED; }
    /**
     * Reports false, the result Agora's engine uses for failure.
     */
    public boolean enableHighPerfWifiMode(boolean enable) { return false; }
    public int setVideoCompositingLayout(VideoCompositingLayout layout) { return NOT_SUPPORTED; }
    public int setPlaybackAudioFrameParameters(int sampleRate, int channel, int mode, int samplesPerCall) { return NOT_SUPPORTED; }
    public int enableExtension(String vendor, String extension, boolean enable) { return NOT_SUPPORTED; }
    public int complain(String callId, String description) { return NOT_SUPPORTED; }
    public int rate(String callId, int rating, String description) { return NOT_SUPPORTED; }
    public int refreshRecordingServiceStatus() { return NOT_SUPPORTED; }
    public int enableEncryption(boolean support, EncryptionConfig config) { return NOT_SUPPORTED; }
    public int setLocalPublishFallbackOption(int option) { return NOT_SUPPORTED; }
    public int preloadEffect(int soundId, String filePath, int startPos) { return NOT_SUPPORTED; }
    public int setAudioSessionParams(String params) { return NOT_SUPPORTED; }
    public int stopScreenCapture() { return NOT_SUPPORTED; }
    public int muteAllRemoteVideoStreams(boolean muted) { return NOT_SUPPORTED; }
    public int pushExternalAudioFrame(ByteBuffer frame, long timestampMs, int sampleRate) { return NOT_SUPPORTED; }
    public int pushExternalEncodedVideoFrame(ByteBuffer byteBuffer, EncodedVideoFrameInfo frameInfo) { return NOT_SUPPORTED; }
    public int setChannelProfile(int profile) { return NOT_SUPPORTED; }
    public int setCameraExposurePosition(float positionXinView, float positionYinView) { return NOT_SUPPORTED; }
    public int stopChannelMediaRelay() { return NOT_SUPPORTED; }
    public int registerVideoFrameObserver(IVideoFrameObserver observer) { return NOT_SUPPORTED; }
    public int stopAllEffects() { return NOT_SUPPORTED; }
    public int stopPlayingStream() { return NOT_SUPPORTED; }
    public int muteRecordingSignal(boolean muted) { return NOT_SUPPORTED; }
    public int adjustAudioMixingPublishVolume(int volume) { return NOT_SUPPORTED; }
    public int setDirectCdnStreamingVideoConfiguration(VideoEncoderConfiguration configuration) { return NOT_SUPPORTED; }
    public int updateChannelMediaOptions(ChannelMediaOptions options) { return NOT_SUPPORTED; }
    public int pauseAudio() { return NOT_SUPPORTED; }
    public int setLocalVoicePitch(double pitch) { return NOT_SUPPORTED; }
    public int setLogLevel(int level) { return NOT_SUPPORTED; }
    public int setLocalVoiceReverbPreset(int preset) { return NOT_SUPPORTED; }
    public int setRemoteUserSpatialAudioParams(int uid, SpatialAudioParams params) { return NOT_SUPPORTED; }
    public int enableSpatialAudio(boolean enabled) { return NOT_SUPPORTED; }
    public int setEnableSpeakerphone(boolean speaker) { return NOT_SUPPORTED; }
    public int setLocalRenderMode(int renderMode) { return NOT_SUPPORTED; }
    public int switchCamera() { return NOT_SUPPORTED; }
    public int pushCaptureAudioFrame(ByteBuffer frame, int lengthInByte) { return NOT_SUPPORTED; }
    public int setCameraCapturerConfiguration(CameraCapturerConfiguration cameraCaptureConfiguration) { return NOT_SUPPORTED; }
    public int registerAudioEncodedFrameObserver(AudioEncodedFrameObserverConfig config, IAudioEncodedFrameObserver observer) { return NOT_SUPPORTED; }
    public int startChannelMediaRelay(ChannelMediaRelayConfiguration configuration) { return NOT_SUPPORTED; }
    public int setMixedAudioFrameParameters(int sampleRate, int channel, int samplesPerCall) { return NOT_SUPPORTED; }
    public int updateDirectCdnStreamingMediaOptions(DirectCdnStreamingMediaOptions options) { return NOT_SUPPORTED; }
    public int registerMediaMetadataObserver(IMetadataObserver observer, int type) { return NOT_SUPPORTED; }
    public int setAudioProfile(int profile) { return NOT_SUPPORTED; }
    public int setVideoProfile(int profile, boolean swapWidthAndHeight) { return NOT_SUPPORTED; }
    public int setExternalAudioSource(boolean enabled, int sampleRate, int channels) { return NOT_SUPPORTED; }
    public int unloadAllEffects() { return NOT_SUPPORTED; }
    public int startAudioMixing(String filePath, boolean loopback, boolean replace, int cycle, int startPos) { return NOT_SUPPORTED; }
    public int pushReverseAudioFrame(ByteBuffer frame, int lengthInByte) { return NOT_SUPPORTED; }
    public int createDataStream(boolean reliable, boolean ordered) { return NOT_SUPPORTED; }
    public int joinChannelWithUserAccount(String token, String channelName, String userAccount) { return NOT_SUPPORTED; }
    public int joinChannelWithUserAccount(String token, String channelName, String userAccount, ChannelMediaOptions options) { return NOT_SUPPORTED; }
    public int registerLocalUserAccount(String appId, String userAccount) { return NOT_SUPPORTED; }
    /**
     * This and getUserInfoByUid give null where Agora's engine looks up the user's info.
     */
    public UserInfo getUserInfoByUserAccount(String userAccount) { return null; }
    public UserInfo getUserInfoByUid(int uid) { return null; }
    public int startPreview(Constants.VideoSourceType sourceType) { return NOT_SUPPORTED; }
    public int setLocalVoiceChanger(int voiceChanger) { return NOT_SUPPORTED; }
    public int setLogFilter(int filter) { return NOT_SUPPORTED; }
    public int pushExternalAudioFrame(byte[] data, long timestamp) { return NOT_SUPPORTED; }
    public int pushCaptureAudioFrame(byte[] data) { return NOT_SUPPORTED; }
    /**
     * Reports false, Agora's failure result, for every frame; this overload and the VideoFrame one
     * both discard what they are given.
     */
    public boolean pushExternalVideoFrame(AgoraVideoFrame frame) { return false; }
    public int setExternalAudioSource(boolean enabled, int sampleRate, int channels, int sourceNumber, boolean localPlayback, boolean publish) { return NOT_SUPPORTED; }
    public int pullPlaybackAudioFrame(byte[] data, int lengthInByte) { return NOT_SUPPORTED; }
    public int startAudioRecording(String filePath, int quality) { return NOT_SUPPORTED; }
    public int stopPreview(Constants.VideoSourceType sourceType) { return NOT_SUPPORTED; }
    public int playEffect(int soundId, String filePath, int loopCount, double pitch, double pan, double gain, boolean publish) { return NOT_SUPPORTED; }
    public int addVideoWatermark(AgoraImage watermark) { return NOT_SUPPORTED; }
    public int clearVideoWatermarks() { return NOT_SUPPORTED; }
    public int createDataStream(DataStreamConfig config) { return NOT_SUPPORTED; }
    public int enableAudio() { return NOT_SUPPORTED; }
    public int enableExternalAudioSourceLocalPlayback(boolean enabled) { return NOT_SUPPORTED; }
    public int enableFaceDetection(boolean enabled) { return NOT_SUPPORTED; }
    public int enableWebSdkInteroperability(boolean enabled) { return NOT_SUPPORTED; }
    public float getCameraMaxZoomFactor() { return 0; }
    /**
     * Gives 0 where Agora's engine returns the effects volume; as a double it carries no error
     * code, so 0 cannot be told from a muted volume.
     */
    public double getEffectsVolume() { return 0; }
    public boolean isCameraAutoFocusFaceModeSupported() { return false; }
    public boolean isCameraExposurePositionSupported() { return false; }
    public boolean isCameraTorchSupported() { return false; }
    public int pauseAllEffects() { return NOT_SUPPORTED; }
    public int playAllEffects(int loopCount, double pitch, double pan, double gain, boolean publish) { return NOT_SUPPORTED; }
    public int pushDirectAudioFrame(ByteBuffer frame, long timestamp, int sampleRate, int channels) { return NOT_SUPPORTED; }
    public int pushDirectCdnStreamingCustomVideoFrame(VideoFrame frame) { return NOT_SUPPORTED; }
    public boolean pushExternalVideoFrame(VideoFrame frame) { return false; }
    public int registerAudioSpectrumObserver(IAudioSpectrumObserver observer) { return NOT_SUPPORTED; }
    public int registerVideoEncodedImageReceiver(IVideoEncodedImageReceiver receiver) { return NOT_SUPPORTED; }
    public int resumeAllEffects() { return NOT_SUPPORTED; }
    public int resumeAudio() { return NOT_SUPPORTED; }
    public int resumeEffect(int soundId) { return NOT_SUPPORTED; }
    public int sendStreamMessage(int streamId, byte[] message) { return NOT_SUPPORTED; }
    public int setDefaultAudioRoutetoSpeakerphone(boolean defaultToSpeaker) { return NOT_SUPPORTED; }
    public int setDirectCdnStreamingAudioConfiguration(int profile) { return NOT_SUPPORTED; }
    public int setDirectExternalAudioSource(boolean enable) { return NOT_SUPPORTED; }
    public int setDirectExternalAudioSource(boolean enable, boolean localPlayback) { return NOT_SUPPORTED; }
    public int setLocalVideoMirrorMode(int mode) { return NOT_SUPPORTED; }
    public int setLogFileSize(long fileSizeInKBytes) { return NOT_SUPPORTED; }
    public int setRemoteRenderMode(int uid, int renderMode) { return NOT_SUPPORTED; }
    public int setLocalRenderMode(int renderMode, int mirrorMode) { return NOT_SUPPORTED; }
    public int setupLocalVideo(VideoCanvas local) { return NOT_SUPPORTED; }
    public int setupRemoteVideo(VideoCanvas remote) { return NOT_SUPPORTED; }
    public int startAudioRecording(AudioRecordingConfiguration config) { return NOT_SUPPORTED; }
    public int stopEchoTest() { return NOT_SUPPORTED; }
    public int stopSecondaryCameraCapture() { return NOT_SUPPORTED; }
    public int useExternalAudioDevice() { return NOT_SUPPORTED; }
    public int pushReverseAudioFrame(byte[] data) { return NOT_SUPPORTED; }
}
