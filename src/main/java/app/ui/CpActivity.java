/*
 * Shows the couple screen for the user given by uid. onCreate sets up the toolbar, animation,
 * avatars, tab bar and pager, puts the current user's avatar in maleAvatar, then calls loadCpInfo.
 * loadCpInfo asks UserCache for the other user's info: a value returned at once fills femaleAvatar
 * and the pager immediately, and the callback does the same when info arrives, or retries on
 * failure. The fragment list is built only once, and both pages receive the same Bundle holding
 * the uid and avatar. If retries run out before any pages exist, the screen shows a toast and
 * finishes.
 */
package app.ui;

import android.content.ContextWrapper;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.bottle.LockableViewPager;
import app.bottle.ReportManager;

import com.ysl.talk.R;

import app.im.UserInfo2;
import unnamed.UserCache;

import java.util.ArrayList;

import app.common.ReadTracker;
import app.common.RcApplication;

import app.widget3.SvgaPlayerView;

import unnamed.BaseFragment3;
import unnamed.CpDetailFragment;
import unnamed.ImageLoader;
import unnamed.JumpUtils;
import unnamed.MallProductFragment;
import unnamed.PageChangeListener;
import unnamed.TabListener;
import unnamed.BasePagerAdapter;
import unnamed.ForwardingListener;
import unnamed.ToastUtil;
import unnamed.ToolbarHelper;

import app.widget4.CircleBorderImageView;
import app.widget4.TabBar;

public class CpActivity
        extends BaseActivity {
    public static final int INDEX;

    public SvgaPlayerView svgaView;
    public TabBar tabBar;
    public LockableViewPager viewPager;
    public CircleBorderImageView maleAvatar;
    public CircleBorderImageView femaleAvatar;
    /**
     * Null until the first successful user lookup; a failure callback after it is set is ignored.
     */
    public ArrayList<BaseFragment3> fragments;

    public int uid;
    /**
     * Lookup attempts left; each failed callback decrements it before deciding whether to retry.
     */
    public int retries = 3;

    static {
        INDEX = 0;
    }

    /**
     * Starts the screen through JumpUtils, passing the target uid in the param_uid extra that
     * onCreate reads.
     */
    public static void start(ContextWrapper context, int uid) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        JumpUtils.safeStartActivity(context, new Intent(context, CpActivity.class)
                .putExtra("param_uid", uid));
        ReportManager.noop();
    }

    public final int[] titles = new int[] {
            R.string.ac9, R.string.wv
    };

    @Override
    public final boolean isStatusBarLight() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        return false;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cx);
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // Defaults to 0 when the extra is absent; loadCpInfo looks up this id.
        uid = getIntent().getIntExtra("param_uid", 0);
        ToolbarHelper.setup(getToolbar(), this, R.string.kk, clickListener);
        ToolbarHelper.applyStyle(getToolbar());
        ToolbarHelper.setStatusBarMode(this, 0);

        svgaView = findViewById(R.id.ajv);
        svgaView.setAutoPlay(true);
        svgaView.loadFromAssets("svga/cp/hel_cp_line.svga");

        ImageView cupidImage = findViewById(R.id.uc);
        cupidImage.setImageResource(R.drawable.a5h);

        // setup avatar
        maleAvatar = findViewById(R.id.aay);
        femaleAvatar = findViewById(R.id.ab7);

        RelativeLayout cpLayout = findViewById(R.id.ac2);
        TextView cpWarningView = findViewById(R.id.avc);
        cpWarningView.setText(RcApplication.getStringRes(R.string.aez));

        RelativeLayout indicatorLayout = findViewById(R.id.acn);

        // setup tab bar
        tabBar = findViewById(R.id.ak_);
        tabBar.setBackgroundResource(R.drawable.ab_);
        viewPager = findViewById(R.id.a76);
        viewPager.addOnPageChangeListener(new PageChangeListener(this));
        tabBar.onTabSelectedListener = new ForwardingListener(this);
        TabListener backListener = new TabListener(this);
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        tabBar.setTextProvider(backListener);

        // load data
        UserInfo2 userInfo = UserCache.getInstance().getCurrentUser();
        // The current user's avatar goes into maleAvatar; loadCpInfo fills femaleAvatar with the
        // looked-up user's avatar.
        ImageLoader.getInstance().loadInto(userInfo.getAvatar(), maleAvatar);
        loadCpInfo();
    }

    public final void loadCpInfo() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);

        UserCache.UserInfoListener callback = new UserCache.UserInfoListener() {
            @Override
            public void onUserInfo(boolean success, UserInfo2 info) {
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                // A failure after the pages exist changes nothing, so pages built from a value
                // returned at once are kept.
                if (!success || info == null) {
                    if (fragments != null) {
                        return;
                    }
                    ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                    // Starting from 3, the first failure leaves 2 and retries, and the second
                    // leaves 1 and retries. The third leaves 0, so the screen shows the toast and
                    // finishes.
                    boolean retry = --retries > 0;
                    ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                    if (retry) {
                        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                        loadCpInfo();
                    } else {
                        ToastUtil.showText(CpActivity.this, RcApplication.getStringRes(R.string.a5n));
                        finish();
                    }
                    return;
                }
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                ImageLoader.getInstance().loadInto(info.getAvatar(), femaleAvatar);

                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                // Guarded so a repeated callback does not rebuild the pages; the adapter below is
                // still replaced on every success.
                if (fragments == null) {
                    fragments = new ArrayList<>();
                    ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                    Bundle bundle = new Bundle();
                    ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                    // One Bundle is shared by both pages, so each reads the same uid and avatar.
                    bundle.putInt("extra_cp_uid", uid);
                    bundle.putString("extra_cp_avatar", info.getAvatar());
                    Fragment productPage;
                    Fragment detailPage;
                    int index = MallProductFragment.DEFAULT_INDEX;
                    ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                    // The product page is added first, so it is page 0, the page selected below;
                    // the detail page is page 1.
                    productPage = new MallProductFragment();
                    productPage.setArguments(bundle);
                    ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                    ((ArrayList) fragments).add(productPage);
                    index = CpDetailFragment.INDEX;
                    ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                    detailPage = new CpDetailFragment();
                    detailPage.setArguments(bundle);
                    ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                    ((ArrayList) fragments).add(detailPage);
                }

                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                viewPager.setAdapter(new BasePagerAdapter(getSupportFragmentManager(), fragments));
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                viewPager.setCurrentItem(0);
            }
        };
        // When UserCache has the user it returns it here. If the callback also fires later, the
        // fragments guard keeps the pages from being rebuilt.
        UserInfo2 info = UserCache.getInstance().getUserInfo(uid, callback, null);
        boolean hasUser = info != null;
        if (hasUser) {
            ImageLoader.getInstance().loadInto(info.getAvatar(), femaleAvatar);
            // Same page setup as in the callback, done here when the info is available
            // immediately.
            if (fragments == null) {
                fragments = new ArrayList<>();
                Bundle bundle = new Bundle();
                bundle.putInt("extra_cp_uid", uid);
                bundle.putString("extra_cp_avatar", info.getAvatar());
                Fragment productPage;
                Fragment detailPage;
                int index = MallProductFragment.DEFAULT_INDEX;
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                productPage = new MallProductFragment();
                productPage.setArguments(bundle);
                ((ArrayList) fragments).add(productPage);
                index = CpDetailFragment.INDEX;
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                detailPage = new CpDetailFragment();
                detailPage.setArguments(bundle);
                ((ArrayList) fragments).add(detailPage);
            }
            viewPager.setAdapter(new BasePagerAdapter(getSupportFragmentManager(), fragments));
            viewPager.setCurrentItem(0);
        }
    }
}
