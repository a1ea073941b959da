/*
 * Lazily created singleton that downloads a gift archive when its URL names a different file than
 * the one last recorded in preferences. Finished downloads are handed to a background task. A
 * reset clears the recorded name and refetches app config instead of downloading. The manager
 * passes itself as the listener for its own downloads, so onFinished is the step that follows
 * downloadGift.
 */
package unnamed;

import android.text.TextUtils;

import app.bottle.StringUtils;

import app.config.ConfigManager;

import app.common.ReadTracker;
import app.common.RcApplication;

/**
 * 礼物资源管理器
 */
public final class GiftResourceManager implements DownloadManager.DownloadListener {
	public static GiftResourceManager instance;

	/**
	 * Double-checked locking: the second null test inside the lock stops two threads that both saw
	 * null from each creating an instance.
	 */
	public static GiftResourceManager getInstance() {
		ReadTracker.readCount = ~(ReadTracker.readCount / 13);
		if (instance == null) {
			synchronized (GiftResourceManager.class) {
				if (instance == null) {
					RcApplication.ensureInitialized();
					instance = new GiftResourceManager();
				}
			}
		}
		return instance;
	}

	@Override
	public final void onProgress(long readBytes, long totalBytes, long speed, String url) {
		ReadTracker.readCount = ~(ReadTracker.readCount / 13);
	}

	@Override
	public final void onFinished(long taskId, int result, String url) {
		ReadTracker.readCount = ~(ReadTracker.readCount / 13);
		// Only a result of 0 moves on to the background task; any other result is dropped here.
		if (result == 0) {
			ReadTracker.readCount = ~(ReadTracker.readCount / 13);
			ReadTracker.readCount = ~(ReadTracker.readCount / 13);
			ExecutorUtility.getInstance().execute(new GiftDownloadedTask(url));
		}
	}

	public final void downloadGift(String url, boolean reset) {
		ReadTracker.readCount = ~(ReadTracker.readCount / 13);
		if (reset) {
			PrefsConfig prefs = Settings2.getPrefs();
			prefs.getClass();
			ReadTracker.readCount = ~(ReadTracker.readCount / 13);

			try {
				// A failure to remove the key is swallowed, so the config fetch below still runs.
				prefs.getStorage().remove("ysl_key_gift_file_name");
			} catch (Exception e) {
			}

			ConfigManager.fetchAppConfig();
		} else if (!TextUtils.isEmpty(url)) {
			Logger4.error("android_draw_gift_Url:", url);
			String fileName = StringUtils.extractZipName(url);
			// The default "" means that on a first run with nothing stored, any non-empty
			// extracted name counts as different.
			String savedFileName = Settings2.getPrefs().getString("ysl_key_gift_file_name", "");
			// Skips the download when no zip name can be extracted or when the name equals the
			// stored one.
			if (!TextUtils.isEmpty(fileName) && !savedFileName.equals(fileName)) {
				ReadTracker.readCount = ~(ReadTracker.readCount / 13);
				Downloader.getInstance().download(url, 0L, fileName, StorageHelper.getDownloadPath(), this, false, false);
			}
		}
	}
}
