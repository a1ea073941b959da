/*
 * Shows a list of options in two grids, matches them against the user's cached zone, and returns
 * the chosen option's id and name to the caller as the activity result. onCreate reads the mode
 * from extra_type (default 1), sets up the fixed "none" and "current" rows, and sends a
 * user.getCommonCnf request with CommonConfigCallback. populateGrids then puts items before
 * splitIndex into gridFirst and the rest into gridSecond, so items and splitIndex must be filled
 * before it runs. Each option view's id is its index into items, and onClick and selectOption use
 * that id to map a tap back to an OptionItem and finish through finishWithResult. onActivityResult
 * sends a changed zone through UserInfoUpdater.
 */
package app.ui;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridLayout;
import android.widget.TextView;

import com.ysl.talk.R;

import java.util.ArrayList;
import java.util.HashMap;

import app.common.RcApplication;
import app.common.ReadTracker;
import app.core.HttpClient;

import unnamed.CacheManager;
import unnamed.CommonConfigCallback;
import unnamed.Dimens;
import unnamed.MapUtil;
import unnamed.NetworkUtil;
import unnamed.OptionItem;
import unnamed.ToastUtil;
import unnamed.ToolbarHelper;
import unnamed.UrlConfig;
import unnamed.UserCache;
import unnamed.UserInfoUpdater;

public class OptionPickerActivity extends BaseActivity implements AdapterView.OnItemClickListener, View.OnClickListener {
    /**
     * Id returned with the fixed "current" and "none" choices, which are not entries of items.
     */
    public static final int DEFAULT_ID = 0;

    public TextView noneOption;
    public TextView currentOption;
    public TextView titleFirst;
    public TextView titleSecond;
    public TextView titleThird;
    public String currentName;
    public ArrayList<OptionItem> items;

    public GridLayout gridFirst;
    public GridLayout gridSecond;

    /**
     * 1 (the extra_type default) hides the none/current rows and the ct section and highlights the
     * option matching currentName; any other value reads initialName and highlights the option
     * matching that instead.
     */
    public int mode = 0;
    /**
     * Set from extra_name only when mode is not 1; in mode 1 it stays null, so the none row gets
     * the highlight style even though it is hidden.
     */
    public String initialName;

    /**
     * Last highlighted option view; onClick resets its background to ae1 before highlighting a
     * newly tapped cell, so only one grid cell looks selected.
     */
    public View selectedView;

    /**
     * Boundary in items: indices below it go to gridFirst, the rest to gridSecond.
     */
    public int splitIndex;

    /**
     * Index into items whose selected flag is set; -1 means nothing is selected yet, so
     * selectOption skips the clearing step.
     */
    public int selectedIndex = -1;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bw);

        mode = getIntent().getIntExtra("extra_type", 1);
        if (mode == 1) {
            ToolbarHelper.initWithTitleRes(getToolbar(), this, R.string.ani, clickListener);
        } else {
            initialName = getIntent().getStringExtra("extra_name");
            ToolbarHelper.initWithTitleRes(getToolbar(), this, R.string.af1, clickListener);
        }
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);

        // Starts empty; populateGrids reads it together with splitIndex, and neither is filled
        // anywhere in this class.
        items = new ArrayList<>();

        noneOption = (TextView) findViewById(R.id.cs);
        noneOption.setText(RcApplication.getStringRes(R.string.f7));
        noneOption.setOnClickListener(this);
        // A null initialName means nothing was preselected, so the none row is styled as the
        // chosen one.
        if (initialName == null) {
            noneOption.setBackgroundResource(R.drawable.ae2);
            noneOption.setTextColor(getResources().getColor(R.color.hs));
        }

        currentOption = (TextView) findViewById(R.id.cp);
        currentOption.setOnClickListener(this);
        currentName = UserCache.getInstance().getUserInfo().zone;
        currentOption.setText(currentName);
        // equals is called on the cached zone, so that zone must be non-null here; a null
        // initialName simply makes equals return false.
        if (currentName.equals(initialName)) {
            currentOption.setBackgroundResource(R.drawable.ae2);
            currentOption.setTextColor(getResources().getColor(R.color.hs));
        }

        // ct, cv and cu each contain a header whose qk TextView is the title; looking up qk inside
        // each parent keeps the three fields from resolving to the same view.
        titleFirst = (TextView) findViewById(R.id.ct).findViewById(R.id.qk);
        titleSecond = (TextView) findViewById(R.id.cv).findViewById(R.id.qk);
        titleThird = (TextView) findViewById(R.id.cu).findViewById(R.id.qk);

        // Mode 1 offers only the grid options, so the fixed rows and the first header are removed
        // from the layout.
        if (mode == 1) {
            noneOption.setVisibility(View.GONE);
            currentOption.setVisibility(View.GONE);
            findViewById(R.id.ct).setVisibility(View.GONE);
        }

        gridFirst = (GridLayout) findViewById(R.id.cr);
        gridSecond = (GridLayout) findViewById(R.id.cq);
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);

        // Without a connection no request is made, the grids stay empty and only a toast appears.
        if (NetworkUtil.isNetworkConnected()) {
            CacheManager.showLoading(this);
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);

            // The request carries the session uid and token plus type 1, and CommonConfigCallback
            // receives this activity as its target.
            HashMap<String, Object> params = MapUtil.newMap("action", "user.getCommonCnf");
            params.put("uid", RcApplication.getInstance().getUid());
            params.put("token", RcApplication.getInstance().getToken());
            params.put("type", 1);
            HttpClient.request(UrlConfig.indexUrl, "user.getCommonCnf", HttpClient.HttpMethod.GET,
                params, new CommonConfigCallback(this), 0, null);
        } else {
            ToastUtil.show(RcApplication.getInstance(), R.string.a4h);
        }
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        return true;
    }

    @Override
    public final void onDestroy() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        super.onDestroy();
    }

    @Override
    public final void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        selectOption(i);
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // The toolbar's home arrow closes the picker without setting a result; true is returned
        // for every menu item.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        super.onOptionsItemSelected(item);
        return true;
    }

    /**
     * Moves the selected flag from the previous item to item i, then finishes with that item's id
     * and name. i must be a valid index into items, or get throws. Example: selectedIndex 2 and a
     * tap on 4 clears item 2, sets item 4 and returns item 4.
     */
    public final void selectOption(int i) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        if (selectedIndex >= 0) {
            items.get(selectedIndex).selected = false;
        }
        selectedIndex = i;
        items.get(selectedIndex).selected = true;
        finishWithResult(items.get(i).id, items.get(i).name);
    }

    /**
     * Returns RESULT_OK with extra_id and extra_name and closes the picker; the name is null when
     * the none row was chosen.
     */
    public final void finishWithResult(int id, String name) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        Intent intent = new Intent();
        intent.putExtra("extra_id", id);
        intent.putExtra("extra_name", name);
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * Static helper that takes the activity explicitly, sets the three section titles and appends
     * one fixed-size TextView per item. Example: with 5 items and splitIndex 2, items 0–1 go to
     * gridFirst and 2–4 to gridSecond, each keeping its items index as view id. Cells are appended
     * without clearing the grids first, so a second call adds duplicates.
     */
    public static void populateGrids(OptionPickerActivity dv) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        dv.titleFirst.setText(RcApplication.getStringRes(R.string.ang));
        dv.titleSecond.setText(RcApplication.getStringRes(R.string.ajn));
        dv.titleThird.setText(RcApplication.getStringRes(R.string.a83));

        // Cell size and margins are given in dp, converted to pixels once here, and reused for
        // every cell in both grids.
        int itemWidth = Dimens.dpToPx(RcApplication.getInstance(), 97.33f);
        int itemHeight = Dimens.dpToPx(RcApplication.getInstance(), 35.33f);
        int horizontalSpacing = Dimens.dpToPx(RcApplication.getInstance(), 7.0f);
        int verticalSpacing = Dimens.dpToPx(RcApplication.getInstance(), 3.0f);
        System.out.println("大小：" + dv.items.size());
        for (int i = 0; i < dv.splitIndex; i++) {
            OptionItem cityItem = dv.items.get(i);
            TextView itemView = dv.createOptionView(cityItem, i);
            if (dv.mode == 1) {
                dv.highlightSelected(cityItem, itemView);
            }

            // Each child gets its own LayoutParams object, because a view keeps the params
            // instance it was added with.
            GridLayout.LayoutParams layoutParams = new GridLayout.LayoutParams();
            layoutParams.width = itemWidth;
            layoutParams.height = itemHeight;
            layoutParams.setMargins(horizontalSpacing, verticalSpacing, horizontalSpacing, verticalSpacing);
            dv.gridFirst.addView(itemView, layoutParams);
        }
        for (int i = dv.splitIndex; i < dv.items.size(); i++) {
            OptionItem cityItem = dv.items.get(i);
            TextView itemView = dv.createOptionView(cityItem, i);

            if (dv.mode == 1) {
                dv.highlightSelected(cityItem, itemView);
            }

            GridLayout.LayoutParams layoutParams = new GridLayout.LayoutParams();
            layoutParams.width = itemWidth;
            layoutParams.height = itemHeight;
            layoutParams.setMargins(horizontalSpacing, verticalSpacing, horizontalSpacing, verticalSpacing);
            dv.gridSecond.addView(itemView, layoutParams);
        }
    }

    /**
     * Builds one cell: text colour #333333 on ae1, or the ae2 background with hs text when its
     * name equals initialName. The id is set to index so that onClick can pass it straight to
     * selectOption.
     */
    public final TextView createOptionView(OptionItem item, int index) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        TextView view = new TextView(this);
        view.setGravity(Gravity.CENTER);
        //initially State is unSelect
        view.setTextColor(Color.parseColor("#333333"));
        view.setText(item.name);
        if (item.name.equals(initialName)) {
            view.setBackgroundResource(R.drawable.ae2);
            view.setTextColor(getResources().getColor(R.color.hs));
        } else {
            view.setBackgroundResource(R.drawable.ae1);
        }
        view.setTextSize(13.33f);
        view.setOnClickListener(this);
        view.setId(index);
        return view;
    }

    /**
     * Called only in mode 1. It compares trimmed names, so " A " matches "A", and stores the
     * matching view as selectedView so that a later tap can reset its background.
     */
    public final void highlightSelected(OptionItem item, TextView view) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        if (currentName != null && currentName.trim().equals(item.name.trim())) {
            selectedView = view;
            view.setBackgroundResource(R.drawable.ae2);
            view.setTextColor(getResources().getColor(R.color.hs));
        }
    }

    /**
     * Acts on any returned intent, whatever the requestCode or resultCode. Example: with a cached
     * zone "A", a returned name "A" does nothing, while "B" or a null name shows a progress
     * indicator and starts UserInfoUpdater with type 3, the returned id and the field name zone.
     */
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent intent) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        super.onActivityResult(requestCode, resultCode, intent);

        if (intent != null) {
            int id = intent.getIntExtra("extra_id", 0);
            String name = intent.getStringExtra("extra_name");
            String oldZone = UserCache.getInstance().getUserInfo().zone;
            if (name == null || !name.equals(oldZone)) {
                CacheManager.showProgress(this);
                UserInfoUpdater task = new UserInfoUpdater(3, id, name, "zone");
                task.updateUserInfo();
            }
        }
    }

    /**
     * Handles taps: cp returns DEFAULT_ID with the cached zone, cs returns DEFAULT_ID with a null
     * name, and any other id is treated as a grid cell whose id is its index in items.
     */
    @Override
    public void onClick(View view) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        switch (view.getId()) {
            case R.id.cp:
                currentOption.setBackgroundResource(R.drawable.ae2);
                finishWithResult(DEFAULT_ID, UserCache.getInstance().getUserInfo().zone);
                break;
            case R.id.cs:
                noneOption.setBackgroundResource(R.drawable.ae2);
                finishWithResult(DEFAULT_ID, null);
                break;
            default:
                // The previous cell is unhighlighted before selectOption runs; selectOption
                // finishes the activity, and selectedView is updated afterwards.
                if (selectedView != null) {
                    selectedView.setBackgroundResource(R.drawable.ae1);
                }
                view.setBackgroundResource(R.drawable.ae2);
                selectOption(view.getId());
                selectedView = view;
                break;
        }
    }
}
