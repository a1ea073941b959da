/*
 * Handles a car frame response for a profile fragment. A positive count shows the count text and
 * the frame list, hides the visit view, and gives the frame adapter at most four products. A zero
 * count reverses those views. Afterwards the profile layout is visible only if the adapter holds
 * items, so with null data or a zero count the adapter's earlier contents decide.
 */
package app.moment2;

import android.view.View;

import app.bottle.StringUtils;

import com.ysl.talk.R;

import app.core.ResponseParser;

import app.common.ReadTracker;
import app.common.RcApplication;
import app.im.CarFrameResult;

import unnamed.ApiResponse;

class GiftListObserver extends ResponseParser<ApiResponse<CarFrameResult>> {
    public final ProfileFragment owner;

    public GiftListObserver(ProfileFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onFailure(int i, int i1, Object o, String s) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
    }

    @Override
    public final void onSuccess(ApiResponse<CarFrameResult> o, int responseCode, int i1, Object o1) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        final ApiResponse<CarFrameResult> result = o;
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        CarFrameResult frameData = result.data;
        if (frameData != null) {
            final int count = frameData.getCount();
            // The count comes from the response field, not the product list, so a positive count
            // with an empty list still shows the list views.
            if (count > 0) {
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                owner.countLayout.setVisibility(View.VISIBLE);
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                owner.frameList.setVisibility(View.VISIBLE);
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                owner.visitView.setVisibility(View.GONE);
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                owner.fansView.setText(StringUtils.formatSafe(RcApplication.getStringRes(R.string.il), count));
                // The products are capped at four. With 6 products the list is cut to indexes 0 to
                // 3; with 2 the whole list is kept.
                final int itemDisplayCount = 4;
                if (frameData.getProducts().size() >= itemDisplayCount) {
                    frameData.setProducts(frameData.getProducts().subList(0, itemDisplayCount));
                } else {
                    frameData.setProducts(frameData.getProducts().subList(0, frameData.getProducts().size()));
                }
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                // After the trimming above the list holds at most four items, so either branch
                // hands the adapter the same products.
                owner.frameAdapter.setData(frameData.getProducts().size() >= itemDisplayCount ? frameData.getProducts().subList(0, itemDisplayCount) : frameData.getProducts());
            } else {
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                owner.countLayout.setVisibility(View.GONE);
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                owner.frameList.setVisibility(View.GONE);
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                owner.visitView.setVisibility(View.VISIBLE);
            }
        }
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        View leftlayout = owner.profileLayout;
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // An empty adapter, including one never filled, makes the layout INVISIBLE, so it keeps
        // its space.
        leftlayout.setVisibility(owner.frameAdapter.getItemCount() != 0 ? View.VISIBLE : View.INVISIBLE);
    }
}
