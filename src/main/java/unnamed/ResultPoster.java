/*
 * Runnable that acts by kind; for kind 1 it builds a notice text from an account and a profile
 * dialog, swaps image placeholders for an icon, and posts the text to the dialog's description
 * view while the dialog is active, and any other kind does nothing.
 */
package unnamed;

import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ImageSpan;

import com.ysl.talk.R;

import text.SpanTextView;

import app.common.ReadTracker;
import app.common.RcApplication;
import kotlin.jvm.internal.Intrinsics;
import app.bottle.StringUtils;

public final class ResultPoster implements Runnable {
    public final Object target;
    public final Object argument;
    public final int kind;

    public ResultPoster(Object obj, int i, Object obj2) {
        this.kind = i;
        this.target = obj;
        this.argument = obj2;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 1:
                AccountState account = (AccountState) this.target;
                ProfileDialogFragment notice = (ProfileDialogFragment) this.argument;
                int i2 = ProfileDialogFragment.REQUEST_NONE;
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                // Both casts come before these checks, so a wrong type fails with
                // ClassCastException and a null fails here with NullPointerException.
                Intrinsics.checkNotNullParameter(account, "$this_apply");
                Intrinsics.checkNotNullParameter(notice, "this$0");
                // The string resource is filled with the display name and the dialog's resultCode,
                // then parsed as HTML so img tags become ImageSpans.
                String text = StringUtils.formatSafe(RcApplication.getStringRes(R.string.ys), account.getDisplayName(), notice.resultCode);
                Spanned fromHtml = Html.fromHtml(text);
                SpannableStringBuilder valueOf = SpannableStringBuilder.valueOf(fromHtml);
                ImageSpan[] imageSpanArr = valueOf.getSpans(0, valueOf.length(), ImageSpan.class);
                if (imageSpanArr != null) {
                    int length = imageSpanArr.length;
                    for (int i3 = 0; i3 < length; i3++) {
                        // Start and end are read from the builder on each pass, so earlier
                        // replacements that change the text length do not skew later positions.
                        int spanStart = valueOf.getSpanStart(imageSpanArr[i3]);
                        int spanEnd = valueOf.getSpanEnd(imageSpanArr[i3]);
                        // "gift" image placeholders are swapped for the room's gift icon
                        if (StringUtils.isEqual("gift", imageSpanArr[i3].getSource())) {
                            RoomStatus roomStatus = notice.listener;
                            // A missing listener or icon URL becomes an empty string; the icon is
                            // Dimens.iconSize square.
                            String iconUrl = roomStatus != null ? roomStatus.getIconUrl() : null;
                            if (iconUrl == null) {
                                iconUrl = "";
                            }
                            int i4 = Dimens.iconSize;
                            CharSequence iconSpan = ImageSpanHelper.createImageSpanWithSize(iconUrl, i4, i4, R.drawable.a3f);
                            valueOf.replace(spanStart, spanEnd, iconSpan);
                            valueOf.removeSpan(imageSpanArr[i3]);
                        }
                    }
                }
                // When the dialog is no longer active the built text is dropped.
                if (notice.isActive()) {
                    int i5 = ReadTracker.readCount / 13;
                    ReadTracker.readCount = ~i5;
                    Object value = notice.tvSubDesc.getValue();
                    Intrinsics.checkNotNullExpressionValue(value, "<get-tvDesc>(...)");
                    ((SpanTextView) value).post(new DescTextSetter(notice, 0, valueOf));
                    return;
                }
                return;
        }
    }
}
