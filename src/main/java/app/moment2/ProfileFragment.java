/*
 * Shows one user's profile page: a 3-column grid driven by a MedalAdapter whose header holds a
 * medal grid, a car-frame grid and tappable areas. onViewCreated reads the uid, builds the grids
 * and inserts the header, and it must run before loadData, which reads frameAdapter.
 * loadData(true) sends a report and requests page 1 of the user page, plus medals and frames while
 * their adapters are empty. Each request uses an observer that holds this fragment. EventBus
 * delivery is active from onResume to onPause, and taps open medal or profile screens for the uid.
 */
package app.moment2;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.ysl.talk.R;

import app.common.RcApplication;
import app.common.ReadTracker;
import app.core.HttpClient;
import app.im.UserInfo2;
import app.ui.MedalListActivity;
import app.visitor.UserProfileActivity;
import app.ui.UserMedalActivity;
import unnamed.ApiParams;
import unnamed.MedalListAdapter;
import unnamed.BaseFragment3;
import unnamed.EventBus;
import unnamed.RideAdapter;
import unnamed.SpacingItemDecoration2;
import unnamed.JumpUtils;
import unnamed.LoadMoreListener;
import unnamed.MedalAdapter;
import unnamed.RequestParams;
import unnamed.UserCache;
import unnamed.ViewFinder;
import unnamed.ViewHelpers;
import app.widget4.SpanGridLayoutManager;

import java.util.HashMap;
import androidx.collection.ArrayMap;

public class ProfileFragment extends BaseFragment3 implements View.OnClickListener, EventBus.EventSubscriber {

    public static final int INIT_MARKER;

    /**
     * Uid whose data is shown, read from "key_uid" (0 when absent). Every request and every
     * launched screen uses it.
     */
    public int targetUid;
    public TextView nameView;
    public TextView countView;
    public TextView levelView;
    public TextView followView;
    public LinearLayout actionLayout;

    public TextView fansView;
    public TextView likeView;
    public TextView visitView;
    public TextView giftView;
    public RecyclerView photoList;
    public LinearLayout chatLayout;
    public RecyclerView frameList;
    public RecyclerView badgeList;

    /**
     * A final field, so the same adapter and its header layout survive view recreation. It backs
     * the 3-column grid and hosts the header.
     */
    public final MedalAdapter photoAdapter = new MedalAdapter();
    public final MedalListAdapter badgeAdapter = new MedalListAdapter();
    public RideAdapter frameAdapter;
    public LinearLayout profileLayout;
    public RelativeLayout countLayout;
    public RelativeLayout btnLayout;
    /**
     * Page for the next user-page request, reset to 1 in onViewCreated. loadData requests only
     * while it is 1, and the load-more listener sends whatever value it holds.
     */
    public int page = 1;

    static {
        INIT_MARKER = 0;
    }

    public static MedalAdapter getPhotoAdapter(ProfileFragment fragment) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        return fragment.photoAdapter;
    }

    @Override
    public final void onPause() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        super.onPause();
        // Unsubscribing here pairs with the subscription in onResume, so events reach this
        // fragment only while it is resumed.
        EventBus.getInstance().unsubscribe(this);
    }

    @Override
    public final void onStart() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        super.onStart();
    }

    @Override
    public final void onDestroyView() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        super.onDestroyView();
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // Uses the activity's inflater. attachToRoot is false so the fragment framework attaches
        // the view itself.
        return LayoutInflater.from(getActivity()).inflate(R.layout.h0, container, false);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        super.onViewCreated(view, savedInstanceState);

        Bundle args = getArguments();
        // getArguments() must be non-null here, or this throws.
        targetUid = args.getInt("key_uid", 0);

        page = 1;

        photoList = view.findViewById(R.id.af6);
        photoList.setLayoutManager(new SpanGridLayoutManager(getContext(), 3));
        photoList.setAdapter(photoAdapter);
        // The listener reads page and targetUid when it fires, not when it is set up, so it sees
        // later changes to either.
        photoAdapter.setOnLoadMoreListener(new LoadMoreListener() {
            @Override
            public final void onLoadMore() {
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                int currentPage = page;
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                HttpClient.request(RequestParams.buildUserPage(targetUid, currentPage),
                        new PageLoadObserver(ProfileFragment.this, currentPage));
            }
        });

        LayoutInflater inflater = getLayoutInflater();
        ViewGroup parent = photoList;
        View header = inflater.inflate(R.layout.rz, parent, false);
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // replace the first existing header view, otherwise add a new one
        ViewGroup headerLayout = photoAdapter.headerLayout;
        // Because photoAdapter outlives the view, a recreated view can find the old header still
        // at index 0. Replacing it keeps a single header instead of stacking a new one.
        if (headerLayout != null && headerLayout.getChildCount() > 0) {
            photoAdapter.headerLayout.removeViewAt(0);
            photoAdapter.headerLayout.addView(header, 0);
        } else {
            photoAdapter.addHeaderView(header, 0);
        }
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);

        profileLayout = header.findViewById(R.id.a35);
        profileLayout.setOnClickListener(this);
        chatLayout = header.findViewById(R.id.a2k);
        chatLayout.setOnClickListener(this);

        countLayout = header.findViewById(R.id.ac7);
        fansView = header.findViewById(R.id.au6);
        // Each ViewFinder.bindText call gets a string resource, an earlier view, the header and a
        // view id. Its result is cast to the type of the view with that id.
        likeView = (TextView) ViewFinder.bindText(R.string.ik, fansView, header, R.id.ata);
        frameList = (RecyclerView) ViewFinder.bindText(R.string.f3, likeView, header, R.id.aez);

        visitView = header.findViewById(R.id.au_);
        NestedScrollView scrollView = (NestedScrollView) ViewFinder.bindText(R.string.a52, visitView, header, R.id.aft);

        actionLayout = header.findViewById(R.id.a2e);
        actionLayout.setOnClickListener(this);
        RelativeLayout activityInnerLayout = header.findViewById(R.id.ack);

        nameView = header.findViewById(R.id.awr);
        countView = (TextView) ViewFinder.bindText(R.string.f3, header.findViewById(R.id.at9), header, R.id.awt);
        // The name label gets fixed text from a string resource, not user data.
        nameView.setText(RcApplication.getStringRes(R.string.sl));

        btnLayout = (RelativeLayout) ViewFinder.bindText(R.string.sn, countView, header, R.id.acx);

        levelView = header.findViewById(R.id.asx);
        followView = header.findViewById(R.id.asy);
        followView.setText(RcApplication.getStringRes(R.string.a5j));

        giftView = (TextView) ViewFinder.bindText(R.string.uy, levelView, header, R.id.at_);
        badgeList = (RecyclerView) ViewFinder.bindText(R.string.f3, giftView, header, R.id.aew);

        badgeList.setAdapter(badgeAdapter);
        RecyclerView sectionViewInner = badgeList;
        // Medals are laid out in 4 columns, and frames below also use 4 columns with spacing
        // added.
        sectionViewInner.setLayoutManager(new SpanGridLayoutManager(getContext(), 4));

        RecyclerView gView = frameList;
        gView.setLayoutManager(new SpanGridLayoutManager(getContext(), 4));

        SpacingItemDecoration2 decoration = new SpacingItemDecoration2();
        gView = frameList;
        gView.addItemDecoration(decoration);

        RideAdapter fAdapter = new RideAdapter();
        // frameAdapter exists only after this point. loadData calls frameAdapter.getDataSize(), so
        // running it before onViewCreated would throw.
        frameAdapter = fAdapter;
        gView = frameList;
        gView.setAdapter(frameAdapter);
    }

    @Override
    public final void onResume() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        super.onResume();
        // Registers for the same -640 event type that onEvent compares against.
        EventBus.getInstance().subscribe(this, -640);
    }

    @Override
    public final void onEvent(EventBus.Event event) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        if (event.type == -640) {
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        }
    }

    @Override
    public final void loadData(boolean suppressCache) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // Only a true argument triggers loading; loadData(false) sends neither the report nor any
        // request.
        if (suppressCache) {
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);

            // The report map holds a single "profile_event" entry and is passed to
            // ViewHelpers.sendJsonReport.
            ArrayMap eventParams = new ArrayMap<>();
            try {
                eventParams.put("profile_event", "荣耀");
            } catch (Exception e) {
            }
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            ViewHelpers.sendJsonReport(eventParams);

            final int currentPage = page;
            // The user page is requested here only for page 1; other pages are requested only by
            // the load-more listener.
            if (currentPage == 1) {
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                final int targetUid = this.targetUid;
                HashMap<String, Object> params = RequestParams.buildUserPage(targetUid, currentPage);

                HttpClient.request(params, new PageLoadObserver(this, currentPage));
            }
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            // Medals and frames are fetched only while their adapters are empty. A badge adapter
            // with 0 items triggers a request, while one with 5 items does not, so repeat calls do
            // not refetch.
            if (badgeAdapter.getDataSize() < 1) {
                int targetUid = this.targetUid;
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);

                HashMap<String, Object> params = ApiParams.buildActionParams("medal.getSomeUserMedalList");
                params.put("touid", targetUid);

                HttpClient.request(params, new BannerObserver(this));
            }
            if (frameAdapter.getDataSize() < 1) {
                HashMap<String, Object> params = ApiParams.buildActionParams("mall.getSomeUserCarFrame");
                params.put("touid", targetUid);

                HttpClient.request(params, new GiftListObserver(this));
            }
        }
    }

    @Override
    public final void onClick(View view) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // Dispatch by id: a2e is actionLayout, a2k is chatLayout, a35 is profileLayout. Any other
        // id does nothing.
        int tag = view.getId();
        if (tag != R.id.a2e) {
            if (tag == R.id.a2k) {

                // If the cache has no entry for the uid, the tap does nothing.
                UserInfo2 target = UserCache.getInstance().getUserInfo(targetUid, null, null);

                if (target != null) {
                    ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                    // the user's page screen, the one built screen read by "key_uid"
                    Intent intent = new Intent(getContext(), UserProfileActivity.class);
                    intent.putExtra("key_nick", target.nick);
                    intent.putExtra("key_uid", targetUid);
                    // This branch calls startActivity directly, while the other two go through
                    // JumpUtils.safeStartActivity.
                    getContext().startActivity(intent);
                }
            }
            else if (tag == R.id.a35) {
                // The profile area always opens UserMedalActivity for the target uid, whoever that
                // user is.
                Intent intent = new Intent(getContext(), UserMedalActivity.class);
                intent.putExtra("extra_uid", targetUid);
                JumpUtils.safeStartActivity(getContext(), intent);
            }
        }
        else {
            // Viewing your own uid, say 100 on profile 100, opens UserMedalActivity; any other uid
            // opens MedalListActivity. Both screens receive "extra_uid".
            if (targetUid == RcApplication.getInstance().getUid()) {
                Intent intent = new Intent(getContext(), UserMedalActivity.class);
                intent.putExtra("extra_uid", targetUid);
                JumpUtils.safeStartActivity(getContext(), intent);
            } else {
                Intent intent = new Intent(getContext(), MedalListActivity.class);
                intent.putExtra("extra_uid", targetUid);
                JumpUtils.safeStartActivity(getContext(), intent);
            }
        }
    }
}
