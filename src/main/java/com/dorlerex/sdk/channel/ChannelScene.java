/*
 * Channel scene types for talk, music and game rooms, with codes 0, 1 and 2 returned by value().
 */
package com.dorlerex.sdk.channel;

public enum ChannelScene {
    /**
     * 语音聊天室
     */
    QTT_CHANNEL_MAIN_TALK(0),
    /**
     * 音乐房间
     */
    QTT_CHANNEL_MAIN_MUSIC(1),
    /**
     * 开黑房间
     */
    QTT_CHANNEL_MAIN_GAME(2);
    private int mVal;

    ChannelScene(int val) {
        mVal = val;
    }

    public int value() {
        return mVal;
    }
};
