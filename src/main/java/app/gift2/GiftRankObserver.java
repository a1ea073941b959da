/*
 * Stateless shared observer for pairs of an owner item and an entry list. b casts its argument and
 * forwards it to onChanged, which consults AppRuntime only when both the pair and its first
 * element are present; a null pair or a null first element does nothing.
 */
package app.gift2;

import java.util.List;

import app.runtime.AppRuntime;
import app.runtime.CallCounter;

import unnamed.GiftRankEntry;
import unnamed.GiftRankItem;
import unnamed.ResultPair;
import androidx.lifecycle.Observer;

public final class GiftRankObserver implements Observer {

    public static final GiftRankObserver INSTANCE = new GiftRankObserver();

    public final void onChanged(ResultPair<GiftRankItem, List<GiftRankEntry>> pair) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        if (pair != null && (pair.first != null)) {
            AppRuntime.getInstance().getUid();
        }
    }

    @Override
    public void b(Object value) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        onChanged((ResultPair<GiftRankItem, List<GiftRankEntry>>) value);
    }

}
