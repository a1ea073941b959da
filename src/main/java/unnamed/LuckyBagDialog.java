/*
 * Dialog fragment that shows one lucky bag, an empty state, or a paged list of the bag's records,
 * and keeps at most one instance open through the static currentDialog. Callers can fetch the bag
 * first with requestLuckyBag, which opens the dialog from the reply, or open it directly with
 * showIfNotShowing, which makes the dialog fetch record page 0 itself. onViewCreated binds views,
 * then either starts that page load or inflates the bag or empty stub and runs a scale-in
 * animation followed by an endless spin of the avatar view. Each page load sets pageInfo and
 * isGroupBag before it inflates the record list, and the list's adapter asks for further pages.
 */
package unnamed;

import app.core.HttpClient;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.style.ImageSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ysl.talk.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import app.badge.AvatarImageView;
import app.badge.DecryptedDrawables;
import app.badge.TextView2;
import image.RatioImageView;
import app.runtime.AppRuntime;
import app.runtime.CallCounter;
import app.ui.BaseActivity;
import app.widget2.GiftEntryView;
import app.bottle.ReportManager;
import androidx.collection.ArrayMap;

public final class LuckyBagDialog extends BuyProductDialog {
  /**
   * The open dialog. It is set whenever this class creates one and cleared in onDismiss, and
   * showIfNotShowing and requestLuckyBag do nothing while it is non-null.
   */
  public static LuckyBagDialog currentDialog;
  public int bagId;
  /**
   * When true, onViewCreated skips the intro animation and loads record page 0 instead.
   */
  public boolean loadFromServer;
  /**
   * Outside server mode, chooses the bag view (true) or the empty view (false).
   */
  public boolean hasLuckyBag;
  /**
   * Selects the group variant of every stub and string. It is set from the bag detail type, and
   * later from the page header status.
   */
  public boolean isGroupBag;
  public LuckyBagDetail luckyBagInfo;
  public LuckyBagPage.PageHeader pageInfo;
  /**
   * The inflated bag view. It is hidden once the record list is shown.
   */
  public View inflatedView;
  public AvatarImageView avatarView;
  public GiftEntryView svgaView;
  /**
   * Each stub is inflated at most once; a stub with a null parent has already been replaced by its
   * layout.
   */
  public ViewStub stubLuckyBag;
  public ViewStub stubPageList;
  public ViewStub stubEmptyBag;
  public ViewStub stubGroupBag;
  public ViewStub stubGroupList;
  public ViewStub stubEmptyGroup;
  /**
   * Created when the record list is first inflated, so it is null before then.
   */
  public LuckyBagAdapter adapter;

  /**
   * Receives 0 after a successful fetch, or the error code for the three codes that still open the
   * dialog.
   */
  public interface OnLuckyBagActionListener {
    void onAction(int luckyBagId, int code);
  }

  public LuckyBagDialog() {
  }

  /**
   * Opens the dialog with no prefetched data. loadFromServer is true, so the dialog loads record
   * page 0 itself. Nothing happens if a dialog is already open or the activity is not active.
   */
  public static void showIfNotShowing(BaseActivity activity, int bagId) {
    CallCounter.readCount = ~(CallCounter.readCount / 13);
    if (currentDialog != null) {
      return;
    }
    if (activity.isActive()) {
      currentDialog = new LuckyBagDialog();
      currentDialog.setArguments(bagId, true);
      currentDialog.show(activity.getSupportFragmentManager(), "");
    }
  }

  private void setArguments(int bagId, boolean loadFromServer) {
    CallCounter.readCount = ~(CallCounter.readCount / 13);
    this.bagId = bagId;
    this.loadFromServer = loadFromServer;
  }

  private void setLuckyBagData(int bagId, boolean hasLuckyBag, boolean loadFromServer, LuckyBagDetail luckyBagInfo) {
    CallCounter.readCount = ~(CallCounter.readCount / 13);
    this.bagId = bagId;
    this.loadFromServer = loadFromServer;
    this.hasLuckyBag = hasLuckyBag;
    this.luckyBagInfo = luckyBagInfo;
    if (luckyBagInfo != null) {
      // Types 1 and 2 mark a group bag. With a null detail, isGroupBag keeps its previous value,
      // which is false on a new dialog.
      isGroupBag = luckyBagInfo.getType() == 1 || this.luckyBagInfo.getType() == 2;
    }
  }

  public static void requestLuckyBag(BaseActivity activity, final int bagId, final OnLuckyBagActionListener listener, int from) {
    CallCounter.readCount = ~(CallCounter.readCount / 13);
    if (currentDialog != null) {
      return;
    }
    // Shows a loading dialog, then posts bid and from to the index URL; the dialog opens from the
    // reply.
    activity.showLoadingDialog();
    HashMap<String, Object> params = RequestParams.buildRequest(
        ApiConfig2.config.getBagKey()
    );
    params.put("bid", bagId);
    params.put("from", from);
    HttpClient.post(UrlConfig.indexUrl, params, new GameCallback<ApiResponse<LuckyBagDetail>>() {

      @Override
      public void onSuccess(int flag, ApiResponse<LuckyBagDetail> result, int id, Object extra) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        // Once the activity is inactive, all UI work is skipped, including dismissing the loading
        // dialog.
        if (activity.isActive()) {
          activity.dismissLoadingDialog();
          if (result.isSuccess()) {
            if (listener != null) {
              listener.onAction(bagId, 0);
            }
            // Success opens the bag view with the fetched detail and no page load, then relabels
            // the matching chat card with R.string.so.
            currentDialog = new LuckyBagDialog();
            currentDialog.setLuckyBagData(bagId, true, false, result.data);
            currentDialog.show(activity.getSupportFragmentManager(), "");

            updateChatCardStatus(bagId, R.string.so);
          }
        }
      }

      @Override
      public void onError(int errorCode, String errorMessage, int id, Object extra) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        if (activity.isActive()) {
          activity.dismissLoadingDialog();
          // Only these three codes open the dialog, in empty state. 100001 also sets
          // loadFromServer, so that dialog loads record page 0 instead of showing the empty view.
          // The card title is sn for 10001, so for 100001 and t_ for 10002.
          if (errorCode == 10001 || errorCode == 10002 || errorCode == 100001) {
            currentDialog = new LuckyBagDialog();
            currentDialog.setLuckyBagData(bagId, false, errorCode == 100001, null);
            currentDialog.show(activity.getSupportFragmentManager(), "");
            if (listener != null) {
              listener.onAction(bagId, errorCode);
            }
            updateChatCardStatus(bagId,
                                 errorCode == 10001 ?
                                     R.string.sn :
                                     errorCode == 100001 ? R.string.so : R.string.t_);
          } else if (errorCode == 34567) {
            // no message for this code

          } else {
            // Any other code except 34567 shows a generic toast; 34567 only closes the loading
            // dialog.
            ToastUtils.show(activity, AppRuntime.getStringById(R.string.a16));
          }
        }
      }
    });
  }

  /**
   * Runs on the DownloadExecutors executor and scans the shared item list from its end, so the
   * latest matching card wins. It looks for a type 39 binder whose PrizeInfo id equals bagId,
   * makes it visible, renames it from titleRes and asks the room fragment to refresh that
   * position. The break stops the scan after the first match.
   */
  public static void updateChatCardStatus(final int bagId, final int titleRes) {
    CallCounter.readCount = ~(CallCounter.readCount / 13);
    DownloadExecutors.getInstance().post(new Runnable() {
      @Override
      public void run() {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        // The loop walks a copy of the list, so changes made to the shared list during the scan do
        // not affect it.
        ArrayList<ItemBinder> cloneList =
            new ArrayList<>(AppContext2.getInstance().items);
        for (int i = cloneList.size() - 1; i >= 0; i--) {
          ItemBinder binder = cloneList.get(i);
          if (binder.type == 39) {
            if (binder.data != null && (binder.data instanceof PrizeInfo)) {
              if (((PrizeInfo) (binder.data)).id == bagId) {
                binder.setVisible(true);
                ((PrizeInfo) (binder.data)).name = AppRuntime.getStringById(titleRes);
                DialogManager.Host host = DialogManager.getInstance().getHostCallback();
                final int index = i;
                // The refresh is handed to ThreadUtils.postOrRun. host and its room fragment are
                // checked when it runs, and index is the position in the copied list.
                ThreadUtils.postOrRun(new Runnable() {
                  @Override
                  public void run() {
                    CallCounter.readCount = ~(CallCounter.readCount / 13);
                    if (host != null && host.getRoomFragment() != null) {
                      host.getRoomFragment().refreshItem(index);
                    }
                  }
                });

                break;
              }
            }
          }
        }
      }
    });
  }

  /**
   * Static accessors over instance fields; the anonymous listeners below read and write the
   * dialog's state through them.
   */
  public static LuckyBagDialog getInstance() {
    CallCounter.readCount = ~(CallCounter.readCount / 13);
    return currentDialog;
  }

  public static LuckyBagDialog setInstance(LuckyBagDialog dialog) {
    CallCounter.readCount = ~(CallCounter.readCount / 13);
    currentDialog = dialog;
    return dialog;
  }

  public static LuckyBagPage.PageHeader getPageInfo(LuckyBagDialog dialog) {
    CallCounter.readCount = ~(CallCounter.readCount / 13);
    return dialog.pageInfo;
  }

  public static LuckyBagPage.PageHeader setPageInfo(LuckyBagDialog dialog, LuckyBagPage.PageHeader pageInfo) {
    CallCounter.readCount = ~(CallCounter.readCount / 13);
    dialog.pageInfo = pageInfo;
    return pageInfo;
  }

  /**
   * Stores no count. It passes the value to showRecordList, which picks the list title from it.
   */
  public static void setRecordCount(LuckyBagDialog dialog, int recordCount) {
    CallCounter.readCount = ~(CallCounter.readCount / 13);
    dialog.showRecordList(recordCount);
  }

  public static void setLuckyBagData(LuckyBagDialog dialog, int bagId, boolean hasLuckyBag, boolean loadFromServer, LuckyBagDetail luckyBagInfo) {
    CallCounter.readCount = ~(CallCounter.readCount / 13);
    dialog.setLuckyBagData(bagId, hasLuckyBag, loadFromServer, luckyBagInfo);
  }

  public static AvatarImageView getRotateView(LuckyBagDialog dialog) {
    CallCounter.readCount = ~(CallCounter.readCount / 13);
    return dialog.avatarView;
  }

  public static GiftEntryView getSvgaView(LuckyBagDialog dialog) {
    CallCounter.readCount = ~(CallCounter.readCount / 13);
    return dialog.svgaView;
  }

  public static LuckyBagDetail getLuckyBagInfo(LuckyBagDialog dialog) {
    CallCounter.readCount = ~(CallCounter.readCount / 13);
    return dialog.luckyBagInfo;
  }

  public static int getBagId(LuckyBagDialog dialog) {
    CallCounter.readCount = ~(CallCounter.readCount / 13);
    return dialog.bagId;
  }

  public static boolean isGroupBag(LuckyBagDialog dialog) {
    CallCounter.readCount = ~(CallCounter.readCount / 13);
    return dialog.isGroupBag;
  }

  public static boolean setGroupBag(LuckyBagDialog dialog, boolean isGroupBag) {
    CallCounter.readCount = ~(CallCounter.readCount / 13);
    dialog.isGroupBag = isGroupBag;
    return isGroupBag;
  }

  public static void loadPageOfBag(LuckyBagDialog dialog, int bagId, int page) {
    CallCounter.readCount = ~(CallCounter.readCount / 13);
    dialog.loadPage(bagId, page);
  }

  public static LuckyBagAdapter getAdapter(LuckyBagDialog dialog) {
    CallCounter.readCount = ~(CallCounter.readCount / 13);
    return dialog.adapter;
  }

  @Override
  public Dialog onCreateDialog(Bundle savedInstanceState) {
    CallCounter.readCount = ~(CallCounter.readCount / 13);
    Dialog dialog = super.onCreateDialog(savedInstanceState);
    // Makes the dialog window as wide as the screen.
    dialog.getWindow().getAttributes().width = DimenUtils.getScreenWidth();
    return dialog;
  }

  @Nullable
  @Override
  public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    CallCounter.readCount = ~(CallCounter.readCount / 13);
    View view = inflater.inflate(R.layout.dg, container, false);
    // A click on the root view outside clickable children closes the dialog.
    // dismissAllowingStateLoss still works after the host has saved its state.
    view.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        dismissAllowingStateLoss();
      }
    });
    return view;
  }

  @Override
  public void onDismiss(DialogInterface dialog) {
    CallCounter.readCount = ~(CallCounter.readCount / 13);
    super.onDismiss(dialog);
    // Clearing the singleton lets the next showIfNotShowing or requestLuckyBag open a new dialog.
    currentDialog = null;
  }

  @Override
  public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
    CallCounter.readCount = ~(CallCounter.readCount / 13);
    super.onViewCreated(view, savedInstanceState);

    bindViews(view);

    // Both views start hidden; the intro animation or the page load decides what appears.
    svgaView.setVisibility(View.GONE);
    avatarView.setVisibility(View.GONE);

    // Server mode skips the intro; showRecordList inflates the list once page 0 arrives.
    if (loadFromServer) {
      loadPage(bagId, 0);
      return;
    }

    // The content stays hidden until the animator starts, so during the start delay only the SVGA
    // shows. inflateEmptyView returns null if its stub was already inflated, so this step expects
    // a fresh view.
    View content = hasLuckyBag ? inflateLuckyBagView() : inflateEmptyView();
    content.setVisibility(View.GONE);

    ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
    // Outside a room the SVGA plays once and the scale-in waits 1000 ms; in a room the scale-in
    // starts at once. In both cases it lasts 320 ms and grows the content and the rotating view
    // from scale 0 to 1.
    if (!GameManager.getInstance().isInRoom()) {
      svgaView.setVisibility(View.VISIBLE);
      svgaView.setLoops(1);
      svgaView.loadAsset(isGroupBag ?
                             "svga/kroom/hel_birthday_lucky_bag.svga" :
                             "svga/kroom/hel_luckyBag.svga");
      svgaView.play();
      animator.setStartDelay(1000);
    }
    animator.setDuration(320);
    animator.addListener(new AnimatorListenerAdapter() {
      @Override
      public void onAnimationStart(Animator animation) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        super.onAnimationStart(animation);
        content.setVisibility(View.VISIBLE);
        getRotateView(LuckyBagDialog.this).setVisibility(View.VISIBLE);
      }

      @Override
      public void onAnimationEnd(Animator animation) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        super.onAnimationEnd(animation);
        // After the scale-in, the rotating view turns a full 360 degrees every 30 seconds and
        // repeats forever.
        ObjectAnimator rotateAnim = ObjectAnimator.ofFloat(getRotateView(LuckyBagDialog.this), "rotation", 0, 360);
        rotateAnim.setDuration(30 * 1000);
        rotateAnim.setRepeatCount(ValueAnimator.INFINITE);
        rotateAnim.start();
      }
    });
    animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
      @Override
      public void onAnimationUpdate(ValueAnimator animation) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        float value = (Float) animation.getAnimatedValue();
        content.setScaleX(value);
        content.setScaleY(value);
        getRotateView(LuckyBagDialog.this).setScaleX(value);
        getRotateView(LuckyBagDialog.this).setScaleY(value);
      }
    });
    animator.start();
  }

  private void bindViews(@NonNull View view) {
    CallCounter.readCount = ~(CallCounter.readCount / 13);
    svgaView = view.findViewById(R.id.ae5);
    // Only onFinish acts: it hides the SVGA view when its single loop ends.
    svgaView.setCallback(new SvgaCallback() {
      @Override
      public void onStart() {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
      }

      @Override
      public void onProgress(int frame, double percentage) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
      }

      @Override
      public void onPause() {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
      }

      @Override
      public void onFinish() {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        getSvgaView(LuckyBagDialog.this).setVisibility(View.GONE);
      }
    });

    avatarView = view.findViewById(R.id.v4);
    ImageLoader.getInstance().display(R.drawable.zk, avatarView);
    RelativeLayout.LayoutParams rotateLP = (RelativeLayout.LayoutParams) avatarView.getLayoutParams();
    // A square of the large size, centred on the screen. Each margin is minus half the overflow:
    // large 1200 on a 1080 screen gives -(120)/2 = -60 per side, so 1200 - 60 - 60 spans exactly
    // 1080.
    rotateLP.width = rotateLP.height = DimenUtils.getLargeSize();
    rotateLP.setMarginStart(-(DimenUtils.getLargeSize() - DimenUtils.getScreenWidth()) / 2);
    rotateLP.setMarginEnd(-(DimenUtils.getLargeSize() - DimenUtils.getScreenWidth()) / 2);

    stubLuckyBag = view.findViewById(R.id.ax2);
    stubPageList = view.findViewById(R.id.ax1);
    stubEmptyBag = view.findViewById(R.id.ax3);
    stubGroupBag = view.findViewById(R.id.awz);
    stubGroupList = view.findViewById(R.id.awy);
    stubEmptyGroup = view.findViewById(R.id.ax0);
  }

  /**
   * On the first call, inflates the single or group bag stub and fills it from luckyBagInfo, which
   * must be non-null here. Later calls return the already inflated view unchanged.
   */
  private View inflateLuckyBagView() {
    CallCounter.readCount = ~(CallCounter.readCount / 13);
    ViewStub stub = isGroupBag ? stubGroupBag : stubLuckyBag;
    if (stub.getParent() != null) {
      inflatedView = (View) stub.inflate();
      final String avatarUrl = luckyBagInfo.getAvatarUrl();
      final String name = luckyBagInfo.getName();
      final int coins = luckyBagInfo.getCoins();
      final String blessing = luckyBagInfo.getBlessing();
      final int bagType = luckyBagInfo.getBagType();


      RatioImageView gift = inflatedView.findViewById(R.id.a8g);
      gift.setAspectRatio(1.67F, -1);
      ImageLoader.getInstance().display(avatarUrl, gift);

      TextView2 titleView = inflatedView.findViewById(R.id.auu);
      TextView2 contentView = inflatedView.findViewById(R.id.ap2);

      // type resId,title resId
      int typeRes = isGroupBag ? R.string.g9 : R.string.vh;
      int titleRes = isGroupBag ? R.string.ge : R.string.abm;
      // bagType 2 uses a plain text with the coin amount. bagType 1 uses HTML with sender,
      // blessing and gift name. Any other value keeps the default strings and HTML with sender and
      // blessing only.
      if (bagType == 2) {
        typeRes = isGroupBag ? R.string.g_ : R.string.vi;
        titleRes = isGroupBag ? R.string.gf : R.string.abn;
        contentView.setText(LocaleUtils.formatSafe(AppRuntime.getStringById(typeRes), coins + ""));
      } else {
        SpannableStringBuilder contentSpan;
        if (bagType == 1) {
          typeRes = isGroupBag ? R.string.g8 : R.string.vg;
          titleRes = isGroupBag ? R.string.gd : R.string.abj;
          contentSpan = SpannableStringBuilder.valueOf(Html.fromHtml(
              LocaleUtils.formatSafe(
                  AppRuntime.getStringById(typeRes),
                  luckyBagInfo.getSenderName(),
                  blessing,
                  luckyBagInfo.getGiftName()
              )));
        } else {// default
          contentSpan = SpannableStringBuilder.valueOf(Html.fromHtml(
              LocaleUtils.formatSafe(
                  AppRuntime.getStringById(typeRes),
                  luckyBagInfo.getSenderName(),
                  blessing
              )));
        }

        // Each ImageSpan that Html.fromHtml made from an img tag is replaced by a 31 dp span built
        // by SpanUtils from its source and drawable a6d. Start and end are read per span, after
        // earlier replacements, so they are current.
        ImageSpan[] unsafeSpans = contentSpan.getSpans(0, contentSpan.length(), ImageSpan.class);
        if (unsafeSpans != null) {
          for (ImageSpan imageSpan : unsafeSpans) {
            int start = contentSpan.getSpanStart(imageSpan);
            int end = contentSpan.getSpanEnd(imageSpan);

            CharSequence imageText = SpanUtils.createImageSpan(imageSpan.getSource(), DimenUtils.dp(31.0F), DimenUtils.dp(31.0F), DecryptedDrawables.getDrawable(getContext(), R.drawable.a6d));
            contentSpan.replace(start, end, imageText);
            contentSpan.removeSpan(imageSpan);
          }
        }

        contentView.setText(contentSpan);
      }

      // The title formats the bag's name into the title string chosen above.
      titleView.setText(LocaleUtils.formatSafe(AppRuntime.getStringById(titleRes), name));


      TextView2 replyButton = inflatedView.findViewById(R.id.ap0);
      replyButton.setText(AppRuntime.getStringById(R.string.ve));
      // Reply reports the click, then sends a chat message that mentions the bag owner by userId
      // and name. Group bags use t8 with the plain name and giftId 6; others use a9r with an @
      // prefix and giftId 5. The dialog closes even when there is no detail.
      replyButton.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          CallCounter.readCount = ~(CallCounter.readCount / 13);

          if (getLuckyBagInfo(LuckyBagDialog.this) != null) {
            Map<String, String> params = new ArrayMap<>();
            params.put("client_click_lucky_bag_bid", String.valueOf(getBagId(LuckyBagDialog.this)));
            params.put("client_click_lucky_bag_type", String.valueOf(getLuckyBagInfo(LuckyBagDialog.this).getBagType()));
            params.put("client_click_lucky_bag_gType", String.valueOf(getLuckyBagInfo(LuckyBagDialog.this).getGType()));
            params.put("client_click_lucky_bag_coins", String.valueOf(getLuckyBagInfo(LuckyBagDialog.this).getCoins()));
            ReportManager.reportViewParams(v, params);
            new EventTracker.EventBuilder("app_luckyBag_reply_click")
                .addParam("bag_type", String.valueOf(getLuckyBagInfo(LuckyBagDialog.this).getBagType()))
                .build()
                .send();
            ArrayList<MentionItem> mentions = new ArrayList<>();
            mentions.add(new MentionItem("" + getLuckyBagInfo(LuckyBagDialog.this).getUserId(), getLuckyBagInfo(LuckyBagDialog.this).getName()));

            String text = isGroupBag(LuckyBagDialog.this) ?
                LocaleUtils.formatSafe(
                    AppRuntime.getStringById(R.string.t8),
                    getLuckyBagInfo(LuckyBagDialog.this).getName()
                ) :
                LocaleUtils.formatSafe(
                    AppRuntime.getStringById(R.string.a9r),
                    "@" + getLuckyBagInfo(LuckyBagDialog.this).getName()
                );
            String giftId = isGroupBag(LuckyBagDialog.this) ? "6" : "5";
            AppContext2.getInstance().sendMessage(0, text, giftId, mentions, false, true);
          }
          dismiss();
        }
      });

      TextView2 detailButton = inflatedView.findViewById(R.id.am6);
      detailButton.setText(AppRuntime.getStringById(R.string.ik));
      detailButton.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          CallCounter.readCount = ~(CallCounter.readCount / 13);
          // Switches to the record list by loading page 0; the bag view is hidden when the reply
          // arrives.
          loadPageOfBag(LuckyBagDialog.this, getBagId(LuckyBagDialog.this), 0);
        }
      });
    }
    return inflatedView;
  }

  /**
   * Inflates the single or group empty stub only once; a second call returns null.
   */
  private View inflateEmptyView() {
    CallCounter.readCount = ~(CallCounter.readCount / 13);
    ViewStub stub = isGroupBag ? stubEmptyGroup : stubEmptyBag;
    View view = null;
    if (stub.getParent() != null) {
      view = stub.inflate();
      int coinsRes = R.string.vj;
      TextView2 contentView = (TextView2) MathUtils.bindButton(
          coinsRes,
          view.findViewById(R.id.ap2),
          view,
          R.id.ap0
      );
      // The returned view shows rr and closes the dialog when tapped.
      contentView.setText(AppRuntime.getStringById(R.string.rr));
      contentView.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          CallCounter.readCount = ~(CallCounter.readCount / 13);
          dismiss();
        }
      });
    }
    return view;
  }

  /**
   * Hides the bag view, then inflates the matching list stub on the first call only. Header image
   * and title are applied only then, so later pages never change them.
   */
  private void showRecordList(int recordCount) {
    CallCounter.readCount = ~(CallCounter.readCount / 13);
    if (inflatedView != null) {
      inflatedView.setVisibility(View.GONE);
    }
    ViewStub stub = isGroupBag ? stubGroupList : stubPageList;
    if (stub.getParent() != null) {
      View view = (View) stub.inflate();
      RatioImageView gift = view.findViewById(R.id.a8g);
      gift.setAspectRatio(1.67F, -1);

      TextView2 titleView = view.findViewById(R.id.auu);
      if (pageInfo != null) {


        ImageLoader.getInstance().display(pageInfo.getIconUrl(), gift);


        // title resId
        int typeRes = isGroupBag ? R.string.ge : R.string.abm;
        // Counts 1 and 2 select the same titles that bagType 1 and 2 select in the bag view, and
        // any other count keeps abm or ge. For example, a first-item count of 2 in a group bag
        // gives gf.
        switch (recordCount) {
          case 1: {
            typeRes = isGroupBag ? R.string.gd : R.string.abj;
            break;
          }
          case 2: {
            typeRes = isGroupBag ? R.string.gf : R.string.abn;
            break;
          }
        }
        titleView.setText(LocaleUtils.formatSafe(AppRuntime.getStringById(typeRes), pageInfo.getText()));
      }

      RecyclerView recyclerView = view.findViewById(R.id.aac);
      recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
      // The adapter exists only after this first inflation. Load-more asks loadPage for the
      // adapter's next page.
      adapter = new LuckyBagAdapter();
      adapter.setGroupMode(isGroupBag);
      adapter.setOnLoadMoreListener(new OnLoadMoreListener() {
        @Override
        public void onLoadMore() {
          CallCounter.readCount = ~(CallCounter.readCount / 13);
          loadPageOfBag(LuckyBagDialog.this, getBagId(LuckyBagDialog.this), getAdapter(LuckyBagDialog.this).getNextPage());
        }
      });
      recyclerView.setAdapter(adapter);
    }
  }

  /**
   * Shows the loading indicator and requests one record page; page 0 replaces the list and higher
   * pages append to it.
   */
  private void loadPage(final int bagId, final int page) {
    CallCounter.readCount = ~(CallCounter.readCount / 13);
    CacheManager.showLoading(getActivity());
    HashMap<String, Object> params = RequestParams.buildRequest(ApiConfig2.config.getPageKey());
    params.put("bid", bagId);
    params.put("page", page);
    HttpClient.post(UrlConfig.indexUrl, params, new GameCallback<ApiResponse<LuckyBagPage>>() {
      @Override
      public void onSuccess(int flag, ApiResponse<LuckyBagPage> result, int id, Object extra) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        CacheManager.dismissLoading();
        if (result.isSuccess()) {

          // A null page or a null item list changes nothing.
          if (result.data != null && result.data.getItems() != null) {
            // The header must update isGroupBag before setRecordCount runs, because showRecordList
            // picks the group or single list stub from it. Status 1 or 2 means group.
            if (result.data.getHeader() != null) {
              setPageInfo(LuckyBagDialog.this, result.data.getHeader());

              setGroupBag(LuckyBagDialog.this, getPageInfo(LuckyBagDialog.this).getStatus() == 1 ||
                  getPageInfo(LuckyBagDialog.this).getStatus() == 2);
            }
            // Runs before any adapter call because it creates the adapter on the first page. The
            // count comes from the first item, or is 0 when the page is empty.
            setRecordCount(LuckyBagDialog.this, result.data.getItems().size() > 0 ?
                result.data.getItems().get(0).getCount() : 0);
            if (page > 0) {
              getAdapter(LuckyBagDialog.this).addItems(result.data.getItems());
            } else {
              getAdapter(LuckyBagDialog.this).setItems(result.data.getItems());
            }

            // An empty page ends paging; any non-empty page allows another load.
            if (result.data.getItems().size() == 0) {
              getAdapter(LuckyBagDialog.this).setHasMore(false);
            } else {
              getAdapter(LuckyBagDialog.this).setHasMore(true);
            }
          }
        }
      }

      @Override
      public void onError(int errorCode, String errorMessage, int id, Object extra) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        // A failure only hides the loading indicator.
        CacheManager.dismissLoading();
      }
    });
  }
}
