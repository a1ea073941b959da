package unnamed;

import android.media.MediaScannerConnection;
import android.net.Uri;

import app.radio.LocalMusicPlayer;

/**
 * Reloads the local songs once the media scanner has indexed the storage.
 */
public final class ScanCompletedListener implements MediaScannerConnection.OnScanCompletedListener {
    public final LocalMusicPlayer player;

    public ScanCompletedListener(LocalMusicPlayer player) {
        this.player = player;
    }

    @Override
    public final void onScanCompleted(String path, Uri uri) {
        BackgroundRunner.run(player.loadTask);
    }
}
