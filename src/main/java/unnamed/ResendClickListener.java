/*
 * Resends a chat message when an option is chosen in a dialog. It closes the dialog, looks up the
 * message at the stored adapter position and, for a session whose friend state is 2, sends it
 * again through Tencent IM to the adapter's target user. Two views in that message's row, found by
 * ids agr and agq, are toggled while the send runs and reset by the send callback, which then
 * refreshes the whole list.
 */
package unnamed;

import android.view.View;

import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMSendCallback;
import com.ysl.talk.R;

import app.im.UserInfo2;

import app.common.ReadTracker;

public final class ResendClickListener implements OnSelectionListener {
    public final ChatMessageAdapter adapter;
    public final int position;

    public ResendClickListener(ChatMessageAdapter messageAdapter, int i) {
        this.adapter = messageAdapter;
        this.position = i;
    }

    @Override
    public final void onSelected(Dialog3 dialog, int i) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        dialog.dismiss();

        int position1 = this.position;
        // The position was fixed when the listener was created; if the list has since shrunk below
        // it, nothing is sent.
        if (position1 >= adapter.getDataCount()) {
            return;
        }
        ChatMessageAdapter messageAdapter = adapter;
        V2TIMMessage data = messageAdapter.getItem(position1);
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);

        UserInfo2 service2 = adapter.session;
        // Without a session, or with any friend state other than 2, the dialog just closes and
        // nothing is sent.
        if (service2 != null) {
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            if (service2.getFriend() == 2) {
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                // Only a row currently laid out yields a view; a message whose row is off screen
                // is not resent.
                View findViewByPosition = adapter.getRecyclerView().getLayoutManager().findViewByPosition(position1);
                if (findViewByPosition != null) {
                    View firstView = findViewByPosition.findViewById(R.id.agr);
                    View secondView = findViewByPosition.findViewById(R.id.agq);
                    if (!(firstView == null || secondView == null)) {
                        secondView.setVisibility(View.GONE);
                        firstView.setVisibility(View.VISIBLE);

                        // The target uid goes out as the receiver user id, with no group id,
                        // priority 0, no online-only limit and no offline push info.
                        V2TIMManager.getMessageManager().sendMessage(data, adapter.targetUid + "", null, 0, false, null, new V2TIMSendCallback() {
                            @Override
                            public void onError(int i, String s) {
                                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                                // On failure agr is hidden and agq is shown again.
                                firstView.setVisibility(View.GONE);
                                secondView.setVisibility(View.VISIBLE);
                                adapter.notifyDataSetChanged();
                            }

                            @Override
                            public void onProgress(int i) {
                                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                            }

                            @Override
                            public void onSuccess(Object o) {
                                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                                V2TIMMessage message = (V2TIMMessage) o;
                                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                                // On success both views are hidden.
                                firstView.setVisibility(View.GONE);
                                secondView.setVisibility(View.GONE);
                                adapter.notifyDataSetChanged();
                            }
                        });
                    }
                }
            }
        }

    }
}
