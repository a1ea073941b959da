/*
 * Channel roles with fixed codes: TALKER is 0 and AUDIENCE is 1, as returned by value().
 */
package com.dorlerex.sdk.channel;

public enum ChannelRole {
    /**
     * 说话角色,可以在通话频道里发言
     */
    TALKER(0),
    /**
     * 观众角色,在通话频道里不能说话
     */
    AUDIENCE(1),
    ;

    private int mVal;

    ChannelRole(int val) {
        mVal = val;
    }

    public int value() {
        return mVal;
    }
};
