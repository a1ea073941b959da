/*
 * A one-argument Kotlin function that writes a String into the room info fragment's announcement
 * text view and returns Unit. The fragment is fixed when the object is built. invoke casts its
 * argument to String and passes both to the static apply step.
 */
package app.room.ui;

import app.common.ReadTracker;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

public final class AnnouncementUpdater extends Lambda implements Function1 {
    public final RoomInfoFragment fragment;

    public AnnouncementUpdater(RoomInfoFragment fragment) {
        super(1);
        this.fragment = fragment;
        return;
    }

    /**
     * Checks text for null through the Kotlin intrinsic first, so a null argument throws before
     * any view is touched. getTvAnnouncement resolves a lazy view through requireView, so the
     * fragment must have a view when this runs.
     */
    private static final Unit apply(RoomInfoFragment fragment, String text) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        Intrinsics.checkNotNullParameter(text, "it");
        int i = RoomInfoFragment.ZERO_INDEX;
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        fragment.getTvAnnouncement().setText(text);
        return Unit.INSTANCE;
    }

    @Override
    public final Object invoke(final Object obj) {
        return AnnouncementUpdater.apply(this.fragment, (String) obj);
    }
}
