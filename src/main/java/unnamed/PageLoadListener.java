package unnamed;

import java.util.List;

/**
 * Receives one loaded page of notices (LoadPageTask), on the main thread.
 */
public interface PageLoadListener {
    void onPageLoaded(List list, int page, boolean reverse);
}
