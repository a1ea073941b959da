/*
 * Handles the user.getCommonCnf answer for the option picker. On success it appends the hot items,
 * then the list items, to the activity's items, and splitIndex marks where hot ends. It then calls
 * populateGrids. On failure it shows the error code as a toast. Both paths first close the loading
 * indicator.
 */
package unnamed;

import java.util.List;

import app.core.ResponseParser;
import app.ui.OptionPickerActivity;

/**
 * The answer of user.getCommonCnf for the option picker: the "hot" choices fill its first grid,
 * the rest of "list" its second.
 */
public final class CommonConfigCallback extends ResponseParser<ApiResponse<CommonConfigCallback.Config>> {
    public final OptionPickerActivity activity;

    public CommonConfigCallback(OptionPickerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(ApiResponse<Config> result, int code, int requestCode, Object tag) {
        // Runs before the early return, so the loading indicator closes even when the activity is
        // finishing or the data is missing.
        CacheManager.hideLoading();
        if (activity.isFinishing() || result == null || result.data == null) {
            return;
        }
        if (result.data.hot != null) {
            activity.items.addAll(result.data.hot);
        }
        // Set even when hot is null; items is not cleared first. For example, with items empty, 3
        // hot and 5 list, splitIndex is 3 and items ends at 8.
        activity.splitIndex = activity.items.size();
        if (result.data.list != null) {
            activity.items.addAll(result.data.list);
        }
        OptionPickerActivity.populateGrids(activity);
    }

    @Override
    public final void onFailure(int code, int requestCode, Object tag, String message) {
        CacheManager.hideLoading();
        if (!activity.isFinishing()) {
            ToastUtil.showErrorCode(activity, code);
        }
    }

    /**
     * Either list may be absent in the JSON; a null one is simply skipped.
     */
    public static final class Config {
        public List<OptionItem> hot;
        public List<OptionItem> list;
    }
}
