/*
 * Fills a birthday dialog's result page from a member list response. It first records today's
 * formatted date in chat preferences, whether or not the dialog is still active. It then hides the
 * tip layout. On the first call only, it inflates the result stub, gives it a gradient background,
 * sets its texts and share action, and binds the items to a list. A missing item list closes the
 * dialog instead.
 */
package app.moment2;

import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewStub;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.ysl.talk.R;

import java.util.ArrayList;
import java.util.List;

import app.core.ResponseParser;

import app.common.ReadTracker;
import app.common.RcApplication;

import unnamed.ActionClickListener;
import unnamed.ApiResponse;
import unnamed.BirthdayDialog;
import unnamed.ChatPrefs;
import unnamed.Dimens;
import unnamed.FriendItemDelegate;
import unnamed.MemberListData;
import unnamed.PrefsConfig;
import unnamed.RecyclerAdapter;
import unnamed.TimeFormatter;
import unnamed.TypedItem;

import app.widget4.SafeLinearLayoutManager;
import kotlin.Lazy;

/**
 * 贵族生日
 */
public final class BirthdayResObserver extends ResponseParser<ApiResponse<MemberListData<TypedItem>>> {
    public final BirthdayDialog dialog;

    public BirthdayResObserver(BirthdayDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onSuccess(ApiResponse<MemberListData<TypedItem>> o, int i, int i1, Object o1) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        ApiResponse<MemberListData<TypedItem>> result = (ApiResponse<MemberListData<TypedItem>>) o;
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        PrefsConfig prefsConfig = ChatPrefs.getInstance();
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // The key is fixed, and TimeFormatter decides the date format. Because this runs before
        // the active check, the date is stored even when the dialog is already gone.
        prefsConfig.put("ysl__first_show_noble_birthday", TimeFormatter.formatDate(System.currentTimeMillis()));
        BirthdayDialog dialog = this.dialog;
        // Everything after this point touches the dialog's views, so an inactive dialog stops
        // here.
        if (!dialog.isActive()) {
            return;
        }

        // With no item list there is nothing to show, so the dialog closes rather than showing an
        // empty result page.
        if (result == null || result.data == null || result.data.items == null) {
            dialog.dismissAllowingStateLoss();
            return;
        }
        List<TypedItem> mdatas = result.data.items;

        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        ((ConstraintLayout) dialog.ctlBirthdayTip.getValue()).setVisibility(View.GONE);
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        Lazy vsRes = dialog.vsRes;
        // A ViewStub loses its parent once it is inflated, so this branch runs only the first
        // time. Later responses only hide the tip layout and keep the result list that is already
        // bound.
        if (((ViewStub) vsRes.getValue()).getParent() != null) {
            //结果页签加载
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            ((ViewStub) vsRes.getValue()).inflate();
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            // The result container exists only after the inflate above, so it must be read after
            // that call.
            View bgLinl = (ConstraintLayout) dialog.ctlBirthdayRes.getValue();

            //背景色
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            List<Integer> rv = new ArrayList<Integer>();
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            int color_img_start;
            int color_img_end;

            color_img_start = RcApplication.getAppValue(2131099810);
            color_img_end = RcApplication.getAppValue(R.color.dp);

            // The first color is the top of the gradient and the second the bottom. The drawable
            // also gets rounded corners of Dimens.cornerRadius and a zero-width stroke.
            int[] gradientColors = new int[]{color_img_start,
                    color_img_end};
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            GradientDrawable gd = new GradientDrawable();
            gd.setOrientation(GradientDrawable.Orientation.TOP_BOTTOM);

            gd.setColors(gradientColors);
            gd.setGradientType(GradientDrawable.LINEAR_GRADIENT);
            gd.setCornerRadius(Dimens.cornerRadius);
            gd.setStroke(0, 0);
            bgLinl.setBackground(gd);

            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            ((TextView) dialog.tvResDesc.getValue()).setText(RcApplication.getStringRes(R.string.a62));  //描述

            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            ((TextView) dialog.tvActionShare.getValue()).setText(RcApplication.getStringRes(R.string.ag3));  //行为
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            ((TextView) dialog.tvActionShare.getValue()).setOnClickListener(new ActionClickListener(dialog, 9));

            // The adapter is created and filled with the response items only here, inside the
            // first-inflate branch.
            dialog.getRecyclerView().setLayoutManager(new SafeLinearLayoutManager(dialog.getRecyclerView().getContext(), false));
            RecyclerAdapter adapter = new FriendItemDelegate();
            adapter.setData(mdatas);
            dialog.getRecyclerView().setAdapter(adapter);
        }

    }

    @Override
    public final void onFailure(int i, int i1, Object o, String s) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
    }
}
