/*
 * Runs one of several unrelated actions chosen by kind, and each action reads target as the type
 * that kind expects. The actions include UI changes such as showing a toolbar overflow menu,
 * hiding views or filling the new-user gift dialog. Others clean up database records older than
 * seven days, delete files, cancel a token, flush app events or maintain the download cache. Kind
 * and target are fixed at construction, so a target whose type does not match its kind fails with
 * ClassCastException only when run is called.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.ContentLoadingProgressBar;

import app.anim.DialogHolder;
import app.bottle.ReportManager;
import app.common.ReadTracker;
import app.common.RcApplication;
import app.gift.HitCallGiftView;
import app.moment2.NewUserGiftDialog;
import app.widget4.SpanGridLayoutManager;

import com.facebook.appevents.AppEventQueue;
import com.facebook.appevents.FlushReason;
import com.facebook.bolts.CancellationTokenSource;
import com.ysl.talk.R;

import database.ReportDatabase;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;
import kotlin.jvm.internal.Intrinsics;
import androidx.collection.ArrayMap;
import unnamed.DownloadManager.DownloadListener;

public final class InitTask implements Runnable {

    /**
     * The object the selected action works on; which type it must be depends on kind.
     */
    public final Object target;
    /**
     * Selects the branch taken in run.
     */
    public final int kind;

    public InitTask(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Runs two cleanup steps with a cutoff seven days before now, each in its own try. If the
     * first step fails, its error is logged under the DB tag and the second step still runs.
     */
    private final void deleteOldRecords() {
        UserInfoCache userInfoCache = (UserInfoCache) target;
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        Intrinsics.checkNotNullParameter(userInfoCache, "this$0");
        int i = ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        try {
            ReadTracker.readCount = ~(i / 13);
            ReportDatabase reportDatabase = BookshelfProvider.store;
            if (reportDatabase != null) {
                ItemStore settingDao = reportDatabase.settingDao();
                if (settingDao != null) {
                    // 604800000 ms is 7 × 24 × 60 × 60 × 1000, so the cutoff is exactly seven days
                    // before the current time. A null store or DAO skips this call without an
                    // error.
                    settingDao.setSeed(System.currentTimeMillis() - 604800000);
                }
            }
            Logger4.debug("TEST", "delete userinfo over 7 days");
        } catch (Exception e) {
            Logger4.error("DB", e.toString());
        } catch (Throwable th) {
            throw th;
        }
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // Double-checked creation: the outer check avoids taking the class lock once an instance
        // exists, and the inner check stops two threads from both creating one.
        if (DbSingleton.instance == null) {
            synchronized (DbSingleton.class) {
                if (DbSingleton.instance == null) {
                    DbSingleton.instance = new DbSingleton(0);
                }
            }
        }
        // getClass throws NullPointerException if instance is still null.
        DbSingleton.instance.getClass();
        int i2 = ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        try {
            ReadTracker.readCount = ~(i2 / 13);
            // A null store here raises NullPointerException, which the Exception clause logs, so
            // the method still returns normally.
            BookshelfProvider.store.logDao().deleteOlderThan(System.currentTimeMillis() - 604800000L);
            Logger4.debug("TEST", "delete useralbum over 7 days, count ");
        } catch (Exception e2) {
            Logger4.error("DB", e2.toString());
        } catch (Throwable th2) {
            throw th2;
        }
    }

    @Override
    public final void run() {
        // Each case returns right after its action, and the cast inside the case decides which
        // target type it requires.
        switch (kind) {
            case 0:
                ActivityHelper.handle((ActivityHelper) target);
                return;
            case 1:
                ((Toolbar) target).showOverflowMenu();
                return;
            case 2:
                ContentLoadingProgressBar contentLoadingProgressBar = (ContentLoadingProgressBar) target;
                // GONE hides the bar and also removes its space from the layout, which INVISIBLE
                // would keep.
                contentLoadingProgressBar.setVisibility(View.GONE);
                return;
            case 3:
                androidx.profileinstaller.ProfileInstaller.writeProfile((Context) target);
                return;
            case 4:
                SyncHolder syncHolder = (SyncHolder) target;
                // The flag is cleared and the observer notified under the holder's lock, so other
                // code synchronized on the same holder never sees one step without the other.
                synchronized (syncHolder) {
                    syncHolder.scheduled = false;
                    syncHolder.observer.onChanged();
                }
                return;
            case 5:
                HitCallGiftView hitCallGiftView = (HitCallGiftView) target;
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                Intrinsics.checkNotNullParameter(hitCallGiftView, "this$0");
                View view = hitCallGiftView.hitCallPanel;
                // The panel may be null, in which case nothing is hidden.
                if (view != null) {
                    view.setVisibility(View.GONE);
                    return;
                }
                return;
            case 6:
                ReportController reportController = (ReportController) target;
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                Intrinsics.checkNotNullParameter(reportController, "this$0");
                reportController.refresh();
                // Pending dialog work is cancelled only when the account is present and its uid
                // equals the application's current uid; a null account skips the comparison.
                if (reportController.account != null && reportController.account.getUid() == RcApplication.getInstance().getUid()) {
                    DialogManager.getInstance().cancelPendingTask();
                    return;
                }
                return;
            case 7:
                AppEventQueue.flushAndWait((FlushReason) target);
                return;
            case 8:
                ((CancellationTokenSource) target).cancel();
                return;
            case 9:
                // Each delete result is ignored, so a file that cannot be removed is skipped
                // silently; a null array throws NullPointerException.
                for (File file : (File[]) target) {
                    file.delete();
                }
                return;
            case 12:
                deleteOldRecords();
                return;
            case 13:
                NewUserGiftDialog newUserGiftDialog = (NewUserGiftDialog) target;
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                Intrinsics.checkNotNullParameter(newUserGiftDialog, "this$0");
                // Nothing is built unless the dialog is still active, so a dialog closed before
                // this task runs is left as it is.
                if (newUserGiftDialog.isActive()) {
                    ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                    ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                    Object groupValue = newUserGiftDialog.contentGroup.getValue();
                    Intrinsics.checkNotNullExpressionValue(groupValue, "<get-group>(...)");
                    ((Group) groupValue).setVisibility(View.GONE);
                    ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                    ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                    Object titleValue = newUserGiftDialog.titleText.getValue();
                    Intrinsics.checkNotNullExpressionValue(titleValue, "<get-tvTitle>(...)");
                    ((TextView) titleValue).setText(RcApplication.getStringRes(R.string.kt));
                    NewUserGiftDialog.getActionText(newUserGiftDialog).setText(RcApplication.getStringRes(R.string.dn));
                    // Lays out the prize list as a grid with 3 columns.
                    NewUserGiftDialog.getRecyclerView(newUserGiftDialog).setLayoutManager(new SpanGridLayoutManager(NewUserGiftDialog.getRecyclerView(newUserGiftDialog).getContext(), 3));
                    View contentLayout = NewUserGiftDialog.getContentLayout(newUserGiftDialog);
                    ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                    new ArrayList();
                    ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                    // The content panel gets a two-color gradient from the first color at the top
                    // to the second at the bottom, rounded with the panel corner radius.
                    int[] contentColors = {Color.parseColor("#FFECA1"), Color.parseColor("#FF9100")};
                    GradientDrawable.Orientation contentOrientation = GradientDrawable.Orientation.TOP_BOTTOM;
                    float contentRadius = Dimens.panelCornerRadius;
                    ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                    GradientDrawable contentBackground = new GradientDrawable();
                    contentBackground.setOrientation(contentOrientation);
                    contentBackground.setColors(contentColors);
                    // Gradient type 0 is GradientDrawable.LINEAR_GRADIENT, and a stroke width of 0
                    // draws no border.
                    contentBackground.setGradientType(0);
                    contentBackground.setCornerRadius(contentRadius);
                    contentBackground.setStroke(0, 0);
                    contentLayout.setBackground(contentBackground);
                    View actionText = NewUserGiftDialog.getActionText(newUserGiftDialog);
                    ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                    new ArrayList();
                    ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                    // The action button gets its own top-to-bottom gradient, rounded with the
                    // button corner radius.
                    int[] actionColors = {Color.parseColor("#FFF3C8"), Color.parseColor("#FFDD5F")};
                    GradientDrawable.Orientation actionOrientation = GradientDrawable.Orientation.TOP_BOTTOM;
                    float actionRadius = Dimens.buttonCornerRadius;
                    ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                    GradientDrawable actionBackground = new GradientDrawable();
                    actionBackground.setOrientation(actionOrientation);
                    actionBackground.setColors(actionColors);
                    actionBackground.setGradientType(0);
                    actionBackground.setCornerRadius(actionRadius);
                    actionBackground.setStroke(0, 0);
                    actionText.setBackground(actionBackground);
                    NewUserGiftDialog.PrizeAdapter prizeAdapter = new NewUserGiftDialog.PrizeAdapter();
                    ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                    // The adapter receives the prizes before it is attached to the list, so the
                    // first layout already shows them.
                    prizeAdapter.setItems((java.util.List) newUserGiftDialog.getPrizes());
                    NewUserGiftDialog.getRecyclerView(newUserGiftDialog).setAdapter(prizeAdapter);
                    // The content is made visible before the enter animation starts, so the
                    // animation plays on a shown view.
                    NewUserGiftDialog.getContentLayout(newUserGiftDialog).setVisibility(View.VISIBLE);
                    View contentLayout2 = NewUserGiftDialog.getContentLayout(newUserGiftDialog);
                    ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                    contentLayout2.startAnimation(newUserGiftDialog.enterAnimation);
                    ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                    ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                    // The event parameters hold a single popup_type entry and are then wrapped in
                    // a JSONObject.
                    ArrayMap eventParams = new ArrayMap();
                    try {
                        eventParams.put("popup_type", "奖励展示弹窗");
                    } catch (Exception e) {
                    }
                    ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                    new JSONObject(eventParams);
                    ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                    String str = ReportManager.appName;
                    ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                    ReportManager.started.get();
                    return;
                }
                return;
            case 14:
                DialogHolder dialogHolder = (DialogHolder) target;
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                Intrinsics.checkNotNullParameter(dialogHolder, "this$0");
                // The floating view is hidden only while the holder reports that it is not
                // showing.
                if (!dialogHolder.showing) {
                    View view2 = dialogHolder.floatView;
                    view2.setVisibility(View.GONE);
                    // setTop sets the view's raw top layout position to 1 pixel; this is a layout
                    // coordinate, not a translation.
                    view2.setTop(1);
                    return;
                }
                return;
            default:
                // Any kind not matched above, including 10 and 11, is handled here as a download
                // progress update.
                DownloadTask downloadTask = (DownloadTask) target;
                downloadTask.getClass();
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                DownloadRequest downloadRequest = downloadTask.request;
                Handler handler = DownloadRequest.mainHandler;
                int i3 = ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                DownloadListener downloadListener = downloadRequest.listener;
                ReadTracker.readCount = ~(i3 / 13);
                long written = downloadTask.bytesWritten;
                long contentLength = downloadRequest.contentLength();
                // getClass throws NullPointerException if the request has no listener.
                downloadListener.getClass();
                WeakHashMap<String, CacheEntry> weakHashMap = DownloadCache.entries;
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                String url = downloadRequest.url;
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                CacheEntry cacheEntry = null;
                // The cache is consulted only for a non-empty url and a non-null, non-empty map;
                // otherwise cacheEntry stays null and nothing happens.
                if (!TextUtils.isEmpty(url) && weakHashMap != null && weakHashMap.size() != 0) {
                    cacheEntry = weakHashMap.get(url);
                }
                if (cacheEntry != null) {
                    cacheEntry.update();
                    // Once the written bytes reach the content length, the url's entry is dropped.
                    // For example, with contentLength 500, written 499 keeps the entry and written
                    // 500 removes it.
                    if (written >= contentLength) {
                        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                        if (!TextUtils.isEmpty(url)) {
                            weakHashMap.remove(url);
                            return;
                        }
                        return;
                    }
                    return;
                }
                return;
        }
    }
}
