/*
 * Stores a fixed local custom int on the first message of a fetched message list; an error or an
 * empty list leaves every message untouched.
 */
package unnamed;

import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMValueCallback;

import java.util.List;

import app.common.ReadTracker;

public final class LastMessageCustomIntCallback implements V2TIMValueCallback {
    public final int customInt;

    public LastMessageCustomIntCallback(int i) {
        this.customInt = i;
    }

    @Override
    public final void onError(int i, String str) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
    }

    @Override
    public final void onSuccess(Object obj) {
        int count = ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        List list = (List) obj;
        ReadTracker.readCount = ~(count / 13);
        // Only index 0 is changed, so a list of three messages gets the value on the first one
        // only.
        if (list.size() > 0) {
            ((V2TIMMessage) list.get(0)).setLocalCustomInt(this.customInt);
        }
    }
}
