/*
 * Creates a SoundPool with up to 3 streams, stream type 3 and quality 0, stores it in
 * SoundPoolHolder, then loads one raw sound and stores its sound id there.
 */
package unnamed;

import android.media.SoundPool;

import com.ysl.talk.R;

import app.common.ReadTracker;
import app.common.RcApplication;
import app.util.SoundPoolHolder;

public final class SoundPoolLoader implements Runnable {
    @Override
    public final void run() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        SoundPool soundPool = new SoundPool(3, 3, 0);
        int count = ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // The pool is published before load runs, so a reader may briefly see the new pool paired
        // with the old soundId.
        SoundPoolHolder.soundPool = soundPool;
        ReadTracker.readCount = ~(count / 13);
        int load = soundPool.load(RcApplication.getInstance(), R.raw.b, 1);
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        SoundPoolHolder.soundId = load;
    }
}
