package io.agora.spatialaudio;

import io.agora.base.internal.CalledByNative;
import io.agora.rtc2.RtcEngine;

/// @cond
/**
 * The configuration of cloud spatial audio engine.
 */
public class CloudSpatialAudioConfig {
    /**
     * Must be set before initialize; a null engine makes initialize return -2 without creating the
     * native object.
     */
    public RtcEngine mRtcEngine = null;
    public ICloudSpatialAudioEventHandler mEventHandler = null;
    /**
     * An empty App Id is rejected by initialize with -2, so the default value here never reaches
     * native code.
     */
    public String mAppId = "";
    public int mDeployRegion = SaeDeployRegion.SAE_DEPLOY_REGION_CN;

    /**
     * The App Id of the App registered in the Agora Cloud Spatial Audio.
     * @return
     * The App Id
     */
    @CalledByNative
    public String getAppId() {
        return mAppId;
    }
    
    /**
     * For cloud spatial audio, the connection delivery area on the Agora platform.
     * When the user selects a specified distribution area, the SDK prioritizes access to the server of the distribution when accessing the network
     * @return
     * The region of cloud spatial audio service
     */
    @CalledByNative
    public int getDeployRegion() {
        return mDeployRegion;
    }

    /**
     * Each region past NONE is a distinct bit (CN 1, NA 2, EU 4, AS 8), so the values can be
     * combined with bitwise OR.
     */
    public static class SaeDeployRegion {
        public static final int SAE_DEPLOY_REGION_NONE = 0;
        /**
         * Indicate connection delivery to Mainland China
         */
        public static final int SAE_DEPLOY_REGION_CN   = 1;
        /**
         * Indicate connection delivery to North America
         */
        public static final int SAE_DEPLOY_REGION_NA   = 1 << 1;
        /**
         * Indicate connection delivery to Europe
         */
        public static final int SAE_DEPLOY_REGION_EU   = 1 << 2;
        /**
         * Indicate connection delivery to Asian, except mainland China.
         */
        public static final int SAE_DEPLOY_REGION_AS   = 1 << 3;
        
        private SaeDeployRegion() { }
    }
}
/// @endcond
