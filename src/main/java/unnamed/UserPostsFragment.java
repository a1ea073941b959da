/*
 * Shows a user's posts through a presenter given the uid taken from the fragment arguments. While
 * resumed, it listens on the event bus for code -640 and scrolls the list back to the top. Each
 * time it becomes visible, it asks the presenter for the censor status and sends a report. The
 * presenter's censoring value adds one tappable notice header when true and removes all headers
 * when false.
 */
package unnamed;

import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.bottle.ReportManager;
import app.channel.MomentAdapter;

import com.ysl.talk.R;

import app.bottle2.BottleTimelinePresenter;

import app.common.ReadTracker;
import app.common.RcApplication;
import androidx.collection.ArrayMap;

public class UserPostsFragment extends ListFragmentBase implements EventBus.EventSubscriber {

    public static final int INITIAL_POSITION = 0;

    @Override
    public void onEvent(EventBus.Event event) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // Only the code registered in onResume triggers the scroll. The list field is checked
        // because the event can arrive when no list view exists.
        if (event.code == -640) {
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            RecyclerView recyclerView = this.recyclerView;
            if (recyclerView != null) {
                recyclerView.scrollToPosition(0);
            }
        }
    }

    @Override
    public void onVisibilityChanged(boolean z) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        super.onVisibilityChanged(z);
        // Only becoming visible reloads the status and sends the report, and this happens on every
        // show, not just the first. Hiding only updates the base class.
        if (z) {
            ((BottleTimelinePresenter) this.viewModel).loadCensorStatus();
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            ArrayMap<String, Object> params = new ArrayMap<>();
            try {
                params.put("profile_event", "\u52a8\u6001");
            } catch (Exception e) {
            }

            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            // The report parameters are built fresh and sent as JSON each time.
            ViewHelpers.sendJsonReport(params);
        }
    }

    @Override
    public BaseViewModel createViewModel() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        ReportManager.noop();
        // The presenter comes from ViewModels.get with this fragment as owner and is then given
        // the uid as a string.
        BottleTimelinePresenter bottleTimelinePresenter = ViewModels.get(this, BottleTimelinePresenter.class);

        try {
            // A missing uid key reads as 0, giving "0". With no arguments bundle, getArguments
            // returns null, and the catch logs the error and leaves toUid unset.
            String uid = String.valueOf(getArguments().getInt("uid", 0));
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            bottleTimelinePresenter.toUid = uid;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bottleTimelinePresenter;
    }

    @Override
    public RecyclerAdapter<SongRoomInfo, ItemViewHolder> createAdapter() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        return new MomentAdapter(this, 0);
    }

    @Override
    public void onItemClicked(SongRoomInfo songRoomInfo) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        super.onItemClicked(songRoomInfo);
        ReportManager.noop();
    }

    @Override
    public void onPause() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        super.onPause();
        // Pairs with the registration in onResume, so events arrive only while the fragment is
        // resumed.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onResume() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        super.onResume();
        // Subscribes to code -640 only, the same code that onEvent checks.
        EventBus.getDefault().register(this, -640);
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        super.onViewCreated(view, bundle);
        ((BottleTimelinePresenter) this.viewModel).censoring.observe(getViewLifecycleOwner(), new ResultCallback3() {
            @Override
            public final void onResult(Object obj) {
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                Boolean bool = (Boolean) obj;
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                UserPostsFragment fragment = UserPostsFragment.this;
                int headerPosition = 0;
                // True adds the notice header; false removes headers.
                if (bool.booleanValue()) {
                    ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                    // A header is added only when the adapter has none, so repeated true values do
                    // not stack notices.
                    if (fragment.adapter.getHeaderLayoutCount() <= 0) {
                        TextView textView = new TextView(view.getContext());
                        textView.setText(RcApplication.getStringRes(R.string.a8c));
                        textView.setTextColor(RcApplication.getAppValue(R.color.dr));
                        // 12.67 is in dp units; the height, padding and margins come from Dimens.
                        textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12.67f);
                        textView.setPaddingRelative(Dimens.paddingStart, 0, Dimens.paddingEnd, 0);
                        textView.setGravity(Gravity.CENTER_VERTICAL);
                        ViewGroup.MarginLayoutParams marginLayoutParams = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, Dimens.headerHeight);
                        textView.setLayoutParams(marginLayoutParams);
                        // The margins are set after setLayoutParams and still take effect, because
                        // the view holds this same params object and has not been laid out yet.
                        marginLayoutParams.setMarginStart(Dimens.marginHorizontal);
                        marginLayoutParams.setMarginEnd(Dimens.marginHorizontal);
                        marginLayoutParams.topMargin = Dimens.marginTop;
                        textView.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.pg, 0);
                        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                        BackgroundDecorator glowBorder = new BackgroundDecorator();
                        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                        // The decorator gets its target view through mView before the color and
                        // border width are applied.
                        glowBorder.mView = textView;
                        int color = RcApplication.getAppValue(R.color.dq);
                        glowBorder.setColorWithRadius(color, Dimens.borderWidth);
                        textView.setOnClickListener(new HeaderClickListener());
                        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                        fragment.adapter.addHeader(textView);
                    }
                    return;
                }
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                RecyclerAdapter adapter = fragment.adapter;
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                // At most one header is ever added above, so clearing every header view and
                // reporting removal at position 0 keeps the adapter in step.
                if (adapter.getHeaderLayoutCount() != 0) {
                    adapter.headerViews.clear();
                    ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                    adapter.notifyItemRemoved(headerPosition);
                }
            }
        });
    }
}
