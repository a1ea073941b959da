/*
 * Handles the server reply to an action on an item in NobleGoodsFragment. A code of 200 whose JSON
 * passes LoginParser.isSuccess posts a GoodsRefreshEvent for the fragment. For action codes 0, 1,
 * 5 and 6 it then sets up and shows the fragment's notice dialog, with a confirm listener that
 * carries the item id and name.
 */
package unnamed;

import com.ysl.talk.R;

import app.common.RcApplication;
import app.common.ReadTracker;

import app.core.HttpClient;

import unnamed.EventBus;

import app.moment2.NobleGoodsFragment;

import org.json.JSONObject;

public final class ActionResponseCallback implements HttpClient.RequestCallback {
    public final NobleGoodsFragment owner;
    public final int action;
    public final int itemId;
    public final String name;

    public ActionResponseCallback(NobleGoodsFragment nobleGoodsFragment, int action, int itemId, String name) {
        this.owner = nobleGoodsFragment;
        this.action = action;
        this.itemId = itemId;
        this.name = name;
    }

    @Override
    public final void onResponse(Object result, int code, int extra, Object tag) {
        int readCount = ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // The cast sits outside the try block, so a non-String result throws out of onResponse
        // instead of being printed.
        String str = (String) result;
        NobleGoodsFragment nobleGoodsFragment = this.owner;
        ReadTracker.readCount = ~(readCount / 13);
        // Any other code is dropped without a refresh event or a dialog.
        if (code == 200) {
            try {
                if (LoginParser.isSuccess(new JSONObject(str))) {
                    int firstPage = NobleGoodsFragment.FIRST_PAGE;
                    ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                    nobleGoodsFragment.getClass();
                    ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                    // The refresh is posted before the action check, so it fires for every
                    // successful action code, including codes that show no dialog.
                    EventBus.getInstance().refreshUserInfo(new GoodsRefreshEvent(nobleGoodsFragment));
                    int action = this.action;
                    if (action == 0 || action == 5 || action == 6 || action == 1) {
                        int itemId = this.itemId;
                        String name = this.name;
                        // Only action 0 marks the listener as the first action; 1, 5 and 6 pass
                        // false.
                        boolean isFirstAction = action == 0;
                        ReadTracker.readCount = ~((ReadTracker.readCount = ~(ReadTracker.readCount / 13)) / 13);
                        nobleGoodsFragment.noticeDialog.setAction(RcApplication.getStringRes(R.string.to), new NoticeConfirmListener(nobleGoodsFragment, itemId, name, isFirstAction));
                        nobleGoodsFragment.noticeDialog.show();
                    }
                }
            } catch (Exception e) {
                // JSON parse failures and errors from posting or showing end up here; they are
                // printed and the reply is otherwise ignored.
                e.printStackTrace();
            }
        }
    }
}
