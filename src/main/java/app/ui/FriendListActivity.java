/*
 * Lists the user's friends in pages fetched from the server and lets the user pick one to share a
 * room, song or web page with. onCreate binds the views and points the adapter at filteredFriends;
 * onStart and onLoadMore call loadFriends with an offset, and its callback appends the page, or
 * replaces the rows when the offset is START_INDEX. Clearing the search box copies allFriends back
 * into the displayed list. An item click goes to one of two share handlers, depending on which
 * intent extra was supplied.
 */
package app.ui;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.ysl.talk.R;

import app.common.ReadTracker;
import app.common.RcApplication;
import app.core.HttpClient;
import app.im.UserInfo2;
import app.widget4.AutoPlayer;
import app.widget4.PlaceholderView;
import app.widget4.SafeLinearLayoutManager;

import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ChatRoom;
import unnamed.FriendActionHandler;
import unnamed.FriendAdapter;
import unnamed.HideViewClickListener;
import unnamed.KeyboardUtils;
import unnamed.LoadMoreListener;
import unnamed.ResourceHelper;
import unnamed.ResponseChecker;
import unnamed.RoomActionHandler;
import unnamed.SearchKeyListener;
import unnamed.Song;
import unnamed.ToolbarHelper;
import unnamed.UrlConfig;
import unnamed.WebParams;

public class FriendListActivity extends BaseActivity implements FriendAdapter.Listener, TextWatcher, View.OnClickListener, LoadMoreListener
{

    public PlaceholderView emptyView;
    /**
     * Rows copied back into filteredFriends when the search text becomes empty, after which this
     * list is emptied.
     */
    public ArrayList<UserInfo2> allFriends;
    /**
     * The very list the adapter displays, so changing it and then calling notifyDataSetChanged
     * updates the rows.
     */
    public ArrayList<UserInfo2> filteredFriends;
    public FriendAdapter friendAdapter;
    public EditText searchInput;
    public ChatRoom room;
    public Song song;
    public WebParams webPage;
    public Button clearButton;

    /**
     * Offset of the first page; a response for this offset replaces the listed rows instead of
     * appending to them.
     */
    public final static int START_INDEX = 0;

    public AutoPlayer loader;
    public RecyclerView friendList;

    public FriendActionHandler friendActionHandler;
    public RoomActionHandler roomActionHandler;

    @Override
    public final void onCreate(android.os.Bundle bundle)
    {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        super.onCreate(bundle);
        setContentView(R.layout.d7);

        loader = findViewById(R.id.a4m);

        searchInput = findViewById(R.id.ag7);
        searchInput.setHint(ResourceHelper.getInstance().getString(R.string.aea));

        clearButton = findViewById(R.id.ju);

        friendList = findViewById(R.id.ne);
        friendList.setHasFixedSize(true);
        SafeLinearLayoutManager mLayoutManager = new SafeLinearLayoutManager(this);
        friendList.setLayoutManager(mLayoutManager);

        emptyView = findViewById(R.id.na);
        emptyView.setMessage(R.string.a5f);
        emptyView.setOnClickListener(new HideViewClickListener(this));

        allFriends = new ArrayList<UserInfo2>();
        filteredFriends = new ArrayList<UserInfo2>();

        // The adapter and this activity share filteredFriends, so the field is only cleared and
        // refilled, never reassigned.
        friendAdapter = new FriendAdapter(filteredFriends);
        friendAdapter.setLoadMoreListener(this);

        friendList.setAdapter(friendAdapter);
        friendAdapter.setListener(this);

        searchInput.addTextChangedListener(this);
        clearButton.setOnClickListener(this);
        searchInput.setOnKeyListener(new SearchKeyListener(this));

        // Any of these three extras may be absent and read as null; onItemClick acts on whichever
        // is present.
        room = (ChatRoom)getIntent().getSerializableExtra("extra_room");
        song = (Song)getIntent().getParcelableExtra("extra_song");
        webPage = (WebParams)getIntent().getSerializableExtra("extra_web");

        ToolbarHelper.initToolbar(getToolbar(), this, R.string.ag5, clickListener);

        friendActionHandler = new FriendActionHandler(this);
        roomActionHandler = new RoomActionHandler(this);
    }

    @Override
    public final void onStart()
    {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        super.onStart();

        // The loading indicator appears only while nothing is listed yet; a reload with rows
        // already on screen runs without it.
        if(filteredFriends == null || filteredFriends.size() == 0)
        {
            if(loader != null)
            {
                loader.start();
            }
        }

        // Each start, including a return to this screen, refetches from offset 0, which replaces
        // the current rows.
        loadFriends(START_INDEX);
    }

    public final void loadFriends(final int skip)
    {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("uid", RcApplication.getInstance().getUid());
        params.put("token", RcApplication.getInstance().getToken());
        // Offset into the server's list, equal to the number of rows already shown; for example 20
        // listed rows give start 20.
        params.put("start", skip);

        final String action = "user.getFriendList";
        params.put("action", action);

        HttpClient.request(UrlConfig.indexUrl, action, HttpClient.HttpMethod.POST, params, new HttpClient.RequestCallback()
        {
            @Override
            public final void onResponse(Object response, int code, int requestId, Object tag)
            {
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                String body = (String)response;

                // Stopped on every reply, whether or not it parses.
                loader.stop();

                ArrayList<UserInfo2> result = new ArrayList<UserInfo2>();

                // A non-200 code, a failed success check or a JSON error leaves result empty and
                // hasMore untouched, yet execution still falls through, so a failed first page
                // clears the list and shows the empty view.
                if(code == HttpURLConnection.HTTP_OK)
                {
                    try
                    {
                        JSONObject jsonObject = new JSONObject(body);

                        if(ResponseChecker.isSuccess(jsonObject))
                        {
                            JSONArray jArray = ResponseChecker.getDataArray(jsonObject);
                            for(int i=0; i<jArray.length(); i++)
                            {
                                UserInfo2 userInfo = UserInfo2.fromJson(jArray.getJSONObject(i));
                                result.add(userInfo);
                            }

                            // Paging ends only on an empty successful page; a short page keeps
                            // hasMore true, so one more request is needed to reach the end.
                            if(result.size() == 0)
                            {
                                friendAdapter.setHasMore(false);
                            }
                            else
                            {
                                friendAdapter.setHasMore(true);
                            }
                        }
                    }
                    catch(JSONException e)
                    {
                        e.printStackTrace();
                    }
                }

                if(skip == START_INDEX)
                {
                    filteredFriends.clear();
                }

                filteredFriends.addAll(result);

                friendAdapter.notifyDataSetChanged();

                if(filteredFriends.isEmpty())
                {
                    emptyView.showWithIcon(0, R.string.a5g);
                }
                else
                {
                    emptyView.hide();
                }
            }
        }, 0, null);
    }

    @Override
    public final void afterTextChanged(Editable input)
    {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
    }

    @Override
    public final void onTextChanged(CharSequence input, int startIndex, int before, int count)
    {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // Trimmed, so text of only spaces counts as an empty search.
        String search = input.toString().trim();

        if(search.length() == 0)
        {
            clearButton.setVisibility(View.INVISIBLE);
            friendAdapter.setHighlight(null);

            // The full list is restored only if it holds rows; clearing allFriends afterwards
            // means a later empty text does not restore it again.
            if(!allFriends.isEmpty())
            {
                filteredFriends.clear();
                filteredFriends.addAll(allFriends);

                friendAdapter.notifyDataSetChanged();
            }

            allFriends.clear();

            if(filteredFriends.isEmpty())
            {
                emptyView.showWithIcon(0, R.string.a5g);
            }
            else
            {
                emptyView.hide();
            }

            // The hint appears only while the box is empty and is blanked as soon as text is
            // typed.
            searchInput.setHint(ResourceHelper.getInstance().getString(R.string.aea));
        }
        else
        {
            searchInput.setHint("");
        }
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int startIndex, int before, int count)
    {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
    }

    @Override
    public void onClick(View v)
    {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        if(v.getId() == R.id.ju)
        {
            // Setting empty text fires onTextChanged, whose empty-search branch restores the rows
            // and hides this button.
            searchInput.setText("");
        }
    }

    @Override
    public final void onStop()
    {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        super.onStop();

        if(loader != null)
        {
            loader.stop();
        }

        // Hides the soft keyboard whenever the screen stops being visible.
        KeyboardUtils.hideKeyboard(searchInput);
    }

    @Override
    public final void onItemClick(UserInfo2 user)
    {
        // Read from the other version's share screen (app/share/ShareTargetActivity): a room first, else the page or song.
        if(room != null)
        {
            // When none of the room, song or page extras was given, a click does nothing.
            roomActionHandler.share(user);
        }
        else if(song != null || webPage != null)
        {
            friendActionHandler.share(user);
        }
    }

    @Override
    public final void onLoadMore()
    {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // The next page starts after the rows already shown, e.g. 40 rows give start 40; the null
        // check falls back to 0.
        loadFriends(filteredFriends != null ? filteredFriends.size() : 0);
    }

}
