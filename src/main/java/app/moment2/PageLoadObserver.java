/*
 * Loads one page of gifts into a profile fragment's photo adapter. Each observer remembers the
 * page it was created for and ignores replies once the owner's page has moved on. Page 1 replaces
 * the data and toggles a button layout, while later pages append. Each accepted success moves the
 * owner's page counter forward, except a page-1 reply with no gift list.
 */
package app.moment2;

import android.view.View;

import app.bottle.StringUtils;

import com.ysl.talk.R;

import app.core.ResponseParser;

import app.common.ReadTracker;
import app.common.RcApplication;

import unnamed.ApiResponse;
import unnamed.GiftBundle;

class PageLoadObserver extends ResponseParser<ApiResponse<GiftBundle>> {
    public final ProfileFragment owner;
    public final int tabIndex;

    public PageLoadObserver(ProfileFragment owner, int tabIndex) {
        this.owner = owner;
        this.tabIndex = tabIndex;
    }

    @Override
    public final void onFailure(int i, int i1, Object o, String s) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // A failure for a stale page is dropped, so it cannot cover newer content with an error.
        if (tabIndex == owner.page) {
            ProfileFragment.getPhotoAdapter(owner).showError();
        }
    }

    @Override
    public final void onSuccess(ApiResponse<GiftBundle> o, int i, int i1, Object o1) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        final ApiResponse<GiftBundle> result = o;
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        if (tabIndex != owner.page) return;
        // On page 1, missing data only shows the button layout and leaves the page where it is. On
        // a later page it shows the empty state and moves the page on.
        if (result == null || result.data == null || result.data.gifts == null) {
            if (tabIndex == 1) {
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                owner.btnLayout.setVisibility(View.VISIBLE);
            } else {
                ProfileFragment.getPhotoAdapter(owner).showEmpty();
                owner.page++;
            }
            return;
        }
        int size = result.data.gifts.size();
        GiftBundle info = result.data;
        if (tabIndex == 1) {
            if (size > 0) {
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                owner.btnLayout.setVisibility(View.GONE);
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                // The count text uses the response's count field rather than the list size.
                owner.countView.setText(StringUtils.formatSafe(RcApplication.getStringRes(R.string.so), info.count));
                ProfileFragment.getPhotoAdapter(owner).setData(result.data.gifts);
            } else {
                ProfileFragment.getPhotoAdapter(owner).showEmpty();
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                owner.btnLayout.setVisibility(View.VISIBLE);
            }
        } else {
            if (size > 0) {
                ProfileFragment.getPhotoAdapter(owner).appendData(result.data.gifts);
            }
        }
        // Example: if page 2 returns 5 gifts they are appended, the content shows and page becomes
        // 3. If it returns 0 gifts the empty state shows and page still becomes 3.
        if (size > 0) {
            ProfileFragment.getPhotoAdapter(owner).showContent();
        } else {
            ProfileFragment.getPhotoAdapter(owner).showEmpty();
        }
        owner.page++;
    }
}
