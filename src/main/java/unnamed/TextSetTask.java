/*
 * Runs one of several unrelated jobs chosen by kind, with first and second as that job's two
 * operands. Each branch casts the operands to the types it expects, so a mismatched operand throws
 * ClassCastException. The branches handle a strict-mode violation, SDK initialisation, event
 * dispatch, future completion, a blocking transport send, gauge sampling, wiring animated
 * drawables to a text view, building a recharge tip text, and loading a media file into an image
 * view. Any kind outside 0 to 8 takes the media-loading branch.
 */
package unnamed;

import android.content.Context;
import android.database.SQLException;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.util.Log;

import app.bottle.StringUtils;

import androidx.concurrent.futures.CallbackToFutureAdapter;
import androidx.fragment.app.strictmode.Violation;

import com.facebook.appevents.AppEventsLoggerImpl;
import com.google.android.datatransport.Priority;
import com.google.android.datatransport.Transport;
import com.google.android.datatransport.runtime.ForcedSender;
import com.google.firebase.perf.session.gauges.GaugeManager;
import com.google.firebase.perf.util.Timer;
import com.google.firebase.events.Event;
import com.google.firebase.events.EventHandler;
import com.ysl.talk.R;

import java.io.File;
import java.lang.ref.Reference;
import java.util.Map;
import java.util.concurrent.CountDownLatch;

import text.SpanTextView;

import app.common.ReadTracker;
import app.common.RcApplication;

import app.svga.ImageLoader;

import app.anim.RatioImageView;
import app.anim.AnimPlayer;

import app.moment2.RechargeTipDialog;

public final class TextSetTask implements Runnable {
    public final Object first;
    public final Object second;
    public final int kind;

    /**
     * The arguments come in the order (first, kind, second), unlike the field order.
     */
    public TextSetTask(Object first, int kind, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                String name = (String) first;
                Violation violation = (Violation) second;
                Log.e("FragmentStrictMode", "Policy violation with PENALTY_DEATH in " + name, violation);
                // Kind 0 logs and then rethrows the violation, so run never returns normally for
                // it.
                throw violation;
            case 1:
                AppEventsLoggerImpl.Companion.initializeLib((Context) first, ((AppEventsLoggerImpl) second).getApplicationId());
                return;
            case 2:
                // The entry's key is the handler and second is the event it receives; the entry's
                // value is not used.
                Map.Entry entry = (Map.Entry) first;
                ((EventHandler) entry.getKey()).handle((Event) second);
                return;
            case 3:
                Runnable runnable = (Runnable) first;
                CallbackToFutureAdapter.Completer failurePolicy = (CallbackToFutureAdapter.Completer) second;
                try {
                    runnable.run();
                    return;
                } catch (Exception e) {
                    // The failure is recorded on the completer before it is rethrown, so whoever
                    // waits on the future sees it.
                    failurePolicy.setException(e);
                    throw e;
                }
            case 4:
                Transport<?> transport = (Transport<?>) first;
                CountDownLatch countDownLatch = (CountDownLatch) second;
                try {
                    // A SQLException from the send is swallowed, so the latch below is still
                    // counted down and a waiting thread is released.
                    ForcedSender.sendBlocking(transport, Priority.HIGHEST);
                } catch (SQLException ignored) {
                }
                countDownLatch.countDown();
                return;
            case 5:
            // Kinds 5 and 6 run the same gauge sample.
            case 6:
                ((GaugeManager) first).collectGaugeMetricOnce((Timer) second);
                return;
            case 7:
                SpanTextView spanTextView = (SpanTextView) first;
                CharSequence charSequence = (CharSequence) second;
                int flags = SpanTextView.DEFAULT_FLAGS;
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                ScaledDrawableSpan[] imageSpans = SpanTextView.getImageSpans(charSequence);
                int length = imageSpans.length;
                int index = 0;
                while (index < length) {
                    ScaledDrawableSpan scaledDrawableSpan = imageSpans[index];
                    if (!(scaledDrawableSpan instanceof ScaledDrawableSpan)) {
                        scaledDrawableSpan = null;
                    }
                    // Null array entries are skipped.
                    if (scaledDrawableSpan != null) {
                        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                        Drawable scaledDrawable = scaledDrawableSpan.getScaledDrawable();
                        // Only animated drawables get the view as their Drawable callback, so
                        // their frame invalidations redraw this view; static ones are left alone.
                        AnimatedDrawable animatedDrawable = !(scaledDrawable instanceof AnimatedDrawable) ? null : (AnimatedDrawable) scaledDrawable;
                        if (animatedDrawable != null) {
                            animatedDrawable.setCallback(spanTextView);
                        }
                    }
                    index++;
                }
                return;
            case 8:
                BagItem bagItem = (BagItem) first;
                RechargeTipDialog rechargeTipDialog = (RechargeTipDialog) second;
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                // The string resource is filled with the item amount and parsed as HTML, giving an
                // editable builder in which img tags have become ImageSpans.
                SpannableStringBuilder builder = SpannableStringBuilder.valueOf(Html.fromHtml(StringUtils.formatSafe(RcApplication.getStringRes(R.string.a8u), Integer.valueOf(bagItem.getAmount()))));
                ImageSpan[] spans = builder.getSpans(0, builder.length(), ImageSpan.class);
                if (spans != null) {
                    for (ImageSpan imageSpan : spans) {
                        int spanStart = builder.getSpanStart(imageSpan);
                        int spanEnd = builder.getSpanEnd(imageSpan);
                        // Only spans whose source is "gold" are swapped: the span's text range is
                        // replaced by a sized drawable span and the old span is removed. The spans
                        // array was taken beforehand, so the loop walks that fixed set.
                        if (TextUtils.equals("gold", imageSpan.getSource())) {
                            builder.replace(spanStart, spanEnd, ImageSpanHelper.createImageSpanWithSize(Integer.valueOf(R.drawable.nn), Dimens.spanWidth, Dimens.spanHeight, R.drawable.nn));
                            builder.removeSpan(imageSpan);
                        }
                    }
                }
                // The text is posted to the description view only while the dialog is active;
                // otherwise the built text is dropped.
                if (rechargeTipDialog.isActive()) {
                    RechargeTipDialog.getTvDesc(rechargeTipDialog).post(new TextChangeTask(rechargeTipDialog, 11, builder));
                    return;
                }
                return;
            default:
                String url = (String) first;
                RatioImageView.WeakLoadCallback weakLoadCallback = (RatioImageView.WeakLoadCallback) second;
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                // The view is held weakly and may be gone by the time the load finishes, so it is
                // fetched only after loading.
                Reference weakReference = weakLoadCallback.viewRef;
                try {
                    String resolved = ImageLoader.resolveUrl(url);
                    if (!TextUtils.isEmpty(resolved)) {
                        // The source type comes from the srcType query parameter of the callback's
                        // own url, not of the url being loaded.
                        ImageLoader.SourceType sourceType = ImageLoader.SourceType.fromValue(StringUtils.parseIntOrZero(Uri.parse(weakLoadCallback.url).getQueryParameter("srcType")));
                        AnimPlayer.PlayDynamicInfo playDynamicInfo = weakLoadCallback.callback;
                        // Without show info, the file name stays empty and random stays false.
                        String fileName = "";
                        if (playDynamicInfo != null) {
                            AnimPlayer.ShowInfo showInfo = playDynamicInfo.getShowInfo();
                            if (showInfo != null) {
                                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                                if (showInfo.fileName != null) {
                                    fileName = showInfo.fileName;
                                }
                            }
                        }
                        boolean random = false;
                        if (playDynamicInfo != null) {
                            AnimPlayer.ShowInfo showInfo = playDynamicInfo.getShowInfo();
                            if (showInfo != null) {
                                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                                random = showInfo.random;
                            }
                        }
                        ResultPair fileResult = ImageLoader.loadFile(resolved, sourceType, fileName, random);
                        RatioImageView ratioImageView = (RatioImageView) weakReference.get();
                        // A null result, a missing file or a superseded request ends the load.
                        // onError fires only if the request is still current and the view still
                        // exists, so stale requests end without any error shown.
                        if (fileResult == null || !((File) fileResult.first).exists() || !weakLoadCallback.isCurrentRequest()) {
                            if (weakLoadCallback.isCurrentRequest() && ratioImageView != null) {
                                ratioImageView.onError();
                                return;
                            }
                            return;
                        } else if (ratioImageView != null) {
                            // A live view is handed the file's canonical path together with the
                            // dynamic info.
                            String canonicalPath = ((File) fileResult.first).getCanonicalPath();
                            ratioImageView.loadFromPath(canonicalPath, playDynamicInfo);
                            return;
                        } else {
                            return;
                        }
                    } else {
                        return;
                    }
                } catch (Exception e) {
                    // Any exception during resolving or loading gets the same error handling as a
                    // failed load.
                    RatioImageView ratioImageView = (RatioImageView) weakReference.get();
                    if (weakLoadCallback.isCurrentRequest() && ratioImageView != null) {
                        ratioImageView.onError();
                    }
                    return;
                }
        }
    }
}
