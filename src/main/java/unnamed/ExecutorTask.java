/*
 * Groups small helpers. A selection listener cancels its dialog. buildKey concatenates a prefix,
 * an index and a suffix. ordinalToIndex maps ordinals to indexes. c returns
 * ExecutorsRegistrar.a.get() cast to ScheduledExecutorService.
 */
package unnamed;

import com.google.firebase.concurrent.ExecutorsRegistrar;

import java.util.concurrent.ScheduledExecutorService;

import app.common.ReadTracker;

import search.SearchActivity;

public final class ExecutorTask implements OnSelectionListener, g51 {

    @Override
    public void onSelected(Dialog3 dialog, int which) {
        int flag = SearchActivity.DEFAULT_MODE;
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        dialog.cancel();
    }

    public static StringBuilder buildKey(String prefix, int index, String suffix) {
        StringBuilder sb = new StringBuilder(prefix);
        // For example, buildKey("seat", 3, "_x") holds seat3_x. The builder is returned so callers
        // can keep appending.
        sb.append(index);
        sb.append(suffix);
        return sb;
    }

    // 将 1..5 映射为 0..4，其他值抛出异常
    public static long ordinalToIndex(int ordinal) {
        if (ordinal == 1) return 0;
        if (ordinal == 2) return 1;
        if (ordinal == 3) return 2;
        if (ordinal == 4) return 3;
        if (ordinal == 5) return 4;
        // Any other ordinal, including 0, ends in a NullPointerException, since throw null raises
        // one.
        throw null;
    }

    @Override
    public Object c(qk4 componentContainer) {
        return (ScheduledExecutorService) ExecutorsRegistrar.a.get();
    }

}
