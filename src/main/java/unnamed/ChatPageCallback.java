package unnamed;

import com.tencent.imsdk.v2.V2TIMMessage;

/** What a private chat screen does beside its message rows' taps (ChatMessageAdapter.ChatActionListener): confirm a relation. */
public interface ChatPageCallback {
    void onRelationConfirm(int type, V2TIMMessage message);
}
