package unnamed;

import com.tencent.imsdk.v2.V2TIMMessage;

/** What a private chat screen does for its message rows: answer a card, show loading on refresh, confirm a relation. */
public interface ChatPageCallback {
    void onCardAction(V2TIMMessage message, int type, int level, int status, String title, String content, String extra);

    void onRefreshAction();

    void onRelationConfirm(int type, V2TIMMessage message);
}
