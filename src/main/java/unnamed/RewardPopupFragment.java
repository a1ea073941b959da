/*
 * A fragment showing a reward popup with a title, a list of reward items taken from popupData, and
 * two buttons. Each button tap is reported as an event and passed to onResultListener. The views
 * are looked up lazily from the inflated layout, so they can be used only once the view exists.
 * onViewCreated wires the clicks, sets the texts, and fills the adapter, and RewardAdapter binds
 * each item's image, label and count. popupData and onResultListener must be set before the view
 * is created; otherwise the list is empty and clicks only report events.
 */
package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.bottle.StringUtils;

import java.util.ArrayList;
import java.util.List;

import app.common.ReadTracker;
import app.common.RcApplication;

import app.widget4.SafeLinearLayoutManager;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import androidx.collection.ArrayMap;

public final class RewardPopupFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Each view field is a Lazy that finds its view by id in requireView() on first use and then
     * caches it.
     */
    public final Lazy recyclerView;
    public final Lazy tvSubmit;
    public final Lazy tvMore;
    public final Lazy tvTitle;
    /**
     * Read once in onViewCreated; setting it later does not refresh the list.
     */
    public SigninRewardData popupData;
    /**
     * Receives FALSE for the tvMore button and TRUE for the tvSubmit button. It may stay null.
     */
    public Function1<? super Boolean, Unit> onResultListener;
    public final RewardAdapter adapter;

    public RewardPopupFragment() {
        this.recyclerView = LazyKt.lazy(new Producer() {
            @Override
            public final Object invoke() {
                ReadTracker.readCount = ~((ReadTracker.readCount = ~(ReadTracker.readCount / 13)) / 13);
                // requireView throws if the view has not been created yet or has already been
                // destroyed, so these lookups must run while the view is alive.
                return (RecyclerView) RewardPopupFragment.this.requireView().findViewById(com.ysl.talk.R.id.aa1);
            }
        });
        this.tvSubmit = LazyKt.lazy(new Producer() {
            @Override
            public final Object invoke() {
                ReadTracker.readCount = ~((ReadTracker.readCount = ~(ReadTracker.readCount / 13)) / 13);
                return (TextView) RewardPopupFragment.this.requireView().findViewById(com.ysl.talk.R.id.arx);
            }
        });
        this.tvMore = LazyKt.lazy(new Producer() {
            @Override
            public final Object invoke() {
                ReadTracker.readCount = ~((ReadTracker.readCount = ~(ReadTracker.readCount / 13)) / 13);
                return (TextView) RewardPopupFragment.this.requireView().findViewById(com.ysl.talk.R.id.api);
            }
        });
        this.tvTitle = LazyKt.lazy(new Producer() {
            @Override
            public final Object invoke() {
                ReadTracker.readCount = ~((ReadTracker.readCount = ~(ReadTracker.readCount / 13)) / 13);
                return (TextView) RewardPopupFragment.this.requireView().findViewById(com.ysl.talk.R.id.as8);
            }
        });
        LazyKt.lazy(new Producer() {
            @Override
            public final Object invoke() {
                ReadTracker.readCount = ~((ReadTracker.readCount = ~(ReadTracker.readCount / 13)) / 13);
                return (RelativeLayout) RewardPopupFragment.this.requireView().findViewById(com.ysl.talk.R.id.ac_);
            }
        });
        // One adapter is created per fragment instance and kept in a final field.
        this.adapter = new RewardAdapter();
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        // The layout is inflated without attaching it to the container; the framework adds it.
        return layoutInflater.inflate(com.ysl.talk.R.layout.ek, viewGroup, false);
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, bundle);
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // Both buttons send their clicks to this fragment's onClick, which tells them apart by
        // view id.
        TextView textView = (TextView) tvSubmit.getValue();
        Intrinsics.checkNotNullExpressionValue(textView, "<get-tvSubmit>(...)");
        textView.setOnClickListener(this);
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        TextView textView2 = (TextView) tvMore.getValue();
        Intrinsics.checkNotNullExpressionValue(textView2, "<get-tvMore>(...)");
        textView2.setOnClickListener(this);
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        TextView textView3 = (TextView) tvSubmit.getValue();
        Intrinsics.checkNotNullExpressionValue(textView3, "<get-tvSubmit>(...)");
        textView3.setText(getResString(com.ysl.talk.R.string.a7c));
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        TextView textView4 = (TextView) tvMore.getValue();
        Intrinsics.checkNotNullExpressionValue(textView4, "<get-tvMore>(...)");
        textView4.setText(getResString(com.ysl.talk.R.string.a8t));
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        TextView textView5 = (TextView) tvTitle.getValue();
        Intrinsics.checkNotNullExpressionValue(textView5, "<get-tvTitle>(...)");
        textView5.setText(RcApplication.getStringRes(com.ysl.talk.R.string.agm));
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        RecyclerView recyclerView = (RecyclerView) this.recyclerView.getValue();
        Intrinsics.checkNotNullExpressionValue(recyclerView, "<get-recyclerView>(...)");
        // The layout manager is set before the adapter is attached.
        recyclerView.setLayoutManager(new SafeLinearLayoutManager(getContext(), false));
        SigninRewardData data = popupData;
        List<SigninRewardData.Item> listD;
        // A missing popupData or item list becomes an empty list, so setNewData always receives a
        // non-null list.
        if ((data == null) || (listD = data.items) == null) {
            listD = new ArrayList<>();
        }
        RecyclerAdapter m1 = adapter;
        m1.setNewData(listD);
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        RecyclerView recyclerView2 = (RecyclerView) this.recyclerView.getValue();
        Intrinsics.checkNotNullExpressionValue(recyclerView2, "<get-recyclerView>(...)");
        // The adapter is attached after its data is set.
        recyclerView2.setAdapter(m1);
    }

    @Override
    public final void onClick(View view) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        Intrinsics.checkNotNullParameter(view, "v");
        int id = view.getId();
        // The tvMore id is handled in the else branch and the tvSubmit id here; any other id does
        // nothing.
        if (id != com.ysl.talk.R.id.api) {
            if (id == com.ysl.talk.R.id.arx) {
                ReadTracker.readCount = ~((ReadTracker.readCount = ~(ReadTracker.readCount / 13)) / 13);
                // The event map holds one fixed label under signinPopup_event. An exception while
                // filling it is ignored, so the report and the callback still run.
                ArrayMap eventParams1 = new ArrayMap<>();
                try {
                    eventParams1.put("signinPopup_event", "\u5956\u52b1\u5f39\u7a97-\u72e0\u5fc3\u653e\u5f03");
                } catch (Exception e) {
                }
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                ViewHelpers.sendJsonReport(eventParams1);
                // The listener is copied to a local before the null check and the call.
                Function1<? super Boolean, Unit> onResultListenerLocal1 = onResultListener;
                if (onResultListenerLocal1 != null) {
                    onResultListenerLocal1.invoke(Boolean.TRUE);
                }
            }
        } else {
            ReadTracker.readCount = ~((ReadTracker.readCount = ~(ReadTracker.readCount / 13)) / 13);
            ArrayMap eventParams = new ArrayMap<>();
            try {
                eventParams.put("signinPopup_event", "\u5956\u52b1\u5f39\u7a97-\u67e5\u770b\u66f4\u591a");
            } catch (Exception e) {
            }
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            ViewHelpers.sendJsonReport(eventParams);
            Function1<? super Boolean, Unit> onResultListenerLocal = onResultListener;
            if (onResultListenerLocal != null) {
                onResultListenerLocal.invoke(Boolean.FALSE);
            }
        }
    }

    /**
     * Adapter for reward items. Each row shows the item's image, a fixed label text, and the count
     * formatted into emptyText.
     */
    public static final class RewardAdapter extends RecyclerAdapter {
        public final String emptyText;

        public RewardAdapter() {
            // The format text is loaded once per adapter and filled with each item's count in
            // bindItem.
            this.emptyText = RcApplication.getStringRes(com.ysl.talk.R.string.an7);
        }

        @Override
        public final RecyclerView.ViewHolder createItemViewHolder(ViewGroup viewGroup, int i) {
            ReadTracker.readCount = ~((ReadTracker.readCount = ~(ReadTracker.readCount / 13)) / 13);
            Intrinsics.checkNotNullParameter(viewGroup, "parent");
            ItemViewHolder viewHolder = new ItemViewHolder(viewGroup, com.ysl.talk.R.layout.rv);
            // The count view is made clickable in every new holder.
            viewHolder.setClickable(com.ysl.talk.R.id.ao5, true);
            return viewHolder;
        }

        @Override
        public final void bindItem(RecyclerView.ViewHolder itemViewHolder, Object object) {
            int counter = ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            ItemViewHolder viewHolder = (ItemViewHolder) itemViewHolder;
            SigninRewardData.Item receive = (SigninRewardData.Item) object;
            ReadTracker.readCount = ~(counter / 13);
            Intrinsics.checkNotNullParameter(viewHolder, "holder");
            // A null item returns early, leaving whatever content the reused holder already shows.
            if (receive == null) {
                return;
            }
            ImageLoader.getInstance().loadInto(receive.imageUrl, (ImageView) viewHolder.getView(com.ysl.talk.R.id.up));
            // Every item gets the same label text; showLabel below decides whether it is visible.
            viewHolder.setText(com.ysl.talk.R.id.b5o, RcApplication.getStringRes(com.ysl.talk.R.string.am1));
            // A count of zero is shown as one
            int i = receive.count;
            int v1 = i == 0 ? 1 : i;
            // The adjusted count is written back to the item, so a 0 also becomes 1 in the data. A
            // count of 0 prints as 1, and a count of 3 prints as 3.
            receive.count = v1;
            Object[] objArr = new Object[1];
            objArr[0] = Integer.valueOf(v1);
            // The count is passed as the only format argument.
            viewHolder.setText(com.ysl.talk.R.id.ao5, StringUtils.formatSafe(this.emptyText, objArr));
            // When showLabel is false the label is set to GONE, so it takes no space in the
            // layout.
            viewHolder.setVisibility(com.ysl.talk.R.id.b5o, receive.showLabel ? View.VISIBLE : View.GONE);
        }
    }
}
