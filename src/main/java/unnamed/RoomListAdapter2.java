/*
 * Lists room members in a RecyclerView, one avatar, nickname and badge per row.
 * createItemViewHolder inflates layout l2 into a RoomViewHolder, and bindItem fills it from a
 * SongRoomInfo.RoomMember. bindItem also installs a click handler that opens the member's room
 * through RadioRoomPresenter and reports an analytics event with the row's position.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ysl.talk.R;

import app.bottle.StringUtils;
import app.common.ReadTracker;
import app.radio.RadioRoomPresenter;
import app.widget3.SvgaPlayerView;
import app.widget4.CircleBorderImageView;

public final class RoomListAdapter2 extends RecyclerAdapter {
  @Override
  public final RecyclerView.ViewHolder createItemViewHolder(ViewGroup viewGroup, int i) {
    ReadTracker.readCount = ~(ReadTracker.readCount / 13);
    // attachToRoot is false because RecyclerView attaches item views itself; the context field
    // comes from RecyclerAdapter.
    return RoomListAdapter2.this.new RoomViewHolder(LayoutInflater.from(context).inflate(R.layout.l2, viewGroup, false));
  }

  @Override
  public final void bindItem(RecyclerView.ViewHolder holder, Object item) {
    ReadTracker.readCount = ~(ReadTracker.readCount / 13);
    // Items must be RoomMember objects and holders RoomViewHolder objects, or the casts throw
    // ClassCastException.
    SongRoomInfo.RoomMember roomMember = (SongRoomInfo.RoomMember) item;
    // The holder is final so the click listener below can read its position when clicked rather
    // than at bind time.
    final RoomViewHolder roomViewHolder = (RoomViewHolder) holder;
    ImageLoader imageLoader = ImageLoader.getInstance();
    String avatar = roomMember.getAvatar();
    int flags = RoomViewHolder.FLAGS;
    ReadTracker.readCount = ~(ReadTracker.readCount / 13);
    imageLoader.loadInto(avatar, roomViewHolder.cover);
    ReadTracker.readCount = ~(ReadTracker.readCount / 13);
    roomViewHolder.title.setText(roomMember.getNick());
    // The badge is shown for a nonzero getInRoomX() and hidden for zero.
    if (roomMember.getInRoomX() != 0) {
      ReadTracker.readCount = ~(ReadTracker.readCount / 13);
      roomViewHolder.badge.setVisibility(View.VISIBLE);
    } else {
      roomViewHolder.badge.setVisibility(View.GONE);
    }

    // A new listener is set on every bind, replacing the one from the holder's previous item.
    roomViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
      @Override
      public final void onClick(View view) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        ChatRoom baseRoomInfo = new ChatRoom();
        // The room id is the decimal string of the member's rid.
        baseRoomInfo.setRoomId("" + roomMember.getRid());
        // The member's uid string is passed through StringUtils.parseIntOrZero before being handed
        // over with the room.
        RadioRoomPresenter.getInstance().applyRoomInfo(StringUtils.parseIntOrZero(roomMember.getUid()), baseRoomInfo);
        Analytics.AnalyticsEvent analyticsEvent = new Analytics.AnalyticsEvent("app_room_entrance");
        // The room_entrance property carries a fixed label for this list.
        analyticsEvent.put("room_entrance", "声音恋人");
        // The position is reported 1-based, e.g. the third row (adapter position 2) is sent as
        // "3".
        analyticsEvent.put("room_order", String.valueOf(roomViewHolder.getAbsoluteAdapterPosition() + 1));
        analyticsEvent.report();
        // The event is reported first and then flushed in the same click.
        Analytics.flush();
      }
    });
  }

  /**
   * Caches the three views of one row, looked up once when the holder is built.
   */
  public final class RoomViewHolder extends RecyclerView.ViewHolder {
    public static final int FLAGS;
    public CircleBorderImageView cover;
    public SvgaPlayerView badge;
    public TextView title;

    static {
      FLAGS = 0;
    }

    public RoomViewHolder(View view) {
      super(view);
      ReadTracker.readCount = ~(ReadTracker.readCount / 13);
      this.cover = (CircleBorderImageView) view.findViewById(R.id.aar);
      // The avatar gets a border of width 1.0 with colour value -1.
      this.cover.setBorder(1.0F, -1);
      this.badge = (SvgaPlayerView) view.findViewById(R.id.x9);
      this.title = (TextView) view.findViewById(R.id.aza);
    }
  }
}
