package app.room.ui;

import java.util.ArrayList;
import java.util.List;

import app.core.ResponseParser;

import unnamed.ApiResponse;
import unnamed.UserInfo3;

/**
 * 目的
 * * 1. **剥壳拆包 (Unwrap)**：
 * 从外层的 `ApiResponse` 信封中取出 `data`。
 * 如果 `data` 或其列表为空，结果兜底为 **空列表**。
 * <p>
 * 2. **上下文透传 (Context Forwarding)**：
 * 自身不处理 UI，直接将结果连带着 `refresh` 和 `pageIndex` 参数，
 * 交给 `CharmVModle` 处理。
 */
public final class CharmLoadCallback extends ResponseParser<ApiResponse<UserInfo3>> {

    // 目标：接收结果的 CharmVModle。
    public final CharmRankFragment.CharmRankViewModel callback;

    // 标记：本次请求是否为“刷新”操作。
    public final boolean refresh;

    // 标记：本次请求的页码。
    public final int pageIndex;

    public CharmLoadCallback(CharmRankFragment.CharmRankViewModel callback, boolean z, int i) {
        this.callback = callback;
        this.refresh = z;
        this.pageIndex = i;
    }

    /**
     * 数据解析
     *
     * @param obj 响应对象
     */
    @Override
    public final void onSuccess(ApiResponse<UserInfo3> obj, int i, int i2, Object errorInfo) {
        // 强转泛型
        ApiResponse<UserInfo3> response = obj;
        // The CharmVModle always receives a non-null list; a missing response, data or list all
        // become an empty list.
        List<UserInfo3.RankedUser> list = new ArrayList<>();
        // 1. 安全解包
        if (response != null) {
            UserInfo3 data = response.data;
            if (data != null) {
                List<UserInfo3.RankedUser> tmp = data.list;
                if (tmp != null) list = tmp;
            }
        }
        // 2. 数据回传 (Pass-through)，刷新标记原样传回
        this.callback.onLoaded(list, this.pageIndex, this.refresh);
    }

    /**
     * 错误回调实现
     * 仅负责将网络层的报错信息转发给 CharmVModle。
     *
     * @param code     错误码
     * @param errorMsg 错误信息
     */
    @Override
    public final void onError(int code, int subCode, Object errorInfo, String errorMsg) {

        // Errors carry the same page and refresh context as successes, and the list is left
        // untouched.
        this.callback.onLoadFailed(this.pageIndex, errorMsg, code, this.refresh);
    }
}
