/*
 * A dialog fragment that shows a room's title, description and announcement, with edit and
 * broadcast controls for managers. Each view is found lazily: the constructor wraps one Producer
 * per view id in a Kotlin Lazy, and the first getValue calls requireView().findViewById, so no
 * such field may be read before onCreateView has returned a view. onViewCreated wires click
 * listeners, picks a background by room mode, reveals the manager controls, sets fixed titles, and
 * then requests the activity rule, which fills the description and announcement when it arrives.
 * Almost every step also calls tick on the shared ReadTracker counter.
 */
package app.room.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ysl.talk.R;

import java.util.HashMap;

import app.common.RcApplication;
import app.common.ReadTracker;
import app.core.HttpClient;
import app.core.ResponseParser;
import app.radio.RadioRoomPresenter;

import unnamed.AccountState;
import unnamed.DialogClickDispatcher;
import unnamed.ApiParams;
import unnamed.ApiResponse;
import unnamed.BaseDialogFragment;
import unnamed.ClickListener;
import unnamed.Dimens;
import unnamed.ImageLoader;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import unnamed.Producer;
import unnamed.RoomActRule;
import unnamed.DismissListener;
import kotlin.LazyKt;
import kotlin.Lazy;

public final class RoomInfoFragment extends BaseDialogFragment {
    /**
     * Constant 0, read by AnnouncementUpdater.
     */
    public static final int ZERO_INDEX = 0;
    /**
     * Each Lazy below holds one view, looked up on first access and cached after that, so every
     * later getValue returns that same view object.
     */
    public final Lazy ctlLayout;
    public final Lazy ivClose;
    public final Lazy ivEdit;
    public final Lazy ivTopBg;
    public final Lazy tvAnnouncement;
    public final Lazy tvAnnouncementTitle;
    public final Lazy tvBroadcast;
    public final Lazy tvDesc;
    public final Lazy tvDescTitle;
    public final Lazy tvTitle;

    public RoomInfoFragment() {
        // A local Producer for the top background image. invoke runs find on the enclosing
        // fragment and returns the ImageView, calling tick twice along the way. The producers that
        // follow repeat this shape for other view ids.
        final class IvTopBgProducer extends Lambda implements Producer {
            IvTopBgProducer() {
                // super(0) records an arity of zero, which matches invoke taking no arguments.
                super(0);
            }

            private Object find(RoomInfoFragment fragment) {
                tick();
                // requireView throws IllegalStateException when the fragment has no view.
                // Resolving this Lazy before onCreateView returns, or after the view is destroyed,
                // therefore fails instead of yielding null.
                return (ImageView) fragment.requireView().findViewById(R.id.ivTopBg);
            }

            @Override
            public final Object invoke() {
                // The fragment passed in is the enclosing instance, so the lookup always reads
                // from the fragment that built this Lazy.
                Object currentTick = find(RoomInfoFragment.this);
                tick();
                return currentTick;
            }
        }
        // LazyKt.lazy with no mode argument uses synchronized initialization, so concurrent first
        // reads still run the producer only once.
        this.ivTopBg = LazyKt.lazy(new IvTopBgProducer());
        final class TvTitleProducer extends Lambda implements Producer {
            TvTitleProducer() {
                super(0);
            }

            private Object find(RoomInfoFragment fragment) {
                tick();
                return (TextView) fragment.requireView().findViewById(R.id.tvTitle);
            }

            @Override
            public final Object invoke() {
                Object currentTick = find(RoomInfoFragment.this);
                tick();
                return currentTick;
            }
        }
        this.tvTitle = LazyKt.lazy(new TvTitleProducer());
        final class IvCloseProducer extends Lambda implements Producer {
            IvCloseProducer() {
                super(0);
            }

            private Object find(RoomInfoFragment fragment) {
                tick();
                return (ImageView) fragment.requireView().findViewById(R.id.ivClose);
            }

            @Override
            public final Object invoke() {
                Object currentTick = find(RoomInfoFragment.this);
                tick();
                return currentTick;
            }
        }
        this.ivClose = LazyKt.lazy(new IvCloseProducer());
        final class TvDescTitleProducer extends Lambda implements Producer {
            TvDescTitleProducer() {
                super(0);
            }

            private Object find(RoomInfoFragment fragment) {
                tick();
                return (TextView) fragment.requireView().findViewById(R.id.tvDescTitle);
            }

            @Override
            public final Object invoke() {
                Object currentTick = find(RoomInfoFragment.this);
                tick();
                return currentTick;
            }
        }
        this.tvDescTitle = LazyKt.lazy(new TvDescTitleProducer());
        final class TvDescProducer extends Lambda implements Producer {
            TvDescProducer() {
                super(0);
            }

            private Object find(RoomInfoFragment fragment) {
                tick();
                return (TextView) fragment.requireView().findViewById(R.id.tvDesc);
            }

            @Override
            public final Object invoke() {
                Object currentTick = find(RoomInfoFragment.this);
                tick();
                return currentTick;
            }
        }
        this.tvDesc = LazyKt.lazy(new TvDescProducer());
        final class TvAnnouncementTitleProducer extends Lambda implements Producer {
            TvAnnouncementTitleProducer() {
                super(0);
            }

            private Object find(RoomInfoFragment fragment) {
                tick();
                return (TextView) fragment.requireView().findViewById(R.id.tvAnnouncementTitle);
            }

            @Override
            public final Object invoke() {
                Object currentTick = find(RoomInfoFragment.this);
                tick();
                return currentTick;
            }
        }
        this.tvAnnouncementTitle = LazyKt.lazy(new TvAnnouncementTitleProducer());
        final class TvBroadcastProducer extends Lambda implements Producer {
            TvBroadcastProducer() {
                super(0);
            }

            private Object find(RoomInfoFragment fragment) {
                tick();
                return (TextView) fragment.requireView().findViewById(R.id.tvBroadcast);
            }

            @Override
            public final Object invoke() {
                Object currentTick = find(RoomInfoFragment.this);
                tick();
                return currentTick;
            }
        }
        this.tvBroadcast = LazyKt.lazy(new TvBroadcastProducer());
        final class TvAnnouncementProducer extends Lambda implements Producer {
            TvAnnouncementProducer() {
                super(0);
            }

            private Object find(RoomInfoFragment fragment) {
                tick();
                return (TextView) fragment.requireView().findViewById(R.id.tvAnnouncement);
            }

            @Override
            public final Object invoke() {
                Object currentTick = find(RoomInfoFragment.this);
                tick();
                return currentTick;
            }
        }
        this.tvAnnouncement = LazyKt.lazy(new TvAnnouncementProducer());
        final class IvEditProducer extends Lambda implements Producer {
            IvEditProducer() {
                super(0);
            }

            private Object find(RoomInfoFragment fragment) {
                tick();
                return (ImageView) fragment.requireView().findViewById(R.id.ivEdit);
            }

            @Override
            public final Object invoke() {
                Object currentTick = find(RoomInfoFragment.this);
                tick();
                return currentTick;
            }
        }
        this.ivEdit = LazyKt.lazy(new IvEditProducer());
        final class CtlLayoutProducer extends Lambda implements Producer {
            CtlLayoutProducer() {
                super(0);
            }

            private Object find(RoomInfoFragment fragment) {
                tick();
                // The layout root comes back as a plain View with no cast, because it is only used
                // as a target for loading a background.
                return fragment.requireView().findViewById(R.id.ctlLayout);
            }

            @Override
            public final Object invoke() {
                Object currentTick = find(RoomInfoFragment.this);
                tick();
                return currentTick;
            }
        }
        this.ctlLayout = LazyKt.lazy(new CtlLayoutProducer());
        return;
    }

    // Advances the shared read counter.
    private final void tick() {
        // Integer division, then bitwise complement. For example, 26 becomes 26 / 13 = 2, then ~2
        // = -3; a starting value of 0 becomes -1.
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
    }

    public final ImageView getIvTopBg() {
        tick();
        return (ImageView) ivTopBg.getValue();
    }

    /**
     * An alias that returns the same cached announcement TextView.
     */
    public final TextView getTvNotice() { return getTvAnnouncement(); }

    public final TextView getTvAnnouncement() {
        tick();
        return (TextView) tvAnnouncement.getValue();
    }

    public final TextView getTvBroadcast() {
        tick();
        return (TextView) tvBroadcast.getValue();
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        tick();
        // Throws NullPointerException, naming the parameter, if the framework passes a null
        // inflater.
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // attachToRoot is false, so the inflated view is returned and the fragment machinery
        // attaches it to the container.
        return inflater.inflate(R.layout.fragment_room_info, container, false);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        tick();
        Intrinsics.checkNotNullParameter(view, "view");
        // super.onViewCreated runs before any lazy view is read. Every lookup after this point
        // finds its view in this newly created view.
        super.onViewCreated(view, savedInstanceState);
        tick();
        ((ImageView) ivClose.getValue()).setOnClickListener(new DismissListener(this, 5));
        getTvBroadcast().setOnClickListener(new ClickListener(this, 6));
        tick();
        ((ImageView) ivEdit.getValue()).setOnClickListener(new DialogClickDispatcher(this, 4));
        // A room mode type of 10 gets the alternate background on the layout and hides the top
        // image. Every other type shows the top image and uses the standard background.
        if (RadioRoomPresenter.getInstance().getRoomMode().getType() == 10) {
            ImageLoader loader = ImageLoader.getInstance();
            tick();
            loader.loadIntoView((View) ctlLayout.getValue(), Integer.valueOf(R.drawable.bg_room_info_special));
            getIvTopBg().setVisibility(View.GONE);
        } else {
            getIvTopBg().setVisibility(View.VISIBLE);
            ImageLoader.getInstance().loadInto(R.drawable.img_room_info_top, getIvTopBg());
            ImageLoader loader = ImageLoader.getInstance();
            tick();
            loader.loadIntoView((View) ctlLayout.getValue(), Integer.valueOf(R.drawable.bg_room_info));
        }
        RadioRoomPresenter.getInstance();
        AccountState mAccountState = RadioRoomPresenter.getAccountState();
        // A null account state counts as no permission, so the edit icon and broadcast button stay
        // as the layout defines them.
        if (mAccountState != null && mAccountState.hasManagePermission()) {
            tick();
            ((ImageView) ivEdit.getValue()).setVisibility(View.VISIBLE);
            getTvBroadcast().setVisibility(View.VISIBLE);
            // Only the bottom padding changes, to Dimens.largePadding. Start, top and end are read
            // back first so they keep their values.
            getTvAnnouncement().setPaddingRelative(getTvAnnouncement().getPaddingStart(), getTvAnnouncement().getPaddingTop(), getTvAnnouncement().getPaddingEnd(), Dimens.largePadding);
        }
        tick();
        ((TextView) tvTitle.getValue()).setText(RcApplication.getStringRes(R.string.room_info_title));
        tick();
        ((TextView) tvDescTitle.getValue()).setText(RcApplication.getStringRes(R.string.room_info_desc_title));
        tick();
        ((TextView) tvAnnouncementTitle.getValue()).setText(RcApplication.getStringRes(R.string.room_info_announcement_title));
        getTvBroadcast().setText(RcApplication.getStringRes(R.string.room_info_broadcast));
        // The room id and activity id are read once, when the view is created. The request carries
        // these values even if the room changes before the reply arrives.
        final int rid = RadioRoomPresenter.getInstance().getRoomId();
        final String actId = RadioRoomPresenter.getInstance().getMicrophoneState().actId;
        tick();
        HashMap<String, Object> ajaxParams = ApiParams.buildActionParams("Action/RoomAct.getRule");
        ajaxParams.put("rid", rid);
        ajaxParams.put("actId", actId);
        // The reply can arrive after the dialog has closed, so the handler checks isActive before
        // touching any view.
        HttpClient.request(ajaxParams, new ResponseParser<ApiResponse<RoomActRule>>() {
            @Override
            public final void onSuccess(ApiResponse<RoomActRule> o, int tag, int actionId, Object aExtra) {
                tick();
                ApiResponse responseObj = (ApiResponse) o;
                tick();
                // A null response or null data leaves the description and announcement as
                // inflated. An error likewise changes nothing except the counter.
                if (RoomInfoFragment.this.isActive() && responseObj != null) {
                    RoomActRule data = (RoomActRule) responseObj.data;
                    if (data != null) {
                        tick();
                        tick();
                        ((TextView) RoomInfoFragment.this.tvDesc.getValue()).setText(data.description);
                        tick();
                        getTvAnnouncement().setText(data.announcement);
                    }
                }
            }

            @Override
            public final void onError(int i, int i2, Object obj, String str) {
                tick();
            }
        });
    }
}
