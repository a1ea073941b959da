/*
 * Builds the store hub screen: a fitted header image, a banner carousel filled from a network
 * request, and a two-column grid of seven fixed categories. The category type numbers are the same
 * store_type values that StoreTypeActivity switches on. Banner results toggle the banner and its
 * title, while failures leave those views as laid out. An optional "param_index" extra picks a
 * grid position and at once opens StoreTypeActivity for that category's type, leaving this screen
 * beneath it.
 */
package app.ui;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ysl.talk.R;

import carousel.BannerView;
import app.core.HttpClient;
import app.core.ResponseParser;
import app.common.ReadTracker;
import app.common.RcApplication;

import java.util.ArrayList;
import java.util.List;

import unnamed.ApiParams;
import unnamed.ApiResponse;
import unnamed.BackgroundItemAdapter;
import unnamed.BannerAdapter;
import unnamed.BannerClickListener;
import unnamed.BannerInfo;
import unnamed.CategoryItem;
import unnamed.CategoryItemClickListener;
import unnamed.Dimens;
import unnamed.GridSpacingItemDecoration;
import unnamed.OpenActivityClickListener;
import unnamed.ThemeBanner;

public class ThemePackageActivity extends BaseActivity {

    public RecyclerView categoryList;

    public BackgroundItemAdapter categoryAdapter;

    public TextView titleText;

    public BannerView bannerView;

    public BannerAdapter bannerAdapter;

    public RelativeLayout banner;

    @Override
    public final boolean isStatusBarLight() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        return false;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        super.onCreate(savedInstanceState);

        setContentView(R.layout.dc);
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);

        final ImageView image = findViewById(R.id.rv);
        image.post(new ImageFitter(BitmapFactory.decodeResource(getResources(), R.drawable.aiu), image));

        ((TextView) findViewById(R.id.title)).setText(RcApplication.getStringRes(R.string.ahq));

        // Kept as a field because the banner callback below toggles its visibility.
        titleText = findViewById(R.id.b3b);
        titleText.setText(RcApplication.getStringRes(R.string.ahs));

        TextView bannerTitle = findViewById(R.id.b3c);
        bannerTitle.setText(RcApplication.getStringRes(R.string.ahz));

        bannerView = findViewById(R.id.ee);
        bannerView.setAspectRatio(0.33f);
        bannerAdapter = new BannerAdapter();
        bannerView.setAdapter(bannerAdapter);
        // Each tap wraps the adapter item at the tapped position as BannerInfo in a fresh
        // BannerClickListener and runs its onClick on the tapped view.
        bannerAdapter.setOnItemClickListener((adapter, view, position) -> new BannerClickListener(adapter, (BannerInfo) adapter.getItem(position)).onClick(view));

        findViewById(R.id.p9).setOnClickListener(new BackClickListener());

        banner = findViewById(R.id.a3h);
        banner.setBackgroundResource(R.drawable.aiq);

        banner.setOnClickListener(new OpenActivityClickListener(this));

        TextView linkText = findViewById(R.id.amh);
        linkText.setText(RcApplication.getStringRes(R.string.jw));

        TextView bannerText = findViewById(R.id.az3);
        bannerText.setText(RcApplication.getStringRes(R.string.a44));

        categoryList = findViewById(R.id.afk);
        // With two columns, the seven categories fill four rows, and the last row holds one cell.
        categoryList.setLayoutManager(new GridLayoutManager(this, 2));
        categoryList.addItemDecoration(new GridSpacingItemDecoration(Dimens.spacing, Dimens.spacing));

        categoryAdapter = new BackgroundItemAdapter();
        categoryAdapter.setOnItemClickListener(new CategoryItemClickListener(this));
        categoryList.setAdapter(categoryAdapter);

        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        List<CategoryItem> data = new ArrayList<>();
        // List position and type differ: index 0 is type 1, index 1 is type 6, index 5 is type 8
        // and index 6 is type 5, so callers passing param_index must use the grid order, not the
        // type.
        data.add(new CategoryItem(1, RcApplication.getStringRes(R.string.ac6), R.drawable.aj1));
        data.add(new CategoryItem(6, RcApplication.getStringRes(R.string.tp), R.drawable.ait));
        data.add(new CategoryItem(2, RcApplication.getStringRes(R.string.a88), R.drawable.aip));
        data.add(new CategoryItem(3, RcApplication.getStringRes(R.string.a8_), R.drawable.ais));
        data.add(new CategoryItem(4, RcApplication.getStringRes(R.string.a89), R.drawable.aio));
        data.add(new CategoryItem(8, RcApplication.getStringRes(R.string.vc), R.drawable.aiv));
        data.add(new CategoryItem(5, RcApplication.getStringRes(R.string.hf), R.drawable.air));
        categoryAdapter.setData(data);

        HttpClient.get(ApiParams.buildActionParams("Action/ThemePackage.getThemePackageBanner"), new ResponseParser<ApiResponse<ThemeBanner>>() {
            @Override
            public void onResponse(ApiResponse<ThemeBanner> response, int requestId, int statusCode, Object extra) {
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                // Only a successful response touches the banner. onError does nothing, so on
                // failure the banner views keep the visibility set in the layout.
                if (response.isSuccess()) {
                    ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                    // Replaces the adapter items with the response's list, and both visibility
                    // checks below read the new size.
                    bannerAdapter.setData((List) response.data.getItems());
                    ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                    ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                    // Zero banners hides both the banner title and the carousel, and one or more
                    // shows both.
                    titleText.setVisibility(bannerAdapter.getDataSize() > 0 ? View.VISIBLE : View.GONE);
                    ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                    ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                    bannerView.setVisibility(bannerAdapter.getDataSize() > 0 ? View.VISIBLE : View.GONE);
                }
            }

            @Override
            public void onError(int requestId, int statusCode, Object extra, String errorMessage) {
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            }
        });

        int index = getIntent().getIntExtra("param_index", -1);
        // Valid indexes are 0 to 6 for the seven items. For example, param_index 1 reads type 6
        // and opens the TalkCategoryFragment page, while -1 or 7 opens nothing.
        if (index >= 0 && categoryAdapter.getDataSize() > index) {
            int type = ((CategoryItem) categoryAdapter.getItem(index)).type;
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            Intent intent = new Intent(this, StoreTypeActivity.class);
            // The value sent is the category's type read from the adapter item, which
            // StoreTypeActivity uses in its switch.
            intent.putExtra("store_type", type);
            startActivity(intent);
        }
    }
}
