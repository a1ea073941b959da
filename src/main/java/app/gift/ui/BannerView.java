/*
 * A banner panel that fills itself in once inflated. onFinishInflate inflates R.layout.me into
 * this FrameLayout, then sets the title, subtitle, content and action texts from string resources.
 * The title is built as an image, space-padded text, and a second image, with each image carried
 * by a ScaledDrawableSpan. Only the close icon gets a click handler, a CloseListener.
 */
package app.gift.ui;

import android.content.Context;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.ysl.talk.R;

import app.common.ReadTracker;
import app.common.RcApplication;

import unnamed.ScaledDrawableSpan;

public class BannerView extends FrameLayout {

    public BannerView(Context context) {
        super(context);
    }


    public BannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    public BannerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    /**
     * The passed listener is not registered with the view. Click handling for this banner comes
     * only from the close icon set up in onFinishInflate.
     */
    @Override
    public final void setOnClickListener(View.OnClickListener listener) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
    }

    @Override
    public final void onFinishInflate() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        super.onFinishInflate();

        // Inflation must come before the findViewById calls below, because those ids belong to
        // R.layout.me, which is attached here as this view's children.
        View.inflate(this.getContext(), R.layout.me, this);
        TextView titleView = this.findViewById(R.id.as8);
        SpannableStringBuilder builder = new SpannableStringBuilder();
        builder.append(" ");
        // Flag 33 is Spanned.SPAN_EXCLUSIVE_EXCLUSIVE, so the spaces appended next stay outside
        // the image span and show as plain text.
        builder.setSpan(new ScaledDrawableSpan(RcApplication.getInstance(), R.drawable.ua), 0, builder.length(), 33);
        builder.append(" ");
        builder.append(RcApplication.getStringRes(R.string.zr));
        builder.append(" ");
        SpannableString second = SpannableString.valueOf(" ");
        second.setSpan(new ScaledDrawableSpan(RcApplication.getInstance(), R.drawable.ub), 0, second.length(), 33);
        builder.append(second);
        titleView.setText(builder);
        TextView subtitleView = this.findViewById(R.id.an9);
        subtitleView.setText(RcApplication.getStringRes(R.string.zt));
        TextView contentView = this.findViewById(R.id.an_);
        contentView.setText(RcApplication.getStringRes(R.string.zu));
        TextView tvActionView = this.findViewById(R.id.tvAction);
        tvActionView.setText(RcApplication.getStringRes(R.string.zy));
        ImageView ivCloseView = this.findViewById(R.id.ivClose);

        ivCloseView.setOnClickListener(new CloseListener());

    }


}
