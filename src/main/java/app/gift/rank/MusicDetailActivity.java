/*
 * Shows one song's details: a randomly chosen background, a two-tab pager holding a list fragment
 * and a lyrics fragment, and a header filled from a "singWeek.getMusicInfo" request. onCreate
 * reads the song id, binds the views and click handlers, builds the pager and sends the request.
 * The response callback stores the result in musicInfo and the two lyric halves, and onClick later
 * forwards these to LyricsActivity, so before a successful response they are still null. The
 * options menu opens a web page in WebViewActivity. Most methods first rewrite the static
 * ReadTracker.readCount.
 */
package app.gift.rank;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.ActionMenuView;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.ysl.talk.R;

import app.common.ReadTracker;
import app.common.RcApplication;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.core.HttpClient;
import app.core.ResponseParser;
import app.bottle.ReportManager;

import app.ui.BaseActivity;
import app.ui.WebViewActivity;

import unnamed.ApiParams;
import unnamed.ApiResponse;
import unnamed.BaseListFragment;
import unnamed.BundleUtils;
import unnamed.ImageLoader;
import unnamed.LyricsFragment;
import unnamed.MusicInfo;
import unnamed.BasePagerAdapter;
import unnamed.ToolbarHelper;
import unnamed.UrlConfig;

import app.widget4.ScalePagerView;

public class MusicDetailActivity extends BaseActivity implements View.OnClickListener {
    public static final int DEFAULT_POSITION = 0;
    public TextView titleView;
    public TextView infoView;
    public TextView lyricsLabel;
    public ImageView thumbnailThird;
    public ImageView thumbnailSecond;
    public ImageView thumbnailFirst;
    public ScalePagerView tabLayout;
    public RelativeLayout randomBackground;
    public android.widget.RelativeLayout lyricEntry;
    public ViewPager viewPager;
    public ActionMenuView toolbar6;
    /**
     * Taken from "extra_id" (0 when absent) and used as the fragments' "id" argument and as the
     * request's music_id.
     */
    public int songId;
    /**
     * Stays null until a response with data arrives, and stays null after an error or an empty
     * response.
     */
    public MusicInfo musicInfo;
    /**
     * The two lyric halves from the response; they are concatenated into titleView and passed to
     * LyricsActivity.
     */
    public String firstLyric;
    public String secondLyric;
    /**
     * Five backgrounds, one of which onCreate picks at random on each creation.
     */
    public final int[] backgroundResIds = {R.drawable.aac, R.drawable.aad, R.drawable.aae, R.drawable.aaf, R.drawable.aag};

    @Override
    public void onClick(View v) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // R.id.acr is the lyricEntry layout and R.id.x3 is the image view bound in onCreate.
        switch (v.getId()) {
            case R.id.acr:
                ReportManager.noop();
                // Passes the song id and whatever lyric halves are loaded at the moment of the
                // tap.
                Intent intent = new Intent(this, LyricsActivity.class);
                intent.putExtra("extra_id", songId);
                intent.putExtra("extra_lyric_first", firstLyric);
                intent.putExtra("extra_lyric_second", secondLyric);
                startActivity(intent);
                break;
            case R.id.x3:
                performLogout();
                if (musicInfo != null) {
                    ReportManager.noop();
                }
                break;
        }
    }
    /**
     * Static accessor that the response callback uses to read the current musicInfo, which may be
     * null.
     */
    public static MusicInfo musicInfoOf(MusicDetailActivity activity) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        return activity.musicInfo;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.d9);

        // Toolbar resource
        ToolbarHelper.setup(getToolbar(), this, RcApplication.getStringRes(R.string.ah3), getResources().getDrawable(R.drawable.f3), clickListener);
        ToolbarHelper.setStatusBar(this, 0);

        songId = getIntent().getIntExtra("extra_id", 0);
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);

        // Toolbar resource
        toolbar6 = (ActionMenuView) findViewById(R.id.b5);

        // View resource
        titleView = (TextView) findViewById(R.id.ayi);
        infoView = (TextView) findViewById(R.id.b2s);
        lyricsLabel = (TextView) findViewById(R.id.ay7);
        thumbnailThird = (ImageView) findViewById(R.id.zf);
        thumbnailSecond = (ImageView) findViewById(R.id.ze);
        thumbnailFirst = (ImageView) findViewById(R.id.zd);
        randomBackground = (RelativeLayout) findViewById(R.id.add);
        lyricEntry = (RelativeLayout) findViewById(R.id.acr);
        tabLayout = (ScalePagerView) findViewById(R.id.ak7);
        viewPager = (ViewPager) findViewById(R.id.b7w);

        // Click Binding
        ((ImageView) findViewById(R.id.x3)).setOnClickListener(this);
        lyricEntry.setOnClickListener(this);

        // Math.random() is in [0, 1), so multiplying by 4.99 and truncating gives 0 to 4. For
        // example, 0.999 × 4.99 = 4.985 becomes 4, so the index stays inside the five entries.
        final int index = (int) (Math.random() * (backgroundResIds.length - .01D));
        randomBackground.setBackgroundResource(backgroundResIds[index]);

        // Pager order is list fragment at position 0 and lyrics fragment at position 1; the titles
        // list below must follow the same order.
        List<Fragment> fragments = new ArrayList<>();
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        Bundle listArguments = BundleUtils.ofInt("id", songId);
        Fragment listFragment = new BaseListFragment();
        listFragment.setArguments(listArguments);
        fragments.add(listFragment);
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        Bundle lyricsArguments = BundleUtils.ofInt("id", songId);
        Fragment lyricsFragment = new LyricsFragment();
        lyricsFragment.setArguments(lyricsArguments);
        fragments.add(lyricsFragment);

        lyricsLabel.setText(RcApplication.getStringRes(R.string.a0b));
        viewPager.setAdapter(new BasePagerAdapter(getSupportFragmentManager(), fragments));
        final List<CharSequence> titles = new ArrayList<>();
        titles.add(RcApplication.getStringRes(R.string.a9s));
        titles.add(RcApplication.getStringRes(R.string.a0c));

        tabLayout.setup();
        // Two titles match the two fragments, one tab per page.
        tabLayout.setupWithPager(viewPager, titles.toArray(new String[titles.size()]));

        // Keeps the title-and-artist line on one line, and selecting the view gives it the
        // selected state that a TextView marquee needs in order to scroll.
        infoView.setHorizontallyScrolling(true);
        infoView.setSelected(true);
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // Request parameters are the action name plus music_id set to the song id.
        HashMap<String, Object> params = ApiParams.buildActionParams("singWeek.getMusicInfo");
        params.put("music_id", songId);
        HttpClient.request(params, new ResponseParser<ApiResponse<MusicInfo>>() {
            @Override
            public final void onSuccess(ApiResponse<MusicInfo> response, int code, int what, Object extra) {
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                ApiResponse apiResponse = (ApiResponse) response;
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                MusicInfo info = (MusicInfo) apiResponse.data;
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                // The result is stored before the null check, so a response without data clears
                // musicInfo and leaves every view unchanged.
                musicInfo = info;
                if (musicInfoOf(MusicDetailActivity.this) == null)
                    return;

                firstLyric = musicInfoOf(MusicDetailActivity.this).getDetail().getFirstLyric();
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                secondLyric = musicInfoOf(MusicDetailActivity.this).getDetail().getSecondLyric();
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);

                TextView lyricView = titleView;
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                String first = firstLyric;
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                // The halves are joined with no separator; for example "Hello " and "world" show
                // as "Hello world".
                lyricView.setText(first + secondLyric);
                // Formats as 《title》 — artist, for example 《Song》 — Singer.
                infoView.setText(
                        "《" + musicInfoOf(MusicDetailActivity.this).getDetail().getTitle() + "》"
                                + " — "
                                + musicInfoOf(MusicDetailActivity.this).getDetail().getArtist()
                );

                // Up to three thumbnails are loaded, one per image view, and each size check
                // avoids indexing past the list. With two thumbs, the first and second views are
                // filled and the third keeps its layout image.
                if (musicInfoOf(MusicDetailActivity.this).getThumbs().size() > 0) {
                    ImageLoader.getInstance().loadInto(musicInfoOf(MusicDetailActivity.this).getThumbs().get(0).getUrl(), thumbnailFirst);
                }
                if (musicInfoOf(MusicDetailActivity.this).getThumbs().size() > 1) {
                    ImageLoader.getInstance().loadInto(musicInfoOf(MusicDetailActivity.this).getThumbs().get(1).getUrl(), thumbnailSecond);
                }
                if (musicInfoOf(MusicDetailActivity.this).getThumbs().size() > 2) {
                    ImageLoader.getInstance().loadInto(musicInfoOf(MusicDetailActivity.this).getThumbs().get(2).getUrl(), thumbnailThird);
                }
            }

            @Override
            public final void onError(int code, int errorCode, Object message, String url) {
                // Errors only update the counter, so the header keeps its layout defaults and
                // musicInfo stays null.
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            }
        });

        ReportManager.noop();
        infoView.requestFocus(View.FOCUS_BACKWARD);
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // The items are inflated into the toolbar's ActionMenuView rather than the menu passed in,
        // so they appear in that view.
        getMenuInflater().inflate(R.menu.m, toolbar6.getMenu());
        // Tapping ahf opens WebViewActivity at UrlConfig.singExplainUrl under the
        // "base_webview_url" key, and returning true marks the click as handled.
        toolbar6.getMenu().findItem(R.id.ahf).setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
            @Override
            public final boolean onMenuItemClick(MenuItem item) {
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                Intent intent = new Intent(MusicDetailActivity.this, WebViewActivity.class);
                intent.putExtra("base_webview_url", UrlConfig.singExplainUrl);
                startActivity(intent);
                ReportManager.noop();
                return true;
            }
        });
        // The passed menu gets nothing added here, so the return value alone decides whether it is
        // shown.
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public final void onDestroy() {
        // Only the counter update runs before the default teardown.
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        super.onDestroy();
    }

}
