/*
 * Shows a full-width dialog for one lucky bag, either as a prize card, an empty card or a paged
 * list of winners. requestBag posts a getBag request and, on success or on a few accepted failure
 * codes, creates one dialog, stores it in the static current, fills its fields through showBag and
 * shows it. onViewCreated reads those fields: it either starts loadBagInfos or inflates the bag or
 * empty stub, picking the birthday variant from isBirthday, and then scales it in with an optional
 * SVGA intro and an endless rotating backdrop. current stays set until onDismiss clears it, so
 * showBag must run before the view is created.
 */
package app.moment2;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.style.ImageSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.bottle.StringUtils;

import com.ysl.talk.R;

import java.util.HashMap;

import app.core.HttpClient;
import app.core.ResponseParser;

import app.common.ReadTracker;
import app.common.RcApplication;

import app.ui.BaseActivity;

import app.widget3.SvgaPlayerView;

import unnamed.ApiParams;
import unnamed.ApiResponse;
import unnamed.BackgroundRunner;
import unnamed.LuckyBagWinnerAdapter;
import unnamed.BagEvent;
import unnamed.BagInfo;
import unnamed.BagItemClickListener;
import unnamed.BagList;
import unnamed.BaseDialogFragment;
import unnamed.Dimens;
import unnamed.CacheManager;
import unnamed.LuckyBagClickListener;
import unnamed.ImageLoader;
import unnamed.ImageSpanHelper;
import unnamed.InfoClickListener;
import unnamed.ParamsUtil;
import unnamed.RechargeClickListener;
import unnamed.ChatPrefs;
import unnamed.SvgaLoadCallback;
import unnamed.ToastUtil;
import unnamed.UrlConfig;
import unnamed.ViewFinder;

import app.widget4.CircleBorderImageView;

public final class LuckyBagDialog extends BaseDialogFragment {
    /**
     * The dialog now showing, or null; requestBag refuses to start while it is set, and onDismiss
     * resets it.
     */
    public static LuckyBagDialog current;
    public LuckyBagWinnerAdapter adapter;
    /**
     * The bag or empty view inflated from a stub; loadBagInfos hides it when the winner list
     * replaces it.
     */
    public View inflatedView;
    /**
     * Chooses the birthday layouts, texts and SVGA; set from bagInfo status in showBag or from the
     * list header type in loadBagInfos.
     */
    public boolean isBirthday;
    public int bagId;
    /**
     * When true, onViewCreated loads the winner list instead of showing a bag or empty card.
     */
    public boolean needsFetch;
    /**
     * With needsFetch false, picks the prize card (true, needs bagInfo) over the empty card
     * (false).
     */
    public boolean hasBag;
    public BagInfo bagInfo;
    public BagList.BagHeader bagHeader;
    public SvgaPlayerView svgaView;
    public ImageView rotatingImage;
    public ViewStub bagStub;
    public ViewStub listStub;
    public ViewStub emptyStub;
    public ViewStub birthdayBagStub;
    public ViewStub birthdayListStub;
    public ViewStub birthdayEmptyStub;
    /**
     * Endless rotation of rotatingImage, kept so onDismiss can cancel it.
     */
    private ObjectAnimator rotationAnimator;

    /**
     * Public no-argument constructor, as fragments need one to be recreated by the framework.
     */
    public LuckyBagDialog() {
    }

    /**
     * Static setter that takes the instance as $this; it must run before show() because
     * onViewCreated reads every field it sets. When bagInfoOrNull is null, isBirthday keeps its
     * old value, which is false on a new dialog, until a list header sets it.
     */
    public static void showBag(LuckyBagDialog $this, int bagId, boolean hasBag, boolean needsFetch, BagInfo bagInfoOrNull) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        $this.bagId = bagId;
        $this.needsFetch = needsFetch;
        $this.hasBag = hasBag;
        $this.bagInfo = bagInfoOrNull;
        if (bagInfoOrNull != null) {
            // Status 1 and 2 mark birthday bags, which use their own layouts and texts
            $this.isBirthday = bagInfoOrNull.getStatus() == 1 || $this.bagInfo.getStatus() == 2;
        }
    }

    /**
     * Returns the bagInfo given to showBag; it is null for dialogs opened from the failure path.
     */
    public static BagInfo getBagInfo(LuckyBagDialog $this) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        return $this.bagInfo;
    }

    /**
     * Returns at once, with no loading shown, while another dialog is current, so at most one is
     * opened through here. bagId goes out as "bid" and maybeLucky as "from"; the loading shown
     * here is dismissed in both callbacks, but only while the activity is still active.
     */
    public static void requestBag(final BaseActivity activity, final int bagId, final LuckyBagDialog.Listener listener, int maybeLucky) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        if (current != null) {
            return;
        }
        activity.onLoading();
        HashMap<String, Object> params = ApiParams.buildActionParams("Action/luckyBags.getBag");
        ParamsUtil.putPair(bagId, params, "bid", maybeLucky, "from");
        HttpClient.post(UrlConfig.indexUrl, params, new ResponseParser<ApiResponse<BagInfo>>() {
            @Override
            public final void onSuccess(ApiResponse<BagInfo> result, int code, int extra, Object tag) {
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                ApiResponse<BagInfo> response = result;
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                // A reply that arrives after the activity stopped being active is dropped, and no
                // dialog is created.
                if (activity.isActive()) {
                    activity.dismissProgressDialog();
                    // A reply that is not a success only dismisses the progress dialog here, with
                    // no toast.
                    if (response.isSuccess()) {
                        if (listener != null) {
                            listener.onBagGot(bagId);
                        }
                        LuckyBagDialog dialog = new LuckyBagDialog(0);
                        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                        // current is set before show() so that any requestBag call made meanwhile
                        // returns early.
                        LuckyBagDialog.current = dialog;
                        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                        // hasBag true and needsFetch false make onViewCreated inflate the prize
                        // card from response.data.
                        LuckyBagDialog.showBag(dialog, bagId, true, false, response.data);
                        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                        LuckyBagDialog.current.show(activity.getSupportFragmentManager(), "");
                        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                        BackgroundRunner.post(new BagEvent(bagId, R.string.y2));
                    }
                }
            }

            @Override
            public final void onFailure(int code, int extra, Object data, String message) {
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                if (activity.isActive()) {
                    activity.dismissProgressDialog();
                    // Codes 10001, 10002 and 100001 still open the dialog, code 34567 fails
                    // silently, and any other code shows a toast.
                    if (code != 10001 && code != 10002 && code != 100001) {
                        if (code != 34567) {
                            ToastUtil.show(activity, RcApplication.getStringRes(R.string.a9j));
                        }
                    } else {
                        LuckyBagDialog dialog = new LuckyBagDialog(0);
                        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                        LuckyBagDialog.current = dialog;
                        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                        // No bagInfo here, so isBirthday stays false. For example, code 100001
                        // gives needsFetch true, so onViewCreated calls loadBagInfos(bagId, 0);
                        // codes 10001 and 10002 give needsFetch false and hasBag false, so the
                        // empty card is shown.
                        LuckyBagDialog.showBag(dialog, bagId, false, code == 100001, null);
                        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                        LuckyBagDialog.current.show(activity.getSupportFragmentManager(), "");
                        if (listener != null) {
                            listener.onBagGot(bagId);
                        }
                        // Event text by code: 10001 gives y1, 100001 gives y2 (the same as on
                        // success), and 10002 falls through to yn.
                        int eventRes = code == 10001 ? R.string.y1 : (code == 100001 ? R.string.y2 : R.string.yn);
                        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                        BackgroundRunner.post(new BagEvent(bagId, eventRes));
                    }
                }
            }
        });
    }

    /**
     * Page 0 replaces the adapter data and later pages append to it; onViewCreated calls this with
     * page 0 when needsFetch is set. A loading indicator is shown first and dismissed in both
     * callbacks.
     */
    public final void loadBagInfos(int bagId, final int page) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        CacheManager.showLoading(getActivity());
        HashMap<String, Object> params = ApiParams.buildActionParams("Action/luckyBags.fetchBagInfos");
        ParamsUtil.putPair(bagId, params, "bid", page, "page");
        HttpClient.post(UrlConfig.indexUrl, params, new ResponseParser<ApiResponse<BagList>>() {
            @Override
            public final void onSuccess(ApiResponse<BagList> result, int code, int extra, Object tag) {
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                ApiResponse<BagList> response = result;
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                CacheManager.dismissLoading();
                // The whole reply is ignored unless it succeeded and has both data and an item
                // list; the loading indicator is already dismissed by then.
                if (response.isSuccess() && response.data != null && response.data.getItems() != null) {
                    LuckyBagDialog $this = LuckyBagDialog.this;
                    // A header of type 1 or 2 marks a birthday bag and any other type does not;
                    // without a header, isBirthday keeps its value and bagHeader stays as it was.
                    if (response.data.getHeader() != null) {
                        BagList.BagHeader header = response.data.getHeader();
                        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                        $this.bagHeader = header;
                        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                        boolean birthday;
                        if (header.getType() != 1) {
                            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                            birthday = $this.bagHeader.getType() == 2;
                        } else {
                            birthday = true;
                        }
                        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                        $this.isBirthday = birthday;
                    }

                    int var2;
                    // The count of the first item picks the title, and an empty list counts as 0.
                    // For example, a count of 1 gives gw or amt, 2 gives gy or amx, and anything
                    // else keeps gx or amw, with the birthday string in each pair used when
                    // isBirthday is set.
                    if (response.data.getItems().size() > 0) {
                        var2 = response.data.getItems().get(0).getCount();
                    } else {
                        var2 = 0;
                    }

                    ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                    ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                    // Hides the bag or empty card so the list takes its place; inflatedView is not
                    // updated here.
                    View previous = $this.inflatedView;
                    if (previous != null) {
                        previous.setVisibility(View.GONE);
                    }
                    ViewStub stub = $this.isBirthday ? $this.birthdayListStub : $this.listStub;
                    // A stub keeps a parent only until it is inflated, so the icon, title and
                    // adapter are set up on the first successful load only; later pages reuse the
                    // same adapter.
                    if (stub.getParent() != null) {
                        View listView = stub.inflate();
                        CircleBorderImageView icon = (CircleBorderImageView) listView.findViewById(R.id.aar);
                        // Border width 1.67 with color -1, which as an ARGB int is opaque white.
                        icon.setBorder(1.67F, -1);
                        TextView titleText = (TextView) listView.findViewById(R.id.b5s);
                        if ($this.bagHeader != null) {
                            ImageLoader.getInstance().loadInto($this.bagHeader.getImageUrl(), icon);
                            boolean birthday = $this.isBirthday;
                            int titleRes = birthday ? R.string.gx : R.string.amw;
                            if (var2 != 1) {
                                if (var2 == 2) {
                                    titleRes = birthday ? R.string.gy : R.string.amx;
                                }
                            } else {
                                titleRes = birthday ? R.string.gw : R.string.amt;
                            }
                            // The title is set only when a header has arrived, and it is filled
                            // with the header name.
                            titleText.setText(StringUtils.format(RcApplication.getStringRes(titleRes), $this.bagHeader.getName()));
                        }
                        RecyclerView recyclerView = (RecyclerView) listView.findViewById(R.id.af9);
                        recyclerView.setLayoutManager(new LinearLayoutManager($this.getActivity()));
                        LuckyBagWinnerAdapter bagAdapter = new LuckyBagWinnerAdapter();
                        $this.adapter = bagAdapter;
                        boolean birthday = $this.isBirthday;
                        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                        bagAdapter.isBirthday = birthday;
                        // The load-more listener is given this dialog.
                        bagAdapter.setOnLoadMoreListener(new BagItemClickListener($this));
                        recyclerView.setAdapter($this.adapter);
                    }

                    if (page > 0) {
                        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                        $this.adapter.append(response.data.getItems());
                    } else {
                        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                        $this.adapter.setData(response.data.getItems());
                    }

                    // An empty page turns paging off and any non-empty page keeps it on, so more
                    // pages are requested until the server returns an empty one.
                    if (response.data.getItems().size() == 0) {
                        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                        $this.adapter.setHasMore(false);
                    } else {
                        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                        $this.adapter.setHasMore(true);
                    }
                }
            }

            @Override
            public final void onFailure(int code, int extra, Object data, String message) {
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                CacheManager.dismissLoading();
            }
        });
    }

    @Override
    public final Dialog onCreateDialog(Bundle var1) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        Dialog dialog = super.onCreateDialog(var1);
        // Changes the window attributes object in place to make the dialog as wide as the screen;
        // the height is not touched.
        dialog.getWindow().getAttributes().width = Dimens.getScreenWidth();
        return dialog;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // Tapping anywhere on the root dismisses the dialog; the state-loss variant lets this work
        // even after state has been saved.
        View var4 = inflater.inflate(R.layout.ea, container, false);
        var4.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                LuckyBagDialog.this.dismissAllowingStateLoss();
            }
        });
        return var4;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        super.onDismiss(dialog);
        LuckyBagDialog.current = null;
        if (this.rotationAnimator != null) {
            this.rotationAnimator.cancel();
            this.rotationAnimator = null;
        }
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        super.onViewCreated(view, savedInstanceState);
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        this.svgaView = (SvgaPlayerView) view.findViewById(R.id.ajw);
        this.svgaView.setListener(new SvgaLoadCallback(this));
        this.rotatingImage = (ImageView) view.findViewById(R.id.xa);
        ImageLoader.getInstance().loadInto(R.drawable.x_, this.rotatingImage);
        // Makes the backdrop a square with a side equal to the screen height and centers it with
        // equal negative margins. For example, on a 1080×1920 screen the square is 1920 px, with
        // margins of -420 on each side, so it still covers the screen while rotating.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) this.rotatingImage.getLayoutParams();
        params.width = params.height = Dimens.getScreenHeight();
        params.setMarginStart(-(Dimens.getScreenHeight() - Dimens.getScreenWidth()) / 2);
        params.setMarginEnd(-(Dimens.getScreenHeight() - Dimens.getScreenWidth()) / 2);
        this.bagStub = (ViewStub) view.findViewById(R.id.b8c);
        this.listStub = (ViewStub) view.findViewById(R.id.b8b);
        this.emptyStub = (ViewStub) view.findViewById(R.id.b8d);
        this.birthdayBagStub = (ViewStub) view.findViewById(R.id.b8_);
        this.birthdayListStub = (ViewStub) view.findViewById(R.id.b89);
        this.birthdayEmptyStub = (ViewStub) view.findViewById(R.id.b8a);
        // Both stay hidden until the intro plays.
        this.svgaView.setVisibility(View.GONE);
        this.rotatingImage.setVisibility(View.GONE);
        if (this.needsFetch) {
            loadBagInfos(this.bagId, 0);
        } else {
            View shown;
            if (this.hasBag) {
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                final ViewStub stub = this.isBirthday ? this.birthdayBagStub : this.bagStub;
                // The card is built only once; if the stub was already inflated, the existing
                // inflatedView is shown as it is.
                if (stub.getParent() != null) {
                    this.inflatedView = stub.inflate();
                    View bagView = this.inflatedView;
                    final String imageUrl = this.bagInfo.getImageUrl();
                    final String nickname = this.bagInfo.getName();
                    final int count = this.bagInfo.getCount();
                    final String prizeName = this.bagInfo.getDesc();
                    final int type = this.bagInfo.getType();
                    final CircleBorderImageView icon = (CircleBorderImageView) bagView.findViewById(R.id.aar);
                    icon.setBorder(1.67F, -1);
                    ImageLoader.getInstance().loadInto(imageUrl, icon);
                    final TextView congratsText = (TextView) bagView.findViewById(R.id.b5s);
                    final TextView prizeText = (TextView) bagView.findViewById(R.id.ayf);
                    boolean birthday = this.isBirthday;
                    int prizeRes = birthday ? R.string.gr : R.string.a1g;
                    int congratsRes = birthday ? R.string.gx : R.string.amw;
                    // Type 2 shows only the count (gs or a1h) with the gy or amx title. Type 1
                    // formats prize, description and amount with gq or a1f and the gw or amt
                    // title. Any other type formats prize and description with prizeRes and keeps
                    // the gx or amw title.
                    if (type == 2) {
                        int countRes = birthday ? R.string.gs : R.string.a1h;
                        congratsRes = birthday ? R.string.gy : R.string.amx;
                        prizeText.setText(StringUtils.format(RcApplication.getStringRes(countRes), "" + count));
                    } else {
                        SpannableStringBuilder prize;
                        if (type != 1) {
                            // Html.fromHtml turns img tags in the formatted string into
                            // ImageSpans, which are swapped out below.
                            prize = SpannableStringBuilder.valueOf(Html.fromHtml(StringUtils.format(RcApplication.getStringRes(prizeRes), this.bagInfo.getPrize(), prizeName)));
                        } else {
                            congratsRes = birthday ? R.string.gw : R.string.amt;
                            prize = SpannableStringBuilder.valueOf(Html.fromHtml(StringUtils.format(RcApplication.getStringRes(birthday ? R.string.gq
                                    : R.string.a1f), this.bagInfo.getPrize(), prizeName, this.bagInfo.getAmount())));
                        }
                        // Replace the html image placeholders with spans loading the remote images
                        ImageSpan[] images = prize.getSpans(0, prize.length(), ImageSpan.class);
                        if (images != null) {
                            int imgLeft = images.length;
                            // Loops over the array taken before the loop, so replacing text in
                            // prize does not change what is visited. Each image becomes a 31 dp
                            // square span loading the span's source, showing the a3f drawable
                            // until it loads, and the old span is removed.
                            for (int index = 0; index < imgLeft; index++) {
                                ImageSpan span = images[index];
                                int spanStart = prize.getSpanStart(span);
                                int spanEnd = prize.getSpanEnd(span);
                                String source = span.getSource();
                                int width = Dimens.dp2px(31.0F);
                                int height = Dimens.dp2px(31.0F);
                                Context context = getContext();
                                Drawable placeholder = ContextCompat.getDrawable(context, R.drawable.a3f);
                                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                                prize.replace(spanStart, spanEnd, ImageSpanHelper.createImageSpanFromDrawable(source, width, height, placeholder, false));
                                prize.removeSpan(span);
                            }
                        }
                        prizeText.setText(prize);
                    }

                    // The title is filled with the bag's name field, whatever prize branch ran
                    // above.
                    congratsText.setText(StringUtils.format(RcApplication.getStringRes(congratsRes), nickname));
                    final TextView helpText = (TextView) bagView.findViewById(R.id.ayd);
                    helpText.setText(RcApplication.getStringRes(R.string.a1d));
                    // The help link and the button below get listeners that hold this dialog.
                    helpText.setOnClickListener(new LuckyBagClickListener(this));
                    final TextView btnText = (TextView) bagView.findViewById(R.id.aud);
                    btnText.setText(RcApplication.getStringRes(R.string.jb));
                    btnText.setOnClickListener(new RechargeClickListener(this));
                }
                shown = this.inflatedView;
            } else {
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                final ViewStub stub = this.isBirthday ? this.birthdayEmptyStub : this.emptyStub;
                if (stub.getParent() != null) {
                    this.inflatedView = shown = stub.inflate();
                    // Sets a1i on the ayf text view and uses the view returned for ayd as the help
                    // link.
                    final TextView helpText = (TextView) ViewFinder.setTextAndFind(R.string.a1i, (TextView) shown.findViewById(R.id.ayf), shown, R.id.ayd);
                    helpText.setText(RcApplication.getStringRes(R.string.wp));
                    helpText.setOnClickListener(new InfoClickListener(this));
                } else {
                    shown = null;
                }
            }

            // Hidden so the card first appears when the scale animation starts, growing from scale
            // 0.
            shown.setVisibility(View.GONE);
            // One 0→1 animator over 320 ms scales the card and the backdrop together.
            final ValueAnimator var13 = ValueAnimator.ofFloat(0.0F, 1.0F);
            // When room animations are not hidden, the SVGA plays once from assets and the
            // scale-in waits 1000 ms so it follows the intro; otherwise it starts at once.
            if (!ChatPrefs.getInstance().isHideRoomAnim()) {
                this.svgaView.setVisibility(View.VISIBLE);
                SvgaPlayerView player = this.svgaView;
                player.loops = 1;
                player.setFromAssets(this.isBirthday ? "svga/kroom/hel_birthday_lucky_bag.svga" : "svga/kroom/hel_luckyBag.svga");
                this.svgaView.startAnimation();
                var13.setStartDelay(1000L);
            }

            var13.setDuration(320L);
            final View var4 = shown;
            var13.addListener(new AnimatorListenerAdapter() {
                @Override
                public final void onAnimationEnd(Animator var1) {
                    ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                    super.onAnimationEnd(var1);
                    ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                    // Once the scale-in ends, the backdrop turns 0–360° every 30 s forever; the
                    // animator is kept so onDismiss can cancel it.
                    ObjectAnimator var2 = ObjectAnimator.ofFloat(LuckyBagDialog.this.rotatingImage, "rotation", new float[]{0.0F, 360.0F});
                    var2.setDuration(30000L);
                    var2.setRepeatCount(ValueAnimator.INFINITE);
                    var2.start();
                    LuckyBagDialog.this.rotationAnimator = var2;
                }

                @Override
                public final void onAnimationStart(Animator var1) {
                    ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                    super.onAnimationStart(var1);
                    // Shows the card and the backdrop, whose scale is then driven by the update
                    // listener below.
                    var4.setVisibility(View.VISIBLE);
                    ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                    LuckyBagDialog.this.rotatingImage.setVisibility(View.VISIBLE);
                }
            });
            var13.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public final void onAnimationUpdate(ValueAnimator var) {
                    ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                    // The same fraction is applied to both axes of both views, so they grow evenly
                    // from 0 to full size.
                    float var2 = (Float) var.getAnimatedValue();
                    var4.setScaleX(var2);
                    var4.setScaleY(var2);
                    ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                    LuckyBagDialog.this.rotatingImage.setScaleX(var2);
                    ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                    LuckyBagDialog.this.rotatingImage.setScaleY(var2);
                }
            });
            var13.start();
        }
    }

    /**
     * Used by requestBag; it sets nothing, so it behaves like the no-argument constructor.
     */
    public LuckyBagDialog(int unused) {
    }

    /**
     * Called with the bag id from requestBag, both on success and for the three failure codes that
     * still open the dialog.
     */
    public interface Listener {
        void onBagGot(int var1);
    }
}
