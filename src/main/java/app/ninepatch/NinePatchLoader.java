/*
 * Puts chat bubble images on views as nine-patch drawables. loadNinePatch first shows a bundled
 * placeholder using a chunk read once from the fu drawable, then a LoadTask fetches the real
 * source. A url source is downloaded and unzipped into a directory named by hashing the url, and
 * requests for the same url wait in pendingLoads until notifyPending retries them. Each request
 * tags its view with its source string and side, and each step re-checks those tags so a reused
 * view is not given another source's image. showSizedNinePatch builds its own chunk from given
 * stretch points.
 */
package app.ninepatch;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.NinePatch;
import android.graphics.drawable.NinePatchDrawable;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.bottle.StringUtils;

import com.ysl.talk.R;

import java.io.File;
import java.lang.ref.WeakReference;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import app.callback.Callback;
import app.common.ReadTracker;
import app.common.RcApplication;

import unnamed.CacheManager2;
import unnamed.DownloadExecutors;
import unnamed.ImageLoader;
import unnamed.ImageOptions;
import unnamed.LocaleUtils;
import unnamed.MapUtil;
import unnamed.StorageHelper;

public final class NinePatchLoader {
    /**
     * The chunk copied from R.drawable.fu, shared by the placeholder callback and every NineRequet
     * drawable. It stays null until loadNinePatchChunk sets it.
     */
    public static byte[] ninePatchChunk;
    /**
     * RGB_565 options with fixed size on, set to the fu bitmap's width and height.
     */
    public static ImageOptions ninePatchOptions;

    static {
        // This runs once at class load. loadNinePatch calls the method again, so a failed first
        // attempt is retried there.
        loadNinePatchChunk();
    }


    /**
     * Looks in dirPath for common.png, left.png and right.png and registers each one that exists
     * with CacheManager2. common.png is the default result, but left.png or right.png replaces it
     * when it exists and equals fileName. For example, fileName "right.png" with common.png and
     * right.png present returns right.png; fileName "left.png" with no left.png falls back to
     * common.png, or to null if that is missing too.
     */
    public static File findNinePatchFile(String dirPath, String fileName) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        File commonFile = new File(dirPath, "common.png");
        if (commonFile.exists()) {
            CacheManager2.getInstance().addChatCacheFile(commonFile);
        } else {
            commonFile = null;
        }

        File leftFile = new File(dirPath, "left.png");
        if (leftFile.exists()) {
            CacheManager2.getInstance().addChatCacheFile(leftFile);
            if ("left.png".equals(fileName)) {
                commonFile = leftFile;
            }
        }

        File rightFile = new File(dirPath, "right.png");
        if (rightFile.exists()) {
            CacheManager2.getInstance().addChatCacheFile(rightFile);
            if ("right.png".equals(fileName)) {
                commonFile = rightFile;
            }
        }

        return commonFile;
    }

    /**
     * Drops the query string, then takes the hashCode of each half of the url separately and joins
     * the two decimal values h1 then h2 through MapUtil's builder. Urls that differ only in their
     * query therefore share a name. With an odd length, the extra character goes into the second
     * half, and a negative hash keeps its minus sign.
     */
    public static String cacheName(String key) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        String cleanKey = Uri.parse(key).buildUpon().clearQuery().build().toString();
        int mid = cleanKey.length() / 2;
        String h1 = String.valueOf(cleanKey.substring(0, mid).hashCode());
        String h2 = String.valueOf(cleanKey.substring(mid).hashCode());
        return MapUtil.builderOf(h1).append(h2).toString();
    }

    /**
     * The path is the chat background root from StorageHelper followed directly by cacheName; no
     * separator is added here.
     */
    public static String cacheDir(String key) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        return StringUtils.formatSafe("%s%s", StorageHelper.getChatBgPath(), cacheName(key));
    }

    /**
     * Checks the url's cache directory first, then each direct subdirectory except __MACOSX, and
     * returns the first match, or null if none is found.
     */
    public static File findCachedFile(String key, String fileName) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        String targetDir = cacheDir(key);
        File found = findNinePatchFile(targetDir, fileName);
        if (found != null) {
            return found;
        }

        try {
            File dir = new File(targetDir);
            // A missing path, or one that is a plain file, is deleted and recreated as a directory
            // before it is listed. Any exception while listing is printed, and the method returns
            // null.
            if (!dir.exists() || !dir.isDirectory()) {
                dir.delete();
                dir.mkdirs();
            }

            for (File child : dir.listFiles()) {
                if (child.isDirectory() && !"__MACOSX".equals(child.getName())) {
                    File deepFound = findNinePatchFile(child.getAbsolutePath(), fileName);
                    if (deepFound != null) {
                        return deepFound;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * Decodes fu once as ARGB_8888, keeps its nine-patch chunk, builds ninePatchOptions from its
     * size, then recycles the bitmap. The null check makes repeat calls skip the decode, while a
     * thrown exception leaves the chunk null for the next call to retry.
     */
    public static void loadNinePatchChunk() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        try {
            if (ninePatchChunk == null) {
                BitmapFactory.Options opts = new BitmapFactory.Options();
                opts.inPreferredConfig = Bitmap.Config.ARGB_8888;
                Bitmap source = BitmapFactory.decodeResource(RcApplication.getInstance().getResources(), R.drawable.fu, opts);
                ninePatchChunk = source.getNinePatchChunk();

                ImageOptions.Builder builder = new ImageOptions.Builder();
                builder.setFixedSize(true);
                builder.setSize(source.getWidth(), source.getHeight());
                builder.bitmapConfig(Bitmap.Config.RGB_565);
                ninePatchOptions = builder.build();
                source.recycle();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Retries each request queued under key, then removes the list, so a later request for the
     * same url starts a new one. Each retry searches the cache directory again and loads whatever
     * the unzip left there. LoadTask queues while holding the same monitor, so a request cannot be
     * added to a list that is being retried.
     */
    public static void notifyPending(String key, boolean success) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        synchronized (pendingLoads) {
            List<Retryable> waiting = pendingLoads.get(key);
            if (waiting != null) {
                for (Retryable retryable : waiting) {
                    retryable.retry();
                }
            }
            pendingLoads.remove(key);
        }
    }

    /**
     * Creates the request, which tags the view, and makes sure the shared chunk exists. It then
     * decodes the resId placeholder and, at the same time, queues a LoadTask for the real source
     * on the download executor.
     */
    public static void loadNinePatch(int resId, Object source, View target, String side) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        final NineRequet requet = new NineRequet(resId, source, target, side);
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        loadNinePatchChunk();
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // The bundled resource is shown first; the remote image replaces it once it is ready.
        ImageLoader.getInstance().loadAsync(requet.resId, ninePatchOptions, new Callback() {
            @Override
            public final void onSuccess(Object result) {
                int count = ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                Bitmap bitmap = (Bitmap) result;
                ReadTracker.readCount = ~(count / 13);
                super.onSuccess(bitmap);

                // isTagMatching returns false for a collected view, so view is non-null inside the
                // branch below.
                View view = requet.viewRef.get();
                // applied is set by the real image's onSuccess, so a placeholder decode that
                // finishes later does not cover the loaded bubble.
                if (!requet.applied.get() && requet.isTagMatching()) {
                    if (view instanceof ImageView) {
                        ((ImageView) view).setImageDrawable(new NinePatchDrawable(new NinePatch(bitmap, ninePatchChunk, null)));
                    } else {
                        view.setBackground(new NinePatchDrawable(new NinePatch(bitmap, ninePatchChunk, null)));
                    }
                }
            }
        });
        DownloadExecutors.getInstance().execute(new LoadTask(requet));
    }

    /**
     * Decodes source at width by height when both are positive, otherwise at its own size, in
     * RGB_565 in both cases. NineRequet2 then builds a chunk from stretchX and stretchY. Unlike
     * loadNinePatch, this path has no placeholder, no download queue and no side tag.
     */
    public static void showSizedNinePatch(Object source, View target, int width, int height, int stretchX, int stretchY) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        NineRequet2 requet = new NineRequet2(source, target, width, height, stretchX, stretchY);
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        int targetWidth = requet.width;
        int targetHeight;
        ImageOptions options;
        if (targetWidth > 0 && (targetHeight = requet.height) > 0) {
            ImageOptions.Builder builder = new ImageOptions.Builder();
            builder.setSize(targetWidth, targetHeight);
            builder.bitmapConfig(Bitmap.Config.RGB_565);
            options = builder.build();
        } else {
            ImageOptions.Builder builder = new ImageOptions.Builder();
            builder.bitmapConfig(Bitmap.Config.RGB_565);
            options = builder.build();
        }
        ImageLoader.getInstance().loadAsync(requet.source, options, requet);
    }

    /**
     * Passes every argument unchanged to showSizedNinePatch.
     */
    public static void showWithPadding(Object source, View target, int width, int height, int stretchX, int stretchY) { showSizedNinePatch(source, target, width, height, stretchX, stretchY); }

    /**
     * Passes every argument unchanged to loadChatBubble.
     */
    public static void showSideHint(String source, View target, String side) { loadChatBubble(source, target, side); }

    /**
     * Side left.png selects placeholder fv and text colour gp for a TextView; any other side, null
     * included, selects fw and i8. The right-to-left swap comes after this choice, so the
     * placeholder and colour follow the unswapped side, while the view tag and cache file lookup
     * use the swapped side.
     */
    public static void loadChatBubble(String source, View target, String side) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        int resId;
        if ("left.png".equals(side)) {
            if (target instanceof TextView) {
                ((TextView) target).setTextColor(target.getResources().getColor(R.color.gp));
            }
            resId = R.drawable.fv;
        } else {
            if (target instanceof TextView) {
                ((TextView) target).setTextColor(target.getResources().getColor(R.color.i8));
            }
            resId = R.drawable.fw;
        }
        // Mirrored layouts use the opposite bubble image.
        if (LocaleUtils.isRtlLayout()) {
            if ("left.png".equals(side)) {
                side = "right.png";
            } else if ("right.png".equals(side)) {
                side = "left.png";
            }
        }
        // A null source, or one whose toString is empty, becomes the Integer resId, which LoadTask
        // decodes directly without downloading.
        loadNinePatch(resId, source == null || TextUtils.isEmpty(source.toString()) ? Integer.valueOf(resId) : source, target, side);
    }

    /**
     * Uses s5 both as the placeholder and as the fallback source, with side left.png, or right.png
     * in right-to-left layouts. Text colour is left unchanged.
     */
    public static void loadDefaultBubble(Object source, View target) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        String side = LocaleUtils.isRtlLayout() ? "right.png" : "left.png";
        loadNinePatch(R.drawable.s5, source == null || TextUtils.isEmpty(source.toString()) ? Integer.valueOf(R.drawable.s5) : source, target, side);
    }

    /**
     * Maps a download url to the requests waiting for it, and each access in these files holds
     * this map's monitor. A url's list exists from the first queued request until notifyPending
     * removes it.
     */
    public static final HashMap<String, List<Retryable>> pendingLoads = new HashMap<>();

    /**
     * notifyPending calls retry once the download for the url has been handled.
     */
    public interface Retryable {
        void retry();
    }

    /**
     * One bubble load for one view. It tags the view with the source string under pj and the side
     * under pi, and holds the view only weakly so a pending load does not keep it alive. It
     * decodes through the shared chunk and options.
     */
    public static class NineRequet extends Callback implements Retryable {
        public final Object source;
        public final WeakReference<View> viewRef;
        public final int resId;
        public final String url;
        public final String side;
        public final AtomicBoolean applied;

        public NineRequet(int resId, Object source, View target, String side) {
            this.applied = new AtomicBoolean(false);
            this.resId = resId;
            if (source == null) {
                target.setTag(R.id.pj, "");
            } else {
                if (source instanceof File) {
                    target.setTag(R.id.pj, ((File) source).getAbsolutePath());
                } else {
                    target.setTag(R.id.pj, source.toString());
                }
            }
            this.source = source;
            // The side tag lets isTagMatching reject a result once the view has been reused for
            // the other side of the chat.
            target.setTag(R.id.pi, side);
            url = source.toString();
            this.side = side;
            viewRef = new WeakReference<>(target);
        }

        @Override
        public final void retry() {
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            loadImage(findCachedFile(url, side));
        }

        @Override
        public final void onSuccess(Object result) {
            int count = ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            Bitmap bitmap = (Bitmap) result;
            ReadTracker.readCount = ~(count / 13);
            super.onSuccess(bitmap);

            View target = viewRef.get();
            if (isTagMatching()) {
                applied.set(true);
                if (target instanceof ImageView) {
                    NinePatchDrawable drawable = new NinePatchDrawable(new NinePatch(bitmap, ninePatchChunk, null));
                    ((ImageView) target).setImageDrawable(drawable);
                } else {
                    target.setBackground(new NinePatchDrawable(new NinePatch(bitmap, ninePatchChunk, null)));
                }
            }

        }

        // The view may have been recycled for another source or side meanwhile.
        public final boolean isTagMatching() {
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            View view = viewRef.get();
            if (view == null) {
                return false;
            }

            Object viewUrl = view.getTag(R.id.pj);
            // url must equal the pj tag and side must equal the pi tag. For example, a view
            // re-tagged from left.png to right.png for the same url fails here.
            if (url.equals(viewUrl)) {
                Object viewSide = view.getTag(R.id.pi);
                return side.equals(viewSide);
            } else {

                return false;
            }
        }

        /**
         * Both direct sources and cache hits come through here and are decoded with the shared
         * fixed-size options. onSuccess checks the tags again, because the view can change while
         * decoding runs.
         */
        public final void loadImage(Object result) {
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            if (isTagMatching()) {
                ImageLoader.getInstance().loadAsync(result, ninePatchOptions, this);
            }
        }
    }

    /**
     * A sized variant that tags only the source, not the side, and builds its own nine-patch chunk
     * from stretch offsets instead of using the shared one.
     */
    public static class NineRequet2 extends Callback {
        public final WeakReference<View> viewRef;
        public final Object source;
        public final int width;
        public final int height;
        public final int stretchX;
        public final int stretchY;

        public NineRequet2(Object source, View target, int width, int height, int stretchX, int stretchY) {
            new AtomicBoolean(false);
            viewRef = new WeakReference<>(target);
            if (source == null) {
                target.setTag(R.id.pj, "");
            } else {
                if (source instanceof File) {
                    target.setTag(R.id.pj, ((File) source).getAbsolutePath());
                } else {
                    target.setTag(R.id.pj, source.toString());
                }
            }
            this.source = source;
            this.width = width;
            this.height = height;
            this.stretchX = stretchX;
            this.stretchY = stretchY;
        }

        @Override
        public final void onSuccess(Object result) {
            int count = ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            Bitmap bitmap = (Bitmap) result;
            ReadTracker.readCount = ~(count / 13);
            super.onSuccess(bitmap);

            View target = viewRef.get();
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            View current = viewRef.get();
            // Stops when the view is gone or its pj tag no longer equals source.toString().
            if (current == null || !source.toString().equals(current.getTag(R.id.pj))) {
                return;
            }

            Resources resources = RcApplication.getInstance().getResources();
            ArrayList<Integer> horizontal = new ArrayList<>();
            ArrayList<Integer> vertical = new ArrayList<>();
            int imgWidth = bitmap.getWidth();
            int imgHeight = bitmap.getHeight();

            // A positive stretchX gives x divs stretchX and stretchX + 1; for example, 10 gives 10
            // and 11.
            if (stretchX > 0) {
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                horizontal.add(stretchX);
                horizontal.add(stretchX + 1);
            }

            // The end is start + stretchY + 2, which is 2 * stretchY + 1; for example, stretchY 10
            // gives y divs 9 and 21.
            if (stretchY > 0) {
                int start = stretchY - 1;
                int end = start + (stretchY + 2);
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                vertical.add(start);
                vertical.add(end);
            }

            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);

            // A stretch value of zero or below falls back to one pair spanning the whole edge: 0
            // to width, or 0 to height.
            if (horizontal.size() == 0) {
                horizontal.add(0);
                horizontal.add(imgWidth);
            }

            if (vertical.size() == 0) {
                vertical.add(0);
                vertical.add(imgHeight);
            }

            // Nine-patch chunk: header bytes, seven zeroed fields, x divs, y divs, then nine region colours.
            ByteBuffer buffer = ByteBuffer.allocate((vertical.size() + horizontal.size() + 8 + 9) * 4).order(ByteOrder.nativeOrder());
            // By this point each div list holds exactly two entries. The size (2 + 2 + 8 + 9) * 4
            // = 84 bytes fits the four header bytes plus 7 + 2 + 2 + 9 ints, each written in
            // native byte order.
            buffer.put((byte) 1);
            buffer.put((byte) horizontal.size());
            buffer.put((byte) vertical.size());
            buffer.put((byte) 9);

            buffer.putInt(0);
            buffer.putInt(0);
            buffer.putInt(0);
            buffer.putInt(0);
            buffer.putInt(0);
            buffer.putInt(0);
            buffer.putInt(0);

            for (int val : horizontal) {
                buffer.putInt(val);
            }

            for (int val : vertical) {
                buffer.putInt(val);
            }

            for (int i = 0; i < 9; i++) {
                buffer.putInt(1);
            }

            // The backing array is filled exactly, so the chunk has no trailing bytes.
            byte[] chunk = buffer.array();
            NinePatch ninePatch = new NinePatch(bitmap, chunk, null);
            // Unlike NineRequet, this passes the application Resources, so the drawable takes its
            // density from them.
            NinePatchDrawable drawable = new NinePatchDrawable(resources, ninePatch);
            if (target instanceof ImageView) {
                ((ImageView) target).setImageDrawable(drawable);
            } else {
                target.setBackground(drawable);
            }

        }
    }
}
