/*
 * Sends medal-rank data for one kind into the owner's per-kind LiveData. A failure or a null
 * response sets the value to null, so observers see null as "no data".
 */
package app.medal;

import app.common.ReadTracker;
import app.core.ResponseParser;

import unnamed.ApiResponse;
import unnamed.MedalRankInfo;

public final class MedalListParser extends ResponseParser<ApiResponse<MedalRankInfo>> {

    public final UserMedalViewModel owner;
    /**
     * Selects which entry of owner.medalsByKind this parser writes to; it is fixed per instance.
     */
    public final int kind;

    public MedalListParser(UserMedalViewModel owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    @SuppressWarnings("unchecked")
    public final void onSuccess(ApiResponse<MedalRankInfo> data, int status, int requestId, Object extra) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        ApiResponse<MedalRankInfo> response = data;
        owner.getMedalList(kind).setValue(response != null ? response.data : null);
    }

    @Override
    public final void onFailure(int status, int requestId, Object extra, String error) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        owner.getMedalList(kind).setValue(null);
    }
}
