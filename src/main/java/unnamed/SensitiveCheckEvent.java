package unnamed;

import com.ysl.talk.R;

import app.common.RcApplication;

/**
 * Posted to the main thread after a sensitive-word check: a hit shows the warning toast.
 */
public final class SensitiveCheckEvent implements Runnable {
    public final boolean matched;

    public SensitiveCheckEvent(boolean matched) {
        this.matched = matched;
    }

    @Override
    public void run() {
        if (matched) {
            ToastUtil.show(RcApplication.getInstance(), R.string.sensitive_word_warning);
        }
    }
}
