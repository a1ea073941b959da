/*
 * Drives the host-seat header of a voice room and decorates the seat grid beneath it. inflateView
 * builds the header into the inherited container and fills the view fields that every other method
 * here reads, so it must run before setUsers, onVolumeChanged, playEffect or showAnimation. The
 * header shows the first user in RadioRoomPresenter's on-mic list: avatar, name and role icon,
 * avatar frame, speaking animation and a transient effect banner. When gridLayout.b equals 4, the
 * item decoration spaces the seats into pairs. On its first draw it lays one TagView level bar and
 * one SvgaPlayerView per pair over seatContainer. updateLevels and resetLayout then drive those
 * overlays, and release removes them together with the header.
 */
package app.seat;

import android.graphics.Canvas;
import unnamed.Helpers2;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.anim.RatioImageView;

import app.bottle.StringUtils;

import app.callback.Callback;

import app.common.RcApplication;

import app.gift.ui.TagView;

import app.radio.RadioRoomPresenter;

import app.rank.RankPresenter;

import bpb.RoomFragment;

import app.ui.BaseActivity;

import app.widget3.SvgaPlayerView;

import com.opensource.svgaplayer.SVGAImageView;
import com.ysl.talk.R;

import de.hdodenhof.circleimageview.CircleImageView;

import io.agora.rtc2.IRtcEngineEventHandler;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import unnamed.AccountState;
import unnamed.ActionMessage;
import unnamed.BannerItem;
import unnamed.BasePanel;
import unnamed.DialogManager;
import unnamed.Dimens;
import unnamed.FloatingAnimator;
import unnamed.BackgroundDecorator;
import unnamed.ImageLoader;
import unnamed.ImageOptions;
import unnamed.KoomContext;
import com.opensource.svgaplayer.SVGACallback;
import unnamed.RatioImageListener;
import unnamed.RoomStatus;
import unnamed.SeatBinder;
import unnamed.SeatHost;
import unnamed.SeatLayoutHelper;
import unnamed.SeatPanelListener;
import unnamed.SeatRank;
import unnamed.SequentialDialogQueue;
import unnamed.ToastHost;
import unnamed.UrlConfig;
import unnamed.UserDecoration;

public final class SeatPanel extends BasePanel<SeatLayoutHelper> implements SeatPanelListener, View.OnClickListener {

    /**
     * Horizontal offsets used by getItemOffsets to widen the gap between seat pairs (wide) and
     * pull the outer seats inward (narrow).
     */
    public static final int ITEM_GAP_WIDE = Dimens.dp(8);
    public static final int ITEM_GAP_NARROW = Dimens.dp(4);
    public static final int LEVEL_ICON_HEIGHT = Dimens.dp(15);
    /**
     * Fallback width for a pair's level bar when the second avatar is missing or the measured span
     * comes out negative.
     */
    public static final int LEVEL_WIDTH = Dimens.dp(124);
    public static final int EFFECT_SIZE = Dimens.dp(57);
    /**
     * Lifts each pair's effect animation above the left avatar's top edge.
     */
    public static final int EFFECT_TOP_OFFSET = Dimens.dp(2.67f);
    public static final int COUNTDOWN_TOP_MARGIN = Dimens.dp(19.33f);
    public static final int SIDE_MARGIN = Dimens.dp(13);
    public static final int ICON_SIZE_SMALL = Dimens.dp(9.33f);

    public View panelView;
    public CircleImageView avatarView;
    public TextView nameText;
    public TextView subtitleText;
    public View firstDivider;
    public TextView statusText;
    public View secondDivider;
    public TextView actionText;
    public ImageView closeButton;
    public ImageView levelIcon;
    public TextView inviteText;
    public LinearLayout countdownLayout;
    public SvgaPlayerView heartbeatSvga;
    public RatioImageView avatarFrame;
    public RatioImageView bannerView;
    /**
     * Created in inflateView and removed in release; its onDraw builds the pair overlays exactly
     * once.
     */
    public RecyclerView.ItemDecoration itemDecoration;
    public final ImageOptions imageOptions;
    /**
     * One TagView per seat pair, in pair order; updateLevels and resetLayout index into it in step
     * with seatIconViews.
     */
    public final ArrayList levelViews = new ArrayList();
    /**
     * One SvgaPlayerView per seat pair, parallel to levelViews, so entry k belongs to seats 2k and
     * 2k+1.
     */
    public final ArrayList seatIconViews = new ArrayList();
    /**
     * Set by the first qualifying onDraw so the overlays are added only once, even though onDraw
     * runs on every frame.
     */
    public final AtomicBoolean decorated = new AtomicBoolean(false);
    public final ImageOptions iconOptions;
    /**
     * Clears the effect banner and cancels DialogManager's pending task; hideEffect removes it
     * from bannerView's queue, so a delayed post cannot fire after the banner was reset.
     */
    public final Runnable refreshTask = new Runnable() {
        @Override
        public final void run() {
            hideEffect();
            DialogManager.getInstance().cancelPendingTask();
        }
    };
    public final SequentialDialogQueue overlayPresenter;
    public final SeatHost seatHost;
    public final RecyclerView seatList;
    public final RelativeLayout seatContainer;
    public final GridLayoutManager gridLayout;
    public final ImageView tipIcon;
    public final TextView tipText;
    public final ImageView emptyIcon;
    public final TextView emptyText;

    /**
     * Builds the image options and four overlay views (tip icon/text, empty icon/text). None of
     * these views is attached here; the decoration's onDraw adds them to seatContainer after the
     * pair overlays, so they sit above them.
     */
    public SeatPanel(SeatHost presenter, KoomContext layoutHelper, FrameLayout container, RankPresenter psRanking, RecyclerView seatList, RelativeLayout seatContainer) {
        super(layoutHelper, container, psRanking);
        ImageOptions.Builder imageBuilder = Helpers2.newBuilder(true);
        imageBuilder.fadeDuration = 50;
        imageOptions = imageBuilder.build();
        ImageOptions.Builder bannerBuilder = Helpers2.newBuilder(true);
        bannerBuilder.size(Dimens.dp(95), Dimens.dp(95));
        bannerBuilder.build();
        ImageOptions.Builder iconBuilder = Helpers2.newBuilder(true);
        iconBuilder.size(ICON_SIZE_SMALL, ICON_SIZE_SMALL);
        iconOptions = iconBuilder.build();
        new Runnable() {
            @Override
            public final void run() {
                tipIcon.setVisibility(View.GONE);
                tipText.setVisibility(View.GONE);
            }
        };
        overlayPresenter = new SequentialDialogQueue((BaseActivity) layoutHelper.getActivity());
        this.seatHost = presenter;
        this.seatList = seatList;
        this.seatContainer = seatContainer;
        // The cast assumes seatList already has a GridLayoutManager; the decoration reads
        // gridLayout.b on every layout and draw.
        this.gridLayout = (GridLayoutManager) seatList.getLayoutManager();

        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        ImageView imageView = new ImageView(seatContainer.getContext());
        tipIcon = imageView;
        imageView.setScaleType(ImageView.ScaleType.CENTER);
        BackgroundDecorator.create(imageView).setColorWithRadius(Color.parseColor("#100A39"), Dimens.strokeWidth);
        params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        // Aligning the top to the parent and the bottom to seatList makes the tip background cover
        // the whole seat list area.
        params.addRule(RelativeLayout.ALIGN_BOTTOM, seatList.getId());
        params.setMarginStart(SIDE_MARGIN);
        params.setMarginEnd(SIDE_MARGIN);
        imageView.setPaddingRelative(0, 0, 0, Dimens.paddingBottom);
        imageView.setLayoutParams(params);
        imageView.setVisibility(View.GONE);

        TextView textView = new TextView(seatContainer.getContext());
        tipText = textView;
        textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20.0f);
        textView.setTextColor(Color.parseColor("#9BC0D4"));
        RelativeLayout.LayoutParams textParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        textParams.addRule(RelativeLayout.ALIGN_BOTTOM, seatList.getId());
        textParams.bottomMargin = Dimens.bottomMargin;
        textParams.setMarginStart(Dimens.bottomMargin);
        textParams.setMarginEnd(Dimens.bottomMargin);
        // Gravity 16 | 1 is CENTER_VERTICAL | CENTER_HORIZONTAL, i.e. centered text.
        textView.setGravity(16 | 1);
        textView.setLayoutParams(textParams);

        ImageView imageView2 = new ImageView(seatContainer.getContext());
        emptyIcon = imageView2;
        ImageLoader.getInstance().loadInto(R.drawable.tq, imageView2);
        RelativeLayout.LayoutParams emptyParams = new RelativeLayout.LayoutParams(EFFECT_SIZE, EFFECT_SIZE);
        emptyParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        imageView2.setLayoutParams(emptyParams);

        TextView textView2 = new TextView(seatContainer.getContext());
        emptyText = textView2;
        textView2.setTextColor(RcApplication.getAppValue(R.color.hs));
        textView2.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 9.0f);
        textView2.setMaxLines(2);
        textView2.setText(RcApplication.getStringRes(R.string.uf));
        textView2.setGravity(16 | 1);
        // The empty icon and its caption are both centered in seatContainer, so the caption is
        // drawn over the icon at the same center point.
        RelativeLayout.LayoutParams emptyTextParams = new RelativeLayout.LayoutParams(Dimens.emptyTextWidth, Dimens.emptyTextHeight);
        emptyTextParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        textView2.setLayoutParams(emptyTextParams);
    }

    /**
     * Returns the score of the user in seat i, or 0 when i is past the seats array, the seat is
     * empty, or seatInfos has no entry for that uid. For example, seat 1 holding a user whose
     * SeatRank score is 120 gives 120, while an empty seat 1 gives 0.
     */
    public static int getSeatValue(int i) {
        SeatRank ps;
        AccountState[] onMicUsers = RadioRoomPresenter.getInstance().getSeats();
        if (onMicUsers.length > i) {
            AccountState info2 = onMicUsers[i];
            if (!(info2 == null || (ps = RadioRoomPresenter.getInstance().seatInfos.get(info2.getUid())) == null)) {
                return ps.score;
            }
        }
        return 0;
    }

    @Override
    public final void updateMicState(int seat) {
        // The close button and invite text follow the current user's mic state together: both
        // shown when on mic, both removed from layout otherwise.
        closeButton.setVisibility(AccountState.isOnMic(seat) ? View.VISIBLE : View.GONE);
        inviteText.setVisibility(AccountState.isOnMic(seat) ? View.VISIBLE : View.GONE);
    }

    @Override
    public final void setUsers(List<AccountState> users) {
        if (users.isEmpty()) {
            ImageLoader.getInstance().loadInto(R.drawable.a43, avatarView);
            avatarView.b(RcApplication.getAppValue(R.color.hw));
            nameText.setText(RcApplication.getStringRes(R.string.v1));
            nameText.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0);
            heartbeatSvga.setVisibility(View.INVISIBLE);
            levelIcon.setVisibility(View.GONE);
            refreshAvatarFrame();
            hideEffect();
            return;
        }
        // Only the first user is shown; later entries in the list are ignored.
        AccountState acc = users.get(0);
        nameText.setText(acc.getNick());
        avatarView.b(RcApplication.getAppValue(R.color.hs));
        ImageLoader.getInstance().loadInto(acc.getSummary().getAvatar(), avatarView);
        ImageLoader loader = ImageLoader.getInstance();
        // VIP users get one icon and others a different one, loaded asynchronously at the small
        // icon size.
        loader.loadAsync(acc.isVip() ? R.drawable.ol : R.drawable.a3r, iconOptions, new Callback() {
            @Override
            public final void onSuccess(Object result) {
                Drawable drawable = (Drawable) result;
                // The load may finish after the seat changes hands, so the icon is applied only if
                // the first on-mic user still has the uid it was requested for.
                Iterator<AccountState> it = RadioRoomPresenter.getInstance().getOnMicUsers().iterator();
                if (it.hasNext() && it.next().getUid() == acc.getUid()) {
                    nameText.setCompoundDrawablesRelativeWithIntrinsicBounds(drawable, null, null, null);
                }
            }
        });
        int role = acc.getRole();
        // A summary vip value of 1 takes precedence over role 1; any other combination hides the
        // role icon.
        if (acc.getSummary().vip == 1) {
            levelIcon.setVisibility(View.VISIBLE);
            levelIcon.setImageResource(R.drawable.yp);
        } else if (role == 1) {
            levelIcon.setVisibility(View.VISIBLE);
            levelIcon.setImageResource(R.drawable.yq);
        } else {
            levelIcon.setVisibility(View.GONE);
        }
        refreshAvatarFrame();
    }

    @Override
    public final void onVolumeChanged(IRtcEngineEventHandler.AudioVolumeInfo info) {
        if (info == null) {
            heartbeatSvga.setVisibility(View.INVISIBLE);
            SVGAImageView svga = heartbeatSvga;
            svga.stopAnimation(false);
            SVGACallback animation = svga.callback;
            if (animation != null) {
                animation.onPause();
            }
            return;
        }
        Iterator<AccountState> it = RadioRoomPresenter.getInstance().getOnMicUsers().iterator();
        if (it.hasNext()) {
            AccountState acc = it.next();
            if (acc.getUid() == info.uid) {
                // A volume of 28 or more counts as speaking. The asset is loaded and started only
                // when the view was not already visible, so repeated loud reports do not restart
                // the animation.
                if (info.volume >= 28) {
                    if (heartbeatSvga.getVisibility() != View.VISIBLE) {
                        heartbeatSvga.setVisibility(View.VISIBLE);
                        // Gender 1 selects the first asset and any other value the second.
                        heartbeatSvga.loadFromAssets(acc.getProfile().getGender() == 1 ? "svga/yinbo/hel_hongyinbo.svga" : "svga/yinbo/hel_baiyinbo.svga");
                        heartbeatSvga.startAnimation();
                    }
                    return;
                }
                // Below the threshold the animation is stopped and the callback's onPause is
                // notified before the view is hidden.
                SVGAImageView svga = heartbeatSvga;
                svga.stopAnimation(false);
                SVGACallback animation = svga.callback;
                if (animation != null) {
                    animation.onPause();
                }
                heartbeatSvga.setVisibility(View.INVISIBLE);
            }
        }
    }

    @Override
    public final void refreshHeader() {
        refreshAvatarFrame();
    }

    @Override
    public final void setBanners(List<BannerItem> banners) {
        SequentialDialogQueue queue = overlayPresenter;
        if (queue.job.isActive()) {
            queue.pending.addAll(banners);
            queue.playNext();
        }
    }

    @Override
    public final void playEffect(int seatIndex, ActionMessage buildText, int imageDuration) {
        if (buildText == null) {
            return;
        }
        try {
            if (buildText.texts == null || buildText.texts.isEmpty()) {
                return;
            }
            String imageUrl = buildText.texts.get(0);
            // Falls back to the first text when imageDuration is out of range. For example, with
            // three texts, 1 picks texts[1] and 5 keeps texts[0]. A negative value throws inside
            // get and is swallowed by the catch below.
            if (imageDuration < buildText.texts.size()) {
                imageUrl = buildText.texts.get(imageDuration);
            }
            if (TextUtils.isEmpty(imageUrl)) {
                return;
            }
            Iterator<AccountState> it = RadioRoomPresenter.getInstance().getOnMicUsers().iterator();
            if (!it.hasNext()) {
                return;
            }
            AccountState info3 = it.next();
            if (info3.getUid() != seatIndex) {
                return;
            }
            // Any earlier effect is cleared first so its listener and pending work cannot act on
            // the new one.
            hideEffect();
            bannerView.setVisibility(View.VISIBLE);
            bannerView.setListener(new RatioImageListener() {
                @Override
                public void onProgress(String s) {
                }

                @Override
                public void onStart() {
                }

                @Override
                public void onComplete() {
                    // Detaching first keeps a later completion from running this block again on a
                    // reused view.
                    bannerView.setListener((RatioImageListener) null);
                    // With withImage set, a second image built from imageDuration, prefix and
                    // suffix replaces the first; a null load result hides the banner. Without it,
                    // the banner is hidden as soon as the first image completes.
                    if (buildText.withImage) {
                        String text = SeatBinder.buildText(imageDuration, buildText.prefix, buildText.suffix);
                        bannerView.setSource(text);
                        ImageLoader.getInstance().loadAsync(text, imageOptions, new Callback() {
                            @Override
                            public final void onSuccess(Object result) {
                                if (result == null) {
                                    hideEffect();
                                }
                            }
                        });
                        return;
                    }
                    hideEffect();
                }

                @Override
                public void onError() {
                    hideEffect();
                }
            });
            // Binding starts only after the listener is attached, so completion and error
            // callbacks cannot be missed.
            SeatBinder.bind(bannerView, buildText, imageUrl);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void resetLayout(SeatHost.Event event) {
        layoutHelper.reset();
        subtitleText.setSelected(true);
        statusText.setSelected(false);
        actionText.setSelected(false);
        countdownLayout.setVisibility(View.GONE);
        tipIcon.setVisibility(View.GONE);
        tipText.setVisibility(View.GONE);
        Iterator it = levelViews.iterator();
        while (it.hasNext()) {
            ((TagView) it.next()).setVisibility(View.GONE);
        }
        Iterator it2 = seatIconViews.iterator();
        while (it2.hasNext()) {
            ((SvgaPlayerView) it2.next()).setVisibility(View.GONE);
        }
        inviteText.setText(RcApplication.getStringRes(R.string.yu));
    }

    @Override
    public final void onHide() {
    }

    @Override
    public final void onPrepare() {
        seatHost.getHostState();
    }

    /**
     * Iterates a copy of the on-mic list and uses only its first user. An active decoration's
     * frame wins over the user's own frame URL, an empty own URL resets and hides the frame, and
     * no on-mic user also hides it.
     */
    public final void refreshAvatarFrame() {
        Iterator<AccountState> it = new ArrayList<>(RadioRoomPresenter.getInstance().getOnMicUsers()).iterator();
        if (it.hasNext()) {
            AccountState user = it.next();
            UserDecoration decoration = RadioRoomPresenter.getInstance().getDecoration(user.getUid());
            String frameUrl = user.getSummary().avatarFrame;
            if (UserDecoration.isActive(decoration)) {
                avatarFrame.setSource(decoration.status.frameUrl);
                avatarFrame.setVisibility(View.VISIBLE);
            } else if (TextUtils.isEmpty(frameUrl)) {
                avatarFrame.reset();
                avatarFrame.setVisibility(View.GONE);
            } else {
                avatarFrame.setSource(frameUrl);
                avatarFrame.setVisibility(View.VISIBLE);
            }
        } else {
            avatarFrame.reset();
            avatarFrame.setVisibility(View.GONE);
        }
    }

    @Override
    public final void inflateView() {
        if (panelView == null) {
            // Inflated with attachToRoot false and added explicitly below, so the listeners are
            // set up before the view joins the container.
            panelView = LayoutInflater.from(RcApplication.getInstance()).inflate(R.layout.mc, container, false);
            panelView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent motionEvent) {
                    float touchX;
                    float touchY;
                    // Action mask 0 is ACTION_DOWN. Only presses left of the subtitle are handled
                    // here, and those inside the avatar bounds (translation included) return false
                    // so the avatar's own click listener receives them.
                    if (motionEvent.getActionMasked() == 0 && motionEvent.getX() < ((float) subtitleText.getLeft())) {
                        touchX = motionEvent.getX();
                        touchY = motionEvent.getY();
                        boolean insideAvatar = touchX >= avatarView.getLeft() + avatarView.getTranslationX() && touchX <= avatarView.getRight() + avatarView.getTranslationX() && touchY >= avatarView.getTop() + avatarView.getTranslationY() && touchY <= avatarView.getBottom() + avatarView.getTranslationY();
                        if (!insideAvatar) {
                            Iterator<AccountState> it = RadioRoomPresenter.getInstance().getOnMicUsers().iterator();
                            if (it.hasNext()) {
                                ((RoomFragment) presenter).onSeatClick(it.next().getUid(), avatarView);
                            }
                            // A press in that strip outside the avatar is consumed even when
                            // nobody is on mic.
                            return true;
                        }
                    }
                    return false;
                }
            });
            container.addView(panelView);
            CircleImageView circleImageView = (CircleImageView) panelView.findViewById(R.id.rj);
            avatarView = circleImageView;
            ImageLoader.getInstance().loadInto(R.drawable.a43, circleImageView);
            avatarView.b(RcApplication.getAppValue(R.color.hw));
            avatarView.setOnClickListener(this);
            TextView textView = (TextView) panelView.findViewById(R.id.apl);
            nameText = textView;
            textView.setText(RcApplication.getStringRes(R.string.v1));
            TextView textView2 = (TextView) panelView.findViewById(R.id.ars);
            subtitleText = textView2;
            textView2.setText(RcApplication.getStringRes(R.string.xm));
            subtitleText.setSelected(true);
            // The first divider is looked up through an id from the Facebook SDK's R class rather
            // than the app's own.
            firstDivider = panelView.findViewById(com.facebook.R.id.line1);
            BackgroundDecorator.create(firstDivider).setColorWithRadius(RcApplication.getAppValue(R.color.hw), Dimens.dp(1.67f));
            TextView textView3 = (TextView) panelView.findViewById(R.id.art);
            statusText = textView3;
            textView3.setText(RcApplication.getStringRes(R.string.xn));
            secondDivider = panelView.findViewById(R.id.a0i);
            BackgroundDecorator.create(secondDivider).setColorWithRadius(RcApplication.getAppValue(R.color.hw), Dimens.dp(1.67f));
            TextView textView4 = (TextView) panelView.findViewById(R.id.aru);
            actionText = textView4;
            textView4.setText(RcApplication.getStringRes(R.string.x6));
            ImageView imageView = (ImageView) panelView.findViewById(R.id.ivClose);
            closeButton = imageView;
            imageView.setOnClickListener(this);
            Barrier barrier = (Barrier) panelView.findViewById(R.id.ei);
            ((ImageView) panelView.findViewById(R.id.so)).setOnClickListener(this);
            TextView textView5 = (TextView) panelView.findViewById(R.id.apq);
            inviteText = textView5;
            textView5.setText(RcApplication.getStringRes(R.string.yu));
            inviteText.setOnClickListener(this);
            BackgroundDecorator.create(inviteText).setColorWithRadius(RcApplication.getAppValue(R.color.hu), Dimens.dp(10));
            countdownLayout = (LinearLayout) panelView.findViewById(R.id.a17);
            // The countdown background is a left-to-right two-color gradient; COUNTDOWN_TOP_MARGIN
            // is passed as the second of the four values that follow the orientation.
            BackgroundDecorator.create(countdownLayout).setGradientBackground(new int[]{Color.parseColor("#A305B1"), Color.parseColor("#E128DE")}, GradientDrawable.Orientation.LEFT_RIGHT, 0, COUNTDOWN_TOP_MARGIN, 0, 0);
            ((SvgaPlayerView) panelView.findViewById(R.id.aj5)).loadFromAssets("svga/kroom/hel_heartbeat_countdown.svga");
            TextView textView6 = (TextView) panelView.findViewById(R.id.an1);
            LinearLayout linearLayout = (LinearLayout) panelView.findViewById(R.id.a18);
            SvgaPlayerView svgaPlayerView = (SvgaPlayerView) panelView.findViewById(R.id.aj6);
            TextView textView7 = (TextView) panelView.findViewById(R.id.an2);
            heartbeatSvga = (SvgaPlayerView) panelView.findViewById(R.id.ajq);
            avatarFrame = (RatioImageView) panelView.findViewById(R.id.dr);
            levelIcon = (ImageView) panelView.findViewById(R.id.ti);
            bannerView = (RatioImageView) panelView.findViewById(R.id.aj8);
            itemDecoration = new RecyclerView.ItemDecoration() {
                @Override
                public void getItemOffsets(Rect rect, View view, RecyclerView recyclerView, RecyclerView.State state) {
                    // Offsets apply only when gridLayout.b equals 4, and only to adapter positions
                    // 0 to 7. In LTR, positions 1 and 5 shift left and gain 8dp on the right, 2
                    // and 6 mirror that, and 0/4 and 3/7 add 4dp toward their neighbour. The
                    // result is two visual pairs per row with a wider gap between pairs. RTL swaps
                    // every left and right.
                    if (gridLayout.b == 4) {
                        int position = recyclerView.getChildAdapterPosition(view);
                        // A position of -1 means the view has no adapter position at the moment,
                        // so it gets no offsets.
                        if (position != -1) {
                            if (StringUtils.isRtlLayout()) {
                                if (position == 1 || position == 5) {
                                    rect.left = ITEM_GAP_WIDE;
                                    rect.right = -ITEM_GAP_NARROW;
                                } else if (position == 2 || position == 6) {
                                    rect.right = ITEM_GAP_WIDE;
                                    rect.left = -ITEM_GAP_NARROW;
                                } else if (position == 0 || position == 4) {
                                    rect.left = ITEM_GAP_NARROW;
                                } else if (position == 3 || position == 7) {
                                    rect.right = ITEM_GAP_NARROW;
                                }
                            } else if (position == 1 || position == 5) {
                                rect.right = ITEM_GAP_WIDE;
                                rect.left = -ITEM_GAP_NARROW;
                            } else if (position == 2 || position == 6) {
                                rect.left = ITEM_GAP_WIDE;
                                rect.right = -ITEM_GAP_NARROW;
                            } else if (position == 0 || position == 4) {
                                rect.right = ITEM_GAP_NARROW;
                            } else if (position == 3 || position == 7) {
                                rect.left = ITEM_GAP_NARROW;
                            }
                        }
                    }
                }

                @Override
                public void onDraw(Canvas canvas, RecyclerView recyclerView, RecyclerView.State state) {
                    super.onDraw(canvas, recyclerView, state);
                    // Once, add a level bar and a heartbeat animation over each pair of seats
                    if (seatContainer.getChildCount() == 1 && gridLayout.b == 4 && !decorated.getAndSet(true)) {
                        boolean isRtl = StringUtils.isRtlLayout();
                        int childCount = recyclerView.getChildCount();
                        // Seat tops are converted to seatContainer coordinates by adding the
                        // list's top and top padding to each child's own offsets.
                        int seatTop = recyclerView.getTop() + recyclerView.getPaddingTop();
                        int[] location = new int[2];
                        RelativeLayout seatContainer = SeatPanel.this.seatContainer;
                        seatContainer.getLocationInWindow(location);
                        int containerLeft = location[0];
                        // Visits children in pairs (i-1, i): with 8 children it makes 4 pairs, and
                        // an odd last child gets no overlay.
                        for (int i = 1; i < childCount; i += 2) {
                            View seat = recyclerView.getChildAt(i - 1);
                            View countText = seat.findViewById(R.id.tvCounterCount);
                            View avatar = seat.findViewById(R.id.fj);
                            int avatarLeft;
                            int pairCenter;
                            int avatarTop;
                            int marginStart;
                            if (avatar != null) {
                                avatar.getLocationInWindow(location);
                                avatarLeft = location[0];
                                // marginStart is the left avatar's x relative to the container. In
                                // RTL it is taken from the avatar's right edge and then flipped to
                                // a distance from the container's right side. For example, a
                                // container width of 400, avatar x 240 and width 60 give 400 - 300
                                // = 100.
                                marginStart = (isRtl ? avatar.getMeasuredWidth() + avatarLeft : avatarLeft) - containerLeft;
                                if (isRtl) {
                                    marginStart = seatContainer.getMeasuredWidth() - marginStart;
                                }
                                // pairCenter starts at the avatar edge that faces its partner: the
                                // right edge in LTR, the left edge in RTL.
                                pairCenter = isRtl ? location[0] : location[0] + avatar.getMeasuredWidth();
                                avatarTop = seatTop + avatar.getTop() + seat.getTop();
                            } else {
                                marginStart = 0;
                                avatarLeft = 0;
                                pairCenter = 0;
                                avatarTop = 0;
                            }
                            View nextSeat = recyclerView.getChildAt(i);
                            nextSeat.findViewById(R.id.tvCounterCount);
                            View nextAvatar = nextSeat.findViewById(R.id.fj);
                            int levelWidth;
                            if (nextAvatar != null) {
                                nextAvatar.getLocationInWindow(location);
                                // The bar spans from the left avatar's x to the right edge of its
                                // partner. In RTL the partner lies to the left, so this can go
                                // negative and falls back to LEVEL_WIDTH below.
                                levelWidth = (location[0] - avatarLeft) + nextAvatar.getMeasuredWidth();
                                if (isRtl) {
                                    // Moves pairCenter to the midpoint of the gap between the two
                                    // avatars. In LTR, a left avatar ending at 200 and a partner
                                    // starting at 240 give 220. In RTL, an avatar at 240 and a
                                    // partner from 100 to 200 give 240 - (240 - 200) / 2 = 220.
                                    pairCenter -= (pairCenter - location[0] - nextAvatar.getMeasuredWidth()) / 2;
                                } else {
                                    pairCenter = pairCenter + (location[0] - pairCenter) / 2;
                                }
                            } else {
                                levelWidth = SeatPanel.LEVEL_WIDTH;
                            }
                            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(levelWidth >= 0 ? levelWidth : SeatPanel.LEVEL_WIDTH, SeatPanel.LEVEL_ICON_HEIGHT);
                            params.setMarginStart(marginStart);
                            if (countText != null) {
                                // Without a counter view the bar keeps a top margin of 0.
                                params.topMargin = seatTop + countText.getTop() + seat.getTop();
                            }
                            TagView lv = new TagView(seatContainer.getContext());
                            lv.setVisibility(View.GONE);
                            lv.setLayoutParams(params);
                            levelViews.add(lv);
                            seatContainer.addView(lv);
                            SvgaPlayerView svgaPlayerView = new SvgaPlayerView(seatContainer.getContext());
                            svgaPlayerView.setVisibility(View.GONE);
                            svgaPlayerView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                            RelativeLayout.LayoutParams svgaParams = new RelativeLayout.LayoutParams(SeatPanel.EFFECT_SIZE, SeatPanel.EFFECT_SIZE);
                            // Centers the EFFECT_SIZE animation on pairCenter. It is measured from
                            // the container's start in LTR and from its right side in RTL, where
                            // setMarginStart counts from the right.
                            svgaParams.setMarginStart(isRtl ? seatContainer.getMeasuredWidth() - (SeatPanel.EFFECT_SIZE / 2 + (pairCenter - containerLeft)) : pairCenter - containerLeft - SeatPanel.EFFECT_SIZE / 2);
                            svgaParams.topMargin = avatarTop - SeatPanel.EFFECT_TOP_OFFSET;
                            svgaPlayerView.setLayoutParams(svgaParams);
                            seatIconViews.add(svgaPlayerView);
                            seatContainer.addView(svgaPlayerView);
                        }
                        // Added after the pair overlays so the empty and tip views draw on top of
                        // them.
                        seatContainer.addView(emptyIcon);
                        seatContainer.addView(emptyText);
                        seatContainer.addView(tipIcon);
                        seatContainer.addView(tipText);
                        // Fills the new bars and animations right away from the host's current
                        // levels.
                        updateLevels(seatHost.getLevels());
                    }
                }

                @Override
                public void onDrawOver(Canvas canvas, RecyclerView recyclerView, RecyclerView.State state) {
                    super.onDrawOver(canvas, recyclerView, state);
                }
            };
            seatList.addItemDecoration(itemDecoration);
            // Mic-dependent controls start matching the current user's state when a self user
            // exists.
            AccountState self = RadioRoomPresenter.getInstance().getSelfUser();
            if (self != null) {
                updateMicState(self.getMicState());
            }
        }
        ((RoomFragment) presenter).showLoadingTip();
    }

    @Override
    public final void onClick(View view) {
        switch (view.getId()) {
            case R.id.rj:
                try {
                    List<AccountState> users = RadioRoomPresenter.getInstance().getOnMicUsers();
                    if (!users.isEmpty()) {
                        DialogManager.getInstance().showUserCard(users.get(0).getUid());
                    } else if (!RadioRoomPresenter.getInstance().getSelfUser().isManager()) {
                        ((ToastHost) presenter).showToast(RcApplication.getStringRes(R.string.a6f));
                    } else {
                        RoomFragment room = (RoomFragment) presenter;
                        DialogManager mgr = room.roomController;
                        if (mgr != null) mgr.requestSeat(0, true);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
            case R.id.ivClose:
                DialogManager.getInstance().showConfirmDialog(false);
                return;
            case R.id.so:
                Bundle args = new Bundle();
                // The web page dialog receives its URL and a height-to-width ratio of 1.24 through
                // these bundle keys.
                args.putString("base_webview_url", UrlConfig.makeFriendsExplainUrl);
                args.putFloat("height_width_ration", 1.24f);
                DialogManager.getInstance().showWebPage(args);
                return;
            case R.id.apq:
                seatHost.getHostState();
                // Both listeners passed here are named as silent ones, and their classes are
                // referenced without a qualifier.
                DialogManager.getInstance().showMessageDialog(RcApplication.getStringRes(R.string.o8), new SilentSelectListener(), new SilentDismissListener());
                return;
            default:
                return;
        }
    }

    /**
     * Stops any image load and pending refreshTask, then detaches the listener before resetting so
     * no completion or error callback fires for the cleared banner.
     */
    public final void hideEffect() {
        ImageLoader.getInstance().clear2(bannerView);
        bannerView.removeCallbacks(refreshTask);
        bannerView.setListener((RatioImageListener) null);
        bannerView.clearAnimation();
        bannerView.reset();
        bannerView.setVisibility(View.GONE);
    }

    @Override
    public final void showAnimation(final RoomStatus giftInfo) {
        final FloatingAnimator animator = ((RoomFragment) presenter).getPresenterState();
        if (animator == null) {
            return;
        }
        int avatarHeight = avatarView.getMeasuredHeight();
        int avatarWidth = avatarView.getMeasuredWidth();
        int[] index = new int[2];
        avatarView.getLocationOnScreen(index);
        // Zero size or non-positive screen coordinates are treated as not laid out yet. The
        // listener then removes itself on the next global layout and retries, which repeats until
        // a usable position is found.
        if (avatarWidth <= 0 || avatarHeight <= 0 || index[0] <= 0 || index[1] <= 0) {
            avatarView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    avatarView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    showAnimation(giftInfo);
                }
            });
        } else {
            animator.play(giftInfo, index[0], index[1], avatarWidth);
        }
    }

    @Override
    public final void release() {
        if (panelView != null) {
            container.removeView(panelView);
        }
        seatList.removeItemDecoration(itemDecoration);
        seatContainer.removeView(emptyIcon);
        seatContainer.removeView(emptyText);
        Iterator it = levelViews.iterator();
        while (it.hasNext()) {
            seatContainer.removeView((View) it.next());
        }
        Iterator it2 = seatIconViews.iterator();
        while (it2.hasNext()) {
            seatContainer.removeView((View) it2.next());
        }
        ImageView imageView = tipIcon;
        ViewGroup seatContainer = this.seatContainer;
        seatContainer.removeView(imageView);
        seatContainer.removeView(tipText);
        layoutHelper.destroy();
        SequentialDialogQueue queue = overlayPresenter;
        queue.running.set(false);
        queue.pending.clear();
    }

    @Override
    public final void updateLevels(List<Integer> levels) {
        String url;
        int size = levels.size();
        for (int index = 0; index < size; index++) {
            int newIndex = index * 2;
            seatHost.getHostState();
            // The three thresholds that place exp on the bar and pick the animation tier are read
            // as percent, nextId and nextLevelValue in ascending order.
            float percent = 0.0f;
            seatHost.getHostState();
            float nextId = 0.0f;
            seatHost.getHostState();
            float nextLevelValue = 0.0f;
            boolean hasNode = levels.get(index).intValue() == 1;
            int exp = (hasNode ? getSeatValue(newIndex) + getSeatValue(newIndex + 1) : 0);
            if (levelViews.size() > index) {
                TagView tagView = (TagView) levelViews.get(index);
                if (hasNode) {
                    tagView.setVisibility(View.VISIBLE);
                    float progress;
                    // Progress is piecewise: below the first threshold it scales to 0–0.5, between
                    // the first and second to 0.5–0.8, between the second and third to 0.8–1.0,
                    // and at or above the third it is 1. It is 0 unless all three thresholds are
                    // positive.
                    if (percent > 0.0f && nextId > 0.0f && nextLevelValue > 0.0f) {
                        if (((float) exp) >= nextLevelValue) {
                            progress = 1.0f;
                        } else if (((float) exp) > nextId) {
                            progress = ((((float) exp) - nextId) * 0.19999999f) / (nextLevelValue - nextId) + 0.8f;
                        } else if (((float) exp) > percent) {
                            progress = ((((float) exp) - percent) * 0.3f) / (nextId - percent) + 0.5f;
                        } else {
                            progress = (((float) exp) * 0.5f) / percent;
                        }
                    } else {
                        progress = 0.0f;
                    }
                    tagView.labelView.setText(String.valueOf(exp));
                    // Clamping to a tiny positive value keeps the percent width above zero.
                    if (progress <= 0.0f) {
                        progress = 0.0001f;
                    } else if (progress >= 1.0f) {
                        progress = 1.0f;
                    }
                    ConstraintLayout.LayoutParams gradientParams = tagView.gradientParams;
                    gradientParams.matchConstraintPercentWidth = progress;
                    // Short bars are drawn thinner. For example, progress 0.0001 gives a height
                    // percent of about 0.5, and 0.05 gives 0.75; from 0.1 upward the full height
                    // is used.
                    if (progress < 0.1) {
                        gradientParams.matchConstraintPercentHeight = progress * 5.0f + 0.5f;
                    } else {
                        gradientParams.matchConstraintPercentHeight = 1.0f;
                    }
                    tagView.gradientView.setLayoutParams(gradientParams);
                    // Both seats of a visible pair are registered with the layout helper.
                    layoutHelper.addIndex(newIndex);
                    layoutHelper.addIndex(newIndex + 1);
                } else {
                    tagView.setVisibility(View.GONE);
                }
            }
            if (seatIconViews.size() > index) {
                SvgaPlayerView svgaPlayerView = (SvgaPlayerView) seatIconViews.get(index);
                if (hasNode) {
                    svgaPlayerView.setVisibility(View.VISIBLE);
                    seatHost.getHostState();
                    int lvl;
                    // The tier is the highest threshold that exp reaches: the third gives tier 3,
                    // the second tier 2, the first tier 1, and none tier 0. Each tier loads its
                    // own animation asset.
                    if (exp >= nextLevelValue) {
                        lvl = 3;
                    } else if (exp >= nextId) {
                        lvl = 2;
                    } else if (exp >= percent) {
                        lvl = 1;
                    } else {
                        lvl = 0;
                    }
                    switch (lvl) {
                        case 1:
                            url = "svga/kroom/hel_heartbeat_lv_1.svga";
                            break;
                        case 2:
                            url = "svga/kroom/hel_heartbeat_lv_2.svga";
                            break;
                        case 3:
                            url = "svga/kroom/hel_heartbeat_lv_3.svga";
                            break;
                        default:
                            url = "svga/kroom/hel_heartbeat_lv_0.svga";
                            break;
                    }
                    svgaPlayerView.loadFromAssets(url);
                } else {
                    svgaPlayerView.setVisibility(View.GONE);
                }
            }
        }
    }
}
