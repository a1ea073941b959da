/*
 * Shows one user's paged feed inside a nested scroll view, with a header and empty text that
 * depend on whether that user is the signed-in one. onViewCreated reads userId from the arguments
 * and wires the list, the empty view and the action button. onStart binds cached user info and
 * registers for event -640, which scrolls back to the top. onResume and loadOnVisible fetch page 1
 * while the adapter is empty. loadPage records the requested page in pageIndex, and its callback
 * applies a reply only while pageIndex still equals that page, so a newer request supersedes an
 * older one.
 */
package app.moment2;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import app.common.RcApplication;
import app.common.ReadTracker;
import app.core.HttpClient;
import app.core.ResponseParser;
import app.im.UserInfo2;
import app.account.bind.HelSupporterActivity;
import app.widget4.SafeLinearLayoutManager;

import com.ysl.talk.R;

import java.util.ArrayList;

import unnamed.ApiRequests;
import unnamed.ApiResponse;
import unnamed.BaseFragment3;
import unnamed.Dimens;
import unnamed.EventBus;
import unnamed.FeedAdapter;
import unnamed.FeedListener;
import unnamed.FeedPage;
import unnamed.BackgroundDecorator;
import unnamed.UserCache;
import unnamed.ViewFinder;
import unnamed.ViewHelpers;
import androidx.collection.ArrayMap;

public class ProfileFeedFragment extends BaseFragment3 implements EventBus.EventSubscriber, UserCache.UserInfoListener, View.OnClickListener {
    public LinearLayout headerContainer;
    public NestedScrollView scrollView;
    public RecyclerView recyclerView;
    public TextView actionButton;
    public TextView emptyTextView;

    /**
     * The adapter is created with the fragment and outlives its views; whether it has items
     * decides if page 1 is fetched.
     */
    public final FeedAdapter feedAdapter = new FeedAdapter();
    public int userId;
    /**
     * Holds the page of the latest request, and moves one past it once that page's reply is
     * applied.
     */
    public int pageIndex = DEFAULT_PAGE;
    public static final int DEFAULT_PAGE = 0;

    public View rootView;

    /**
     * Static accessor that the anonymous response callback in loadPage uses to reach the adapter.
     */
    public static FeedAdapter getFeedAdapter(ProfileFeedFragment fragment) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        return fragment.feedAdapter;
    }

    @Override
    public final void onUserInfoChanged(boolean success, UserInfo2 userInfo) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // Only a successful, non-null update is bound, and only while the fragment is active.
        if (success && userInfo != null && isActive()) {
            bindUserInfo(userInfo);
        }
    }

    @Override
    public final void onScrollEvent(EventBus.Event event) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // Only -640 is handled, the single code registered in onStart.
        switch (event.code) {
            case -640:
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                if (scrollView != null) {
                    scrollView.scrollTo(0, 0);
                }
                break;
        }
    }

    @Override
    public final void loadOnVisible(boolean isVisible) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // The fetch runs only when the page is visible, ready and empty, so revisiting a filled
        // page sends no request.
        if (isVisible && isPageReady() && feedAdapter.getItems().isEmpty()) {
            loadPage(DEFAULT_PAGE + 1);
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            // After the load starts, a report map with a single profile_event entry is sent
            // through ViewHelpers.
            ArrayMap params = new ArrayMap();
            try {
                params.put("profile_event", "关于他");
            } catch (Exception e) {
            }
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);

            ViewHelpers.sendJsonReport(params);
        }
    }

    public final void loadPage(int nextPage) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // pageIndex is set before sending, so a reply for an older page no longer matches and is
        // dropped.
        pageIndex = nextPage;
        HttpClient.send(ApiRequests.buildFeedRequest(userId, nextPage), new ResponseParser<ApiResponse<FeedPage>>() {
            @Override
            public final void onSuccess(ApiResponse<FeedPage> result, int code, int action, Object extra) {
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                ApiResponse<FeedPage> data = result;
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                // Drops stale replies; e.g. if page 2 is requested and then page 3, the reply for
                // page 2 sees pageIndex 3 and is ignored.
                if (pageIndex == nextPage) {
                    ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                    // The increment also makes a second reply for the same page fail the check.
                    ++pageIndex;
                    if (data != null && data.payload != null) {
                        FeedAdapter adapter = getFeedAdapter(ProfileFeedFragment.this);
                        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                        // The adapter's page number comes from the payload even when the list
                        // turns out empty.
                        adapter.pageNumber = data.payload.pageNumber;
                        if (data.payload.list != null && !data.payload.list.isEmpty()) {
                            // Page 1 replaces the adapter's items and later pages append to them.
                            if (nextPage == 1) {
                                getFeedAdapter(ProfileFeedFragment.this).setItems(data.payload.list);
                            } else {
                                getFeedAdapter(ProfileFeedFragment.this).addItems(data.payload.list);
                            }

                            getFeedAdapter(ProfileFeedFragment.this).refreshView();
                        } else {
                            // An empty page, like a missing payload, marks the feed as having no
                            // more items.
                            getFeedAdapter(ProfileFeedFragment.this).setNoMore(true);
                        }
                    } else {
                        getFeedAdapter(ProfileFeedFragment.this).setNoMore(true);
                    }

                }
            }

            @Override
            public final void onFailure(int code, int action, Object extra, String msg) {
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                // The load error is shown only for the page that is still expected.
                if (nextPage == pageIndex) {
                    getFeedAdapter(ProfileFeedFragment.this).showLoadError();
                }

            }
        });
    }

    public final void bindUserInfo(UserInfo2 userInfo) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        if (userInfo != null && headerContainer != null) {
            UserInfo2.CpInfo cpInfo = userInfo.cpInfo;
            // The header is set up the same way for every user, with or without a cpUid.
            {
                // Bottom padding is 20dp when viewing one's own profile with a sex value other
                // than 1, and 123dp otherwise, converted to pixels by Dimens.dpToPx.
                headerContainer.setPadding(0, Dimens.dpToPx(9.0F), 0, Dimens.dpToPx(RcApplication.getInstance().getUid() == userId && userInfo.getSex() != 1 ? 20.0F : 123.0F));
                new ArrayList<>();
                boolean isSelf = userInfo.getUid() == RcApplication.getInstance().getUid();
                // The empty text uses R.string.u8 for the signed-in user's own feed and
                // R.string.u7 for anyone else.
                emptyTextView.setText(RcApplication.getStringRes(isSelf ? R.string.u8 : R.string.u7));
            }
        }
    }



    @Override
    public final void onClick(View v) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        if (v.getId() == R.id.aoe) {
            HelSupporterActivity.Companion.start(getActivity(), this.userId);
        }

    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // The layout is inflated with no parent, so the container passed in does not shape its
        // root layout params.
        this.rootView = LayoutInflater.from(getActivity()).inflate(R.layout.gz, (ViewGroup) null, false);
        return this.rootView;
    }

    @Override
    public final void onResume() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        super.onResume();
        // The visibility hint gates this fetch, so a page that is not visible waits for
        // loadOnVisible.
        if (getUserVisibleHint() && feedAdapter.getItems().isEmpty()) {
            loadPage(DEFAULT_PAGE + 1);
        }
    }

    @Override
    public final void onStart() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        super.onStart();
        // onViewCreated runs before onStart, so userId is already set here. A null cached value is
        // ignored by bindUserInfo, and later data arrives through onUserInfoChanged, since this
        // fragment is passed as the listener.
        UserInfo2 userInfo = UserCache.getInstance().getUserInfo(userId, this, "");
        bindUserInfo(userInfo);
        EventBus.getInstance().register(this, -640);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        super.onViewCreated(view, savedInstanceState);
        getActivity().getIntent().getBooleanExtra("key_from_voice", false);
        View rootView = this.rootView;
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        this.headerContainer = rootView.findViewById(R.id.a1d);
        this.actionButton = (TextView) ViewFinder.findTextView(R.string.a48, rootView.findViewById(R.id.aod), rootView, R.id.aoe);
        this.actionButton.setText(RcApplication.getStringRes(R.string.f3));
        this.actionButton.setOnClickListener(this);
        this.recyclerView = rootView.findViewById(R.id.a_u);
        this.recyclerView.setAdapter(feedAdapter);
        this.recyclerView.setLayoutManager(new SafeLinearLayoutManager(this.getContext(), false));
        this.feedAdapter.setListener(new FeedListener(this));
        LayoutInflater inflater = LayoutInflater.from(this.recyclerView.getContext());
        View emptyView = inflater.inflate(R.layout.oh, this.recyclerView, false);
        this.emptyTextView = emptyView.findViewById(R.id.ang);
        this.feedAdapter.setEmptyView(emptyView);
        // Inflating against the RecyclerView gives the empty view RecyclerView.LayoutParams, a
        // MarginLayoutParams subclass, which is why this cast holds.
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) emptyView.getLayoutParams();
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
        int margin = Dimens.margin;
        layoutParams.setMarginStart(margin);
        layoutParams.setMarginEnd(margin);
        layoutParams.topMargin = margin;
        emptyView.setLayoutParams(layoutParams);
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        BackgroundDecorator border = new BackgroundDecorator();
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // The decorator is pointed at the empty view and then given color R.color.hn with
        // Dimens.borderWidth as its radius.
        border.mView = emptyView;
        border.setColorWithRadius(RcApplication.getAppValue(R.color.hn), Dimens.borderWidth);
        // This later lookup is what headerContainer holds after view creation, and it is the view
        // that bindUserInfo pads.
        this.headerContainer = rootView.findViewById(R.id.a3v);
        this.scrollView = rootView.findViewById(R.id.aft);
        // userId falls back to 0 when the argument is absent; getArguments must be non-null at
        // this point.
        this.userId = getArguments().getInt("key_uid", 0);
    }

}
