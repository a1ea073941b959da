/*
 * Applies a successful bag response to an open BagDialogFragment: it restarts the countdown, fills
 * two styled text views and hands the item list to the gift adapter. Both texts come from string
 * resources formatted with a server value and parsed as HTML. Any image tag whose source is gold
 * is then swapped for a local drawable at a fixed dp size. The fragment's views, runnable and
 * adapter are read straight from the owner, so they must be set up before the response arrives.
 */
package app.moment2;

import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.style.ImageSpan;
import android.view.View;

import app.bottle.StringUtils;
import app.common.RcApplication;
import app.common.ReadTracker;
import app.core.ResponseParser;

import com.ysl.talk.R;

import java.util.List;

import unnamed.ApiResponse;
import unnamed.BagItem;
import unnamed.Dimens;
import unnamed.ImageSpanHelper;

class BalanceUpdateCallback extends ResponseParser<ApiResponse<BagItem>> {
    /**
     * Dialog whose views and countdown state this callback writes; kept from construction so the
     * response can reach it after the request returns.
     */
    public final BagDialogFragment owner;

    public BalanceUpdateCallback(BagDialogFragment fragment) {
        this.owner = fragment;
    }

    @Override
    public final void onSuccess(ApiResponse<BagItem> data, int code, int arg, Object extra) {
        // Each handler here first replaces the shared ReadTracker.readCount with the bitwise
        // complement of its quotient by 13; this file only writes that value and never reads it
        // for anything else.
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        ApiResponse result = (ApiResponse) data;
        BagDialogFragment fragment = this.owner;
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        try {
            // Nothing is touched unless the fragment still reports itself active and the server
            // flagged success. An exception inside this block is caught and dropped, so views
            // updated before the throw keep their new content and later ones keep the old.
            if (fragment.isActive() && result.isSuccess()) {
                int countdownSeconds = ((BagItem) result.data).getCountdownSeconds();
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                // remainingSeconds is set before the runnable is posted, so the runnable's first
                // run sees the new value.
                fragment.remainingSeconds = countdownSeconds;
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                View view = fragment.countdownText;
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                // Posting through the view queues countdownRunnable on that view's UI thread
                // instead of running it inline.
                view.post(fragment.countdownRunnable);

                SpannableStringBuilder builder = SpannableStringBuilder.valueOf(Html.fromHtml(
                        StringUtils.formatSafe(RcApplication.getStringRes(R.string.r9), ((BagItem) result.data).getHintValue())));
                // Html.fromHtml turns each img tag into an object-replacement character carrying
                // an ImageSpan whose source is the tag's src; for example, a formatted result like
                // Hint <img src='gold'> 5 yields one span whose source is gold.
                ImageSpan[] spans = builder.getSpans(0, builder.length(), ImageSpan.class);
                if (spans != null) {
                    for (ImageSpan span : spans) {
                        int start = builder.getSpanStart(span);
                        int end = builder.getSpanEnd(span);
                        // Only gold sources are swapped, compared case-insensitively, and other
                        // image spans stay as Html.fromHtml left them. Start and end are read
                        // fresh for each span, so positions shifted by earlier replacements are
                        // taken into account.
                        if ("gold".equalsIgnoreCase(span.getSource())) {
                            CharSequence replacement = ImageSpanHelper.createImageSpanWithSize(
                                    R.drawable.nm, Dimens.dp2px(11.0f), Dimens.dp2px(11.0f), R.drawable.nm);
                            // The sized image from ImageSpanHelper replaces the span's range, and
                            // the old span is then removed so the original image does not stay
                            // attached.
                            builder.replace(start, end, replacement);
                            builder.removeSpan(span);
                        }
                    }
                }

                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                // Set only after every gold span in the hint has been replaced.
                fragment.tipText.setText(builder);

                // Same steps for the balance line, using string r8, the balance value and a larger
                // 21.57 by 18.6 dp icon, with the result written to subtitleText.
                SpannableStringBuilder balanceBuilder = SpannableStringBuilder.valueOf(Html.fromHtml(
                        StringUtils.formatSafe(RcApplication.getStringRes(R.string.r8), ((BagItem) result.data).getBalance())));
                ImageSpan[] balanceSpans = balanceBuilder.getSpans(0, balanceBuilder.length(), ImageSpan.class);
                if (balanceSpans != null) {
                    for (ImageSpan span : balanceSpans) {
                        int start = balanceBuilder.getSpanStart(span);
                        int end = balanceBuilder.getSpanEnd(span);
                        if ("gold".equalsIgnoreCase(span.getSource())) {
                            CharSequence replacement = ImageSpanHelper.createImageSpanWithSize(
                                    R.drawable.nn, Dimens.dp2px(21.57f), Dimens.dp2px(18.6f), R.drawable.nn);
                            balanceBuilder.replace(start, end, replacement);
                            balanceBuilder.removeSpan(span);
                        }
                    }
                }

                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                fragment.subtitleText.setText(balanceBuilder);

                // The item list is passed to giftAdapter exactly as the response holds it, after
                // both texts are set.
                List items = ((BagItem) result.data).getItems();
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                fragment.giftAdapter.setItems(items);
            }
        } catch (Exception e) {
        }
    }

    @Override
    public final void onError(int code, int arg, Object data, String msg) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
    }
}
