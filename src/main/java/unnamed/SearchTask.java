package unnamed;

import com.ysl.talk.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

import app.common.RcApplication;

/**
 * Records a KTV search keyword in the local history file: a keyword already there moves to the end,
 * a new one is appended.
 */
public final class SearchTask implements Runnable {
    public final String keyWords;

    public SearchTask(String keyWords) {
        this.keyWords = keyWords;
    }

    @Override
    public final void run() {
        File historyFile = new File(StorageHelper.getDownloadPath() + "/local_ktv_search_history");
        String split = RcApplication.getStringRes(R.string.ahh);
        ArrayList<String> history = new ArrayList<>(Arrays.asList(StorageHelper.readFile(historyFile).split(split)));
        history.remove("");
        history.remove(keyWords);
        history.add(keyWords);
        StorageHelper.writeString(android.text.TextUtils.join(split, history), historyFile, false);
    }
}
