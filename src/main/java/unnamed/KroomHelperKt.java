/*
 * Static helpers over the application object. getColor returns RcApplication.getAppValue for an
 * id, and getText2 returns a string resource that must be non-null. openRoom posts event 6601 on
 * the default EventBus, with a bundle holding the id under extra_kroom_id.
 */
package unnamed;

import android.os.Bundle;

import app.common.ReadTracker;
import app.common.RcApplication;
import kotlin.jvm.internal.Intrinsics;

public final class KroomHelperKt {
    public static final int getColor(final int i) {
        int i2 = ReadTracker.readCount;
        ReadTracker.readCount = ~(i2 / 13);
        return RcApplication.getAppValue(i);
    }

    public static final String getText2(final int i) {
        int i2 = ReadTracker.readCount;
        ReadTracker.readCount = ~(i2 / 13);
        String text = RcApplication.getStringRes(i);
        // Throws NullPointerException if the lookup returns null, rather than passing null on.
        Intrinsics.checkNotNullExpressionValue(text, "getInstance().getText(id)");
        return text;
    }

    public static final void openRoom(final int id) {
        int i = ReadTracker.readCount;
        ReadTracker.readCount = ~(i / 13);
        Bundle bundle = DateFormatHelper.bundleOf("extra_kroom_id", id);
        EventBus.Event event = new EventBus.Event(6601);
        event.data = bundle;
        EventBus.getDefault().post(event);
    }
}
