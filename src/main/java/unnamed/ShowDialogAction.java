/*
 * Singleton no-argument action that opens WebViewActivity from the application instance at the URL
 * built from vipScoreRankUrl.
 */
package unnamed;

import app.bottle.StringUtils;

import app.common.ReadTracker;
import app.common.RcApplication;

import app.ui.WebViewActivity;
import kotlin.Unit;
import kotlin.jvm.internal.Lambda;

public final class ShowDialogAction extends Lambda implements Producer {
    public static final ShowDialogAction INSTANCE;

    static {
        INSTANCE = new ShowDialogAction();
    }

    public ShowDialogAction() {
        super(0);
    }

    @Override
    public final Object invoke() {
        ReadTracker.readCount = ~((ReadTracker.readCount = ~(ReadTracker.readCount / 13)) / 13);
        // formatSafe gets 3 as its argument; ShowToastAction makes the same call with the same URL
        // and argument.
        WebViewActivity.launch(RcApplication.getInstance(), StringUtils.formatSafe(UrlConfig.vipScoreRankUrl, 3));
        return Unit.INSTANCE;
    }
}
