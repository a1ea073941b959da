package unnamed;

import com.ysl.talk.R;

import app.bottle.StringUtils;
import app.runtime.AppRuntime;
import shape.ShapeStyle;

/** The looks of TaskListFragment's lists: the header's colours by list type, and a row's value as shown. */
public final class TaskStyles {
    public static final Companion Companion = new Companion();

    public static final class Companion {
        private Companion() {
        }

        public final ShapeStyle styleForType0() {
            return style(R.color.fm, R.color.gj);
        }

        public final ShapeStyle styleForType1() {
            return style(R.color.g1, R.color.gh);
        }

        public final ShapeStyle styleForType2() {
            return style(R.color.eq, R.color.f0);
        }

        /** A value as the rank rows show it (thousands as "k"). */
        public final String formatValue(int value) {
            return StringUtils.formatCountK(value);
        }

        private static ShapeStyle style(int startColor, int endColor) {
            return new ShapeStyle.Builder().setStartColor(AppRuntime.getColorById(startColor)).setEndColor(AppRuntime.getColorById(endColor)).build();
        }
    }
}
