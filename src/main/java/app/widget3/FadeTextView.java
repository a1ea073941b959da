/*
 * Text view that paints a dark gradient over its left edge after drawing its text, running from
 * mostly opaque to nearly transparent. initGradient builds the paint and band width once per
 * instance, and each constructor calls it. onDraw only reuses them.
 */
package app.widget3;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import app.common.ReadTracker;

public class FadeTextView extends AppCompatTextView {
    public Paint fadePaint;
    public float fadeWidth;
    public FadeTextView(Context context) {
        super(context);
        initGradient();
    }
    public FadeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initGradient();
    }

    public FadeTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initGradient();
    }

    public final void initGradient() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        fadePaint = new Paint();
        fadePaint.setAntiAlias(true);
        //渐变宽度为单个汉字宽度的4倍
        fadeWidth = getPaint().measureText("正")*4;
        Shader mShaderL = new LinearGradient(0, 0, fadeWidth, 0, Color.parseColor("#Ba191919"), Color.parseColor("#0f191919"),
                Shader.TileMode.CLAMP);
        fadePaint.setShader(mShaderL);
    }
    @Override
    public final void onDraw(Canvas canvas) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // Drawing after super puts the band over the text, from x=0 across the full measured
        // height.
        super.onDraw(canvas);
        //在左侧文字上绘制渐变遮罩
        canvas.drawRect(0,0,fadeWidth,getMeasuredHeight(),fadePaint);
    }
}
