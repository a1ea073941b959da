/*
 * View model holding an enabled flag and five tab titles, which are resolved from string resources
 * through KroomHelperKt.getText2 once, when the model is constructed.
 */
package unnamed;

import com.ysl.talk.R;

import java.util.ArrayList;

import app.common.ReadTracker;

public final class TabSettings extends BaseViewModel {

    public boolean enabled;

    public final ArrayList tabTitles = kotlin.collections.CollectionsKt.arrayListOf(new String[]{KroomHelperKt.getText2(R.string.a88), KroomHelperKt.getText2(R.string.ac5), KroomHelperKt.getText2(R.string.o_), KroomHelperKt.getText2(R.string.hf), KroomHelperKt.getText2(R.string.a_i)});

    public final boolean isEnabled() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        return this.enabled;
    }
}
