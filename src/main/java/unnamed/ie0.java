package unnamed;

/** Version B's short name of the image options builder: placeholder (n), error (g) and fallback (l) pictures, built (d). */
public final class ie0 {
    public static final class a {
        private final ImageOptions.Builder builder = new ImageOptions.Builder();

        public a n(int resId) {
            builder.placeholder(resId);
            return this;
        }

        public a g(int resId) {
            builder.error(resId);
            return this;
        }

        public a l(int resId) {
            builder.fallback(resId);
            return this;
        }

        public ImageOptions d() {
            return builder.build();
        }
    }
}
