/*
 * Shows the medals of one user, whose id comes from the launching intent under "extra_uid".
 * onCreate binds the avatar, count, empty-hint and list views, then fills the header from
 * UserCache when the user info is already available. Otherwise it relies on onUserInfo, since the
 * activity passes itself as the listener. It then shows a progress dialog and posts a
 * "medal.getUserMedalListAll" request with "touid"; the success callback loads the adapter and
 * toggles the count and empty views, and both callbacks dismiss the dialog.
 */
package app.ui;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.bottle.StringUtils;
import app.common.RcApplication;
import app.common.ReadTracker;
import app.core.HttpClient;
import app.core.ResponseParser;
import app.im.UserInfo2;
import app.widget4.CircleBorderImageView;
import app.widget4.SpanGridLayoutManager;

import com.ysl.talk.R;

import java.util.HashMap;
import java.util.List;

import unnamed.ApiParams;
import unnamed.ApiResponse;
import unnamed.ImageLoader;
import unnamed.MedalListAdapter;
import unnamed.MedalItem;
import unnamed.ToolbarHelper;
import unnamed.UserCache;

/**
 * 勋章墙
 */
public class MedalListActivity extends BaseActivity implements UserCache.UserInfoListener {
    /**
     * Avatar of the user whose medals are listed, given a white border of width 1f in onCreate and
     * filled by ImageLoader from either header path.
     */
    public CircleBorderImageView loadingView; //用户头像缩略图
    public TextView countText; //勋章数量
    public TextView emptyText; //空的文字提示
    public RecyclerView recyclerView; //列表
    public MedalListAdapter adapter; //适配器
    /**
     * Read from "extra_uid"; stays 0 when the intent lacks that extra, and that 0 is still sent as
     * touid.
     */
    public int userId; //查询的用户ID

    @Override
    public final boolean isStatusBarLight() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        return false;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cd);
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);

        //加载用户信息
        loadingView = (CircleBorderImageView) findViewById(R.id.ab9);
        loadingView.setBorder(1f, Color.WHITE);
        countText = (TextView) findViewById(R.id.ayn);
        emptyText = (TextView) findViewById(R.id.azc);
        emptyText.setText(RcApplication.getStringRes(R.string.a5j));

        //设置列表
        recyclerView = (RecyclerView) findViewById(R.id.af_);
        recyclerView.setLayoutManager(new SpanGridLayoutManager(this, 2));
        adapter = new MedalListAdapter();
        recyclerView.setAdapter(adapter);

        userId = getIntent().getIntExtra("extra_uid", 0);
        //用户信息
        UserInfo2 userInfo = UserCache.getInstance().getUserInfo(userId, this, null);
        if (userInfo != null) {
            ImageLoader.getInstance().displayImage(userInfo.getAvatar(), loadingView);
            // The title is string resource a28 used as a format, with the nickname substituted.
            ToolbarHelper.setupToolbarWithTitle(getToolbar(), this, StringUtils.format(RcApplication.getStringRes(R.string.a28), userInfo.getNick()), clickListener);
            ToolbarHelper.setStatusBarStyle(this, 0);
            ToolbarHelper.refreshToolbar(getToolbar());
        }
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);

        //加载用户的勋章
        showProgressDialog();
        int uid = userId;
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // The action params get touid added, and the reply is parsed as an ApiResponse wrapping a
        // list of MedalItem.
        final HashMap params = ApiParams.buildActionParams("medal.getUserMedalListAll");
        params.put("touid", uid);
        HttpClient.request(
            params,
            new ResponseParser<ApiResponse<List<MedalItem>>>() {
                @Override
                public final void onSuccess(ApiResponse<List<MedalItem>> data, int responseFlag, int reqCode, Object userArg) {
                    ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                    ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                    MedalListActivity self = MedalListActivity.this;
                    // The dialog is closed first, so it goes away even when data is null and
                    // nothing else changes.
                    self.dismissProgressDialog();
                    if (data != null) {
                        List<MedalItem> list = data.data;
                        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                        // A null list leaves the adapter and count text untouched, so the
                        // visibility check below works on whatever items the adapter already held.
                        if (list != null) {
                            self.adapter.setData(list);
                            // String resource a27 is used as a format with the list size, so a
                            // list of 3 medals fills it with 3.
                            self.countText.setText(
                                StringUtils.format(RcApplication.getStringRes(R.string.a27), list.size())
                            );
                        }

                        // Visibility follows the adapter, not the response: an empty list gives
                        // size 0, so the count (just set to 0) is hidden and the empty hint shown,
                        // while any items reverse this.
                        if (self.adapter.getItems().size() == 0) {
                            self.countText.setVisibility(View.INVISIBLE);
                            self.emptyText.setVisibility(View.VISIBLE);
                        } else {
                            self.emptyText.setVisibility(View.INVISIBLE);
                            self.countText.setVisibility(View.VISIBLE);
                        }
                    }
                }

                @Override
                public final void onFailure(int responseFlag, int reqCode, Object userArg, String error) {
                    ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                    MedalListActivity self = MedalListActivity.this;
                    self.dismissProgressDialog();
                }
            }
        );
    }

    //用户信息被加载
    @Override
    public final void onUserInfo(boolean isChange, UserInfo2 ui) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // A null info is ignored, leaving the header as it was.
        if (ui == null) {
            return;
        }
        // These are the same avatar, title and toolbar steps as the cached-info branch of
        // onCreate, so either path yields the same header.
        ImageLoader.getInstance().displayImage(ui.getAvatar(), loadingView);
        ToolbarHelper.setupToolbarWithTitle(getToolbar(), this, StringUtils.format(RcApplication.getStringRes(R.string.a28), ui.getNick()), clickListener);
        ToolbarHelper.setStatusBarStyle(this, 0);
        ToolbarHelper.refreshToolbar(getToolbar());
    }
}
