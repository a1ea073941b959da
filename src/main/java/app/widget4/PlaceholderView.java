/*
 * Shows an empty or notice state made of an icon and a line of text. init inflates R.layout.ok
 * into this view, looks up the container, text and image, sets the default texts and starts
 * hidden. Code-built views run init from the constructor, and XML-built ones run it from
 * onFinishInflate. Every other method uses those child fields, so it needs init first. The show
 * methods make the view visible and set an icon and text. messageText keeps a message that
 * showMessage displays with its own icon.
 */
package app.widget4;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ysl.talk.R;

import app.common.ReadTracker;
import app.common.RcApplication;

public class PlaceholderView extends RelativeLayout {
    public LinearLayout container;
    public TextView textView;
    public ImageView imageView;
    public String messageText;

    public PlaceholderView(Context context) {
        super(context);
        init();
    }

    /**
     * This constructor leaves init to onFinishInflate, so the child views stay null until
     * inflation ends.
     */
    public PlaceholderView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public final void init() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        LayoutInflater.from(getContext()).inflate(R.layout.ok, this);
        this.container = (LinearLayout) findViewById(R.id.a7v);
        this.textView = (TextView) findViewById(R.id.a0a);
        this.textView.setText(RcApplication.getStringRes(R.string.a5n));
        this.imageView = (ImageView) findViewById(R.id.a0_);
        // The default message is kept for showMessage and is not shown yet.
        this.messageText = RcApplication.getStringRes(R.string.a58);
        hide();
    }

    public final void hide() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        setVisibility(View.GONE);
    }
    public final void onHasItems() { hide(); }

    public final void setMessage(int i) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        String stringRes = RcApplication.getStringRes(i);
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        this.messageText = stringRes;
        this.textView.setText(stringRes);
    }

    public final void showWithIcon(int i, int i2) { show(i, i2); }

    public final void show(int i, int i2) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        setVisibility(View.VISIBLE);
        this.imageView.setBackgroundResource(i);
        // A zero string id clears the text, so the icon can be shown alone.
        if (i2 != 0) {
            this.textView.setText(RcApplication.getStringRes(i2));
        } else {
            this.textView.setText("");
        }
    }

    public final void show() {
        setVisibility(View.VISIBLE);
    }

    public final void setTextColor(int color) {
        this.textView.setTextColor(color);
    }

    public final void setTextSize(float size) {
        this.textView.setTextSize(size);
    }

    public final void setHtmlText(CharSequence text) {
        this.textView.setText(text);
    }

    public final void setImageView(int resId) {
        this.imageView.setBackgroundResource(resId);
    }

    public final void setImageViewLayoutParams(LinearLayout.LayoutParams params) {
        this.imageView.setLayoutParams(params);
    }

    public final void showEmpty() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        setVisibility(View.VISIBLE);
        this.imageView.setBackgroundResource(R.drawable.a0d);
        this.textView.setText(RcApplication.getStringRes(R.string.a5n));
    }

    @Override
    public final void onFinishInflate() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        super.onFinishInflate();
        init();
    }

    @Override
    public final void setBackgroundColor(int i) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        this.container.setBackgroundColor(i);
    }

    /**
     * Shows whatever setMessage stored last, or the default from init.
     */
    public final void showMessage() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        setVisibility(View.VISIBLE);
        this.imageView.setBackgroundResource(R.drawable.pv);
        this.textView.setText(this.messageText);
    }
}
