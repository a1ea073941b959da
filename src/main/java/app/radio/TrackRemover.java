/*
 * Removes a set of tracks from the player's list and keeps playback consistent with what remains.
 * If the current track is among those removed, a wrapping forward search looks for the next track
 * that is not being removed. That track is started through a PlayMusicTask; if none is found,
 * audio mixing is stopped. Removing as many tracks as the list holds clears everything. In every
 * case, a DeleteTracksTask gets a copy of the removed tracks, and load listeners get the updated
 * list on the main thread.
 */
package app.radio;

import java.util.ArrayList;
import java.util.List;

import app.common.ReadTracker;

import unnamed.BackgroundRunner;
import unnamed.DeleteTracksTask;
import unnamed.Item2;
import unnamed.MainThreadExecutor;
import unnamed.PlayMusicTask;
import unnamed.AudioEngineManager;

public final class TrackRemover implements Runnable {

    public final List removedTracks;
    public final LocalMusicPlayer manager;

    public TrackRemover(LocalMusicPlayer manager, ArrayList removedTracks) {
        this.manager = manager;
        this.removedTracks = removedTracks;
    }

    @Override
    public final void run() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        Item2 current = this.manager.currentMusic;
        // Only the counts are compared. If removedTracks has as many entries as localMusic, the
        // whole list is treated as removed and the else branch clears it.
        if (removedTracks.size() != this.manager.localMusic.size()) {
            Item2 next;
            // A replacement is only sought when the current track is among those removed;
            // otherwise next stays null and a still-present current track keeps playing.
            if (current != null && removedTracks.contains(current)) {
                // Cleared up front so that a removed current track is no longer referenced,
                // whichever branch follows.
                this.manager.currentMusic = null;
                int index = this.manager.localMusic.indexOf(current);
                if (index >= 0) {
                    // search forward, wrapping around, for a track that is not being removed
                    int position = index + 1;
                    if (position >= this.manager.localMusic.size()) {
                        position = 0;
                    }
                    if (position >= 0) {
                        do {
                            next = this.manager.localMusic.get(position);
                            position++;
                            if (position >= this.manager.localMusic.size()) {
                                position = 0;
                            }
                        } while (removedTracks.contains(next) && position != index
                                && position < this.manager.localMusic.size());
                    } else {
                        next = null;
                    }
                } else {
                    next = null;
                }
            } else {
                next = null;
            }

            // A queued next track is dropped if it is being removed.
            if (this.manager.nextMusic != null && removedTracks.contains(this.manager.nextMusic)) {
                this.manager.nextMusic = null;
            }

            // Removal happens only after the search, because the search relies on the original
            // positions.
            this.manager.localMusic.removeAll(removedTracks);
            if (next != null) {
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                BackgroundRunner.submit(new PlayMusicTask(this.manager, next, true));
            } else if (current == null || removedTracks.contains(current)) {
                AudioEngineManager.getInstance().stopAudioMixing();
            }
        } else {
            this.manager.localMusic.clear();
            this.manager.nextMusic = null;
            this.manager.currentMusic = null;
            AudioEngineManager.getInstance().stopAudioMixing();
        }

        // The deletion task gets its own copy of the removed tracks.
        ArrayList removedCopy = new ArrayList(removedTracks);
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        BackgroundRunner.submit(new DeleteTracksTask(removedCopy));

        MainThreadExecutor.post(new Runnable() {
            @Override
            public final void run() {
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                for (LocalMusicPlayer.MusicLoadListener loadListener : TrackRemover.this.manager.loadListeners) {
                    // Listeners receive a copy of localMusic taken after the removal.
                    loadListener.onSongsLoaded(new ArrayList(TrackRemover.this.manager.localMusic));
                }
            }
        });
    }
}
