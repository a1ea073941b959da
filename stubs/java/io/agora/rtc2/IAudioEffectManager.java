/*
 * Declares signatures only; every call returns an int except getEffectsVolume, so all behavior
 * lies in implementations.
 */
package io.agora.rtc2;

/**
 * Stands in for Agora RTC's io.agora.rtc2.IAudioEffectManager (the RTC stand-in, see RtcEngine): the sound-effect
 * calls that unnamed.QttRtcEngine's effect manager implements.
 */
public interface IAudioEffectManager {
    int preloadEffect(int soundId, String filePath);

    int preloadEffect(int soundId, String filePath, int startPos);

    int playEffect(int soundId, String filePath, int loopCount, double pitch, double pan, double gain);

    int playEffect(int soundId, String filePath, int loopCount, double pitch, double pan, double gain, boolean publish);

    int playEffect(int soundId, String filePath, int loopCount, double pitch, double pan, double gain, boolean publish, int startPos);

    int stopEffect(int soundId);

    int stopAllEffects();

    int unloadEffect(int soundId);

    int pauseEffect(int soundId);

    int pauseAllEffects();

    int resumeEffect(int soundId);

    int resumeAllEffects();

    int setEffectsVolume(double volume);

    int setVolumeOfEffect(int soundId, double volume);

    double getEffectsVolume();
}
