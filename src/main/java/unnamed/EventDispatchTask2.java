package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.motion.widget.b;

import com.facebook.AccessToken;
import com.facebook.AccessTokenManager;
import com.facebook.FacebookSdk;
import com.facebook.appevents.codeless.CodelessLoggingEventListener;
import com.google.firebase.messaging.FirebaseMessaging;
import com.ysl.talk.R;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicInteger;

import retrofit2.Response;

import app.common.RcApplication;
import app.common.ReadTracker;
import app.gift.rank.TopicActivity;
import app.moment2.NewUserGiftDialog;
import app.room4.UserSearchViewModel;
import kotlin.jvm.internal.Intrinsics;

/**
 * Runnable that performs one of several small tasks, selected by taskType,
 * on a target and an argument.
 */
public final class EventDispatchTask2 implements Runnable {

    public final int taskType;
    public final Object target;
    public final Object argument;

    public EventDispatchTask2(Object target, int taskType, Object argument) {
        this.taskType = taskType;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void run() {
        // taskType 1 and any unlisted value fall to the default TopicActivity branch, whose casts
        // target and argument must then satisfy.
        switch (taskType) {
            case 0: {
                b motionLayout = (b) target;
                View[] children = (View[]) argument;
                // A tag id of -1 skips that pass. The first pass stamps every child with the
                // current nanoTime, and the second clears the other tag.
                if (motionLayout.p != -1) {
                    for (View v : children) {
                        v.setTag(motionLayout.p, Long.valueOf(System.nanoTime()));
                    }
                }
                if (motionLayout.q != -1) {
                    for (View v : children) {
                        v.setTag(motionLayout.q, null);
                    }
                }
                break;
            }
            case 2: {
                AccessTokenManager.a((AccessTokenManager) target, (AccessToken.AccessTokenRefreshCallback) argument);
                break;
            }
            case 3: {
                FacebookSdk.f((Context) target, (String) argument);
                break;
            }
            case 4: {
                // target carries the event name and argument the Bundle, the reverse of the call's
                // parameter order.
                String eventName = (String) target;
                CodelessLoggingEventListener.a((Bundle) argument, eventName);
                break;
            }
            case 5: {
                Callable callable = (Callable) target;
                ScheduledListenableFuture.Completer completer = (ScheduledListenableFuture.Completer) argument;
                // A thrown Exception completes the future exceptionally instead, while Errors
                // propagate out of run.
                try {
                    Object result = callable.call();
                    ScheduledListenableFuture future = ((FutureCompleter) completer).this$0;
                    future.getClass();
                    // A null result is stored as BaseFuture.NULL, because null in the value slot
                    // means not yet set.
                    Object typedResult = result == null ? BaseFuture.NULL : result;
                    // Only the first completion wins. If the future already holds a value, nothing
                    // further happens.
                    if (BaseFuture.ATOMIC_HELPER.casValue(future, null, typedResult)) {
                        BaseFuture.complete(future);
                    }
                } catch (Exception e) {
                    ((FutureCompleter) completer).setException(e);
                }
                break;
            }
            case 6: {

                FirebaseMessaging firebaseMessaging = (FirebaseMessaging) target;
                TaskCompletionSource2 source = (TaskCompletionSource2) argument;
                com.google.firebase.messaging.a_2 messagingState = FirebaseMessaging.m;
                // Whatever a() returns or throws completes the source, so it is never left pending
                // by an Exception.
                try {
                    source.setResult(firebaseMessaging.a());
                } catch (Exception e) {
                    source.setException(e);
                }
                break;
            }
            case 7: {
                MemoryMetricCollector collector = (MemoryMetricCollector) target;
                TraceTimer traceTimer = (TraceTimer) argument;
                PerfLogger backGroundReporter = MemoryMetricCollector.logger;
                MemoryMetric metric = collector.buildMemoryMetric(traceTimer);
                // A null metric is dropped rather than queued.
                if (metric != null) collector.metricsQueue.add(metric);
                break;
            }
            case 8: {
                PerfContext perfContext = (PerfContext) target;
                LayoutResult result = (LayoutResult) argument;
                PerfLogger backGroundReporterKt = PerfContext.logger;
                perfContext.getClass();
                perfContext.dispatch(result.layoutInfo, result.density);
                break;
            }
            case 9: {
                String cacheKey = (String) target;
                byte[] bytes = (byte[]) argument;
                AtomicInteger atomicInteger = SvgaCache.counter;
                Intrinsics.checkNotNullParameter(cacheKey, "$cacheKey");
                Intrinsics.checkNotNullParameter(bytes, "$bytes");
                StringBuilder sb = new StringBuilder();
                // Directory creation is skipped when cacheDir is the root "/".
                if (!Intrinsics.areEqual(SvgaPaths.cacheDir, "/")) {
                    String preStr2 = SvgaPaths.cacheDir;
                    File file3 = new File(preStr2);
                    if (!file3.exists()) {
                        file3.mkdirs();
                    }
                }
                // No separator is added, so cacheDir must end in a slash, e.g. "/c/" + "abc" gives
                // "/c/abc.svga".
                sb.append(SvgaPaths.cacheDir).append(cacheKey).append(".svga");
                String finalCacheName = sb.toString();
                File f = new File(finalCacheName);
                // An existing file is truncated and overwritten. Any failure deletes it so no
                // partial cache entry remains.
                try {
                    File file = !f.exists() ? f : null;
                    if (file != null) {
                        file.createNewFile();
                    }
                    try (FileOutputStream out = new FileOutputStream(f)) {
                        out.write(bytes);
                    }
                } catch (Exception e) {
                    f.delete();
                }
                break;
            }
            case 10: {
                Response response = (Response) target;
                ValueHolder bi = (ValueHolder) argument;
                int rc = ReadTracker.readCount;
                ReadTracker.readCount = ~(rc / 13);
                Intrinsics.checkNotNullParameter(response, "$response");
                Intrinsics.checkNotNullParameter(bi, "$dnsInfo");

                RcApplication application = RcApplication.getInstance();
                String msg = null;
                // A successful response shows the entity's errMsg, which may be null. A failed one
                // shows the wf string.
                if (response.isSuccessful()) {
                    RequestRecord entity = (RequestRecord) bi.value;
                    if (entity != null) {
                        msg = entity.errMsg;
                    }
                } else {
                    msg = RcApplication.getStringRes(R.string.wf);
                }
                ToastUtil.show(application, msg);
                break;
            }
            case 11: {
                NewUserGiftDialog dialog = (NewUserGiftDialog) target;
                View view = (View) argument;
                int rt = NewUserGiftDialog.START_INDEX;
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                Intrinsics.checkNotNullParameter(dialog, "this$0");
                Intrinsics.checkNotNullParameter(view, "$view");
                // All UI work is skipped when isActive() is false.
                if (dialog.isActive()) {
                    view.startAnimation(dialog.enterAnimation);
                    dialog.getSvgaPlayView().play("svga/home/hel_new_user_pack1.svga");

                    ImageLoader loader = ImageLoader.getInstance();
                    ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                    loader.loadInto(R.drawable.y9, (ImageView) dialog.imageView.getValue());

                    View openText = dialog.getOpenText();
                    ReadTracker.readCount = ~(ReadTracker.readCount / 13);

                    new ArrayList();
                    ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                    int colors[] = new int[]{Color.parseColor("#FFF3C8"), Color.parseColor("#FFDD5F")};
                    GradientDrawable.Orientation orientation = GradientDrawable.Orientation.TOP_BOTTOM;
                    float radius = Dimens.cornerRadius;
                    ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                    GradientDrawable gradientDrawable = new GradientDrawable();
                    gradientDrawable.setOrientation(orientation);
                    gradientDrawable.setColors(colors);
                    // Type 0 is a linear gradient, drawn top to bottom between the two colors,
                    // with no stroke.
                    gradientDrawable.setGradientType(0);
                    gradientDrawable.setCornerRadius(radius);
                    gradientDrawable.setStroke(0, 0);
                    openText.setBackground(gradientDrawable);
                    dialog.getOpenText().setText(RcApplication.getStringRes(R.string.a7x));
                }
                break;
            }
            case 12: {
                SearchFragment fragment = (SearchFragment) target;
                String keyword = (String) argument;
                int startIndex = SearchFragment.START_INDEX;
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                Intrinsics.checkNotNullParameter(keyword, "$keyword");
                // Applied only while the fragment is added. The query is set before reload(true)
                // so the reload uses the new keyword.
                if (fragment.isAdded()) {
                    UserSearchViewModel searchVM = fragment.getSearchViewModel();
                    ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                    searchVM.query = keyword;
                    fragment.getSearchViewModel().reload(true);
                }
                break;
            }

            default: {
                TopicActivity topicActivity = (TopicActivity) target;
                String title = (String) argument;
                int startIndex = TopicActivity.START_INDEX;
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                Intrinsics.checkNotNullParameter(topicActivity, "this$0");
                ArrayList<Item> emptyList = topicActivity.items;
                // The adapter is reset to the activity's items before the title is set and data is
                // reloaded.
                topicActivity.adapter.setItems(emptyList);
                TextView titleView = topicActivity.getDescInput();
                topicActivity.getActivity();
                titleView.setText(SmileParser.replaceSmileTags(
                        18, topicActivity, title
                ));
                topicActivity.onPhotosChanged();
                break;
            }
        }
    }
}
