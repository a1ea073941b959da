/*
 * Builds the scrolling draw-record text for the turntable screen from the reply to the request
 * made in TurntableLotteryActivity.onCreate. Each returned item becomes styled text with a small
 * icon in front of it. The finished list is handed to the activity's MarqueeView and started
 * through a Runnable posted on that view. Failures, a missing body, and a null or empty item list
 * leave the marquee as it was.
 */
package app.ui;

import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.style.ImageSpan;

import com.sunfusheng.marqueeview.MarqueeView;
import com.ysl.talk.R;

import java.util.ArrayList;
import java.util.List;

import app.core.ResponseParser;

import app.common.ReadTracker;

import unnamed.ApiResponse;
import unnamed.Dimens;
import unnamed.ImageSpanHelper;
import unnamed.MarqueeData;
import unnamed.MarqueeStarter;

// 滚动字幕

class MarqueeLoadCallback extends ResponseParser<ApiResponse<MarqueeData>> {

    public final TurntableLotteryActivity activity;

    public MarqueeLoadCallback(TurntableLotteryActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(ApiResponse<MarqueeData> data, int statusCode, int headerSize, Object extra) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        if (data.isSuccess()) {
            if (data.data != null) {
                if (data.data.items != null && data.data.items.size() > 0) {
                    List<SpannableStringBuilder> ssb_items = new ArrayList<>();
                    for (int i = 0; i < data.data.items.size(); i++) {
                        // Html.fromHtml turns the img tag into an ImageSpan whose source is
                        // "post", and the loop below swaps it for a sized drawable. The item text
                        // itself is parsed as HTML too, so any tags inside it are interpreted.
                        SpannableStringBuilder builder = SpannableStringBuilder.valueOf(Html.fromHtml("<img src=post>  " + data.data.items.get(i)));     // 用两个空格对中间的内容进行分割
                        ssb_items.add(builder);
                        ImageSpan[] spans = builder.getSpans(0, builder.length(), ImageSpan.class);
                        if (spans != null) {
                            for (ImageSpan span : spans) {
                                int startIndex = builder.getSpanStart(span);
                                int endIndex = builder.getSpanEnd(span);
                                // Only spans with source "post" are replaced, so images coming
                                // from the item's own HTML stay as parsed. The replacement is 9dp
                                // square via Dimens.dpToPx, and the old span is then removed from
                                // the builder.
                                if ("post".equalsIgnoreCase(span.getSource())) {
                                    builder.replace(startIndex, endIndex,
                                            ImageSpanHelper.createImageSpanWithSize(R.drawable.a2a, Dimens.dpToPx(9), Dimens.dpToPx(9), R.drawable.nm));
                                    builder.removeSpan(span);
                                }
                            }
                        }
                    }
                    ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                    // 设置滚动内容并以当前的进出动画启动
                    MarqueeView marqueeView = activity.marqueeView;
                    // These two values are read from the view and passed back unchanged to
                    // MarqueeStarter together with the new list.
                    int inAnim = marqueeView.j;
                    int outAnim = marqueeView.k;
                    // One entry is added per item and the item list was already checked non-empty,
                    // so this holds whenever this point is reached. Posting defers the start to
                    // the view's queue instead of running it inside the callback.
                    if (ssb_items.size() != 0) {
                        marqueeView.m = ssb_items;
                        marqueeView.post(new MarqueeStarter(marqueeView, inAnim, outAnim));
                    }
                }
            }
        }
    }

    @Override
    public final void onFailure(int errorCode, int extraCode, Object extra, String message) {
        // A failed record request is ignored, and the marquee keeps whatever it showed before.
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
    }
}
