package unnamed;

import android.content.Context;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ImageSpan;

import com.facebook.GraphRequestBatch;
import com.facebook.ProgressOutputStream;
import com.facebook.appevents.codeless.ViewIndexer;
import com.ysl.talk.R;

import java.util.Iterator;
import java.util.List;

import unnamed.StringFormatter;

import text.SpanTextView;

import app.common.ReadTracker;
import app.common.RcApplication;
import kotlin.jvm.internal.Intrinsics;
import app.bottle.StringUtils;

/**
 * One Runnable class that dispatches on kind to several unrelated posted actions.
 */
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
            case 0:
                List list = (List) this.target;
                MarqueeView2 marquee = (MarqueeView2) this.argument;
                int i = ReadTracker.readCount / 13;
                ReadTracker.readCount = ~i;
                Intrinsics.checkNotNullParameter(list, "$bannerInfos");
                Intrinsics.checkNotNullParameter(marquee, "this$0");
                // Every banner is queued before showNext runs, so the next display can draw from
                // the whole batch.
                Iterator it = list.iterator();
                while (it.hasNext()) {
                    marquee.pendingBanners.offer((MarqueeView2.BannerInfo) it.next());
                }
                marquee.showNext();
                return;
            case 1:
                AccountState account = (AccountState) this.target;
                ProfileDialogFragment notice = (ProfileDialogFragment) this.argument;
                int i2 = ProfileDialogFragment.REQUEST_NONE;
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                Intrinsics.checkNotNullParameter(account, "$this_apply");
                Intrinsics.checkNotNullParameter(notice, "this$0");
                String text = StringFormatter.format(RcApplication.getStringRes(R.string.ys), account.getDisplayName(), notice.resultCode);
                // The formatted string is parsed as HTML, so image tags in it become ImageSpans.
                Spanned fromHtml = Html.fromHtml(text);
                SpannableStringBuilder valueOf = SpannableStringBuilder.valueOf(fromHtml);
                ImageSpan[] imageSpanArr = (ImageSpan[]) valueOf.getSpans(0, valueOf.length(), ImageSpan.class);
                if (imageSpanArr != null) {
                    int length = imageSpanArr.length;
                    for (int i3 = 0; i3 < length; i3++) {
                        int spanStart = valueOf.getSpanStart(imageSpanArr[i3]);
                        int spanEnd = valueOf.getSpanEnd(imageSpanArr[i3]);
                        // "gift" image placeholders are swapped for the room's gift icon
                        if (StringUtils.matches("gift", imageSpanArr[i3].getSource())) {
                            RoomStatus roomStatus = notice.listener;
                            String iconUrl = roomStatus != null ? roomStatus.getUrl() : null;
                            // A missing room or icon URL falls back to an empty string rather than
                            // null.
                            if (iconUrl == null) {
                                iconUrl = "";
                            }
                            int i4 = Dimens.iconSize;
                            CharSequence iconSpan = ImageSpanHelper.build(iconUrl, i4, i4, R.drawable.a3f);
                            // The replacement shifts later text, but each span's start and end
                            // were read just before, so positions stay correct.
                            valueOf.replace(spanStart, spanEnd, iconSpan);
                            valueOf.removeSpan(imageSpanArr[i3]);
                        }
                    }
                }
                // Text is only applied while the notice is active; otherwise the built text is
                // discarded.
                if (notice.isActive()) {
                    int i5 = ReadTracker.readCount / 13;
                    ReadTracker.readCount = ~i5;
                    Object value = notice.tvSubDesc.getValue();
                    Intrinsics.checkNotNullExpressionValue(value, "<get-tvDesc>(...)");
                    ((SpanTextView) value).post(new DescTextSetter(notice, 0, valueOf));
                    return;
                }
                return;
            case 2:
                ProgressOutputStream.c((GraphRequestBatch.Callback) this.target, (ProgressOutputStream) this.argument);
                return;
            case 3:
                ViewIndexer.a((String) this.target, (ViewIndexer) this.argument);
                return;
            case 4:
                ProviderSet providerSet = (ProviderSet) this.target;
                Provider callback = (Provider) this.argument;
                // Until values exist, providers are kept pending; after that each one is resolved
                // straight away, all under one lock.
                synchronized (providerSet) {
                    if (providerSet.values == null) {
                        providerSet.pendingProviders.add(callback);
                    } else {
                        providerSet.values.add(callback.get());
                    }
                }
                return;
            default:
                // Remaining kinds lazily open shared preferences once; a null context leaves them
                // unset for a later attempt.
                PreferenceHolder holder = (PreferenceHolder) this.target;
                Context context = (Context) this.argument;
                if (holder.preferences == null) {
                    if (context != null) {
                        holder.preferences = context.getSharedPreferences("FirebasePerfSharedPrefs", 0);
                    }
                    return;
                }
                return;
        }
    }
}
