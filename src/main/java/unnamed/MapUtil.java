package unnamed;

import androidx.recyclerview.widget.RecyclerView;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.ServiceConfigurationError;

public final class MapUtil {
    public static void setFlag(CanvasOps option2, CanvasOption flag) {
        option2.setOption(flag, 1);
    }

    public static int currentSetting() {
        return RadioRoom.RadioRoomPresenter.getInstance().getConfig().getValue();
    }

    /**
     * Appends to the caller's builder and returns the builder's full contents, not just the label.
     */
    public static String appendExceptionLabel(RecyclerView view, StringBuilder str) {
        str.append(view.exceptionLabel());
        return str.toString();
    }

    public static StringBuilder newBuilder(String str) {
        StringBuilder s = new StringBuilder();
        return s.append(str);
    }

    /**
     * Returns a mutable HashMap, unlike Collections.singletonMap.
     */
    public static HashMap singletonMap(String str, String str2) {
        HashMap<String, String> map = new HashMap<>();
        map.put(str, str2);
        return map;
    }

    public static Iterator loadServices() {
        try {
            return Arrays.asList(new ServiceFactory[]{new DefaultServiceFactory()}).iterator();
        } catch (Throwable error) {
            throw new ServiceConfigurationError(error.getMessage(), error);
        }
    }
}
