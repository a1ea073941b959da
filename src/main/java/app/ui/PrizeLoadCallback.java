/*
 * Fills the turntable screen from the prize reply requested in TurntableLotteryActivity.onCreate.
 * It stores the remaining seconds and posts the activity's countdownTask. It renders the gold line
 * with an inline 14dp icon and the ticket line through XmlTagFilterHandler. The prize entries are
 * saved on the activity and then split into parallel icon and label lists for WheelView.setItems.
 * Failures are ignored.
 */
package app.ui;

import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.style.ImageSpan;

import app.bottle.StringUtils;

import com.ysl.talk.R;

import java.util.ArrayList;
import java.util.List;

import app.core.ResponseParser;

import app.common.ReadTracker;
import app.common.RcApplication;

import unnamed.ApiResponse;
import unnamed.BagItem;
import unnamed.Dimens;
import unnamed.ImageSpanHelper;
import unnamed.XmlTagFilterHandler;

// 奖品加载

class PrizeLoadCallback extends ResponseParser<ApiResponse<BagItem>> {

    public final TurntableLotteryActivity activity;

    public PrizeLoadCallback(TurntableLotteryActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(ApiResponse<BagItem> data, int statusCode, int headerSize, Object extra) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        if (data.isSuccess()) {
            // A successful reply is expected to carry a body here. The seconds are stored before
            // countdownTask is posted because the task decrements and reads that same field.
            long time = data.data.getRemainSeconds();
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            activity.remainingSeconds = time;
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            // post runs the first tick without delay, and that tick decrements before displaying.
            // For example, a stored 10 first shows as "09".
            activity.countdownText.post(activity.countdownTask);
            String gold = RcApplication.getStringRes(R.string.iu);
            // The resource text is a format pattern filled with the pack id and then the amount.
            // It is parsed as HTML so that an img tag with source "gold" becomes an ImageSpan.
            gold = StringUtils.formatSafe(gold, data.data.getPackId(), data.data.getAmount());
            SpannableStringBuilder spanBuilder = SpannableStringBuilder.valueOf(Html.fromHtml(gold));
            ImageSpan[] spans = spanBuilder.getSpans(0, spanBuilder.length(), ImageSpan.class);
            if (spans != null) {
                for (ImageSpan span : spans) {
                    int startIndex = spanBuilder.getSpanStart(span);
                    int endIndex = spanBuilder.getSpanEnd(span);
                    // Only the "gold" placeholder span is swapped, here for a 14dp square
                    // drawable; any other image spans stay as parsed.
                    if ("gold".equalsIgnoreCase(span.getSource())) {
                        spanBuilder.replace(startIndex, endIndex,
                                ImageSpanHelper.createImageSpanWithSize(R.drawable.nm, Dimens.dpToPx(14), Dimens.dpToPx(14), R.drawable.nm));
                        spanBuilder.removeSpan(span);
                    }
                }
            }
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            activity.goldText.setText(spanBuilder);
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            String ticket = RcApplication.getStringRes(R.string.amq);
            ticket = StringUtils.formatSafe(ticket, data.data.getAmount());
            // The ticket line is formatted with the amount alone. XmlTagFilterHandler is given to
            // fromHtml for tags the parser does not handle itself.
            activity.ticketText.setText(Html.fromHtml(ticket, null, new XmlTagFilterHandler()));
            List<BagItem.Entry> entryList = data.data.getItems();
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            // prizeList is assigned before getPrizes reads it back, so the loop below works on
            // this reply's entries. A null or empty list skips setItems and leaves the wheel's
            // items unchanged.
            activity.prizeList = entryList;
            if (TurntableLotteryActivity.getPrizes(activity) != null && TurntableLotteryActivity.getPrizes(activity).size() > 0) {
                List<String> sources = new ArrayList<>();
                List<String> labels = new ArrayList<>();
                for (int i = 0; i < TurntableLotteryActivity.getPrizes(activity).size(); i++) {
                    // An entry named "Ring" with quantity 3 is labelled "Ring x3"; a quantity of 1
                    // or less shows the name alone. The icon is added at the same index, so
                    // sources and labels stay equal in length and in matching order.
                    if (TurntableLotteryActivity.getPrizes(activity).get(i).getQuantity() > 1) {
                        labels.add(TurntableLotteryActivity.getPrizes(activity).get(i).getName() + " x" + TurntableLotteryActivity.getPrizes(activity).get(i).getQuantity());     // 数量大于1
                    } else {
                        labels.add(TurntableLotteryActivity.getPrizes(activity).get(i).getName());
                    }
                    sources.add(TurntableLotteryActivity.getPrizes(activity).get(i).getIcon());
                }
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                activity.wheelView.setItems(sources, labels);
            }
        }
    }

    @Override
    public final void onFailure(int errorCode, int extraCode, Object extra, String message) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
    }
}
