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

public final class ShowToastAction extends Lambda implements Producer {
    public static final ShowToastAction INSTANCE;

    static {
        INSTANCE = new ShowToastAction();
    }

    public ShowToastAction() {
        super(0);
    }

    @Override
    public final Object invoke() {
        ReadTracker.readCount = ~((ReadTracker.readCount = ~(ReadTracker.readCount / 13)) / 13);
        // Same call and argument 3 as ShowDialogAction, so both open the same page.
        WebViewActivity.launch(RcApplication.getInstance(), StringUtils.formatSafe(UrlConfig.vipScoreRankUrl, 3));
        return Unit.INSTANCE;
    }
}
