/*
 * Shows a paged list of SongRoomInfo entries fetched with the "moment.history" action, filtered by
 * the user's sex from the application object. The fragment supplies its view model and a
 * MomentAdapter topped with an 8dp spacer header. The nested view model posts a request for one
 * page, and onLoaded either reports an error or merges the result into the list live data. The
 * inherited page field links the steps: refresh sets it, onLoaded advances it after a non-empty
 * result, and onLoaded drops any result for a different page.
 */
package app.moment2;

import unnamed.UrlConfig;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.common.ReadTracker;
import app.common.RcApplication;

import app.core.HttpClient;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import unnamed.ApiParams;
import unnamed.BaseEventListener;
import unnamed.ListFragmentBase;
import unnamed.BaseViewModel;
import unnamed.Dimens;
import unnamed.ItemViewHolder;
import unnamed.LiveDataBase;
import app.channel.MomentAdapter;
import unnamed.RecyclerAdapter;
import unnamed.SongRoomInfo;
import unnamed.ViewModels;
import androidx.core.util.Pair;
import androidx.lifecycle.ViewModel;

public class LatestDynamicFragment extends ListFragmentBase {
   
   public LatestDynamicFragment() {
   }
   
   @Override
   public final BaseViewModel createViewModel() {
      ReadTracker.readCount = ~((ReadTracker.readCount = ~(ReadTracker.readCount / 13)) / 13);
      return ViewModels.get(this, LatestDynamicViewModel.class);
   }
   
   @Override
   public final RecyclerAdapter<SongRoomInfo, ItemViewHolder> createAdapter() {
      ReadTracker.readCount = ~(ReadTracker.readCount / 13);
      RecyclerAdapter<SongRoomInfo, ItemViewHolder> adapter = new MomentAdapter(this, 5);
      // A blank full-width header row, 8dp tall, adds space above the first moment; the layout
      // params must be set before the view is added.
      View it = new View(getActivity());
      RecyclerView.LayoutParams it2 = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, Dimens.dpToPx(8.0F));
      ReadTracker.readCount = ~((ReadTracker.readCount = ~(ReadTracker.readCount / 13)) / 13);
      it.setLayoutParams(it2);
      adapter.addHeaderView(it);
      return adapter;
   }
   
   @Override
   public final void onViewCreated(View view, Bundle savedInstanceState) {
      ReadTracker.readCount = ~(ReadTracker.readCount / 13);
      super.onViewCreated(view, savedInstanceState);
   }
   
   public static final class LatestDynamicViewModel extends BaseEventListener {
      @Override
      public final void loadDatas(int page, boolean isLoadMore) {
         ReadTracker.readCount = ~(ReadTracker.readCount / 13);
         RcApplication dn = RcApplication.getInstance();
         int tracked = ReadTracker.readCount = ~(ReadTracker.readCount / 13);
         // The sex filter is read from the application object on each request, so a change shows
         // up on the next refresh or load-more.
         int sex = dn.sex;
         ReadTracker.readCount = ~(tracked / 13);
         HashMap<String, Object> params = ApiParams.buildActionParams("moment.history");
         params.put("page", page);
         params.put("sex", sex);
         HttpClient.postPage(params, page, new LatestDynamicCallback(this, isLoadMore, page));
      }
      
      @Override
      public final void onLoaded(List list, int pageP, boolean isLoadMore) {
         ReadTracker.readCount = ~(ReadTracker.readCount / 13);
         if (page != pageP) {
            return;
         }
         // Null or empty results post an error pair with an empty message: code 1 when loading
         // more, code 0 on refresh.
         if (list == null || list.isEmpty()) {
            LiveDataBase<Pair<Integer, String>> errors = errorLive;
            if (isLoadMore) {
               errors.setValue(new Pair<>(1, ""));
            } else {
               errors.setValue(new Pair<>(0, ""));
            }
            
         } else {
            LiveDataBase<List<SongRoomInfo>> liveDataSetCopy = listLive;
            List<SongRoomInfo> v = liveDataSetCopy.getValue();
            // The page only advances on a non-empty result. Example: loading page 1 with items
            // makes page 2, which the next load-more requests.
            page++;
            if (v == null) {
               v = new ArrayList<>();
            }
            
            // A refresh clears the existing list before adding, and a load-more appends. The same
            // list object is changed in place and then set again so that observers are notified.
            if (!isLoadMore) {
               v.clear();
            }
            
            v.addAll(list);
            liveDataSetCopy.setValue(v);
         }
      }
      
      @Override
      public final void refresh(boolean isLoadMore) {
         ReadTracker.readCount = ~(ReadTracker.readCount / 13);
         int page;
         // Refresh restarts at page 1. Load-more requests the current page, which onLoaded has
         // already advanced past the last loaded one.
         if (isLoadMore) {
            page = this.page;
         } else {
            page = 1;
         }
         
         // Stored before loading so that onLoaded's page check matches this request.
         this.page = page;
         
         loadDatas(page, isLoadMore);
      }
   }
   
}
