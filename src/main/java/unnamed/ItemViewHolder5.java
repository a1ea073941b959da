/*
 * A list row holder for a radio-room item. init styles the row once: it sets the text color, loads
 * a fixed image into the rc view, chooses an icon from the room's game type and attaches a click
 * listener. bind then only fills in the row's text from the room state.
 */
package unnamed;

import android.view.ViewGroup;
import android.widget.ImageView;

import app.bottle.StringUtils;

import com.ysl.talk.R;

import app.common.ReadTracker;
import kotlin.jvm.internal.Intrinsics;
import app.radio.RadioRoomPresenter;

public final class ItemViewHolder5 extends AbstractBindingHolder {
    public static final int viewType;

    public ItemViewHolder5(final ViewGroup parent) {
        super(parent, R.layout.nq);
        Intrinsics.checkNotNullParameter(parent, "parent");
    }

    @Override
    public final void init() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        setTextColor(R.id.amy, R.color.hs);
        ImageLoader loader = ImageLoader.getInstance();
        Integer imageRes = R.drawable.uy;
        ImageView imageView = (ImageView) this.findView(R.id.rc);
        // The image is mirrored when StringUtils reports a right-to-left layout, so it faces the
        // reading direction.
        ImageOptions.Builder builder = Helpers2.newBuilder(true);
        builder.mirror(StringUtils.isRtlLayout());
        ImageOptions options = builder.build();
        loader.loadIntoWithOptions(imageRes, imageView, options);
        int iconId = R.id.zz;
        int iconRes = R.drawable.adx;
        RadioRoomPresenter presenter = RadioRoomPresenter.getInstance();
        GameHolder roomMode = presenter.getGameHolder();
        // The game holder's type is read on every init. When it equals 10, the icon becomes aee;
        // otherwise it stays adx.
        int targetMode = 10;
        int modeValue = roomMode.getGameType();
        if (modeValue == targetMode) {
            iconRes = R.drawable.aee;
        }
        setImageResource(iconId, iconRes);
        int clickId = R.id.rc;
        setClickListener(clickId, new ItemClickListener(1));
    }

    @Override
    public final void bind(final ItemPresenter adapter, final RoomStateHolder state, final int position) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // The adapter is checked for null but not otherwise used. The row's content comes only
        // from state.text.
        Intrinsics.checkNotNullParameter(adapter, "adapter");
        setText(R.id.amy, state.text);
    }

    static {
        viewType = 0;
    }
}
