package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.ysl.talk.R;

/**
 * One tab of RankActivity: the ranking list under a pull-to-refresh that reloads it.
 */
public final class RankPage extends BaseFragment3 {
    public final int type;
    public Binding viewBinding;

    public static final class Binding {
        public final SwipeRefreshLayout refreshLayout;

        public Binding(SwipeRefreshLayout refreshLayout) {
            this.refreshLayout = refreshLayout;
        }
    }

    /** The system's restore of the page takes this one: its list comes back with it, so type is not read. */
    public RankPage() {
        this(0);
    }

    public RankPage(int type) {
        this.type = type;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.rank_page, container, false);
        viewBinding = new Binding((SwipeRefreshLayout) view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // the tabs of RankActivity: 0 rooms (room.getCoinFlowRankV2), 1 wealth (room.getSendGiftRankV2), 2 charm
        // (room.getUserCharmRankV2); each list shows its first period (rankType 0)
        if (getChildFragmentManager().findFragmentById(R.id.rank_page_list) == null) {
            Fragment list = type == 2 ? new CharmRankingFragment(type, 0) : new RoomRankingFragment(type, 0);
            getChildFragmentManager().beginTransaction().replace(R.id.rank_page_list, list).commitNow();
            if (list instanceof RoomRankingFragment) {
                new ViewModelProvider(list).get(RoomRankingViewModel.class).wealth = type == 1;
            }
        }
        viewBinding.refreshLayout.setOnRefreshListener(() -> {
            Fragment list = getChildFragmentManager().findFragmentById(R.id.rank_page_list);
            if (list instanceof CharmRankingFragment) {
                ((CharmRankingFragment) list).loadRanking();
            } else if (list instanceof RoomRankingFragment) {
                ((RoomRankingFragment) list).loadRoomRanking();
            }
        });
    }
}
