package jobs;

import static org.junit.Assert.assertEquals;

import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;
import app.radio.RadioRoomPresenter;
import com.ysl.talk.R;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import unnamed.AccountState;
import unnamed.ChatListFragment2;
import unnamed.MicSlot;
import unnamed.RenderConfig;

/** Version B's seat grid (ChatListFragment2) over a room of the program, on the layout its room screen attaches it to (km). */
@RunWith(RobolectricTestRunner.class)
public class OtherVersionSeatPanelJobTest {
    final VoiceRoomJobTest room = new VoiceRoomJobTest();

    @After
    public void leave() {
        if (room.program != null) {
            room.leave();
        }
    }

    /** The grid shows the room's seats from the stand-in (a seated user's name, a free seat's number); a tap on a free seat takes it. */
    @Test
    public void theSeatGridShowsTheSeatsAndAFreeSeatIsTaken() throws Exception {
        room.enter(false);
        room.seated(2);
        ChatListFragment2 grid = new ChatListFragment2(screen());
        ViewGroup layout = (ViewGroup) LayoutInflater.from(room.room).inflate(R.layout.km, null);
        ((ViewGroup) room.room.findViewById(android.R.id.content)).addView(layout);
        grid.onCreateView(layout);
        List<MicSlot> slots = new ArrayList<>();
        for (AccountState seat : RadioRoomPresenter.getInstance().getSeats()) {
            slots.add(new MicSlot(seat, 0));  // the room's seats, as the room screen hands them on (onMicSlots)
        }
        grid.onDataLoaded(slots, 0, new SparseArray<>(), 10);
        room.program.idle();

        AccountState other = RadioRoomPresenter.getInstance().getSeats()[2];
        assertEquals(other.getNickname(), name(grid, 2));
        assertEquals("No.4", name(grid, 3));
        grid.recyclerView.findViewHolderForAdapterPosition(3).itemView.findViewById(R.id.a95).performClick();
        room.await(() -> room.state().seat[3] == room.me);
        assertEquals(room.me, room.state().seat[3]);
    }

    /** Seated, I tap a free seat of the grid: I move to it, and my old seat is free. */
    @Test
    public void aSeatedUserMovesToAFreeSeat() throws Exception {
        room.enter(false);
        Program.tap(room.seat(1).findViewById(R.id.fj), "");
        room.await(() -> RadioRoomPresenter.getInstance().getSeats()[1] != null);
        assertEquals(room.me, room.state().seat[1]);
        ChatListFragment2 grid = new ChatListFragment2(screen());
        ViewGroup layout = (ViewGroup) LayoutInflater.from(room.room).inflate(R.layout.km, null);
        ((ViewGroup) room.room.findViewById(android.R.id.content)).addView(layout);
        grid.onCreateView(layout);
        List<MicSlot> slots = new ArrayList<>();
        for (AccountState seat : RadioRoomPresenter.getInstance().getSeats()) {
            slots.add(new MicSlot(seat, 0));
        }
        grid.onDataLoaded(slots, 0, new SparseArray<>(), 10);
        room.program.idle();

        grid.recyclerView.findViewHolderForAdapterPosition(3).itemView.findViewById(R.id.a95).performClick();
        room.await(() -> room.state().seat[3] == room.me);
        assertEquals(room.me, room.state().seat[3]);
        assertEquals(0, room.state().seat[1]);
    }

    static String name(ChatListFragment2 grid, int seat) {
        return ((TextView) grid.recyclerView.findViewHolderForAdapterPosition(seat).itemView.findViewById(R.id.apl)).getText().toString();
    }

    /** The room screen the grid works for: this room's activity, attached and active. */
    RenderConfig screen() {
        InvocationHandler answer = (proxy, method, args) -> method.getName().equals("getActivity") ? room.room
                : method.isDefault() ? InvocationHandler.invokeDefault(proxy, method, args)
                : method.getReturnType() == boolean.class ? Boolean.TRUE : null;
        return (RenderConfig) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[] {RenderConfig.class}, answer);
    }
}
