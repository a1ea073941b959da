/*
 * List fragment showing the comments for one user id, with a BottleCommentPresenter built from
 * that id. It observes the presenter's updates stream to refresh one row's praise state and its
 * changed stream to reapply the filter. Item clicks open a confirm dialog for the viewer's own
 * comment and a gift dialog for anyone else's. When the environment is 1, long clicks show a popup
 * above the item that is posted for dismissal after five seconds.
 */
package unnamed;

import android.app.Activity;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import app.bottle.ReportManager;
import app.bottle.StringUtils;
import app.bottle2.BottleCommentPresenter;
import app.common.ReadTracker;
import app.common.RcApplication;
import app.gift.rank.UserProfileActivity;
import app.ktv.DialogCancelListener;
import app.widget3.SvgaPlayerView;

import com.ysl.talk.R;

public class ProfileListFragment extends RefreshListFragment implements View.OnClickListener {
    /**
     * Assigned in the static block rather than at its declaration, so it is not a compile-time
     * constant and each reader loads it at run time.
     */
    public static final int MY_COMMENT;

    static {
        MY_COMMENT = 0;
    }

    /**
     * Use this to create the fragment: createPresenter reads param_usid from the arguments, and
     * Bundle.getInt yields 0 if the key is missing.
     */
    public static ProfileListFragment newInstance(int usid) {
        Bundle args = new Bundle();
        args.putInt("param_usid", usid);
        ProfileListFragment fragment = new ProfileListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public final Presenter createPresenter() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        Bundle bundle = getArguments();
        int uid = bundle.getInt("param_usid");
        return new BottleCommentPresenter(uid);
    }

    @Override
    public final void onStop(){
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        super.onStop();
    }

    @Override
    public final void onRefresh() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        super.onRefresh();
        ReportManager.noop();
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        super.onViewCreated(view, savedInstanceState);
        // The cast relies on getPresenter returning the BottleCommentPresenter made in
        // createPresenter.
        BottleCommentPresenter presenter = (BottleCommentPresenter) getPresenter();
        presenter.updates.observe(getViewLifecycleOwner(), new ResultCallback3<SocialComment>() {
            @Override
            public void onResult(SocialComment result) {
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                int flag = MY_COMMENT;
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                // The lookup uses SocialComment equality; a comment not in the list gives -1 and
                // is ignored.
                int index = adapter.getItems().indexOf(result);
                if (index < 0) {
                    return;
                }

                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                // A row that is not currently laid out gives null, and then no view is updated.
                ItemViewHolder viewHolder = (ItemViewHolder) recyclerView.findViewHolderForAdapterPosition(index);
                if (viewHolder == null || viewHolder.getLayoutPosition() < 0) {
                    return;
                }

                // A praised comment runs the animation with 100 and true, any other value with 0
                // and false.
                if (result.is_praise == 1) {
                    ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                    ProfileAdapter.updatePraiseAnimation(100, true, (SvgaPlayerView) viewHolder.findView(R.id.t_));
                } else {
                    ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                    ProfileAdapter.updatePraiseAnimation(0, false, (SvgaPlayerView) viewHolder.findView(R.id.t_));
                }

                viewHolder.setSelected(R.id.aot, result.is_praise == 1);
                viewHolder.setSelected(R.id.t_, result.is_praise == 1);
                int count = result.sc_praise;
                // A count of 0 or below, for example -3, shows "0"; a positive count is formatted
                // with a cap of 999.
                viewHolder.setText(R.id.aot, count <= 0 ? "0" : StringUtils.formatCappedCount(count, 999));
            }
        });

        ((BottleCommentPresenter) getPresenter()).changed.observe(getViewLifecycleOwner(), new ResultCallback3<Boolean>() {
            @Override
            public void onResult(Boolean flag) {
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                int mode = MY_COMMENT;
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                // Each emission reapplies the presenter's current filterState value to the
                // adapter.
                adapter.setFilter(((BottleCommentPresenter) getPresenter()).filterState.getValue());
                // Only an explicit true scrolls to the top; null or false keeps the scroll
                // position.
                if (flag != null && flag) {
                    ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                    recyclerView.scrollToPosition(0);
                }
            }
        });

        // The header's parent must use FrameLayout.LayoutParams, or this cast throws.
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) header.getLayoutParams();
        lp.gravity = Gravity.CENTER_HORIZONTAL;
        // 2880 * 0.0625 is 180, so 180 is what gets converted by Dimens.toDp.
        lp.topMargin = Dimens.toDp(2880 * 0.0625f);
        header.setLayoutParams(lp);
    }

    @Override
    public final RecyclerAdapter<SocialComment, ItemViewHolder> createAdapter() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        ProfileAdapter adapter = new ProfileAdapter();
        adapter.setOnItemClickListener(new RecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerAdapter adapter, View view, int position) {
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                int flag = MY_COMMENT;
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                // The item is read from the fragment's own adapter field, not from the adapter
                // parameter.
                SocialComment socialComment = (SocialComment) ProfileListFragment.this.adapter.getItem(position);
                CommentUserInfo userInfo = socialComment.fromInfo;
                // A comment with no fromInfo ignores clicks.
                if (userInfo == null) {
                    return;
                }

                long uid = RcApplication.getInstance().getUid();
                // The author's uid is compared with the signed-in uid; a match opens a dialog
                // whose positive button hands this comment to PageWriter.
                if (userInfo.uid == uid) {
                    ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                    TipDialog dialog = new TipDialog(getActivity());
                    dialog.setTitle(RcApplication.getStringRes(R.string.mz));
                    dialog.setPositiveButton(RcApplication.getStringRes(R.string.kl), new PageWriter(ProfileListFragment.this, socialComment));
                    dialog.setNegativeButton(RcApplication.getStringRes(R.string.i0), new DialogCancelListener());
                    dialog.show();
                    ReportManager.noop();
                    return;
                }

                // Checked before the activity is cast; a host other than UserProfileActivity would
                // make the cast throw.
                if (!isActive()) {
                    return;
                }
                GiftDialog.GiftInfo args = new GiftDialog.GiftInfo(userInfo.uid, socialComment.id, userInfo.nick);
                UserProfileActivity context = (UserProfileActivity) getActivity();
                context.showGiftDialog(args, 368);
                ReportManager.noop();
            }
        });

        // An empty ItemCallback is installed, so the adapter's callback field is not left null.
        ProfileAdapter.ItemCallback callback = new ProfileAdapter.ItemCallback() {};

        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        adapter.callback = callback;
        // The long-click popup is registered only when the environment value is 1.
        if (RcApplication.getInstance().getEnvironment() == 1) {
            adapter.setOnItemLongClickListener(new RecyclerAdapter.OnItemLongClickListener() {
                @Override
                public boolean onItemLongClick(RecyclerAdapter adapter, View v, int position) {
                    ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                    ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                    Activity activity = getActivity();
                    // No popup is built for a missing, finishing or destroyed activity.
                    if (activity != null && !activity.isFinishing() && !activity.isDestroyed()) {
                        TextView textView = new TextView(v.getContext());
                        int value = Dimens.toDp(20.0f);
                        textView.setPaddingRelative(value, 0, value, 0);
                        int color = RcApplication.getAppValue(R.color.hs);
                        textView.setTextColor(color);
                        textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15.0f);
                        textView.setText(RcApplication.getStringRes(R.string.abl));
                        textView.setCompoundDrawablePadding(Dimens.toDp(5.0f));
                        textView.setGravity(Gravity.CENTER);
                        textView.setBackgroundResource(R.drawable.a9g);
                        textView.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.zg, 0, 0, 0);
                        textView.setHeight(Dimens.toDp(40.0f));
                        BasePopup basePopup = new BasePopup(activity);
                        basePopup.setupDefaults();
                        basePopup.setAnimationStyle(0);
                        basePopup.setContentView(textView);
                        textView.setOnClickListener(new ToastDismissClickListener(basePopup));
                        // -2 is WRAP_CONTENT, so the popup takes the text view's size.
                        basePopup.setWidth(-2);
                        basePopup.setHeight(-2);
                        int[] iArr = new int[2];
                        v.getLocationInWindow(iArr);
                        // The text view is measured with UNSPECIFIED specs so its natural size is
                        // known before it is shown; the position math needs it.
                        textView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
                        // This centers the popup on the item: an item at x 100 and width 300 with
                        // text 120 wide gives 100 + 150 - 60 = 190, and a negative result is
                        // clamped to 0.
                        int x = iArr[0] + (v.getWidth() / 2) - (textView.getMeasuredWidth() / 2);
                        if (x <= 0) {
                            x = 0;
                        }
                        // The popup's bottom meets the item's vertical center: a top of 500,
                        // height 200 and text height 40 give 500 + 100 - 40 = 560.
                        basePopup.showAtLocation(v, Gravity.TOP | Gravity.LEFT, x, (iArr[1] + (v.getHeight() / 2)) - textView.getMeasuredHeight());
                        // DismissRunnable3 is posted on the item view with a 5000 ms delay.
                        v.postDelayed(new DismissRunnable3(basePopup), 5000L);
                    }
                    return false;
                }
            });
        }
        return adapter;
    }

    @Override
    public final void onClick(View view) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
    }
}
