/*
 * Builds and shows a tooltip popup that points an arrow at an anchor view and closes itself after
 * five seconds. The constructor inflates the layout once, sizes and draws the arrow, gives the
 * label a pink-to-violet gradient and the anchor area a glow border, and wires the close button
 * and dismiss listener. show measures the content, positions it horizontally within screen margins
 * and moves the arrow onto the anchor's centre. dismiss hides the popup and cancels both the
 * countdown timer and the pending auto-dismiss.
 */
package unnamed;

import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import kotlin.jvm.internal.Intrinsics;
import unnamed.LocaleUtils;

import app.common.ReadTracker;
import app.common.RcApplication;

import com.ysl.talk.R;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

public final class TooltipPopup {

    public final BasePopup popupWindow;
    public final View contentView;
    public final ImageView arrowView;
    public final TextView titleView;
    public final TextView subtitleView;
    public final CircleImageView avatarView;
    public final TextView badgeView;
    public final View anchorView;
    public final View closeView;

    // 尺寸配置
    public final int arrowWidth = Dimens.dp(20f);

    /**
     * Minimum gap in pixels kept between the popup and the screen edges.
     */
    public static final int edgeMargin = Dimens.dp(14f);
    /**
     * Optional countdown; dismiss cancels it and clears the reference.
     */
    public CountDownTimer timer;

    public TooltipPopup(FragmentActivity activity) {
        popupWindow = new BasePopup(activity);
        popupWindow.setTouchable(true);
        popupWindow.setWidth(WindowManager.LayoutParams.WRAP_CONTENT);
        popupWindow.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        popupWindow.setDimEnabled(false);
        popupWindow.setAnimationStyle(0);

        // 加载布局
        LayoutInflater inflater = activity.getLayoutInflater();
        contentView = inflater.inflate(R.layout.mq, null);
        arrowView = contentView.findViewById(R.id.v_);

        float heightRatio = 8.67f;
        // The arrow is 20dp wide and 8.67dp high; the same pixel sizes are used for its layout
        // params and its drawable so the shape fills the view exactly.
        int arrowHeight = Dimens.dp(heightRatio);

        ViewGroup.MarginLayoutParams arrowParams = (ViewGroup.MarginLayoutParams) arrowView.getLayoutParams();
        arrowParams.width = arrowWidth;
        arrowParams.height = arrowHeight;
        arrowView.setLayoutParams(arrowParams);

        // 创建并设置自定义箭头
        RingDrawable arrowDrawable = new RingDrawable(
                arrowWidth,
                arrowHeight,
                RcApplication.getAppValue(R.color.hk),
                1
        );
        arrowView.setImageDrawable(arrowDrawable);

        titleView = contentView.findViewById(R.id.ap9);

        //补充文字
        final TextView labelView = contentView.findViewById(R.id.ap8);
        labelView.setText(RcApplication.getStringRes(R.string.a1x));
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        new ArrayList<>();
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);

        // The label background is a vertical linear gradient from the first colour at the top to
        // the second at the bottom, with 8dp rounded corners and no stroke.
        int gradientStartColor = Color.parseColor("#FF22F0"); // 亮粉紫色
        int gradientEndColor = Color.parseColor("#8766FF");   // 蓝紫色
        int[] itemBgLen = new int[2];
        itemBgLen[0] = gradientStartColor;
        itemBgLen[1] = gradientEndColor;
        GradientDrawable.Orientation itemBgDir = GradientDrawable.Orientation.TOP_BOTTOM;
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        GradientDrawable itemBgDrawable = new GradientDrawable();
        itemBgDrawable.setOrientation(itemBgDir);
        itemBgDrawable.setColors(itemBgLen);
        itemBgDrawable.setGradientType(GradientDrawable.LINEAR_GRADIENT); // 线性渐变
        itemBgDrawable.setCornerRadius(Dimens.dp(8f)); // 添加8pt圆角
        itemBgDrawable.setStroke(0, 0);
        labelView.setBackground(itemBgDrawable);

        subtitleView = contentView.findViewById(R.id.ap_);
        avatarView = contentView.findViewById(R.id.rj);
        this.badgeView = contentView.findViewById(R.id.asj);
        anchorView = contentView.findViewById(R.id.a1k);
        closeView = contentView.findViewById(R.id.b6e);

        // The close button's listener receives both the popup and the activity.
        closeView.setOnClickListener(new TagClickListener(this, activity));

        // 设置外发光边框
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        Intrinsics.checkNotNullParameter(anchorView, "view");
        BackgroundDecorator glowBorder = new BackgroundDecorator();
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // The decorator draws its glow on anchorView using the shared accent colour and a 10dp
        // radius.
        glowBorder.mView = anchorView;
        int glowColor = RcApplication.getAppValue(R.color.hk);
        glowBorder.setColorWithRadius(glowColor, Dimens.dp(10f));

        // 设置 Popup
        popupWindow.setContentView(contentView);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        // The dismiss listener is given this tooltip so it can act when the window closes.
        popupWindow.setOnDismissListener(new PopupDismissListener(this));

    }

    public final void dismiss() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        // Removing the queued runnable keeps a later auto-dismiss from firing after a manual
        // close.
        MainThreadExecutor.cancel(dismissRunnable);
    }

    public final Runnable dismissRunnable = new Runnable() {
        @Override
        public final void run() {
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            dismiss();
        }
    };

    public final void show(View anchor) {
        View arrow = arrowView;
        View content = contentView;
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        try {
            int[] location = new int[2];
            anchor.getLocationInWindow(location);
            // anchorX and anchorY are the anchor's centre in window coordinates; the popup's top
            // is placed at anchorY.
            int anchorX = location[0] + anchor.getWidth() / 2;
            int anchorY = location[1] + anchor.getHeight() / 2;

            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            // Measuring with UNSPECIFIED gives the content's natural width before it is shown,
            // which the positioning needs.
            content.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            int popupWidth = content.getMeasuredWidth();

            // Say edgeMargin is 42px, the screen 1080px and the popup 300px. An anchor at x=60
            // keeps the popup at 42 because centring would cross the left margin. An anchor at
            // x=1000 gives 1080−42−300=738. An anchor at x=540 centres it at 390.
            int popupX = edgeMargin;
            int screenWidth = Dimens.screenWidth();
            if (popupWidth / 2 + edgeMargin <= anchorX) {
                if (anchorX + popupWidth / 2 + edgeMargin > screenWidth) {
                    popupX = screenWidth - edgeMargin - popupWidth;
                } else {
                    popupX = anchorX - popupWidth / 2; // 居中对齐
                }
            }

            ViewGroup.MarginLayoutParams arrowParams =
                    (ViewGroup.MarginLayoutParams) arrow.getLayoutParams();
            boolean isRtl = LocaleUtils.isRtlLayout();
            // The offset of the anchor within the popup sets the arrow's start margin. In LTR it
            // is offset − arrowWidth/2, which centres the arrow on the anchor. In RTL the start
            // edge is on the right, so the margin is measured from there.
            int arrowOffset = anchorX - popupX;
            if (isRtl) {
                arrowParams.setMarginStart(popupWidth - (arrowOffset + arrowWidth / 2));
            } else {
                arrowParams.setMarginStart(arrowOffset - arrowWidth / 2);
            }
            arrow.setLayoutParams(arrowParams);

            popupWindow.showAtLocation(anchor, 0, popupX, anchorY);

            // 启动定时自动关闭
            Runnable dismiss = dismissRunnable;
            // Cancelling before posting restarts the five-second countdown when show is called
            // again while the tooltip is visible.
            MainThreadExecutor.cancel(dismiss);
            MainThreadExecutor.postDelayed(dismiss, 5000L);
        } catch (Exception e) {
            // 显示失败时忽略
        }
    }

    /**
     * Same as show(anchor).
     */
    public final void showAt(View anchor) { show(anchor); }
}
