package anim;

import java.util.Map;

/** Version B's dynamic parts of an animation: images and texts put in by key (a room background's). */
public final class SvgaDynamic {
    public static final class PathParams {
        public final Map images;
        public final Map texts;

        public PathParams(Map images, Map texts) {
            this.images = images;
            this.texts = texts;
        }
    }
}
