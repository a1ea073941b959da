/*
 * Shows gift entries from GiftListViewModel in a four-column grid. The view model comes from
 * createBinding. onViewCreated wires padding, the adapter and the layout manager onto the lazily
 * found RecyclerView and subscribes the adapter to the model's giftList. It sends a gift request
 * over HttpClient only when the model holds no list or an empty one.
 */
package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.ysl.talk.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.core.HttpClient;

import app.common.ReadTracker;

import gift.GiftLoader$loadGiftLoad$1;

import app.widget4.AutoPlayer;
import app.widget4.PlaceholderView;
import app.widget4.SpanGridLayoutManager;
import kotlin.Lazy;
import kotlin.LazyKt;

public final class PageTwoFragment extends BaseBindingFragment {
    public static final int FIRST_INDEX = 0;
    public final Lazy recyclerView;
    public final GiftAdapterDelegate adapter;

    @Override
    public final void onVisibilityChanged(boolean visible) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
    }

    @Override
    public final Object createBinding() {
        ReadTracker.readCount = ~((ReadTracker.readCount = ~(ReadTracker.readCount / 13)) / 13);
        // Obtains GiftListViewModel through ViewModels.get with this fragment as owner; the casts
        // of binding below assume it holds that model.
        return ViewModels.get(this, GiftListViewModel.class);
    }

    public final RecyclerView getRecyclerView() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // The view is looked up on first access and then cached by the Lazy; calling this before
        // the fragment has a view fails inside requireView.
        return (RecyclerView) this.recyclerView.getValue();
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        return inflater.inflate(R.layout.oo, container, false);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        super.onViewCreated(view, savedInstanceState);
        // Adds Dimens.listPadding at the bottom only and keeps start, top and end at zero.
        getRecyclerView().setPaddingRelative(0, 0, 0, Dimens.listPadding);
        getRecyclerView().setAdapter(this.adapter);
        getRecyclerView().setLayoutManager(
            new SpanGridLayoutManager(getRecyclerView().getContext(), 4));
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        ((GiftListViewModel) this.binding).giftList.observe(this, new ResultCallback3() {
            @Override
            public final void onResult(Object o1) {
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                List list = (List) o1;
                ReadTracker.readCount = ~((ReadTracker.readCount = ~(ReadTracker.readCount / 13)) / 13);
                adapter.setItems(list);
            }
        });
        GiftListViewModel model = (GiftListViewModel) this.binding;
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        List list = (List) model.giftList.getValue();
        // A null value becomes a new empty list, so the loader always gets a non-null list and the
        // empty check covers both cases.
        if (list == null) {
            list = new ArrayList<>();
        }
        if (list.isEmpty()) {
            int userId = model.userId;
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            // Request parameters are the action name, size 0 and touid set to the model's userId;
            // GiftLoader$loadGiftLoad$1 receives the model and the list to handle the reply.
            HashMap<String, Object> params = ApiParams.buildActionParams("gift.getReceieveGift");
            params.put("size", 0);
            params.put("touid", userId);
            HttpClient.send(params, new GiftLoader$loadGiftLoad$1(model, list));
        }
    }

    {
        LazyKt.lazy(new Producer() {
            @Override
            public final Object invoke() {
                ReadTracker.readCount = ~((ReadTracker.readCount = ~(ReadTracker.readCount / 13)) / 13);
                return (PlaceholderView) PageTwoFragment.this.requireView().findViewById(R.id.a7r);
            }
        });
        LazyKt.lazy(new Producer() {
            @Override
            public final Object invoke() {
                ReadTracker.readCount = ~((ReadTracker.readCount = ~(ReadTracker.readCount / 13)) / 13);
                return (AutoPlayer) PageTwoFragment.this.requireView().findViewById(R.id.a4g);
            }
        });
        // Resolves R.id.aa5 under the fragment's view the first time getValue is called.
        this.recyclerView = LazyKt.lazy(new Producer() {
            @Override
            public final Object invoke() {
                ReadTracker.readCount = ~((ReadTracker.readCount = ~(ReadTracker.readCount / 13)) / 13);
                return (RecyclerView) PageTwoFragment.this.requireView().findViewById(R.id.aa5);
            }
        });
        this.adapter = new GiftAdapterDelegate();
    }
}
