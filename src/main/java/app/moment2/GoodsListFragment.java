/*
 * Shows a horizontal list of decoration goods for one activity and fetches it from the server.
 * onViewCreated builds the RecyclerView, its GoodsAdapter and a TabItemClickListener bound to this
 * fragment. loadData, the BaseFragment3 hook, reads the activity id, theme type and goods type
 * from the arguments and posts "Action/RoomAct.getActDecorateGoodsList". A GoodsLoadObserver
 * holding this fragment and the goods type receives the reply.
 */
package app.moment2;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.common.ReadTracker;
import app.core.HttpClient;
import unnamed.ApiParams;
import unnamed.BaseFragment3;
import unnamed.GoodsAdapter;
import unnamed.TabItemClickListener;

import com.ysl.talk.R;

import java.util.HashMap;

public class GoodsListFragment extends BaseFragment3 {
    public static final int INIT_MARKER;
    public RecyclerView goodsList;
    public GoodsAdapter goodsAdapter;
    /**
     * Goods type from the most recent loadData call, copied from the "extra_goods_type" argument.
     */
    public int goodsType;

    static {
        INIT_MARKER = 0;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        return inflater.inflate(R.layout.g_, container, false);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        super.onViewCreated(view, savedInstanceState);
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);

        goodsList = view.findViewById(R.id.af8);
        // A horizontal, non-reversed layout, so items scroll sideways in a single row.
        goodsList.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        goodsAdapter = new GoodsAdapter();
        // Item taps are handled by TabItemClickListener, which receives this fragment.
        goodsAdapter.setOnItemClickListener(new TabItemClickListener(this));
        goodsList.setAdapter(goodsAdapter);
    }

    @Override
    public final void loadData(boolean suppressCache) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // getArguments() must be set before loading. Any missing key reads as 0, which is then
        // sent unchanged to the server.
        int goodsId = getArguments().getInt("extra_actid");
        // configStr is an int taken from "extra_theme_type" and is sent as the themeType
        // parameter.
        int configStr = getArguments().getInt("extra_theme_type");
        int goodsType = getArguments().getInt("extra_goods_type");
        this.goodsType = goodsType;
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);

        HashMap<String, Object> params = ApiParams.buildActionParams("Action/RoomAct.getActDecorateGoodsList");

        params.put("actId", goodsId);
        params.put("goodsType", goodsType);
        params.put("themeType", configStr);

        // The goods type is passed to the observer as well, so the reply is handled with the type
        // this request was made for.
        HttpClient.request(params, new GoodsLoadObserver(this, goodsType));
    }
}
