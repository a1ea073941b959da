/*
 * Extends the live room panel with extra widgets: a promo banner, a recharge tip, a countdown hint
 * and an entry button. Each is inflated from a ViewStub the first time presenter state calls for
 * it, then rebound, shown or hidden on later calls. A GridBadgeDecoration on the seat list is kept
 * in step with the grid passed to addItems. applyStyle attaches a view chosen by game type,
 * records the holder in micState, restyles the panel and rebuilds the seat grid.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.TextView;

import app.bottle.StringUtils;
import app.common.ReadTracker;
import app.common.RcApplication;
import app.evrovia.GiftBagChecker;
import app.gift.LiveRoomPanel;
import app.radio.RadioRoomPresenter;
import bpb.RoomFragment;
import app.room.game.GameToolPresenter;
import app.seat.SeatPanel;
import app.widget4.GiftCountdownView;

import com.ysl.talk.R;

import java.util.List;

public final class RoomPanel extends LiveRoomPanel {
    public GiftCountdownView entryHint;
    public View entryButton;
    public PromoBannerHolder promoView;
    public GridBadgeDecoration itemDecoration;
    public TipViewHolder tipView;

    public RoomPanel(RoomFragment roomFragment) {
        super(roomFragment);
    }

    @Override
    final public void clearAll() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        PromotionInfo bannerInfo = RadioRoomPresenter.getInstance().bannerInfo;
        // The promo holder is inflated once, only for banner status 1 or 2. After that it is
        // rebound on every call with whatever bannerInfo holds, so bind also receives null or
        // other statuses.
        if (bannerInfo != null
                && (bannerInfo.status == 1 || bannerInfo.status == 2)
                && promoView == null) {
            promoView = new PromoBannerHolder(((ViewStub) panelLayout.findViewById(R.id.b_a))
                    .inflate());
        }
        if (promoView != null) promoView.bind(bannerInfo);
    }

    @Override
    final public void addItems(int rows, int spanCount, List<SeatRank> items, int mode) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        super.addItems(rows, spanCount, items, mode);
        // The decoration gets the same rows, span count, items and mode as the grid so its badges
        // match the layout. itemDecoration is only set in attachView, which has to run before
        // this.
        itemDecoration.requestUpdate(rows, spanCount, items, mode);
    }

    @Override
    final public void attachView(ViewGroup view) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        super.attachView(view);
        itemDecoration = new GridBadgeDecoration(view.findViewById(R.id.abx));
        itemDecoration.attachToRecyclerView(seatList);
    }

    @Override
    final public void bindItem(RoomItemInfo item) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
    }

    @Override
    final public void destroy() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        seatList.removeItemDecoration(itemDecoration);
        super.destroy();
    }

    @Override
    final public void onResume() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        super.onResume();
        RoomInfoHolder holder = GiftBagChecker.status;
        if (holder != null && holder.getCountdown() != null && holder.getCountdown().getCount() > 0) {
            if (entryHint == null) {
                // A ViewStub inflates only once and leaves the layout afterwards, so the hint is
                // kept in entryHint and the stub is looked up only while that is null. When the
                // countdown count is 0 or less, a hint already shown is neither refreshed nor
                // hidden.
                entryHint = (GiftCountdownView) ((ViewStub) rootView.findViewById(R.id.b9x)).inflate();
                entryHint.lastSvga = "房间右下角入口";
            }
            entryHint.refresh();
        }
    }

    @Override
    final public void onStop() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        super.onStop();
    }

    @Override
    final public void prepare() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        RechargeInfo tipInfo = RadioRoomPresenter.getInstance().rechargeInfo;
        // Follows the same lazy pattern as clearAll, except only recharge status 1 creates the tip
        // view. Once the view exists, it is rebound on every call.
        if (tipInfo != null
                && tipInfo.status == 1
                && tipView == null) {
            tipView = new TipViewHolder(((ViewStub) panelLayout.findViewById(R.id.b_1))
                    .inflate());

        }
        if (tipView != null) tipView.bind(tipInfo);
    }

    @Override
    final public void release() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        super.release();
        ProgressInfo info = RadioRoomPresenter.getInstance().getMicrophoneState();
        // getMicrophoneState must return non-null here. Status 0, 1 or 2 together with stage 13
        // shows the button; for example, status 2 at stage 12 hides an existing one.
        if ((info.status == 0 || info.status == 1 || info.status == 2)
                && info.stage == 13) {
            if (entryButton == null) {
                // Inflated and styled only once: the image is mirrored for right-to-left layouts
                // and the start padding is set. A new WebViewOpener listener is still attached on
                // every showing call.
                entryButton = ((ViewStub) rootView.findViewById(R.id.b_7)).inflate();
                ImageLoader.getInstance().loadWithOptions(R.drawable.wi, entryButton,
                        Helpers2.newBuilder(true)
                                .mirror(StringUtils.isRtlLayout())
                                .build());
                ((TextView) entryButton).setText(RcApplication.getStringRes(R.string.v9));
                entryButton.setPaddingRelative(Dimens.paddingStart, Dimens.paddingTop, 0, 0);
            }
            entryButton.setVisibility(View.VISIBLE);
            entryButton.setOnClickListener(new WebViewOpener());
        } else if (entryButton != null) {
            entryButton.setVisibility(View.GONE);
        }
    }

    @Override
    final public void applyStyle(GameHolder game) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        int gameType = game.getGameType();
        // Type 8 is tested before GameToolPresenter.isGameMode, so it always gets a SeatPanel
        // whatever isGameMode says about it. Each cast below assumes the holder's class matches
        // its game type.
        if (gameType == 8) {
            // A view is attached only when game is a different object from micState, so repeated
            // calls with the current holder do not rebuild it.
            if (super.micState != game) {
                SeatHolder seat = (SeatHolder) game;
                seat.setView(new SeatPanel(seat,
                        host,
                        contentFrame,
                        new RankPresenters.RankPresenter(seatAdapter, seat),
                        seatList,
                        panelLayout.findViewById(R.id.abx)));
            }
        } else if (GameToolPresenter.isGameMode(gameType)) {
            if (super.micState != game) {
                GameToolPresenter presenter = (GameToolPresenter) game;
                presenter.setView(new GiftPanel(host,
                        contentFrame));
            }
        } else if (game.getGameType() == 0) {
            if (super.micState != game) {
                ConnectionStatsPresenter connection = (ConnectionStatsPresenter) game;
                connection.setView(new PkStatusPresenter(connection,
                        host,
                        contentFrame,
                        seatList,
                        headerLayout));
            }
        } else if (game.getGameType() == 9) {
            if (super.micState != game) {
                PlainHolder plain = (PlainHolder) game;
                plain.setView(new PlainPanel(plain,
                        host,
                        contentFrame,
                        new RankPresenters.PlainRankPresenter(seatAdapter)));
            }
        }
        // micState changes only here, after the view is set, so every comparison above sees the
        // previous holder.
        if (super.micState != game) {
            super.micState = game;
            if (gameType == 3) {
                slidingPanel.setBackgroundResource(R.drawable.uz);
                bannerLayout.setVisibility(View.VISIBLE);
                messageAdapter.recycler.setPadding(0, Dimens.paddingTopOffset, 0, 0);
            } else {
                slidingPanel.setBackground(null);
                bannerLayout.setVisibility(View.GONE);
                messageAdapter.recycler.setPadding(0, 0, 0, 0);
            }
            offsetPanel(panelHeight);
            if (gameType == 0) {
                List<SeatRank> seats = RadioRoomPresenter.getInstance().getSeatList();
                if (seats != null) {
                    // Only type 0 chooses a grid from the seat count. Four seats give addItems(2,
                    // 1, ...), two give (2, 2, ...), and any other count, a null list or any other
                    // type gives (0, 0, ...).
                    if (seats.size() == 4) {
                        addItems(2, 1, RadioRoomPresenter.getInstance().getSeatList(), RadioRoomPresenter.getInstance().displayMode);
                    } else if (seats.size() == 2) {
                        addItems(2, 2, RadioRoomPresenter.getInstance().getSeatList(), RadioRoomPresenter.getInstance().displayMode);
                    } else {
                        addItems(0, 0, RadioRoomPresenter.getInstance().getSeatList(), RadioRoomPresenter.getInstance().displayMode);
                    }
                } else {
                    addItems(0, 0, RadioRoomPresenter.getInstance().getSeatList(), RadioRoomPresenter.getInstance().displayMode);
                }
            } else {
                addItems(0, 0, RadioRoomPresenter.getInstance().getSeatList(), RadioRoomPresenter.getInstance().displayMode);
            }
        }
    }
}
