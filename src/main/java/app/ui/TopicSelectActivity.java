/*
 * Lets the user pick a room topic from a three-column grid, type a song name and submit both to
 * SongTypeManager. loadRoomConfig fetches the topic list, preselects the first entry and fills the
 * adapter; taps in the grid move the single checked flag and selectedItem. The confirm button in
 * the action menu view submits selectedItem's game types with the typed text.
 * onTabSelectionChanged, on success, posts two events, sends an analytics event and closes the
 * screen. The activity is registered as a SongTypeManager callback in onCreate and removed in
 * onDestroy.
 */
package app.ui;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.ActionMenuView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.reflect.TypeToken;

import com.ysl.talk.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.common.RcApplication;

import app.core.HttpClient;

import app.widget4.SpanGridLayoutManager;

import unnamed.Analytics;
import unnamed.ApiResponse;
import unnamed.CacheManager;
import unnamed.EventBus;
import unnamed.JsonUtils;
import unnamed.MapUtil;
import unnamed.RecyclerAdapter;
import unnamed.SongItem;
import unnamed.SongTypeManager;
import unnamed.ToolbarHelper;
import unnamed.TopicAdapter;
import unnamed.TopicList;
import unnamed.TopicRandomCallback;
import unnamed.UrlConfig;

public class TopicSelectActivity extends BaseActivity implements SongTypeManager.SongTypeCallback, RecyclerAdapter.OnItemClickListener {
    public LinearLayout searchContainer;
    public RecyclerView topicList;
    public ActionMenuView toolbar;
    public TextView confirmButton;
    public EditText searchInput;
    /**
     * Topic used by the random and confirm buttons; null until the topic list loads or an item is
     * tapped.
     */
    public TopicList.Topic selectedItem;
    public TopicAdapter topicAdapter;
    
    public TextView randomTopicButton;

    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        this.setContentView(R.layout.d0);
        this.toolbar = (ActionMenuView)this.findViewById(R.id.b5);
        final TextView titleTextView = this.findViewById(R.id.b1v);
        titleTextView.setText(RcApplication.getStringRes(R.string.aex));

        (this.topicList = this.findViewById(R.id.afe)).setLayoutManager(new SpanGridLayoutManager(this, 3));
        (this.topicAdapter = new TopicAdapter(this)).setOnItemClickListener(this);
        this.topicList.setAdapter(this.topicAdapter);

        this.searchContainer = (LinearLayout) this.findViewById(R.id.a48);
        (this.searchInput = this.findViewById(R.id.le)).setHint(RcApplication.getStringRes(R.string.o4));
        this.searchInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(final CharSequence charSequence, final int n, final int n2, final int n3) {
            }

            @Override
            public void onTextChanged(final CharSequence charSequence, final int n, final int n2, final int n3) {
                // confirmButton is created in onCreateOptionsMenu, so text typed before the menu
                // exists only adjusts the layout. An empty input disables confirm, and any text
                // enables it.
                if (TopicSelectActivity.this.confirmButton != null) {
                    TopicSelectActivity.this.confirmButton.setEnabled(charSequence.length() > 0);
                }
                // Once the text wraps past one line the container stacks its children vertically,
                // and it returns to horizontal when the text fits on one line again.
                if (TopicSelectActivity.this.searchInput.getLineCount() > 1) {
                    TopicSelectActivity.this.searchContainer.setOrientation(LinearLayout.VERTICAL);
                } else {
                    TopicSelectActivity.this.searchContainer.setOrientation(LinearLayout.HORIZONTAL);
                }
            }

            @Override
            public void afterTextChanged(final Editable editable) {
            }
        });

        this.randomTopicButton = (TextView) this.findViewById(R.id.b0j);
        this.randomTopicButton.setText(RcApplication.getStringRes(R.string.a_w));
        this.randomTopicButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                // With no topic selected yet, the button retries loading the topic list instead of
                // asking for a random topic.
                if (selectedItem == null) {
					loadRoomConfig();
				} else{
					CacheManager.showLoading(RcApplication.getInstance());
					final HashMap<String, Object> map = new HashMap<>();
					map.put("action", "room.getTopicRandom");
					map.put("game_type", TopicSelectActivity.this.selectedItem.getGameType());
					map.put("little_game_type", TopicSelectActivity.this.selectedItem.getLittleGameType());
                    map.put("token", RcApplication.getInstance().getToken() );
					// Sent as a GET to UrlConfig.indexUrl with the selected topic's game types;
					// TopicRandomCallback receives this activity and handles the reply.
					HttpClient.request(UrlConfig.indexUrl, "room.getTopicRandom", HttpClient.HttpMethod.GET, map, new TopicRandomCallback(TopicSelectActivity.this ), 0, null);
				}
            }
        });
		ToolbarHelper.setupWithTitle(getToolbar(), this, RcApplication.getStringRes(R.string.ma), clickListener );
		
        // The singleton keeps this activity as a callback until onDestroy removes it.
        SongTypeManager.getInstance().addCallback(this);
        this.loadRoomConfig();
    }

    @Override
    public final boolean onCreateOptionsMenu(final Menu menu) {
        // The menu is inflated into the ActionMenuView's own menu, not the menu passed in.
        this.getMenuInflater().inflate(R.menu.e, this.toolbar.getMenu());
        (this.confirmButton = (TextView)this.toolbar.getMenu().findItem(R.id.ja).getActionView().findViewById(R.id.ave)).setText(RcApplication.getStringRes(R.string.a7r));
        // Stays disabled until the search input holds at least one character.
        this.confirmButton.setEnabled(false);
        this.confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                // Without a selected topic there are no game types to send, so the click is
                // ignored.
                if (TopicSelectActivity.this.selectedItem == null) {
                    return;
                }
                CacheManager.showLoading(TopicSelectActivity.this );
                final SongTypeManager instance = SongTypeManager.getInstance();
                final int gameType = TopicSelectActivity.this.selectedItem.getGameType();
                final int littleGameType = TopicSelectActivity.this.selectedItem.getLittleGameType();
                final String songName = TopicSelectActivity.this.searchInput.getText().toString();
                // No result is read here; onTabSelectionChanged is the callback in this class that
                // calls hideLoading after a submission.
                instance.submit(gameType, littleGameType, songName);
            }
        });
        return true;
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        SongTypeManager.getInstance().removeCallback(this);
    }

    /**
     * This and the other empty callback methods exist only for the
     * SongTypeManager.SongTypeCallback interface; this screen reacts only to
     * onTabSelectionChanged.
     */
    @Override
    public void onListUpdated(final ArrayList list, final boolean b) {
    }

    @Override
    public void onPartyUpdate(final boolean b, final ArrayList<SongItem> list, final int n, final int n2) {
    }

    @Override
    public void onDataReset() {
    }

    @Override
    public void onItemClick(final RecyclerAdapter recyclerAdapter, final View view, final int position) {
        final List<TopicList.Topic> items = recyclerAdapter.getItems();
        // Exactly one item ends with checked 1. For three items and position 1, the flags become
        // 0, 1, 0 and selectedItem is the middle topic.
        for (int i = 0; i < items.size(); ++i) {
            if (i == position) {
                items.get(i).setChecked(1);
                this.selectedItem = items.get(i);
            }
            else {
                items.get(i).setChecked(0);
            }
        }
        // The whole list is redrawn because the previously checked cell may be anywhere in it.
        recyclerAdapter.notifyDataSetChanged();
    }

    @Override
    public void onTabSelectionChanged(final int roomId, final boolean success) {
        // Loading is hidden whether or not the submission succeeded; on failure the screen simply
        // stays open.
        CacheManager.hideLoading();
        if (success) {
            // Events are posted in this order: code -606 with no data, then 6601 carrying the room
            // id under "extra_kroom_id".
            EventBus.getInstance().post(new EventBus.Event(-606));
            final Bundle extras = new Bundle();
            extras.putInt("extra_kroom_id", roomId);
            final EventBus.Event event = new EventBus.Event(6601);
            event.data = extras;
            EventBus.getInstance().post(event);
            // The entrance label and the empty order are fixed values for every entry made from
            // this screen.
            final Analytics.AnalyticsEvent analyticsEvent = new Analytics.AnalyticsEvent( "app_room_entrance");
            analyticsEvent.put("room_entrance", "其他");
            analyticsEvent.put("room_order", "");
            analyticsEvent.send();
            Analytics.flush();
            this.finish();
        }
    }

    @Override
    public void onListLoaded(final ArrayList list) {
    }

    /**
     * Fetches the create-room configuration with the user's token and fills the grid from its
     * topic list; it is called from onCreate and again by the random button while no topic is
     * selected.
     */
    public final void loadRoomConfig() {
        final HashMap<String, Object> map = MapUtil.singletonMap("action", "room.getCreateRoomConf");
        map.put( "token", RcApplication.getInstance().getToken() );
        HttpClient.post(map, new HttpClient.RequestCallback() {
            @Override
            public void onResponse(final Object o, final int n, final int n2, final Object o2) {
                final String s = (String)o;
                // Replies are ignored when the code is not 200 or the activity is no longer
                // active, so a late reply does not touch a finished screen.
                if (n == 200 && TopicSelectActivity.this.isActive()) {
                    // The raw body is a string, parsed here with Gson into ApiResponse<TopicList>.
                    final ApiResponse apiResponse = (ApiResponse)JsonUtils.parseJsonType(s, new TypeToken<ApiResponse<TopicList>>() {}.getType());
					if (apiResponse != null && apiResponse.isSuccess() && apiResponse.getData() != null) {
						final List<TopicList.Topic> topics = ((TopicList)apiResponse.data).getTopics();
						// A missing or empty topic list leaves the adapter and selectedItem
						// unchanged.
						if (topics != null && topics.size() > 0) {
							// The first topic is preselected so the random and confirm buttons
							// have a topic without a tap; each reload resets the choice to this
							// first entry.
							topics.get(0).setChecked(1);
							TopicSelectActivity.this.selectedItem = topics.get(0);
							TopicSelectActivity.this.topicAdapter.setData(topics);
						}
					}
                }
            }
        });
    }

	@Override
	public void refreshTabSelection() {
	}

	@Override
	public void onLoadStart() {
	}

	@Override
	public void onRefreshDone() {
	}
}
