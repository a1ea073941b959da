/*
 * Singleton no-argument action that opens WebViewActivity from the application instance at the URL
 * built from roomScoreRankUrl.
 */
package unnamed;

import app.bottle.StringUtils;

import app.common.ReadTracker;
import app.common.RcApplication;

import app.ui.WebViewActivity;
import kotlin.Unit;
import kotlin.jvm.internal.Lambda;

public final class ShowSnackbarAction extends Lambda implements Producer {
    public static final ShowSnackbarAction INSTANCE;

    static {
        INSTANCE = new ShowSnackbarAction();
    }

    public ShowSnackbarAction() {
        super(0);
    }

    @Override
    public final Object invoke() {
        ReadTracker.readCount = ~((ReadTracker.readCount = ~(ReadTracker.readCount / 13)) / 13);
        // Unlike the two similar actions, this one uses roomScoreRankUrl; formatSafe again gets 3.
        WebViewActivity.launch(RcApplication.getInstance(), StringUtils.formatSafe(UrlConfig.roomScoreRankUrl, 3));
        return Unit.INSTANCE;
    }
}
