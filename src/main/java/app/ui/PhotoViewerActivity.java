/*
 * Shows a full-screen pager of one user's photos with that user's profile details. It lets the
 * viewer like, follow, report, open the profile, or save the current photo to the public Pictures
 * folder. A SongRoomInfo passed through the launching intent drives everything: onCreate reads it,
 * fills the URL list shared with the pager adapter, binds the header and footer views, and asks
 * the server whether the current user already follows the photo owner. Clicks go through one
 * onClick switch that starts the like, unlike, follow and download requests. Their results come
 * back through the CommentManager listener methods and the EventBus subscription, both registered
 * in onCreate and removed in onDestroy.
 */
package app.ui;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import app.visitor.UserProfileActivity;

import app.bottle.ReportManager;

import com.ysl.talk.R;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

import app.core.HttpClient;
import app.core.ResponseParser;

import app.common.RcApplication;

import app.callback.Callback;

import app.comment.CommentManager;

import app.widget3.SvgaPlayerView;

import unnamed.ApiParams;
import unnamed.ApiResponse;
import unnamed.ChatComment;
import unnamed.DownloadExecutors;
import unnamed.EventBus;
import unnamed.ImageLoader;
import unnamed.ImagePagerAdapter;
import unnamed.CacheManager;
import unnamed.LikeSvgaLoadCallback;
import unnamed.PopupWindowProfileMenu;
import unnamed.ProfileMenuActionListener;
import unnamed.ProfileMenuDismissListener;
import unnamed.SmileParser;
import unnamed.SongRoomInfo;
import unnamed.StringUtil;
import unnamed.ToastUtil;
import unnamed.TopicLabelAdapter;
import unnamed.UserRelationManager;
import unnamed.ViewerPageListener;

import moment.MomentReporter;

import app.widget4.ProfileLayout;
import app.widget4.LoadingView;
import app.widget4.SafeLinearLayoutManager;
import app.widget4.TitleLabel;

public class PhotoViewerActivity extends BaseActivity
        implements View.OnClickListener, EventBus.EventSubscriber, CommentManager.CommentListener {

    /**
     * Used as the horizontal offset in every scrollTo call of the bar animations, so the bars only
     * ever move vertically.
     */
    public static final int ZERO = 0;


    public ProfileLayout mImg_avatar;
    public ImageView group_pic_index;
    /**
     * Intent extra key under which start stores the serializable SongRoomInfo that onCreate reads
     * back.
     */
    public static final String PARAM_INFO = "param_info";
    /**
     * Final so the same list instance stays shared with mPicAdapter; onCreate refills it in place
     * and the download click reads the current URL from it.
     */
    public final ArrayList<String> mPic_urls = new ArrayList<>();
    /**
     * Set once in onCreate from the intent; every binding, request and click handler reads uid,
     * usid and the like state from it, and the like callbacks update it.
     */
    public SongRoomInfo mw;
    public TextView group_pic_amount;
    public TitleLabel txt_name;
    public TextView txt_age;
    public ViewPager2 vp2_pic;
    public TextView txt_desc;
    public TextView txt_like;
    public SvgaPlayerView iv_like;
    public LoadingView loadingdUserDescView;
    /**
     * Page to open first, taken from the extra_pic_index extra and defaulting to 0.
     */
    public int startIndex;
    public ImageView gparea_icon;
    public ImagePagerAdapter mPicAdapter;
    public boolean isNowPlaying = false;
    public boolean unPlay = false;
    public RecyclerView rvThemeLabels;
    public TextView txt_report;
    public TopicLabelAdapter themesLabelAdapter;
    public ImageView iv_loading;  //下载
    public LinearLayout ll_bar;//顶部栏
    public RelativeLayout ll_bottom;

    public MomentReporter mReporter;


    /**
     * 启动图片查看器
     *
     * @param context
     * @param info     描述
     * @param picIndex 要显示的图片索引
     */
    public static void start(Context context, SongRoomInfo info,
                             int picIndex) {
        // Only the info and the page index travel in the intent; onCreate finishes straight away
        // if the info extra is absent.
        Intent intent = new Intent(context, PhotoViewerActivity.class);
        intent.putExtra(PARAM_INFO, info);
        intent.putExtra("extra_pic_index", picIndex);
        context.startActivity(intent);
    }


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.c0);
        // Read before any view is set up, since a missing extra ends the activity before anything
        // is bound.
        mw = (SongRoomInfo) getIntent().getSerializableExtra(PARAM_INFO);
        startIndex = getIntent().getIntExtra("extra_pic_index", 0);

        if (mw == null) {
            finish();
            return;
        }
        initViews();

        // The adapter is built around mPic_urls itself, so filling that list and calling
        // notifyDataSetChanged below is enough to show the photos.
        mPicAdapter = new ImagePagerAdapter(this, mPic_urls);
        vp2_pic.setAdapter(mPicAdapter);
        vp2_pic.registerOnPageChangeCallback(new ViewerPageListener(this));
        mPic_urls.clear();
        mPic_urls.addAll(mw.getPicUrls());
        mPicAdapter.notifyDataSetChanged();
        // Selected only after the list is filled, so the requested page already exists in the
        // adapter when the pager moves to it.
        vp2_pic.setCurrentItem(startIndex);

        if (mw != null) {
            txt_desc.setText(mw.getZone());
            txt_desc.setVisibility(TextUtils.isEmpty(mw.getZone()) ? View.GONE : View.VISIBLE);
            gparea_icon.setVisibility(View.GONE);
            group_pic_index.setVisibility(View.GONE);

            // A nonzero in-room value shows gparea_icon and skips the online check. Otherwise
            // group_pic_index appears only when the first online entry is 0, and a null or empty
            // online array leaves both icons hidden.
            if (mw.getInRoom() != 0) {
                gparea_icon.setVisibility(View.VISIBLE);
            }

            //在线状态
            else if (mw.getOnline() != null && mw.getOnline().length > 0) {
                group_pic_index.setVisibility(mw.getOnline()[0] == 0 ? View.VISIBLE : View.GONE);
            }
            // Hides the download button when the starting photo has already been saved under the
            // file name the download click uses.
            updateDownloadButton(startIndex);
            txt_age.setText("" + mw.getAge());
            txt_age.setSelected(mw.getSex() == 0);
            // One-based counter: startIndex 2 with five URLs reads 3/5.
            group_pic_amount.setText((startIndex + 1) + "/" + mPic_urls.size());

            mImg_avatar.loadAvatar(mw.getAvatar());
            mImg_avatar.showText(mw.getAvatarFrame());
            txt_name.setTitle(mw.getNick());

            // For the user's own photos the follow button keeps its layout state; for anyone else
            // it is hidden when the intent says they are already subscribed.
            if (mw.getUid() != RcApplication.getInstance().getUid()) {

                txt_like.setVisibility(mw.getSubscribed() == 1 ? View.GONE : View.VISIBLE);

            }
            if (!TextUtils.isEmpty(mw.getDesc())) {
                loadingdUserDescView.setVisibility(View.VISIBLE);
                loadingdUserDescView
                        .setContent(SmileParser.replaceSmileTags(15, this, mw.getDesc()));
            } else {
                loadingdUserDescView.setVisibility(View.GONE);
            }

            // Sets the like animation to 1.0 when the like flag is 1 and to 0.0 otherwise. The
            // selected state mirrors that flag, and onClick reads it to choose between like and
            // unlike.
            iv_like.stepToPercentage(mw.getLikeFlag() == 1 ? 1.0 : 0.0, false);
            iv_like.setSelected(mw.getLikeFlag() == 1);

            // There is at most one topic, so the label list holds zero or one entry and the label
            // row is hidden when it is empty.
            ArrayList<SongRoomInfo.TopicInfo> mhlist = new ArrayList<>();
            SongRoomInfo.TopicInfo topicInfo = mw.getTpInfo();
            if (topicInfo != null) {
                mhlist.add(topicInfo);
            }
            themesLabelAdapter.setData(mhlist);
            rvThemeLabels.setVisibility(mhlist.size() == 0 ? View.GONE : View.VISIBLE);

        }
        // Both registrations are undone in onDestroy; the EventBus one delivers the follow results
        // handled in onEvent.
        EventBus.getInstance().register(this, 3103);


        CommentManager.getInstance().addListener(this);


        getIntent().getIntExtra("param_play_time", 0);
        ReportManager.report();



        // For someone else's photos, asks the server for the current follow state so it can
        // replace the subscribed value carried in the intent.
        if (mw.getUid() != RcApplication.getInstance().getUid()) {
            String stars = "" + mw.getUid();
            if (!TextUtils.isEmpty(stars)) {
                HashMap<String, Object> params = ApiParams.buildActionParams("user.bashGetIsSubscribe");
                // The uid is sent as a one-element bracketed list: uid 1024 becomes [1024].
                params.put("stars", StringUtil.concat("[", stars, "]"));
                HttpClient.request(params, new ResponseParser<ApiResponse<
                        HashMap<Integer, Integer>>>() {
                    @Override
                    public void onResponse(ApiResponse<
                            HashMap<Integer, Integer>> response, int seq, int callbackLabel, Object arg) {
                        // The reply maps uid to subscribed state, and the same uid string is
                        // parsed back to an int to look up this user's entry. A value of 1 hides
                        // txt_like, while an empty reply or a failure leaves the intent's value in
                        // place.
                        HashMap<Integer, Integer> ss = response.data;
                        if (ss.size() > 0) {
                            getPhotoInfo(PhotoViewerActivity.this).setSubscribed(ss.get(Integer.parseInt(stars)));
                            txt_like.setVisibility(getPhotoInfo(PhotoViewerActivity.this).getSubscribed() == 1 ? View.GONE : View.VISIBLE);
                        }
                    }

                    @Override
                    public void onFailure(int seq, int code, Object arg, String message) {

                    }
                });

            }
        }
    }

    /**
     * Static accessor that lets the anonymous response parser in onCreate reach the current info
     * through the activity reference.
     */
    public static SongRoomInfo getPhotoInfo(PhotoViewerActivity f) {
        return f.mw;
    }

    /**
     * Replaces any existing file at the path and writes the bitmap compressed as PNG. Returns
     * false if opening or writing the stream throws, and true otherwise.
     */
    public static Boolean saveBitmap(String fileName, Bitmap bitmap) {
        File file = new File(fileName);
        if (file.exists()) {
            file.delete();
        }
        boolean flag = true;
        try {
            FileOutputStream out = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.PNG, 90, out);
            out.flush();
            out.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            flag = false;
        } catch (IOException e) {
            e.printStackTrace();
            flag = false;
        }
        return flag;
    }

    @Override
    public final void onCommentAdded(boolean suc, int seq, ChatComment msgCmt) {
        // Shows a toast only for a successful add whose sequence number equals errorCode.
        if (suc && seq == errorCode) {
            getActivity();
            ToastUtil.show(this, RcApplication.getStringRes(R.string.aaw));
        }

    }

    @Override
    public final void onCommentDeleted(int usId, int changeValue, boolean suc) {
    }

    /**
     * Sequence number that onCommentAdded compares against.
     */
    public int errorCode;

    @Override
    public final void onBottleLiked(int usId, int changeValue, boolean suc) {
        if (!suc) {
            return;
        }
        // Only a successful like for this photo set, matched by usid and by uid against
        // changeValue, marks it liked and raises the like count by one; every other notification
        // is ignored.
        if (mw != null && usId == mw.getUsid() && changeValue == mw.getUid()) {
            mw.setLikeFlag(1);
            mw.setLikes(mw.getLikes() + 1);
        }
    }

    @Override
    public final void onCommentPraised(int usId, int changeValue, boolean suc) {
    }

    @Override
    public final void onCommentUnpraised(int usId, int changeValue, boolean suc) {
    }

    @Override
    public final void onBottleUnliked(int usId, int changeValue, boolean suc) {
        if (!suc) {
            return;
        }
        // Mirror of onBottleLiked for unlikes: it clears the flag, lowers the count by one and
        // resets the like animation to 0.0.
        if (mw != null && usId == mw.getUsid() && changeValue == mw.getUid()) {
            mw.setLikeFlag(0);
            mw.setLikes(mw.getLikes() - 1);

            iv_like.stepToPercentage(mw.getLikeFlag() == 1 ? 1.0 : 0.0, false);
        }
    }

    @Override
    public final boolean isStatusBarLight() {
        return false;
    }

    @Override
    public final void onEvent(EventBus.Event event) {
        if (event.type == 3103) {
            Integer uid = (Integer) event.data;
            // The event carries the followed uid, and a uid of 0 or an error ends handling. Only a
            // successful follow hides the follow button and shows a confirmation toast.
            if (uid == 0) {
                return;
            }

            if (event.isError()) {

                return;
            }

            boolean follow = event.success;
            if (follow) {
                txt_like.setVisibility(View.GONE);
                ToastUtil.showRes(this, R.string.rg);
            }
        }
    }


    public boolean resumed2;

    @Override
    public final void onStop() {
        super.onStop();
        releaseResources();
    }


    /**
     * Looks for a saved copy at Pictures/<usid><index>.jpg, the same name the download click
     * writes. Both numbers are appended as text, so usid 57 on page 3 gives 573.jpg. If building
     * the path throws, file stays null and the button is shown.
     */
    public final void updateDownloadButton(int j) {
        File file = null;
        try {
            file = new File(Environment.getExternalStoragePublicDirectory(
                    Environment.DIRECTORY_PICTURES).getAbsolutePath()
                    + "/" + mw.getUsid() + j + ".jpg");
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (file != null && file.exists()) {
            iv_loading.setVisibility(View.INVISIBLE);
        } else {
            iv_loading.setVisibility(View.VISIBLE);
        }
    }

    public final void hideBars() {
        // Slides both bars out with the default animator duration. The bottom bar's content
        // scrolls from 0 to minus its measured height, so a 120-pixel bar goes from 0 to -120. The
        // top bar's content scrolls from 0 to plus its height.
        ValueAnimator animator = ValueAnimator.ofInt(0, -ll_bottom.getMeasuredHeight());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int value = (int) animation.getAnimatedValue();
                ll_bottom.scrollTo(ZERO, value);
            }
        });
        animator.start();
        ValueAnimator valueAnimator = ValueAnimator.ofInt(0, ll_bar.getMeasuredHeight());
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int value = (int) animation.getAnimatedValue();
                ll_bar.scrollTo(ZERO, value);
            }
        });
        valueAnimator.start();
    }

    /**
     * Reverse of hideBars: both offsets run from their hidden positions back to 0. onClick picks
     * between the two by whether the bottom bar's scroll offset is 0.
     */
    public final void showBars() {
        //显示
        ValueAnimator animator = ValueAnimator.ofInt(-ll_bottom.getMeasuredHeight(), 0);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int value = (int) animation.getAnimatedValue();
                ll_bottom.scrollTo(ZERO, value);
            }
        });
        animator.start();
        ValueAnimator valueAnimator = ValueAnimator.ofInt(ll_bar.getMeasuredHeight(), 0);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int value = (int) animation.getAnimatedValue();
                ll_bar.scrollTo(ZERO, value);
            }
        });
        valueAnimator.start();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Undoes both registrations made in onCreate, so neither source keeps calling back into a
        // destroyed activity.
        EventBus.getInstance().unregister(this);
        CommentManager.getInstance().removeListener(this);
    }


    /**
     * Binds every view field and wires the click targets handled in onClick. onCreate calls it
     * before the adapter setup, which needs vp2_pic.
     */
    private void initViews() {
        gparea_icon = findViewById(R.id.x9);
        group_pic_index = findViewById(R.id.azn);
        ll_bar = findViewById(R.id.aln);
        ((ImageView) findViewById(R.id.vt)).setOnClickListener(this);
        group_pic_amount = findViewById(R.id.b46);
        iv_loading = findViewById(R.id.wg);
        iv_loading.setOnClickListener(this);
        // Starts hidden; updateDownloadButton in onCreate shows it when the first photo has not
        // been saved yet.
        iv_loading.setVisibility(View.INVISIBLE);
        vp2_pic = findViewById(R.id.b9n);
        mImg_avatar = findViewById(R.id.p6);
        mImg_avatar.reset();
        txt_name = findViewById(R.id.a7p);
        txt_name.getTextView().setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
        txt_name.getTextView().setTextColor(Color.WHITE);
        txt_age = findViewById(R.id.b5k);
        txt_desc = findViewById(R.id.b59);
        txt_like = findViewById(R.id.xk);
        txt_like.setText(RcApplication.getStringRes(R.string.ri));
        txt_like.setOnClickListener(this);
        findViewById(R.id.adq).setOnClickListener(this);
        loadingdUserDescView = findViewById(R.id.oe);
        loadingdUserDescView.binding.content.setTextColor(Color.WHITE);
        loadingdUserDescView.binding.content.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
        // Limits the description to two lines, then invalidates the view so the next draw uses the
        // new limit.
        loadingdUserDescView.maxLines = 2;
        loadingdUserDescView.invalidate();
        loadingdUserDescView.binding.content.setLineSpacing(8, 1f);
        LoadingView.Binding descHolder = loadingdUserDescView.binding;
        if (descHolder != null && descHolder.expandButton != null) {
            descHolder.expandButton.setImageResource(R.drawable.a6l);
        }

        rvThemeLabels = findViewById(R.id.af3);
        txt_report = findViewById(R.id.lb);
        txt_report.setText(RcApplication.getStringRes(R.string.a3d));
        txt_report.setOnClickListener(this);
        iv_like = findViewById(R.id.aju);
        iv_like.setOnClickListener(this);
        // Configured to play one loop only when a like tap starts it, not on its own, with
        // clearsAfterStop off so the last frame stays visible after playback.
        iv_like.loops = 1;
        iv_like.setAutoPlay(false);
        iv_like.clearsAfterStop = false;
        iv_like.loadFromAssets("svga/dynamic/hel_moment_like_white.svga");
        iv_like.setLoadCallback(new LikeSvgaLoadCallback(this));
        findViewById(R.id.wj).setOnClickListener(this);

        LinearLayout ll_root = findViewById(R.id.a2v);
        ll_bottom = findViewById(R.id.ll_bottom);
        rvThemeLabels = findViewById(R.id.af3);
        rvThemeLabels.setLayoutManager(new SafeLinearLayoutManager(
                this, false));
        themesLabelAdapter = new TopicLabelAdapter();
        rvThemeLabels.setAdapter(themesLabelAdapter);
    }


    @Override
    public final void onResume() {
        super.onResume();
        resumed2 = true;
    }

    @Override
    public void onClick(View view) {
        // The default branch sits before the last case, but a switch still runs it only for ids
        // that match no case, so those clicks toggle the bars.
        switch (view.getId()) {
            case R.id.wj:
                if (mw == null)
                    return;

                // Created lazily on the first report tap and reused after that.
                if (mReporter == null) {
                    mReporter = new MomentReporter(this);
                }
                mReporter.report(mw.getUsid());

                break;
            case R.id.vt:
                finish();

                break;
            case R.id.adq:
                if (null == mw) {
                    return;
                }
                UserProfileActivity.start(this, mw.getUid());
                break;
            case R.id.wg://下载
                // The URL, usid and page index are captured now. A swipe during the download then
                // cannot change which file is written or which page the result applies to.
                String downloadUrl = mPic_urls.get(vp2_pic.getCurrentItem());
                // 下载图片

                int profileUsId = mw.getUsid();
                int download_pic_index = vp2_pic.getCurrentItem();
                CacheManager.showLoading(this);
                ImageLoader.getInstance().loadWithCallback(downloadUrl, new app.callback.Callback<Bitmap>() {

                    @Override
                    public void onSuccess(Bitmap object) {
                        CacheManager.dismissLoading();
                        // 保存到相册，文件名与 updateDownloadButton 检查的一致
                        DownloadExecutors.getInstance().execute(() -> {
                            // File writing runs on the download executor, off the main thread;
                            // only the visibility change goes back to the main thread through
                            // runOnUiThread.
                            File dir = new File(Environment
                                    .getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
                                    .getAbsolutePath());
                            if (!dir.exists()) {
                                dir.mkdirs();
                            }
                            String filePath = dir.getAbsolutePath() + "/" + profileUsId
                                    + download_pic_index + ".jpg";
                            Boolean isSavedSuc = saveBitmap(filePath, object);
                            runOnUiThread(() -> {
                                // Hides the button only if the save succeeded and the user is
                                // still on the downloaded page; otherwise the button keeps its
                                // current state.
                                if (isSavedSuc && vp2_pic.getCurrentItem() == download_pic_index) {
                                    iv_loading.setVisibility(View.INVISIBLE);
                                }
                            });
                        });
                    }

                    @Override
                    public void onError() {

                        CacheManager.dismissLoading();
                        // 如果当前正在显示下载失败的图片
                        // 否则，不处理
                        if (vp2_pic.getCurrentItem() == download_pic_index) {
                            iv_loading.setVisibility(View.VISIBLE);
                        }
                        ToastUtil.show(PhotoViewerActivity.this, RcApplication.getStringRes(R.string.a3f));
                    }

                    @Override
                    public void onStart() {

                    }
                });
                break;
            case R.id.xk://关注
                // The result arrives through onEvent, which hides this button on success.
                UserRelationManager.getInstance().follow(mw.getUid());
                break;
            case R.id.lb://更多
                if (null != mw) {
                    int uid = mw.getUid();
                    int usId = mw.getUsid();
                    String nick = mw.getNick();
                    // Dismisses any menu that is already open, so only one profile menu is shown
                    // at a time.
                    if (menuDialog != null) {
                        menuDialog.dismissAllowingStateLoss();
                    }
                    PopupWindowProfileMenu.Param param = new PopupWindowProfileMenu.Param(uid, 0, nick);
                    menuDialog = PopupWindowProfileMenu.newInstance();
                    menuDialog.actionListener = new ProfileMenuActionListener(this, usId);
                    menuDialog.dismissListener = new ProfileMenuDismissListener(this);
                    menuDialog.setParam(param);
                    menuDialog.show(getSupportFragmentManager(), "");
                }
                break;
            default:
                if (ll_bottom.getScrollY() == 0) {
                    hideBars();
                } else {
                    showBars();
                }
                break;
            case R.id.aju:
                // The button's selected state decides the action: unselected means like, selected
                // means unlike. The view changes at once, before the request is sent, and the
                // result arrives later in onBottleLiked or onBottleUnliked.
                boolean likeChange = !view.isSelected();
                if (likeChange) {
                    iv_like.setSelected(true);
                    iv_like.startAnimation();
                    if (null == mw) {
                        return;
                    }
                    CommentManager.getInstance().like(mw.getUsid(), mw.getUid());

                } else {
                    iv_like.setSelected(false);
                    iv_like.stepToPercentage(0.0, false);
                    if (null == mw) {
                        return;
                    }
                    CommentManager.getInstance().unlike(mw.getUsid(), mw.getUid());

                }
                break;
        }

    }

    /**
     * The profile menu shown most recently, kept so the next tap on the report view can dismiss it
     * before opening a new one.
     */
    public PopupWindowProfileMenu menuDialog;

}
