/*
 * Answers, as a Boolean, whether the previous session crashed. A crash marker file in the store's
 * files directory counts as a crash and is deleted, so the next check starts clean. Otherwise the
 * newest session directory is asked whether native crash data exists.
 */
package unnamed;

import android.util.Log;

import java.io.File;
import java.util.NavigableSet;
import java.util.TreeSet;
import java.util.concurrent.Callable;

public final class CrashMarkerCheck implements Callable {
    public final Session session;

    public CrashMarkerCheck(Session session) {
        this.session = session;
    }

    @Override
    public final Object call() {
        SessionTracker tracker = this.session.tracker;
        ObjectPair marker = tracker.crashMarker;
        FileStore store = (FileStore) marker.first;
        String markerName = (String) marker.second;
        boolean exists = new File(store.filesDir, markerName).exists();
        String str = null;
        boolean found;
        if (!exists) {
            ReportStore reportStore = tracker.reporting.persistence;
            // File.list output goes through listOrEmpty, then descending TreeSet order puts the
            // greatest name first, e.g. "s2" before "s1"; with no sessions the name stays null and
            // the answer is false.
            NavigableSet descendingSet = new TreeSet<>(FileStore.listOrEmpty(reportStore.files.sessionsDir.list())).descendingSet();
            if (!descendingSet.isEmpty()) {
                str = (String) descendingSet.first();
            }
            if (str == null || !tracker.nativeCrashes.hasCrashData(str)) {
                found = false;
            } else {
                found = true;
            }
        } else {
            if (Log.isLoggable("FirebaseCrashlytics", 2)) {
                Log.v("FirebaseCrashlytics", "Found previous crash marker.", null);
            }
            FileStore markerStore = (FileStore) marker.first;
            String name = (String) marker.second;
            new File(markerStore.filesDir, name).delete();
            found = true;
        }
        return found;
    }
}
