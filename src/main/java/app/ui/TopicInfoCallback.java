/*
 * Handles the reply to the topic-info request sent from TopicDetailActivity.onCreate, copying the
 * returned topic into that activity's topicInfo field and header views. Success and failure both
 * call CacheManager.clear, closing the CacheManager.track made before the request.
 */
package app.ui;

import android.view.View;
import com.ysl.talk.R;

import app.common.RcApplication;
import app.common.ReadTracker;

import app.core.ResponseParser;

import java.text.DecimalFormat;
import java.text.NumberFormat;

import unnamed.ApiResponse;
import unnamed.CacheManager;
import unnamed.ImageLoader;
import unnamed.TopicInfo;
import unnamed.TopicPayload;

import app.bottle.StringUtils;

class TopicInfoCallback extends ResponseParser<ApiResponse<TopicPayload>> {
    public final TopicDetailActivity activity;

    public TopicInfoCallback(TopicDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(ApiResponse<TopicPayload> obj, int i, int i2, Object obj2) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        ApiResponse apiResponse = (ApiResponse) obj;
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        CacheManager.clear();
        // topicInfo is stored on the activity even when it is null; the views are only touched
        // when it is non-null.
        TopicInfo topicInfo = ((TopicPayload) apiResponse.getData()).info;
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        TopicDetailActivity detail = this.activity;
        detail.topicInfo = topicInfo;
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        if (topicInfo != null) {
            // A vipFlag of 1 shows the banner; any other value hides it.
            detail.vipBanner.setVisibility(detail.topicInfo.vipFlag == 1 ? View.VISIBLE : View.GONE);
            // Header title and subtitle both show the topic name.
            this.activity.headerTitle.setText(this.activity.topicInfo.tpName);
            this.activity.headerSubtitle.setText(this.activity.topicInfo.tpName);
            this.activity.titleView.setText(this.activity.topicInfo.title);
            long j = 0;
            // A null or non-numeric usongNum makes parseLong throw NumberFormatException, which
            // leaves the count at 0.
            try {
                j = Long.parseLong(this.activity.topicInfo.usongNum);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
            // The pattern always keeps two decimals: 12345 becomes 12345 / 10000 = 1.2345, shown
            // as "1.23w"; 2500 becomes 2.5, shown as "2.50k"; 999 stays "999" with no suffix.
            NumberFormat decimalFormat = new DecimalFormat("######0.00");
            String count = String.valueOf(j);
            // Large counts are shortened with a "w" (ten thousand) or "k" (thousand) suffix
            this.activity.countView.setText(StringUtils.formatSafe(RcApplication.getStringRes(R.string.ajg), StringUtils.concat(j >= 10000 ? decimalFormat.format(j / 10000.0f) + "w" : j >= 1000 ? decimalFormat.format(j / 1000.0f) + "k" : count, "")));
            ImageLoader.getInstance().loadInto(this.activity.topicInfo.picUrl, this.activity.coverImage);
        }
    }

    @Override
    public final void onFailure(int i, int i2, Object obj, String str) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        CacheManager.clear();
    }
}
