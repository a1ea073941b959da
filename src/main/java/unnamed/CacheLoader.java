/*
 * Restores a saved draft from a properties file into the TopicActivity host when run. It rebuilds
 * host.items from the "pro_images" JSON list, keeping only images whose path still resolves. It
 * then posts a topic to the view model, taken either from the "param_topic_info" intent extra or
 * from the saved "pro_topic" JSON. Finally it deletes the file and hands "pro_desc" to the UI
 * thread, while any exception calls host.onCacheLoadFailed(mode) instead.
 */
package unnamed;

import app.bottle.StringUtils;

import java.io.File;
import java.io.FileInputStream;
import java.util.List;
import java.util.Properties;

import app.bottle2.TopicFeed;

import app.common.ReadTracker;
import app.common.RcApplication;

import app.gift.rank.TopicActivity;
import com.google.gson.reflect.TypeToken;

public final class CacheLoader implements Runnable {
    public final int mode;
    public final TopicActivity host;
    public final File file;

    public CacheLoader(int mode, TopicActivity host, File file) {
        this.mode = mode;
        this.host = host;
        this.file = file;
    }

    @Override
    public final void run() {
        int state = TopicActivity.state;
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        FileInputStream fileInputStream = null;
        try {
            // Mode 1 issues this request before the file is opened, so it goes out even when
            // reading fails.
            if (mode == 1) {
                host.viewModel.loadPublicSongTopic("0", "0");
            }
            fileInputStream = new FileInputStream(file);
            Properties properties = new Properties();
            properties.load(fileInputStream);
            String imagesJson = properties.getProperty("pro_images", "");
            // Cleared before parsing, so an unparseable image list leaves the host with no items
            // rather than stale ones.
            host.items.clear();
            if (imagesJson != null) {
                List<Item> list = (List)JsonUtils.parseJsonType(imagesJson, new TypeToken<List<Item>>() {}.getType());
                if (list != null) {
                    for (Item item : list) {
                        if (SdkVersionCheck.isAtLeastQ()) {
                            String path = item.path;
                            String packageName = RcApplication.getInstance().getPackageName();
                            // Paths outside the app's own package are checked through ImagePicker, not the file system
                            if (!path.contains(packageName)) {
                                if (ImagePicker.getMediaUri(item.path) != null) {
                                    host.items.add(item);
                                }
                                continue;
                            }
                        }
                        // Before Android Q, or for paths inside the app's package, an image is
                        // kept only if its file still exists.
                        if (new File(item.path).exists()) {
                            host.items.add(item);
                        }
                    }
                }
            }
            // The intent extra takes precedence, and the saved topic is read only when the extra
            // is absent.
            if (host.getIntent().hasExtra("param_topic_info")) {
                TopicInfo topicInfo = (TopicInfo)host.getIntent().getParcelableExtra("param_topic_info");
                if (topicInfo != null) {
                    host.viewModel.getTopics().postValue(topicInfo);
                    TopicFeed feed = host.viewModel;
                    String id = topicInfo.tpid;
                    feed.loadPublicSongTopic("2", id);
                }
            } else {
                String topicJson = properties.getProperty("pro_topic");
                if (topicJson != null) {
                    TopicInfo savedTopic = (TopicInfo)JsonUtils.parseJsonClass(TopicInfo.class, topicJson);
                    // A saved topic is posted only if StringUtils.parseIntOrZero turns its tpid
                    // into a number above zero, so a tpid of "0" is dropped.
                    if (savedTopic != null && StringUtils.parseIntOrZero(savedTopic.tpid) > 0) {
                        host.viewModel.getTopics().postValue(savedTopic);
                    }
                }
            }
            String description = properties.getProperty("pro_desc");
            // Reached only when every step above succeeded, so on failure the file stays on disk.
            file.delete();
            // The description is delivered on the UI thread with event code 13.
            host.runOnUiThread(new EventDispatchTask2(host, 13, description));
        } catch (Exception e) {
            e.printStackTrace();
            host.onCacheLoadFailed(mode);
        } finally {
            StorageHelper.closeQuietly(fileInputStream);
        }
    }
}
