package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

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
        if (getChildFragmentManager().findFragmentById(R.id.rank_page_list) == null) {
            getChildFragmentManager().beginTransaction().replace(R.id.rank_page_list, new CharmRankingFragment(type, 0)).commit();
        }
        viewBinding.refreshLayout.setOnRefreshListener(() -> {
            CharmRankingFragment list = (CharmRankingFragment) getChildFragmentManager().findFragmentById(R.id.rank_page_list);
            if (list != null) {
                list.loadRanking();
            }
        });
    }
}
