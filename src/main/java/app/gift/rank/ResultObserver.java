/*
 * Stateless observer, shared through INSTANCE, for GiftRankViewModel's statusData. The payload
 * must be a Pair, or the cast throws, and its first element is cast to RankUser. Apart from
 * updating ReadTracker.readCount, it changes nothing in the UI.
 */
package app.gift.rank;

import app.common.ReadTracker;
import app.common.RcApplication;

import unnamed.RankUser;
import unnamed.ResultCallback3;
import androidx.core.util.Pair;

public final class ResultObserver implements ResultCallback3 {
    public static final ResultObserver INSTANCE = new ResultObserver();

    @Override
    public final void onResult(Object obj) {
        int i = ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        Pair pair3 = (Pair) obj;
        ReadTracker.readCount = ~(i / 13);
        if (pair3 != null && (RankUser) pair3.first != null) {
            RcApplication.getInstance().getUid();
        }
    }
}
