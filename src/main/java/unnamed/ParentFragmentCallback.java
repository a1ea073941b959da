/*
 * Handles the reply to a request made by ExhibitionFragment. It closes the fragment's dialog and
 * resets CacheManager for every reply. Only for status 200 does it parse the body as JSON and show
 * a toast when ResponseChecker.isMissingCode accepts it.
 */
package unnamed;

import com.ysl.talk.R;

import app.core.HttpClient;

import app.common.RcApplication;

import app.common.ReadTracker;

import app.talk.dialog.GiftUserListDialog;

import org.json.JSONObject;

public final class ParentFragmentCallback implements HttpClient.RequestCallback {
    public final ExhibitionFragment parentFragment;

    public ParentFragmentCallback(ExhibitionFragment exhibitionFragment) {
        this.parentFragment = exhibitionFragment;
    }

    @Override
    public final void onResponse(Object obj, int i, int i2, Object obj2) {
        int i3 = ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // The response body must arrive as a String, or this cast throws ClassCastException.
        String str = (String) obj;
        ReadTracker.readCount = ~(i3 / 13);
        int i4 = ExhibitionFragment.DEFAULT_INDEX;
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        ExhibitionFragment exhibitionFragment = this.parentFragment;
        GiftUserListDialog progressDialogHelper = exhibitionFragment.helper;
        // The dialog is dismissed and the cache reset before the status check, so failed replies
        // also close the dialog.
        progressDialogHelper.dismiss();
        CacheManager.reset();
        if (i == 200) {
            try {
                if (ResponseChecker.isMissingCode(new JSONObject(str))) {
                    ToastUtil.show(exhibitionFragment.getActivity(), RcApplication.getStringRes(R.string.ts));
                }
            } catch (Exception e) {
                // A body that is not valid JSON, or any other failure in the check, is only
                // printed, so the user sees no toast for it.
                e.printStackTrace();
            }
        }
    }
}
