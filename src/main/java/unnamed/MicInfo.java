package unnamed;

import java.util.ArrayList;
import java.util.Map;

public final class MicInfo {
    public boolean canceled;
    public LiveItem callback;
    public ArrayList items;
    public int mode = 1;
    public Map<String, Object> extras;
}
