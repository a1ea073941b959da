/*
 * Handles the medal list response for a profile fragment. It switches between the medal list with
 * its count text and a fallback follow view. Missing or empty data clears the adapter, and the
 * adapter's item count then decides whether the action layout shows. A failure leaves every view
 * as it was.
 */
package app.moment2;

import android.view.View;

import app.bottle.StringUtils;

import com.ysl.talk.R;

import java.util.ArrayList;
import java.util.List;

import app.core.ResponseParser;

import app.common.ReadTracker;
import app.common.RcApplication;

import unnamed.ApiResponse;
import unnamed.MedalInfo2;
import unnamed.MedalItem;

class BannerObserver extends ResponseParser<ApiResponse<MedalInfo2>> {
    public final ProfileFragment owner;

    public BannerObserver(ProfileFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onFailure(int i, int i1, Object o, String s) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
    }

    @Override
    public final void onSuccess(ApiResponse<MedalInfo2> o, int responseCode, int i1, Object o1) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        final ApiResponse<MedalInfo2> result = o;
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        List<MedalItem> badgeList;
        // A null at any level (response, data or medals), or an empty list, takes the fallback
        // path. The assignment inside the condition captures the list for the non-empty case.
        if (result == null || result.data == null || (badgeList = result.data.medals) == null || badgeList.size() <= 0) {
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            owner.followView.setVisibility(View.VISIBLE);
            owner.badgeList.setVisibility(View.GONE);
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            owner.giftView.setVisibility(View.GONE);
            // Clearing the adapter makes its item count zero, which hides the action layout
            // further down.
            owner.badgeAdapter.setData(new ArrayList<MedalItem>());
        } else {
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            owner.followView.setVisibility(View.GONE);
            owner.badgeList.setVisibility(View.VISIBLE);
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            owner.giftView.setVisibility(View.VISIBLE);
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            badgeList = result.data.medals;
            owner.badgeAdapter.setData(badgeList);
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            // The count text comes from the response's count field, not the list size, so it can
            // differ from the number of medals shown.
            owner.levelView.setText(StringUtils.formatSafe(RcApplication.getStringRes(R.string.uz), result.data.count));
        }
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // When there are no items the action layout becomes INVISIBLE, which, unlike GONE, still
        // keeps its space in the parent.
        View rightlayout = owner.actionLayout;
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // This is decided from the adapter's item count, not from the response. On the fallback
        // path the adapter is emptied first.
        rightlayout.setVisibility(owner.badgeAdapter.getItemCount() == 0 ? View.INVISIBLE : View.VISIBLE);
    }
}
