/*
 * A loading panel that inflates its content layout into itself and sets the hint text from a
 * string resource when constructed.
 */
package app.widget4;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ysl.talk.R;

import app.common.RcApplication;

public class LoadingLayout extends RelativeLayout {
    public LoadingLayout(Context context) {
        this(context, null);
    }

    public LoadingLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Inflating with this as root attaches the content directly, so the views below can be
        // looked up on this layout.
        LayoutInflater.from(context).inflate(R.layout.pe, this);
        ProgressBar progressBar = (ProgressBar) findViewById(R.id.a4j);
        TextView tvLoadingHint = (TextView) findViewById(R.id.a4k);
        tvLoadingHint.setText(RcApplication.getStringRes(R.string.a0u));
    }
}
