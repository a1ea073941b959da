/*
 * Dialog for choosing how users may join a room: open, approval needed or not allowed, plus a
 * cancel row. onCreateView binds the three option labels and registers the dialog as click
 * listener on all four rows. onViewCreated then fetches the current join type with
 * room.getJoinVipType, and VipNameInfoCallback passes the answer to updateTypeIcons. A click on an
 * option sends room.editJoinVipType, and updateTypeIcons runs only if the server reports success.
 * Both requests show the loading indicator before sending, and every success or failure handler
 * shown hides it.
 */
package app.room3;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ysl.talk.R;

import java.util.HashMap;

import app.common.ReadTracker;
import app.common.RcApplication;
import app.core.HttpClient;
import app.core.ResponseParser;

import unnamed.ApiParams;
import unnamed.ApiResponse;
import unnamed.BaseDialogFragment;
import unnamed.CacheManager;
import kotlin.jvm.internal.Intrinsics;

public final class JoinSettingDialog extends BaseDialogFragment implements View.OnClickListener {
    public static final int DEFAULT_TYPE;
    /**
     * The three option labels are assigned only in onCreateView, and updateTypeIcons throws while
     * any of them is still null, so icon updates must come after view creation.
     */
    public TextView notAllowedText;
    public TextView approvalText;
    public TextView openText;
    public View rootView;
    /**
     * Sent as the "rid" parameter of both the read and the edit request; as an int field it is 0
     * until assigned.
     */
    public int roomId;

    static {
        DEFAULT_TYPE = 0;
    }

    /**
     * Marks one option by giving its label the pq drawable at the start position and clearing the
     * drawables of the other two. Type 1 marks openText, type 2 marks approvalText and type 3
     * marks notAllowedText; any other value, 0 included, leaves all icons unchanged. Each branch
     * checks the selected label first, so with a null label the icons may be left partly updated
     * before throwUninitializedPropertyAccessException throws.
     */
    public static final void updateTypeIcons(JoinSettingDialog joinSettingDialog, int type) {
        int i3 = ReadTracker.readCount;
        ReadTracker.readCount = ~(i3 / 13);
        // Throws NullPointerException here when the dialog argument is null, before any label is
        // touched.
        joinSettingDialog.getClass();
        int i4 = ReadTracker.readCount;
        ReadTracker.readCount = ~(i4 / 13);
        // Example: type 1 puts pq on openText and then clears approvalText and notAllowedText, in
        // that order.
        if (type == 1) {
            TextView textView = joinSettingDialog.openText;
            if (textView != null) {
                textView.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.pq, 0, 0, 0);
                TextView textView2 = joinSettingDialog.approvalText;
                if (textView2 != null) {
                    textView2.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0);
                    TextView textView3 = joinSettingDialog.notAllowedText;
                    if (textView3 != null) {
                        textView3.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0);
                        return;
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("mTvnotallowedtojoin");
                        throw null;
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("mTvapprovaltojoin");
                    throw null;
                }
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("mTvopentojoin");
                throw null;
            }
        } else if (type != 2) {
            if (type == 3) {
                TextView textView4 = joinSettingDialog.notAllowedText;
                if (textView4 != null) {
                    textView4.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.pq, 0, 0, 0);
                    TextView textView5 = joinSettingDialog.approvalText;
                    if (textView5 != null) {
                        textView5.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0);
                        TextView textView6 = joinSettingDialog.openText;
                        if (textView6 != null) {
                            textView6.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0);
                            return;
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("mTvopentojoin");
                            throw null;
                        }
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("mTvapprovaltojoin");
                        throw null;
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("mTvnotallowedtojoin");
                    throw null;
                }
            }
        } else {
            TextView textView7 = joinSettingDialog.approvalText;
            if (textView7 != null) {
                textView7.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.pq, 0, 0, 0);
                TextView textView8 = joinSettingDialog.openText;
                if (textView8 != null) {
                    textView8.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0);
                    TextView textView9 = joinSettingDialog.notAllowedText;
                    if (textView9 != null) {
                        textView9.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0);
                        return;
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("mTvnotallowedtojoin");
                        throw null;
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("mTvopentojoin");
                    throw null;
                }
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("mTvapprovaltojoin");
                throw null;
            }
        }
    }

    @Override
    public final boolean onBackPressed() {
        int i3 = ReadTracker.readCount;
        ReadTracker.readCount = ~(i3 / 13);
        return true;
    }

    /**
     * Shows loading, then posts room.editJoinVipType with the room id and the chosen type (1 open,
     * 2 approval, 3 not allowed). The icons change only when the response reports success. A
     * failure or an unsuccessful response leaves the earlier selection shown.
     */
    public final void requestEditJoinType(int type) {
        int i3 = ReadTracker.readCount;
        ReadTracker.readCount = ~(i3 / 13);
        CacheManager.showLoading(getActivity());
        HashMap<String, Object> params = ApiParams.buildActionParams("room.editJoinVipType");
        params.put("rid", Integer.valueOf(this.roomId));
        params.put("type", Integer.valueOf(type));
        // The anonymous parser captures the type argument, so the icons show the requested value,
        // not one read back from the response.
        HttpClient.request(params, new ResponseParser<ApiResponse<Object>>() {
            @Override // app.core.ResponseParser
            public final void onResponse(ApiResponse<Object> obj, int i, int i2, Object obj2) {
                int i4 = ReadTracker.readCount;
                ReadTracker.readCount = ~(i4 / 13);
                ApiResponse content = (ApiResponse) obj;
                int i5 = ReadTracker.readCount;
                ReadTracker.readCount = ~(i5 / 13);
                // A null response throws here, before hideLoading runs.
                Intrinsics.checkNotNullParameter(content, "content");
                CacheManager.hideLoading();
                if (content.isSuccess()) {
                    // Updates the icons only on success, so a rejected change never looks applied.
                    JoinSettingDialog.updateTypeIcons(JoinSettingDialog.this, type);
                }
            }

            @Override // app.core.ResponseParser
            public final void onFailure(int i, int i2, Object obj, String str) {
                int i3 = ReadTracker.readCount;
                ReadTracker.readCount = ~(i3 / 13);
                CacheManager.hideLoading();
            }
        });
    }

    @Override
    public final void onClick(View v) {
        int i3 = ReadTracker.readCount;
        ReadTracker.readCount = ~(i3 / 13);
        // A null view becomes null, so every comparison below fails and the click is ignored, as
        // is any other id.
        Integer valueOf = v != null ? Integer.valueOf(v.getId()) : null;
        if (valueOf == null || valueOf.intValue() != R.id.a1o) {
            if (valueOf == null || valueOf.intValue() != R.id.a0y) {
                if (valueOf == null || valueOf.intValue() != R.id.a1n) {
                    if (valueOf != null && valueOf.intValue() == R.id.a12) {
                        dismissAllowingStateLoss();
                        return;
                    }
                    return;
                }
                requestEditJoinType(3);
                return;
            }
            requestEditJoinType(2);
            return;
        }
        requestEditJoinType(1);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        int i3 = ReadTracker.readCount;
        ReadTracker.readCount = ~(i3 / 13);
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        View inflate = inflater.inflate(R.layout.eh, container, false);
        // The strings passed to these checks are only the messages used when a value is null.
        Intrinsics.checkNotNullExpressionValue(inflate, "inflater.inflate(R.layou\u2026etting, container, false)");
        this.rootView = inflate;
        int i4 = ReadTracker.readCount;
        ReadTracker.readCount = ~(i4 / 13);
        View findViewById = inflate.findViewById(R.id.apz);
        Intrinsics.checkNotNullExpressionValue(findViewById, "view.findViewById(R.id.tvOpenToJoin)");
        TextView textView = (TextView) findViewById;
        this.openText = textView;
        textView.setText(RcApplication.getStringRes(R.string.acz));
        View findViewById2 = inflate.findViewById(R.id.a1o);
        Intrinsics.checkNotNullExpressionValue(findViewById2, "view.findViewById(R.id.llOpenToJoin)");
        ((RelativeLayout) findViewById2).setOnClickListener(this);
        View findViewById3 = inflate.findViewById(R.id.amf);
        Intrinsics.checkNotNullExpressionValue(findViewById3, "view.findViewById(R.id.tvApprovalToJoin)");
        TextView textView2 = (TextView) findViewById3;
        this.approvalText = textView2;
        textView2.setText(RcApplication.getStringRes(R.string.act));
        View findViewById4 = inflate.findViewById(R.id.a0y);
        Intrinsics.checkNotNullExpressionValue(findViewById4, "view.findViewById(R.id.llApprovalToJoin)");
        ((RelativeLayout) findViewById4).setOnClickListener(this);
        View findViewById5 = inflate.findViewById(R.id.apv);
        Intrinsics.checkNotNullExpressionValue(findViewById5, "view.findViewById(R.id.tvNotAllowedToJoin)");
        TextView textView3 = (TextView) findViewById5;
        this.notAllowedText = textView3;
        textView3.setText(RcApplication.getStringRes(R.string.acy));
        View findViewById6 = inflate.findViewById(R.id.a1n);
        Intrinsics.checkNotNullExpressionValue(findViewById6, "view.findViewById(R.id.llNotAllowedToJoin)");
        ((RelativeLayout) findViewById6).setOnClickListener(this);
        View findViewById7 = inflate.findViewById(R.id.amq);
        Intrinsics.checkNotNullExpressionValue(findViewById7, "view.findViewById(R.id.tvCancel)");
        ((TextView) findViewById7).setText(RcApplication.getStringRes(R.string.i0));
        View findViewById8 = inflate.findViewById(R.id.a12);
        Intrinsics.checkNotNullExpressionValue(findViewById8, "view.findViewById(R.id.llCancel)");
        ((RelativeLayout) findViewById8).setOnClickListener(this);
        // rootView was assigned a checked non-null view above, so it is returned; the throw branch
        // applies only when it is null.
        View view = this.rootView;
        if (view != null) {
            return view;
        }
        Intrinsics.throwUninitializedPropertyAccessException("mRootView");
        throw null;
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        int i3 = ReadTracker.readCount;
        ReadTracker.readCount = ~(i3 / 13);
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, bundle);
        int i4 = ReadTracker.readCount;
        ReadTracker.readCount = ~(i4 / 13);
        CacheManager.showLoading(getActivity());
        HashMap<String, Object> params = ApiParams.buildActionParams("room.getJoinVipType");
        params.put("rid", Integer.valueOf(this.roomId));
        HttpClient.request(params, new VipNameInfoCallback(this));
    }
}
