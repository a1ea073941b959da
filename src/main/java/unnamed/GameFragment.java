/*
 * A dialog fragment that shows games in a five-column grid and launches the one picked.
 * onCreateView inflates the layout and paints its background with rounded corners. onViewCreated
 * may first reveal promotion and recharge widgets in app mode 10. It then sets the title, attaches
 * the adapter and click handler, and asks RoomManager for the game list. launchGame packs a game's
 * fields into a Bundle and either shows it in a sized web dialog or opens its URL as a page or a
 * routed screen.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.bottle.ReportManager;
import app.bottle.RoomManager;
import app.bottle.StringUtils;

import com.ysl.talk.R;

import java.util.concurrent.ConcurrentLinkedQueue;

import app.common.RcApplication;
import app.common.ReadTracker;

import app.radio.RadioRoomPresenter;

import app.ui.WebViewActivity;

import app.widget4.SpanGridLayoutManager;
import kotlin.jvm.functions.Function0;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.Intrinsics;

public final class GameFragment extends BaseDialogFragment {
    public final String getStringCompat(int resId) { return RcApplication.getStringRes(resId); }
    public static final int NONE = 0;
    /**
     * Resolved once, on the first getValue, and kept after that. That first call must come after
     * onCreateView has returned a view, because requireView throws otherwise.
     */
    public final Lazy titleView$delegate = LazyKt.lazy(new Function0() {
        @Override
        public final Object invoke() {
            ReadTracker.readCount = ~((ReadTracker.readCount = ~(ReadTracker.readCount / 13)) / 13);
            return (TextView) GameFragment.this.requireView().findViewById(R.id.as8);
        }
    });
    public final Lazy recyclerView$delegate = LazyKt.lazy(new Function0() {
        @Override
        public final Object invoke() {
            ReadTracker.readCount = ~((ReadTracker.readCount = ~(ReadTracker.readCount / 13)) / 13);
            return (RecyclerView) GameFragment.this.requireView().findViewById(R.id.aa1);
        }
    });
    public final GameEntry gameItem = new GameEntry(RcApplication.getStringRes(R.string.a1y), UrlConfig.magicBoxUrl, Integer.valueOf(R.drawable.u4));
    public final GameAdapter adapter = new GameAdapter();

    /**
     * A positive heightWidthRatio picks the dialog path, which carries the ratio and title. A
     * ratio of zero or less opens the URL instead. For example, ratio 1.5 shows a dialog, while
     * ratio 0 with a web URL starts WebViewActivity.
     */
    public static void launchGame(GameEntry game) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        Bundle bundle = new Bundle();
        bundle.putInt("extra_third_game", game.thirdGameId);
        bundle.putString("extra_game_token", game.gameToken);
        bundle.putString("base_webview_url", game.url);
        float f = game.heightWidthRatio;
        if (f > 0.0f) {
            bundle.putFloat("height_width_ration", f);
            bundle.putString("actionbar_title", game.title);
            DialogManager.getInstance().showWebPage(bundle);
        } else {
            RcApplication instance = RcApplication.getInstance();
            ConcurrentLinkedQueue<Activity> activities = JumpUtils.activityQueue;
            ReadTracker.readCount = ~((ReadTracker.readCount = ~(ReadTracker.readCount / 13)) / 13);
            // The key was put just above, so this check passes whenever this branch runs, even
            // though the stored URL may itself be null.
            if (bundle.containsKey("base_webview_url")) {
                String string = bundle.getString("base_webview_url");
                Uri parse = Uri.parse(string);
                try {
                    // A URL without a scheme, such as a bare path, is skipped and opens nothing.
                    if (!TextUtils.isEmpty(parse.getScheme())) {
                        // Web URLs get WebViewActivity with the whole bundle as extras. Any other
                        // scheme goes through UrlRouter, and a null intent from it opens nothing.
                        if (StringUtils.isWebUrl(string)) {
                            Intent intent = new Intent(instance, WebViewActivity.class);
                            intent.putExtras(bundle);
                            JumpUtils.safeStartActivity(instance, intent);
                        } else {
                            Intent parseUrlToIntent = UrlRouter.parseUrlToIntent(instance, parse, null);
                            if (parseUrlToIntent != null) {
                                JumpUtils.safeStartActivity(instance, parseUrlToIntent);
                            }
                        }
                    }
                } catch (Exception e) {
                    // Failures while building or starting the intent are logged, not rethrown, so
                    // the report step below still runs.
                    Logger4.d("RL", e);
                }
            }
        }
        // Reporting depends only on reportType, so it happens whichever path was taken, even when
        // nothing was opened.
        if (game.reportType > 0) {
            ReportManager.onGameLaunched();
        }
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        View inflate = layoutInflater.inflate(R.layout.l_, viewGroup, false);
        Intrinsics.checkNotNullExpressionValue(inflate, "view");
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        BackgroundDecorator shape = new BackgroundDecorator();
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // The decorator is pointed at the inflated root before any styling, so the color and radii
        // below apply to that view.
        shape.mView = inflate;
        shape.setColorWithRadius(RcApplication.getAppValue(R.color.i_), 0.0f);
        float f = Dimens.cornerRadius;
        // Only the first two of the four corner arguments get Dimens.cornerRadius, and the other
        // two stay square.
        shape.setCornerRadii(f, f, 0.0f, 0.0f);
        return inflate;
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, bundle);
        // Only in app mode 10 is an extra label shown, along with a row of optional widgets. Each
        // widget sits in a ViewStub that is inflated only when the presenter's data qualifies:
        // banner status 1 or 2, or recharge status 1.
        if (MapUtil.getAppMode() == 10) {
            TextView textView = (TextView) view.findViewById(R.id.am3);
            if (textView != null) {
                textView.setVisibility(View.VISIBLE);
                textView.setText(RcApplication.getStringRes(R.string.e6));
            }
            LinearLayout linearLayout = (LinearLayout) view.findViewById(R.id.a0w);
            if (linearLayout != null) {
                linearLayout.setVisibility(View.VISIBLE);
                BannerInfo promotionInfo = RadioRoomPresenter.getInstance().bannerInfo;
                if (promotionInfo != null) {
                    int i = promotionInfo.status;
                    if (i == 1 || i == 2) {
                        // A ViewStub can be inflated only once. This is reached once per created
                        // view, so it is not repeated on the same stub.
                        View inflate = ((ViewStub) linearLayout.findViewById(R.id.b_a)).inflate();
                        Intrinsics.checkNotNullExpressionValue(inflate, "findViewById<ViewStub>(R.id.vsTurntable).inflate()");
                        new PromoBannerHolder(inflate).bind(promotionInfo);
                    }
                }
                RechargeInfo tipState = RadioRoomPresenter.getInstance().rechargeInfo;
                if (tipState != null && tipState.status == 1) {
                    View inflate2 = ((ViewStub) linearLayout.findViewById(R.id.b_1)).inflate();
                    Intrinsics.checkNotNullExpressionValue(inflate2, "findViewById<ViewStub>(R.id.vsLucky777).inflate()");
                    new TipViewHolder(inflate2).bind(tipState);
                }
            }
        }
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        Object value = this.titleView$delegate.getValue();
        Intrinsics.checkNotNullExpressionValue(value, "<get-tvTitle>(...)");
        ((TextView) value).setText(getStringCompat(R.string.s4));
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        Object value2 = this.recyclerView$delegate.getValue();
        Intrinsics.checkNotNullExpressionValue(value2, "<get-recyclerView>(...)");
        RecyclerView recyclerView = (RecyclerView) value2;
        Context context = getContext();
        // The grid has five columns per row.
        recyclerView.setLayoutManager(new SpanGridLayoutManager(context, 5));
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        Object value3 = this.recyclerView$delegate.getValue();
        Intrinsics.checkNotNullExpressionValue(value3, "<get-recyclerView>(...)");
        RecyclerView recyclerView2 = (RecyclerView) value3;
        GameAdapter gameAdapter = this.adapter;
        recyclerView2.setAdapter(gameAdapter);
        gameAdapter.setOnItemClickListener(new GameItemClickHandler(this, 1));
        // Item clicks go to GameItemClickHandler with this fragment. The list of games is
        // requested from RoomManager, and GameListCallback receives this fragment too.
        RoomManager.getInstance().loadActivityGames(new GameListCallback(this, 3));
    }
}
