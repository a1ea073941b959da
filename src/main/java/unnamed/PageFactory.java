package unnamed;

import android.os.Bundle;

/**
 * Makes the notice page of one notice type for the notice tabs.
 */
public final class PageFactory {

    public static NoticePageListener create(int type) {
        NoticePageListener page = new NoticePageListener();
        page.pageType = type;
        Bundle args = new Bundle();
        args.putInt("page_type", type);
        page.setArguments(args);
        return page;
    }
}
