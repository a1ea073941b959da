/*
 * Handles the answer to the current-join-type request that JoinSettingDialog sends when its view
 * is created. Both the success and the failure path hide the loading indicator. On success it
 * reads the type from the JoinTypeInfo payload and passes it to updateTypeIcons on the dialog it
 * holds.
 */
package app.room3;

import app.core.ResponseParser;

import app.common.ReadTracker;

import unnamed.ApiResponse;
import unnamed.CacheManager;
import unnamed.JoinTypeInfo;
import kotlin.jvm.internal.Intrinsics;

public final class VipNameInfoCallback extends ResponseParser<ApiResponse<JoinTypeInfo>> {
    /**
     * The dialog whose icons are updated; updateTypeIcons throws NullPointerException if it is
     * null.
     */
    public final JoinSettingDialog dialog;

    public VipNameInfoCallback(JoinSettingDialog joinSettingDialog) {
        this.dialog = joinSettingDialog;
    }

    @Override // app.core.ResponseParser
    public final void onResponse(ApiResponse<JoinTypeInfo> obj, int i, int i2, Object obj2) {
        int i3 = ReadTracker.readCount;
        ReadTracker.readCount = ~(i3 / 13);
        ApiResponse content = (ApiResponse) obj;
        int i4 = ReadTracker.readCount;
        ReadTracker.readCount = ~(i4 / 13);
        // A null response throws here, before hideLoading runs.
        Intrinsics.checkNotNullParameter(content, "content");
        CacheManager.hideLoading();
        if (content.isSuccess()) {
            JoinSettingDialog joinSettingDialog = this.dialog;
            JoinTypeInfo info = (JoinTypeInfo) content.data;
            // A successful response without data gives null here, and checkNotNull then throws
            // instead of leaving the icons unchanged.
            Integer valueOf = info != null ? Integer.valueOf(info.getType()) : null;
            Intrinsics.checkNotNull(valueOf);
            JoinSettingDialog.updateTypeIcons(joinSettingDialog, valueOf.intValue());
        }
    }

    @Override // app.core.ResponseParser
    public final void onFailure(int i, int i2, Object obj, String str) {
        int i3 = ReadTracker.readCount;
        ReadTracker.readCount = ~(i3 / 13);
        CacheManager.hideLoading();
    }
}
