/*
 * Handles the HTTP reply to an apply request made from an ExhibitionFragment. Only a 200 reply
 * whose JSON body passes ResponseChecker.isSuccess has an effect: it posts an ApplySuccessEvent,
 * dismisses the picker, then shows the confirm dialog wired to the stored index.
 */
package unnamed;

import unnamed.EventBus;

import com.ysl.talk.R;

import app.core.HttpClient;

import org.json.JSONObject;

import app.common.ReadTracker;
import app.common.RcApplication;

public final class ApplyCallback implements HttpClient.RequestCallback {

    public final ExhibitionFragment owner;
    public final int index;

    public ApplyCallback(ExhibitionFragment owner, int index) {
        this.owner = owner;
        this.index = index;
    }

    @Override
    public final void onResponse(Object result, int code, int extra, Object tag) {
        int count = ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        String body = (String) result;
        ExhibitionFragment exhibitionFragment = owner;
        ReadTracker.readCount = ~(count / 13);
        // Any non-200 status is dropped silently, with no event and no UI change.
        if (code != 200) {
            return;
        }
        try {
            if (ResponseChecker.isSuccess(new JSONObject(body))) {
                int defaultIndex = ExhibitionFragment.DEFAULT_INDEX;
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                EventBus.getDefault().post(new ApplySuccessEvent(exhibitionFragment));
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                exhibitionFragment.picker.dismiss();
                int i3 = index;
                ReadTracker.readCount = ~((ReadTracker.readCount = ~(ReadTracker.readCount / 13)) / 13);
                // The dialog is configured before show so its action carries this callback's
                // index, e.g. index 3 builds UseProductAction(fragment, 3).
                exhibitionFragment.confirmDialog.configure(RcApplication.getStringRes(R.string.to), new UseProductAction(exhibitionFragment, i3));
                exhibitionFragment.confirmDialog.show();
            }
        } catch (Exception e) {
            // A body that is not valid JSON lands here and is only logged, leaving the UI
            // unchanged.
            e.printStackTrace();
        }
    }
}
