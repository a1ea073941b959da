/*
 * Drives the video verification page that a banner's gotoPage link opens. page() routes the app's
 * HTTP client to the test server for the storage upload, adds the banner, taps it on the main
 * screen and waits for the page's status text. The first test builds a media store with a single
 * video: a content provider answering every query with one row, an input stream for its uri and a
 * frame for its path. It then picks that video, submits it, and checks that the server stored the
 * same bytes under review (state 1). The second test seeds a verified record (state 2) and checks
 * that the form is locked.
 */
package jobs;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import app.common.RcApplication;
import app.ui.MainActivity;
import app.ui.VideoVerifyActivity;
import com.ysl.talk.R;
import java.io.File;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Map;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;

/** Job: video verification, the page that a banner's page link (gotoPage) opens. */
@RunWith(RobolectricTestRunner.class)
public class VideoVerifyJobTest {

    /** A picked clip of 8 seconds is previewed, uploaded to the storage on submit and put under review; the form locks. */
    @Test
    public void aPickedVideoIsUploadedAndPutUnderReview() throws Exception {
        try (Program program = new Program()) {
            // With null, no verification is on file, so the page starts from the unverified state.
            VideoVerifyActivity page = page(program, null);
            assertEquals("Not verified", page.statusText.getText().toString());
            File clip = new File(program.app.getFilesDir(), "clip.mp4");  // the one video of the device's media store
            byte[] video = new byte[100_000];
            // Seeded with 5, so the bytes are the same on every run; they are compared with the
            // download at the end.
            new java.util.Random(5).nextBytes(video);
            Files.write(clip.toPath(), video);
            // Row 7 of the video table, matching the row's _id below.
            Uri uri = Uri.parse(MediaStore.Video.Media.EXTERNAL_CONTENT_URI + "/7");
            // Keyed by column name so the provider can answer any projection; a duration of 8000
            // ms is the clip's 8 seconds.
            Map<String, Object> row = Map.of("_data", clip.getPath(), "duration", 8000L, "_id", 7, "title", "clip",
                    "_display_name", "clip.mp4", "_size", (long) video.length, "mime_type", "video/mp4");
            ShadowContentResolver.registerProviderInternal(MediaStore.AUTHORITY, new android.content.ContentProvider() {
                @Override public boolean onCreate() { return true; }
                // Ignores the uri, selection and order: every query gets this one row, each
                // requested column looked up in the map, and a column the map lacks comes back
                // null.
                @Override public Cursor query(Uri uri, String[] columns, String where, String[] args, String order) {
                    MatrixCursor videos = new MatrixCursor(columns);
                    videos.addRow(java.util.Arrays.stream(columns).map(row::get).toArray());
                    return videos;
                }
                @Override public String getType(Uri uri) { return "video/mp4"; }
                @Override public Uri insert(Uri uri, ContentValues values) { return null; }
                @Override public int delete(Uri uri, String where, String[] args) { return 0; }
                @Override public int update(Uri uri, ContentValues values, String where, String[] args) { return 0; }
            });
            // Reading the picked uri yields the video's bytes, which the upload sends.
            Shadows.shadowOf(program.app.getContentResolver()).registerInputStream(uri, new java.io.ByteArrayInputStream(video));
            // Gives the retriever a 64x36 frame for the clip's path, for the page to show as its
            // preview.
            ShadowMediaMetadataRetriever.addFrame(clip.getPath(), -1, Bitmap.createBitmap(64, 36, Bitmap.Config.ARGB_8888));

            Program.tap(page.pickLayout, "Pick a video");
            Intent picker = Shadows.shadowOf(page).getNextStartedActivityForResult().intent;
            assertEquals(Intent.ACTION_PICK, picker.getAction());
            // The picker's result hands the page the video's uri, as a gallery pick would.
            Shadows.shadowOf(page).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(uri));
            assertEquals(View.VISIBLE, page.submitLayout.getVisibility());
            assertEquals(View.GONE, page.pickLayout.getVisibility());
            Program.tap(page.submitButton, "Confirm");
            // The button is disabled once the submit is answered, which is the sign that the
            // upload and the review request are done.
            program.until(() -> !page.submitButton.isEnabled());
            assertEquals("Under review", page.submitButton.getText().toString());
            Map<String, Object> mine = program.server.verify.verifications.get(program.server.user("86-13800000002").uid);
            assertEquals(1, mine.get("state"));
            String url = (String) mine.get("url");
            // Fetches the file at the URL the server recorded and checks that it holds exactly the
            // picked video's bytes.
            assertArrayEquals(video, new java.net.URL(url).openStream().readAllBytes());
        }
    }

    /** Rule: a verified user's page says so and shows the video on file, its form locked. */
    @Test
    public void aVerifiedUserSeesTheVideoOnFileLocked() throws Exception {
        try (Program program = new Program()) {
            VideoVerifyActivity page = page(program, Map.of("state", 2, "type", 1, "url", program.server.baseUrl() + "/video/1/v.mp4"));
            // The verified state's text comes from the app's own string resource.
            assertEquals(RcApplication.getStringRes(R.string.is), page.statusText.getText().toString());
            assertEquals(View.GONE, page.pickLayout.getVisibility());
            assertFalse(page.submitButton.isEnabled());
        }
    }

    /** The page as a banner's gotoPage link opens it, for a user with the given verification on file (null: none). */
    static VideoVerifyActivity page(Program program, Map<String, Object> verification) throws Exception {
        // the storage host of the upload ticket is the stand-in, which speaks plain HTTP where a device would speak TLS
        int storage = program.server.port();
        // RequestBuilder.client is static, so every later request in the process goes through this
        // client. Requests are matched by port alone, and only those to the server's port are
        // switched to plain http.
        app.core.RequestBuilder.client = new okhttp3.OkHttpClient.Builder().addInterceptor(chain -> chain.proceed(
                chain.request().url().port() != storage ? chain.request() : chain.request().newBuilder()
                        .url(chain.request().url().newBuilder().scheme("http").build()).build())).build();
        // The link names the page's activity class and passes no parameters.
        String link = "{\"page\":\"app.ui.VideoVerifyActivity\",\"datas\":[]}";
        program.server.party.banners.add(Map.of("id", "51", "imageUrl", "", "jumpUrl",
                "talk://gotoPage?data=" + URLEncoder.encode(link, StandardCharsets.UTF_8)));
        MainActivity main = RoomJobTest.recommended(program);
        if (verification != null) {
            // Put on file before the banner is tapped, so the page's first load reads it.
            program.server.verify.verifications.put(program.server.user("86-13800000002").uid, verification);
        }
        carousel.BannerView banners = PartyTabJobTest.recommendedPage(main).findViewById(R.id.ed);
        program.until(() -> banners.container.getChildCount() > 0);
        banners.container.getChildAt(0).performClick();
        VideoVerifyActivity page = program.follow(main, VideoVerifyActivity.class);
        // A non-empty status marks the end of the page's first load; both tests read the page only
        // after it.
        program.until(() -> page.statusText.getText().length() > 0);
        return page;
    }
}
