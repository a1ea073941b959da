/*
 * Mutable record of network statistics: uplink and downlink loss rates, average round-trip time
 * and jitter, all 0 by default. ChannelObserver.onNetworkStats receives it.
 */
package com.dorlerex.sdk.channel;

public class RtcStat {
    public int mUpLossRate = 0;
    public int mDownLossRate = 0;
    public int mRttAverage = 0;
    public int mJitter = 0;

    public RtcStat() { }
    /**
     * The first argument becomes the uplink loss rate and the second the downlink loss rate.
     */
    public RtcStat(int aLoss, int dLoss, int rtt, int jitter) {
        mUpLossRate = aLoss;
        mDownLossRate = dLoss;
        mRttAverage = rtt;
        mJitter = jitter;
    }
};
