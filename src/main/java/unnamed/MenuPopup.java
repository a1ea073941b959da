/*
 * Builds a popup menu that shows a three-column grid of icon-and-title entries for a room. Which
 * entries appear depends on the current RadioRoomPresenter's microphone and call states. The
 * constructor configures the popup, inflates and decorates its content, fills the adapter, and
 * then registers MenuClickListener. ItemAdapter binds each MenuItem2 into an ItemViewHolder and
 * shows a count badge only for the call entry.
 */
package unnamed;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.ysl.talk.R;

import java.util.ArrayList;

import app.common.ReadTracker;
import app.radio.RadioRoomPresenter;
import unnamed.ResourceHelper;

import app.widget4.SpanGridLayoutManager;
import kotlin.jvm.internal.Intrinsics;

public final class MenuPopup {
    public final ItemAdapter adapter;
    public final Activity activity;
    /**
     * The window shown for this menu; the constructor sets it up fully.
     */
    public final BasePopup popup;
    public final View contentView;

    public MenuPopup(FragmentActivity activity) {
        adapter = new ItemAdapter();
        this.activity = activity;
        popup = new BasePopup(activity);

        popup.setTouchable(true);
        // The width leaves Dimens.horizontalMargin free across the screen. A height of -2 is the
        // platform's wrap-content value, so the grid decides the height.
        popup.setWidth(Dimens.getScreenWidth() - Dimens.horizontalMargin);
        popup.setHeight(-2);
        popup.init();
        popup.setAnimationStyle(0);

        View view = activity.getLayoutInflater().inflate(R.layout.mw, null);
        contentView = view;
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);

        Intrinsics.checkNotNullParameter(view, "view");
        // The glow border draws around the inflated content, using the configured glow size and
        // the color parsed below.
        GlowBorder border = new GlowBorder();
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        border.view = view;

        int parseColor = Color.parseColor("#E609041E");
        border.apply(Dimens.glowSize, parseColor);

        popup.setContentView(view);
        popup.setBackgroundDrawable(new BitmapDrawable());

        RecyclerView recyclerView = view.findViewById(R.id.aa5);
        // Lays out three items per row.
        recyclerView.setLayoutManager(new SpanGridLayoutManager(recyclerView.getContext(), 3));
        recyclerView.setAdapter(adapter);

        ArrayList list = new ArrayList();

        // The microphone entry appears only when the current room's microphone status equals 13.
        boolean isMicActive = RadioRoomPresenter.getCurrent().getMicrophoneState().status == 13;
        if (isMicActive) {
            list.add(new MenuItem2(R.drawable.wl, ResourceHelper.getString(R.string.mr)));
        }

        CallConfig callConfig = RadioRoomPresenter.getCurrent().getCallConfig();
        // The call entry appears only when display is 1. Status 1 selects title l1 and carries the
        // fans count as a badge; any other status selects qf with no badge.
        if(callConfig.display == 1){
            MenuItem2 item = new MenuItem2(R.drawable.wn, ResourceHelper.getString(callConfig.status == 1 ? R.string.l1 : R.string.qf));
            if(callConfig.status == 1){
                item.badgeCount = callConfig.fansCount;
            }
            list.add(item);
        }


        // Exit and minimize are always added last, so the grid holds two to four entries.
        list.add(new MenuItem2(R.drawable.wo, ResourceHelper.getString(R.string.room_menu_exit)));
        list.add(new MenuItem2(R.drawable.wm, ResourceHelper.getString(R.string.room_menu_minimize)));

        adapter.setItems(list);
        // MenuClickListener handles clicks and receives both this menu and the activity.
        adapter.setOnItemClickListener(new MenuClickListener(this,activity));


    }

    public static final class ItemAdapter extends RecyclerAdapter {

        /**
         * Always binds the icon and title. The badge view shows the count only for the call entry
         * with a count other than -1; otherwise it is hidden. For example, a call entry with badge
         * 5 shows "5", while the exit entry hides the badge.
         */
        @Override
        public final void bindItem(RecyclerView.ViewHolder viewHolder, Object data) {
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            ItemViewHolder holder = (ItemViewHolder) viewHolder;
            MenuItem2 menuItem = (MenuItem2) data;
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);

            ImageLoader.getInstance().loadInto(
                    menuItem.iconResId,
                    (ImageView) holder.findView(R.id.image)
            );
            holder.setText(R.id.apl, menuItem.title);
            // The call entry is recognized by its icon resource, so changing that icon in the
            // constructor would stop the badge from showing.
            if (menuItem.iconResId == R.drawable.wn) {
                int count = menuItem.badgeCount;
                if (count != -1) {
                    holder.setText(R.id.an8, String.valueOf(count));
                    holder.setVisibility(R.id.an8, View.VISIBLE);
                    // Returning here keeps the GONE below from hiding the badge just shown.
                    return;
                }
            }
            // Hidden explicitly because holders are reused and may still show a badge from an
            // earlier item.
            holder.setVisibility(R.id.an8, View.GONE);
        }

        @Override
        public final RecyclerView.ViewHolder createHolder(ViewGroup viewGroup, int i) {
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            // Each holder inflates layout o6 inside the given parent.
            return new ItemViewHolder(viewGroup, R.layout.o6);
        }

        public ItemAdapter() {
            super();
        }
    }

    /**
     * One menu entry: an icon resource, a display title and a badge count.
     */
    public static final class MenuItem2 {
        public final int iconResId;
        public final CharSequence title;
        public int badgeCount;

        public MenuItem2(int iconRes, String titleText) {
            // -1 marks no badge; bindItem hides the badge for it.
            badgeCount = -1;
            this.title = titleText;
            this.iconResId = iconRes;
        }
    }
}
