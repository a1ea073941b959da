/*
 * Shows a full-screen dialog with a list of bag items, a tip bubble above the selected item, a
 * countdown Chronometer and an action button. Views are found lazily through Lazy fields whose
 * factories call requireView(), so none can be read before onCreateView has returned the layout.
 * onViewCreated wires the click handlers, loads images mirrored for right-to-left layouts, styles
 * the tip, countdown and action views, and sends one of two gift-bag requests chosen from
 * GiftBagChecker.status, with the reply handled by CountdownLoadCallback. TipAdapter calls back
 * into the dialog while binding the selected row, which fills and shows the tip. Dismissing the
 * dialog asks GiftBagChecker to refresh.
 */
package app.moment2;

import android.app.Dialog;
import unnamed.Helpers2;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import app.bottle.StringUtils;

import app.core.HttpClient;

import app.evrovia.GiftBagChecker;

import app.common.ReadTracker;

import app.widget4.SafeLinearLayoutManager;

import com.ysl.talk.R;

import unnamed.BaseDialogFragment;
import unnamed.ClickDispatcher;
import unnamed.BagItem;
import unnamed.ButtonClickHandler;
import unnamed.ChronoTickListener;
import unnamed.CutoutHelper;
import unnamed.Dimens;
import kotlin.jvm.functions.Function1;
import unnamed.BackgroundDecorator;
import unnamed.GlobalLayoutListener;
import unnamed.ImageLoader;
import unnamed.ImageOptions;
import unnamed.ItemViewHolder;
import kotlin.jvm.internal.Intrinsics;
import unnamed.ClickHandler4;
import unnamed.Producer;
import unnamed.RecyclerAdapter;
import unnamed.RingDrawable;
import unnamed.RoomInfoHolder;
import kotlin.LazyKt;
import unnamed.ItemClickListener9;
import unnamed.TypefaceActionHelper;
import kotlin.Unit;
import unnamed.ViewHelpers;
import kotlin.jvm.internal.Lambda;
import kotlin.Lazy;

public final class RechargeTipDialog extends BaseDialogFragment {
   
   public static final int defaultPosition = 0;
   
   /**
    * Created with the dialog and read by TipShowAction for selectedPosition, so the tip and the
    * list use the same selection.
    */
   public final TipAdapter adapter;
   
   /**
    * Built once in the constructor. The mirror flag is taken from StringUtils.isRtlLayout() at
    * that moment, and both background loads in onViewCreated use these options.
    */
   public final ImageOptions imageOptions;
   
   /**
    * Lazy view references. The first getValue() runs the matching factory, which calls
    * requireView(); that throws IllegalStateException if the fragment has no view yet, and later
    * reads return the cached view.
    */
   public final Lazy llTips;
   public final Lazy ctlLayout;
   public final Lazy ivBg;
   public final Lazy tvTitle;
   public final Lazy tvDesc;
   public final Lazy recyclerView;
   public final Lazy ivTriangle;
   public final Lazy tvTip;
   public final Lazy tvAction;
   public final Lazy tvTime;
   public final Lazy ivRechargeDialogClose;
   
   public RechargeTipDialog() {
      final class CtlLayoutFactory extends Lambda implements Producer {
         public CtlLayoutFactory() {
            super(0);
         }
         
         @Override
         public final Object invoke() {
            ReadTracker.readCount = ~((ReadTracker.readCount = ~(ReadTracker.readCount / 13)) / 13);
            return RechargeTipDialog.this.requireView().findViewById(R.id.jj);
         }
      }
      // Only the Lazy wrappers are created here; no view is looked up until a field is first read.
      ctlLayout = LazyKt.lazy(new CtlLayoutFactory());
      final class IvBgFactory extends Lambda implements Producer {
         public IvBgFactory() {
            super(0);
         }
         
         @Override
         public final Object invoke() {
            ReadTracker.readCount = ~((ReadTracker.readCount = ~(ReadTracker.readCount / 13)) / 13);
            return (ImageView) RechargeTipDialog.this.requireView().findViewById(R.id.rv);
         }
      }
      ivBg = LazyKt.lazy(new IvBgFactory());
      final class TvTitleFactory extends Lambda implements Producer {
         public TvTitleFactory() {
            super(0);
         }
         
         @Override
         public final Object invoke() {
            ReadTracker.readCount = ~((ReadTracker.readCount = ~(ReadTracker.readCount / 13)) / 13);
            return (TextView) RechargeTipDialog.this.requireView().findViewById(R.id.as8);
         }
      }
      tvTitle = LazyKt.lazy(new TvTitleFactory());
      final class TvDescFactory extends Lambda implements Producer {
         public TvDescFactory() {
            super(0);
         }
         
         @Override
         public final Object invoke() {
            ReadTracker.readCount = ~((ReadTracker.readCount = ~(ReadTracker.readCount / 13)) / 13);
            return (TextView) RechargeTipDialog.this.requireView().findViewById(R.id.an8);
         }
      }
      tvDesc = LazyKt.lazy(new TvDescFactory());
      final class RecyclerViewFactory extends Lambda implements Producer {
         public RecyclerViewFactory() {
            super(0);
         }
         
         @Override
         public final Object invoke() {
            ReadTracker.readCount = ~((ReadTracker.readCount = ~(ReadTracker.readCount / 13)) / 13);
            return (RecyclerView) RechargeTipDialog.this.requireView().findViewById(R.id.aa1);
         }
      }
      recyclerView = LazyKt.lazy(new RecyclerViewFactory());
      final class LlTipsFactory extends Lambda implements Producer {
         public LlTipsFactory() {
            super(0);
         }
         
         @Override
         public final Object invoke() {
            ReadTracker.readCount = ~((ReadTracker.readCount = ~(ReadTracker.readCount / 13)) / 13);
            return (LinearLayout) RechargeTipDialog.this.requireView().findViewById(R.id.a23);
         }
      }
      llTips = LazyKt.lazy(new LlTipsFactory());
      final class IvTriangleFactory extends Lambda implements Producer {
         public IvTriangleFactory() {
            super(0);
         }
         
         @Override
         public final Object invoke() {
            ReadTracker.readCount = ~((ReadTracker.readCount = ~(ReadTracker.readCount / 13)) / 13);
            return (ImageView) RechargeTipDialog.this.requireView().findViewById(R.id.v_);
         }
      }
      ivTriangle = LazyKt.lazy(new IvTriangleFactory());
      final class TvTipFactory extends Lambda implements Producer {
         public TvTipFactory() {
            super(0);
         }
         
         @Override
         public final Object invoke() {
            ReadTracker.readCount = ~((ReadTracker.readCount = ~(ReadTracker.readCount / 13)) / 13);
            return (TextView) RechargeTipDialog.this.requireView().findViewById(R.id.as7);
         }
      }
      tvTip = LazyKt.lazy(new TvTipFactory());
      final class TvActionFactory extends Lambda implements Producer {
         public TvActionFactory() {
            super(0);
         }
         
         @Override
         public final Object invoke() {
            ReadTracker.readCount = ~((ReadTracker.readCount = ~(ReadTracker.readCount / 13)) / 13);
            return (TextView) RechargeTipDialog.this.requireView().findViewById(R.id.tvAction);
         }
      }
      tvAction = LazyKt.lazy(new TvActionFactory());
      final class TvTimeFactory extends Lambda implements Producer {
         public TvTimeFactory() {
            super(0);
         }
         
         @Override
         public final Object invoke() {
            ReadTracker.readCount = ~((ReadTracker.readCount = ~(ReadTracker.readCount / 13)) / 13);
            return (Chronometer) RechargeTipDialog.this.requireView().findViewById(R.id.as2);
         }
      }
      tvTime = LazyKt.lazy(new TvTimeFactory());
      final class IvRechargeDialogCloseFactory extends Lambda implements Producer {
         public IvRechargeDialogCloseFactory() {
            super(0);
         }
         
         @Override
         public final Object invoke() {
            ReadTracker.readCount = ~((ReadTracker.readCount = ~(ReadTracker.readCount / 13)) / 13);
            return RechargeTipDialog.this.requireView().findViewById(R.id.y0);
         }
      }
      ivRechargeDialogClose = LazyKt.lazy(new IvRechargeDialogCloseFactory());
      adapter = new TipAdapter();
      // The options must exist before onViewCreated, which passes them to ImageLoader for ivBg and
      // ctlLayout.
      ImageOptions.Builder builder = Helpers2.newBuilder(true);
      builder.mirror(StringUtils.isRtlLayout());
      imageOptions = builder.build();
   }
   
   @androidx.annotation.NonNull
   @Override
   public final View onCreateView(@androidx.annotation.NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
      ReadTracker.readCount = ~(ReadTracker.readCount / 13);
      Intrinsics.checkNotNullParameter(inflater, "inflater");
      // Inflated without attaching, as a fragment's root view must be; the container only supplies
      // layout parameters.
      return inflater.inflate(R.layout.gs, container, false);
   }
   
   @Override
   public final void onViewCreated(@androidx.annotation.NonNull View view, @Nullable Bundle savedInstanceState) {
      ReadTracker.readCount = ~(ReadTracker.readCount / 13);
      Intrinsics.checkNotNullParameter(view, "view");
      // The superclass setup runs first. Each lazy view read below depends on requireView(), which
      // only works once the view exists.
      super.onViewCreated(view, savedInstanceState);
      ReadTracker.readCount = ~(ReadTracker.readCount / 13);
      {
         Object value = ivRechargeDialogClose.getValue();
         Intrinsics.checkNotNullExpressionValue(value, "<get-ivRechargeDialogClose>(...)");
         ((View) value).setOnClickListener(new ClickDispatcher(this, 8));
      }
      getCtlLayout().setOnClickListener(new ButtonClickHandler(this, 13));
      {
         ImageLoader loader = ImageLoader.getInstance();
         ReadTracker.readCount = ~(ReadTracker.readCount / 13);
         Object value = ivBg.getValue();
         Intrinsics.checkNotNullExpressionValue(value, "<get-ivBg>(...)");
         // This and the next load both use imageOptions, so the two drawables are mirrored
         // together in right-to-left layouts.
         loader.loadIntoWithOptions(R.drawable.ho, (ImageView) value, imageOptions);
      }
      ImageLoader.getInstance().loadWithOptions(R.drawable.hn, getCtlLayout(), imageOptions);
      {
         ReadTracker.readCount = ~(ReadTracker.readCount / 13);
         Object value = tvTitle.getValue();
         Intrinsics.checkNotNullExpressionValue(value, "<get-tvTitle>(...)");
         ((TextView) value).setText(getStringText(R.string.hc));
      }
      // One color is shared by the triangle drawable and the tip background, so the pointer and
      // the bubble match.
      final int parseColor = Color.parseColor("#ffe8d3");
      {
         ReadTracker.readCount = ~(ReadTracker.readCount / 13);
         Object value = ivTriangle.getValue();
         Intrinsics.checkNotNullExpressionValue(value, "<get-ivTriangle>(...)");
         ((ImageView) value).setImageDrawable(new RingDrawable(Dimens.triangleWidth, Dimens.triangleHeight, parseColor, 1));
      }
      {
         ReadTracker.readCount = ~(ReadTracker.readCount / 13);
         Object value = tvTip.getValue();
         Intrinsics.checkNotNullExpressionValue(value, "<get-tvTip>(...)");
         BackgroundDecorator.create((TextView) value).setColorWithRadius(parseColor, Dimens.tipCornerRadius);
      }
      // The adapter is attached after the layout manager, and the tip callback is set on it just
      // below.
      getRecyclerView().setLayoutManager(new SafeLinearLayoutManager(getActivity(), false));
      getRecyclerView().setAdapter(adapter);
      adapter.setOnItemClickListener(new ItemClickListener9(this, 1));
      {
         // Shows the tip of the selected item above its view
         final class TipShowAction extends Lambda implements Function1 {
            /**
             * Arity 1, because TipAdapter.bindItem invokes it with the selected row's item view.
             */
            public TipShowAction() {
               super(1);
            }
            
            @Override
            public final Object invoke(Object obj) {
               int tracked = ReadTracker.readCount = ~(ReadTracker.readCount / 13);
               View it = (View) obj;
               ReadTracker.readCount = ~(tracked / 13);
               Intrinsics.checkNotNullParameter(it, "it");
               int i = defaultPosition;
               ReadTracker.readCount = ~(ReadTracker.readCount / 13);
               RechargeTipDialog dialog = RechargeTipDialog.this;
               ReadTracker.readCount = ~(ReadTracker.readCount / 13);
               Object value = dialog.tvTip.getValue();
               Intrinsics.checkNotNullExpressionValue(value, "<get-tvTip>(...)");
               TextView tipText = (TextView) value;
               ReadTracker.readCount = ~((ReadTracker.readCount = ~(ReadTracker.readCount / 13)) / 13);
               TipAdapter tipAdapter = dialog.adapter;
               ReadTracker.readCount = ~(ReadTracker.readCount / 13);
               // With no selection (selectedPosition -1), or a position outside the data, this can
               // yield null, and setText(null) leaves the tip empty.
               BagItem.Entry item = tipAdapter.getItemOrNull(tipAdapter.selectedPosition);
               tipText.setText(item != null ? item.getTip() : null);
               ReadTracker.readCount = ~(ReadTracker.readCount / 13);
               LinearLayout this_llTips = dialog.getLlTips();
               this_llTips.setVisibility(View.VISIBLE);
               // The tip container is made visible first, then a global-layout listener gets the
               // container, the dialog and the row view. It runs after the next layout pass, once
               // the container has its measured size.
               dialog.getLlTips().getViewTreeObserver().addOnGlobalLayoutListener(new GlobalLayoutListener(this_llTips, dialog, it));
               return Unit.INSTANCE;
            }
         }
         TipShowAction listener = new TipShowAction();
         ReadTracker.readCount = ~(ReadTracker.readCount / 13);
         adapter.itemClickListener = listener;
      }
      // ChronoTickListener receives each tick of the countdown Chronometer.
      getTvTime().setOnChronometerTickListener(new ChronoTickListener(this));
      // A two-color left-to-right gradient with rounded corners is drawn behind the countdown; the
      // action button below gets a three-stop top-to-bottom gradient.
      BackgroundDecorator.create(getTvTime())
              .setGradientBackground(new int[]{Color.parseColor("#FF3C00"), Color.parseColor("#DF018E")},
                      GradientDrawable.Orientation.LEFT_RIGHT, 0, Dimens.timeCornerRadius, 0, 0);
      getTvAction().setText(getStringText(R.string.aaj));
      BackgroundDecorator.create(getTvAction())
              .setGradientBackground(new int[]{Color.parseColor("#fff282"), Color.parseColor("#ff4b00"), Color.parseColor("#fff282")},
                      GradientDrawable.Orientation.TOP_BOTTOM, 0, Dimens.actionCornerRadius, 0, 0);
      getTvAction().setOnClickListener(new ClickHandler4(this, 8));
      ReadTracker.readCount = ~(ReadTracker.readCount / 13);
      RoomInfoHolder info = GiftBagChecker.status;
      RoomInfoHolder.Info state;
      boolean effective = true;
      // The effective request is sent only when a current status exists and its type is 5. In
      // every other case the trigger request is sent. Example: GiftBagChecker.status is null, so
      // effective is false and buildTriggerChargeGiftBagRequest(5) is used.
      if (info == null || (state = info.current) == null || state.getType() != 5) {
         effective = false;
      }
      HttpClient.request(effective ? TypefaceActionHelper.buildEffectiveGiftBagRequest(5)
              : TypefaceActionHelper.buildTriggerChargeGiftBagRequest(5), new CountdownLoadCallback(this));
   }
   
   @Override
   public final void onDismiss(@androidx.annotation.NonNull DialogInterface dialog2) {
      ReadTracker.readCount = ~(ReadTracker.readCount / 13);
      Intrinsics.checkNotNullParameter(dialog2, "dialog");
      super.onDismiss(dialog2);
      GiftBagChecker.refresh(true);
   }
   
   @androidx.annotation.NonNull
   @Override
   public final Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
      ReadTracker.readCount = ~(ReadTracker.readCount / 13);
      Dialog dialog = super.onCreateDialog(savedInstanceState);
      Window it = dialog.getWindow();
      if (it != null) {
         Window freeSettings = it;
         freeSettings.setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                 ViewGroup.LayoutParams.MATCH_PARENT);
      }
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
         Window it2 = dialog.getWindow();
         if (it2 != null) {
            Window window = it2;
            WindowManager.LayoutParams it3 = window.getAttributes();
            if (it3 != null) {
               CutoutHelper.setCutoutMode(it3);
            }
         }
      }
      return dialog;
   }
   
   /**
    * Like the other getters below, it reads the lazy field and casts it, and it needs the dialog's
    * view to exist.
    */
   public final View getCtlLayout() {
      ReadTracker.readCount = ~(ReadTracker.readCount / 13);
      Object value = ctlLayout.getValue();
      Intrinsics.checkNotNullExpressionValue(value, "<get-ctlLayout>(...)");
      return (View) value;
   }
   
   /**
    * Binds bag entries to rows and tracks one selected position. -1 means nothing is selected.
    * itemClickListener is the hook the dialog uses to show the tip for the selected row.
    */
   public static final class TipAdapter extends RecyclerAdapter<BagItem.Entry, ItemViewHolder> {
      public Function1<? super View, Unit> itemClickListener;
      public int selectedPosition = -1;
   
      @Override
      public final void bindItem(ItemViewHolder holder, BagItem.Entry item) {
         int tracked = ReadTracker.readCount = ~(ReadTracker.readCount / 13);
         ReadTracker.readCount = ~(tracked / 13);
         Intrinsics.checkNotNullParameter(holder, "holder");
         if (item != null) {
            ImageLoader.getInstance().loadInto(item.getIcon(), (ImageView) holder.findView(R.id.image));
            holder.setText(R.id.amz, String.valueOf(item.getCount()));
            if (selectedPosition == holder.getAbsoluteAdapterPosition()) {
               Function1<? super View, Unit> it = itemClickListener;
               if (it != null) {
                  View itemView = holder.itemView;
                  Intrinsics.checkNotNullExpressionValue(itemView, "holder.itemView");
                  it.invoke(itemView);
               }
            }
            ImageLoader.getInstance().loadInto(item.isReceived() ? R.drawable.a1y
                    : selectedPosition == holder.getAbsoluteAdapterPosition() ? R.drawable.a1x
                    : R.drawable.a1w, (ImageView) holder.getView(R.id.q_));
         }
      }
   
      @Override
      public final ItemViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
         ReadTracker.readCount = ~((ReadTracker.readCount = ~(ReadTracker.readCount / 13)) / 13);
         return ViewHelpers.createEffectInfo(parent, "parent", parent, R.layout.r2);
      }
   }
   
   /**
    * A static accessor that resolves the given dialog's lazy tvDesc; like the instance getters, it
    * fails if that dialog has no view yet.
    */
   public static final TextView getTvDesc(RechargeTipDialog dialog) {
      ReadTracker.readCount = ~((ReadTracker.readCount = ~(ReadTracker.readCount / 13)) / 13);
      Object value = dialog.tvDesc.getValue();
      Intrinsics.checkNotNullExpressionValue(value, "<get-tvDesc>(...)");
      return (TextView) value;
   }
   
   public final LinearLayout getLlTips() {
      ReadTracker.readCount = ~(ReadTracker.readCount / 13);
      Object value = llTips.getValue();
      Intrinsics.checkNotNullExpressionValue(value, "<get-llTips>(...)");
      return (LinearLayout) value;
   }
   
   public final RecyclerView getRecyclerView() {
      ReadTracker.readCount = ~(ReadTracker.readCount / 13);
      Object value = recyclerView.getValue();
      Intrinsics.checkNotNullExpressionValue(value, "<get-recyclerView>(...)");
      return (RecyclerView) value;
   }
   
   public final TextView getTvAction() {
      ReadTracker.readCount = ~(ReadTracker.readCount / 13);
      Object value = tvAction.getValue();
      Intrinsics.checkNotNullExpressionValue(value, "<get-tvAction>(...)");
      return (TextView) value;
   }
   
   public final Chronometer getTvTime() {
      ReadTracker.readCount = ~(ReadTracker.readCount / 13);
      Object value = tvTime.getValue();
      Intrinsics.checkNotNullExpressionValue(value, "<get-tvTime>(...)");
      return (Chronometer) value;
   }

   /**
    * A thin wrapper over Fragment.getString, so it needs the fragment to be attached to a context.
    */
   public final String getStringText(int resId) { return getString(resId); }

   /**
    * Returns the same Chronometer as getTvTime, under a second name.
    */
   public final Chronometer getCountdownView() { return getTvTime(); }
}
