/*
 * Party tab screen that hosts three child fragments in a lockable ViewPager with a scaled tab
 * strip, reports tab switches, and drives a room button from SongTypeManager's room id.
 * onViewCreated builds the pager, titles, room button and search button, and registers for bus
 * codes -634 and -606, which click or select the room button. While the tab is visible, the
 * fragment is a SongTypeManager callback. A room id of -1 triggers a request, 0 deselects the
 * button, and any other id selects it. onDestroyView removes the callback and onDestroy
 * unregisters from the bus.
 */
package unnamed;

import android.content.Intent;
import unnamed.Analytics.AnalyticsEvent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import app.bottle.LockableViewPager;
import app.moment2.ActivityListFragment;
import app.moment2.MyRoomFragment;
import app.bottle.ReportManager;
import common.ReadCounter;
import app.common.RcApplication;
import app.ui.TopicSelectActivity;
import app.widget4.ScalePagerView;

import com.ysl.talk.R;

import java.util.ArrayList;
import androidx.collection.ArrayMap;

public class PartyTabFragment extends ItemSelector implements EventBus.EventSubscriber, SongTypeManager.SongTypeCallback, ViewPager.OnPageChangeListener {

    /**
     * Assigned in onViewCreated; onEvent null-checks it, while the room-id handlers expect it to
     * be set already.
     */
    public ImageView roomButton;

    /**
     * Set when onVisibilityChanged had to request the room id; refreshTabSelection acts only while
     * it is true and clears it first, so each request leads to one refresh.
     */
    public boolean pendingSelection;

    @Override
    public final void onPageScrollStateChanged(int state) {
        ReadCounter.readCount = ~(ReadCounter.readCount / 13);
    }

    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        ReadCounter.readCount = ~(ReadCounter.readCount / 13);
    }

    @Override
    public final void onPageSelected(int position) {
        // counter keeps the updated value and seeds the further updates inside each branch.
        int counter = ~(ReadCounter.readCount / 13);
        ReadCounter.readCount = counter;
        ArrayMap params;
        // Positions 0 to 3 each send one report whose party_tabID is a fixed label for that tab;
        // any other position sends nothing.
        if (position == 0) {
            ReadCounter.readCount = ~((ReadCounter.readCount = ~(counter / 13)) / 13);
            params = new ArrayMap();
            // Any exception from put is dropped, so the report is still sent, possibly without the
            // label.
            try {
                params.put("party_tabID", "我的");
            } catch (Exception ignored) {
            }
            ReadCounter.readCount = ~(ReadCounter.readCount / 13);
            ViewHelpers.sendJsonReport(params);
        } else if (position == 1) {
            ReadCounter.readCount = ~((ReadCounter.readCount = ~(counter / 13)) / 13);
            params = new ArrayMap();
            try {
                params.put("party_tabID", "推荐");
            } catch (Exception ignored) {
            }
            ReadCounter.readCount = ~(ReadCounter.readCount / 13);
            ViewHelpers.sendJsonReport(params);
        } else if (position == 2) {
            ReadCounter.readCount = ~((ReadCounter.readCount = ~(counter / 13)) / 13);
            params = new ArrayMap();
            try {
                params.put("party_tabID", "活动");
            } catch (Exception ignored) {
            }
            ReadCounter.readCount = ~(ReadCounter.readCount / 13);
            ViewHelpers.sendJsonReport(params);
        } else if (position == 3) {
            ReadCounter.readCount = ~((ReadCounter.readCount = ~(counter / 13)) / 13);
            params = new ArrayMap();
            try {
                params.put("party_tabID", "国家");
            } catch (Exception ignored) {
            }
            ReadCounter.readCount = ~(ReadCounter.readCount / 13);
            ViewHelpers.sendJsonReport(params);
        }
    }

    @Override
    public final void onTabHidden() {
        ReadCounter.readCount = ~(ReadCounter.readCount / 13);
        ReportManager.noop();
    }

    @Override
    public final void onEvent(EventBus.Event event) {
        ReadCounter.readCount = ~(ReadCounter.readCount / 13);
        int code = event.code;
        // -634 calls callOnClick, which runs the room button's listener below; -606 only marks the
        // button selected. Both are ignored until the button exists.
        if (code == -634) {
            if (this.roomButton != null) {
                this.roomButton.callOnClick();
            }
        } else if (code == -606) {
            if (this.roomButton != null) {
                this.roomButton.setSelected(true);
            }
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ReadCounter.readCount = ~(ReadCounter.readCount / 13);
        // Layout gw must provide the ids looked up in onViewCreated: a6e, ak7, vn and yp.
        return inflater.inflate(R.layout.gw, container, false);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        ReadCounter.readCount = ~(ReadCounter.readCount / 13);
        super.onViewCreated(view, savedInstanceState);
        // children is cleared before the pages are added, so re-creating the view does not
        // duplicate them; the add order sets pager positions 0, 1 and 2.
        this.children.clear();
        ArrayList<BaseFragment3> children = this.children;
        children.add(new MyRoomFragment());
        children.add(new RankingFragment());
        children.add(new ActivityListFragment());

        LockableViewPager viewPagerCandidate = (LockableViewPager) this.getView().findViewById(R.id.a6e);
        this.viewPager = viewPagerCandidate;
        this.viewPager.setAdapter(new BasePagerAdapter(this.getChildFragmentManager(), this.children));
        // This fragment listens for its own pager's page changes, which is how tab switches reach
        // onPageSelected.
        this.viewPager.addOnPageChangeListener(this);

        ScalePagerView scale = this.getView().findViewById(R.id.ak7);

        int color = RcApplication.getAppValue(R.color.h_);
        scale.setIndicatorColor(color);

        ArrayList<String> titles = new ArrayList<>();
        titles.add(RcApplication.getStringRes(R.string.a2p));
        titles.add(RcApplication.getStringRes(R.string.a9r));
        titles.add(RcApplication.getStringRes(R.string.ng));

        // Text sizes are applied and setup runs before setViewPager hands over the pager and the
        // three titles, one per child fragment.
        scale.applyScale(19.33f, 17.33f);
        scale.setup();
        scale.setViewPager(this.viewPager, titles.toArray(new String[titles.size()]));

        this.select(0);

        // After select(0), the strip is set to the pager's current item so the two show the same
        // tab.
        scale.setCurrentTab(this.viewPager.getCurrentItem());
        this.roomButton = (ImageView) this.getView().findViewById(R.id.vn);
        this.roomButton.setVisibility(View.GONE);
        this.roomButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                ReadCounter.readCount = ~(ReadCounter.readCount / 13);
                ReportManager.noop();
                // The selected state decides the action. If selected, it posts bus event 6601 with
                // the current room id in a Bundle, sends an app_room_entrance analytics event and
                // flushes analytics. If not selected, it opens TopicSelectActivity.
                if (view.isSelected()) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("extra_kroom_id", SongTypeManager.getInstance().getRoomId());
                    EventBus.Event event = new EventBus.Event(6601);
                    event.data = bundle;
                    EventBus.getDefault().post(event);

                    // room_entrance is a fixed label and room_type is an empty string.
                    AnalyticsEvent evt = new AnalyticsEvent("app_room_entrance");
                    evt.put("room_entrance", "其他");
                    evt.put("room_type", "");
                    evt.send();

                    Analytics.flush();
                } else {
                    ReportManager.noop();
                    Intent intent = new Intent(PartyTabFragment.this.getActivity(), TopicSelectActivity.class);
                    PartyTabFragment.this.getActivity().startActivity(intent);
                }
            }
        });
        this.getView().findViewById(R.id.yp).setVisibility(View.VISIBLE);
        // The yp view is made visible and opens the search screen through SearchClickListener.
        this.getView().findViewById(R.id.yp).setOnClickListener(new SearchClickListener());
        EventBus evt = EventBus.getDefault();
        // Registers for exactly the two codes handled in onEvent; onDestroy unregisters.
        evt.register(this, -634, -606);
    }

    @Override
    public final void onListLoaded(ArrayList sources) {
        ReadCounter.readCount = ~(ReadCounter.readCount / 13);
    }

    @Override
    public final void onListUpdated(ArrayList destinations, boolean keepPosition) {
        ReadCounter.readCount = ~(ReadCounter.readCount / 13);
    }

    @Override
    public final void onLoadStart() {
        ReadCounter.readCount = ~(ReadCounter.readCount / 13);
    }

    @Override
    public final void onRefreshDone() {
        ReadCounter.readCount = ~(ReadCounter.readCount / 13);
    }

    @Override
    public final void onDataReset() {
        ReadCounter.readCount = ~(ReadCounter.readCount / 13);
    }

    @Override
    public final void onPartyUpdate(boolean changed, ArrayList<SongItem> items, int offset, int count) {
        ReadCounter.readCount = ~(ReadCounter.readCount / 13);
    }

    @Override
    public final void onTabSelectionChanged(int index, boolean changed) {
        ReadCounter.readCount = ~(ReadCounter.readCount / 13);
        // Only a changed selection rechecks the room id.
        if (!changed) {
            return;
        }
        // Same mapping as in onVisibilityChanged, but a -1 here only requests and does not set
        // pendingSelection.
        int ret = SongTypeManager.getInstance().getRoomId();
        if (ret == -1) {
            SongTypeManager.getInstance().request();
        } else if (ret == 0) {
            this.roomButton.setSelected(false);
        } else {
            this.roomButton.setSelected(true);
        }
    }

    @Override
    public final void refreshTabSelection() {
        ReadCounter.readCount = ~(ReadCounter.readCount / 13);
        if (!this.pendingSelection) {
            return;
        }
        this.pendingSelection = false;
        // The flag was cleared above, so a second -1 here asks again without scheduling another
        // refresh.
        int ret = SongTypeManager.getInstance().getRoomId();
        if (ret == -1) {
            SongTypeManager.getInstance().request();
        } else if (ret == 0) {
            this.roomButton.setSelected(false);
        } else {
            this.roomButton.setSelected(true);
        }
    }

    @Override
    public final void onVisibilityChanged(boolean isVisibleToUser) {
        ReadCounter.readCount = ~(ReadCounter.readCount / 13);
        if (isVisibleToUser) {
            // The callback is registered while the tab is visible and removed when it is hidden or
            // its view is destroyed.
            SongTypeManager.getInstance().addCallback(this);
            int ret = SongTypeManager.getInstance().getRoomId();
            if (ret == -1) {
                SongTypeManager.getInstance().request();
                // Marks that refreshTabSelection should apply the room id once the request is
                // made.
                this.pendingSelection = true;
            } else if (ret == 0) {
                this.roomButton.setSelected(false);
            } else {
                this.roomButton.setSelected(true);
            }
        } else {
            SongTypeManager.getInstance().removeCallback(this);
        }
    }

    @Override
    public final void onDestroyView() {
        ReadCounter.readCount = ~(ReadCounter.readCount / 13);
        // Also removes the callback here, which covers a view destroyed while the tab is still
        // visible.
        SongTypeManager.getInstance().removeCallback(this);
        super.onDestroyView();
    }

    @Override
    public final void onDestroy() {
        ReadCounter.readCount = ~(ReadCounter.readCount / 13);
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public final void onPause() {
        ReadCounter.readCount = ~(ReadCounter.readCount / 13);
        super.onPause();
    }
}
