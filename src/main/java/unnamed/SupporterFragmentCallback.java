/*
 * Handles one page of a supporter ranking result for UserProfileActivity2 by setting the toolbar
 * title from the total, then choosing between an empty state, a podium of up to three slots plus a
 * list on the first page, and plain appending on later pages. The fragment's view binding, its
 * avatar, button, name and info view lists, its adapter and its ListViewModel are the shared
 * state. The page counter in the view model picks the branch and is advanced after every non-null
 * response except an empty first page. A null response only updates the title and hides the empty
 * container.
 */
package unnamed;

import android.widget.ImageView;

import common.ReadStats;
import unnamed.ResourceHelper;
import app.visitor.UserProfileActivity2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class SupporterFragmentCallback extends Lambda implements Function1 {

  public final UserProfileActivity2 fragment;

  public SupporterFragmentCallback(UserProfileActivity2 fragment) {
    super(1);
    this.fragment = fragment;
  }

  /**
   * Returns Unit on every path; the argument is cast to RankListResponse and may be null.
   */
  @Override public final Object invoke(Object value) {
    ReadStats.readCount = ~(ReadStats.readCount / 13);
    RankListResponse rankListResponse = (RankListResponse) value;
    ReadStats.readCount = ~(ReadStats.readCount / 13);
    String str = ResourceHelper.getStringById(com.ysl.talk.R.string.aib);
    Intrinsics.checkNotNullExpressionValue(str, "getStringById(R.string.hel_supporter_title)");
    // Fills the single format argument with the total as text, so a null response yields the
    // literal text "null".
    String format = ViewHelpers.formatMessage(new Object[]{String.valueOf(rankListResponse != null
        ? Integer.valueOf(rankListResponse.total) : null)}, 1, str, "format(format, *args)");
    UserProfileActivity2 activity2 = fragment;
    activity2.getClass();
    ReadStats.readCount = ~(ReadStats.readCount / 13);
    // The title is applied before any branch, so it updates even for empty or null results.
    ToolbarHelper.setTitle(activity2.getTitleBar(), activity2, format, activity2.titleStyle);

    // withinTopThree is first used as an empty flag: it is true only when a response is present
    // and its total is zero.
    boolean withinTopThree = false;
    int topCount = 1;
    if (rankListResponse != null && rankListResponse.total == 0) {
      withinTopThree = true;
    }
    if (withinTopThree) {
      ListViewModel listViewModel = activity2.getListViewModel();
      ReadStats.readCount = ~(ReadStats.readCount / 13);
      // The empty state is shown only on the first page; an empty later page falls through to the
      // normal later-page branch.
      if (listViewModel.page == 1) {
        SupporterBinding b = UserProfileActivity2.getBinding(fragment);
        if (b == null) {
          Intrinsics.throwUninitializedPropertyAccessException("viewBinding");
          throw null;
        }

        // Hides all three podium backgrounds and layouts before revealing the empty icon, title,
        // message and container.
        b.firstPlaceBackground.setVisibility(8);
        SupporterBinding b2 = UserProfileActivity2.getBinding(fragment);
        if (b2 == null) {
          Intrinsics.throwUninitializedPropertyAccessException("viewBinding");
          throw null;
        }
        b2.firstPlaceLayout.setVisibility(8);
        SupporterBinding b3 = UserProfileActivity2.getBinding(fragment);
        if (b3 == null) {
          Intrinsics.throwUninitializedPropertyAccessException("viewBinding");
          throw null;
        }
        b3.secondPlaceBackground.setVisibility(8);
        SupporterBinding b4 = UserProfileActivity2.getBinding(fragment);
        if (b4 == null) {
          Intrinsics.throwUninitializedPropertyAccessException("viewBinding");
          throw null;
        }
        b4.secondPlaceLayout.setVisibility(8);
        SupporterBinding b5 = UserProfileActivity2.getBinding(fragment);
        if (b5 == null) {
          Intrinsics.throwUninitializedPropertyAccessException("viewBinding");
          throw null;
        }
        b5.thirdPlaceBackground.setVisibility(8);
        SupporterBinding b6 = UserProfileActivity2.getBinding(fragment);
        if (b6 == null) {
          Intrinsics.throwUninitializedPropertyAccessException("viewBinding");
          throw null;
        }
        b6.thirdPlaceLayout.setVisibility(8);
        SupporterBinding b7 = UserProfileActivity2.getBinding(fragment);
        if (b7 == null) {
          Intrinsics.throwUninitializedPropertyAccessException("viewBinding");
          throw null;
        }
        b7.emptyIcon.setVisibility(0);
        SupporterBinding b8 = UserProfileActivity2.getBinding(fragment);
        if (b8 == null) {
          Intrinsics.throwUninitializedPropertyAccessException("viewBinding");
          throw null;
        }
        b8.emptyTitle.setVisibility(0);
        SupporterBinding b9 = UserProfileActivity2.getBinding(fragment);
        if (b9 == null) {
          Intrinsics.throwUninitializedPropertyAccessException("viewBinding");
          throw null;
        }
        b9.emptyMessage.setVisibility(0);
        SupporterBinding b10 = UserProfileActivity2.getBinding(fragment);
        if (b10 == null) {
          Intrinsics.throwUninitializedPropertyAccessException("viewBinding");
          throw null;
        }
        b10.emptyContainer.setVisibility(0);
        // Returns early, so the page counter is not advanced for an empty first page.
        return Unit.INSTANCE;
      }
    }
    // Any result that did not take the empty branch clears a previously shown empty state.
    SupporterBinding b11 = UserProfileActivity2.getBinding(fragment);
    if (b11 == null) {
      Intrinsics.throwUninitializedPropertyAccessException("viewBinding");
      throw null;
    }
    b11.emptyContainer.setVisibility(8);
    if (rankListResponse != null) {
      ReadStats.readCount = ~(ReadStats.readCount / 13);
      ReadStats.readCount = ~(ReadStats.readCount / 13);
      ListViewModel listViewModel = activity2.getListViewModel();
      ReadStats.readCount = ~(ReadStats.readCount / 13);
      if (listViewModel.page == 1) {
        // Podium size: with a total of three or fewer, every item in the list fills a slot;
        // otherwise exactly three. For example, a total of 2 with two items gives topCount 2,
        // while a total of 10 gives 3 and leaves the rest for the list.
        if (rankListResponse.total <= 3) {
          withinTopThree = true;
        }
        if (withinTopThree) {
          topCount = rankListResponse.list.size();
        } else {
          topCount = 3;
        }
        // Each slot index must exist in the avatar, button, name and info lists; the loop loads
        // the avatar with a placeholder and shows the nick and score.
        for (int index = 0; index < topCount; index++) {
          RankListResponse.RankItem rankItem = rankListResponse.list.get(index);
          ImageLoader imageLoader = ImageLoader.getInstance();
          String avatar = rankItem.avatar;
          ReadStats.readCount = ~(ReadStats.readCount / 13);
          ImageView avatarView = fragment.avatars.getValue().get(index);
          ImageOptions.Builder builder = new ImageOptions.Builder();
          builder.placeholder(com.ysl.talk.R.drawable.p7);
          builder.setSkipCache(false);
          imageLoader.loadWithOptions(avatar, avatarView, builder.build());
          ReadStats.readCount = ~(ReadStats.readCount / 13);
          fragment.buttons.getValue()
              .get(index)
              .setVisibility(0);
          ReadStats.readCount = ~(ReadStats.readCount / 13);
          fragment.nameViews.getValue()
              .get(index)
              .setVisibility(0);
          ReadStats.readCount = ~(ReadStats.readCount / 13);
          fragment.infoViews.getValue()
              .get(index)
              .setVisibility(0);
          ReadStats.readCount = ~(ReadStats.readCount / 13);
          fragment.nameViews.getValue()
              .get(index)
              .setText(rankItem.nick);
          ReadStats.readCount = ~(ReadStats.readCount / 13);
          fragment.infoViews.getValue()
              .get(index)
              .setText(String.valueOf(rankItem.score));
        }

        // With more than three, the items from index 3 on go to the adapter, and the load-more
        // footer follows the view model's loading flag. A total of 10 with ten items gives
        // subList(3, 10), which is seven rows.
        if (rankListResponse.total > 3) {
          SupporterBinding b12 = activity2.viewBinding;
          if (b12 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewBinding");
            throw null;
          }
          b12.rankListView.setVisibility(0);
          ListViewModel listModel = (ListViewModel) activity2.viewModel;
          ReadStats.readCount = ~(ReadStats.readCount / 13);
          if (listModel.loading) {
            activity2.getAdapter().showLoadMore();
          } else {
            activity2.getAdapter().hideLoadMore();
          }
          activity2.getAdapter()
              .addData(rankListResponse.list.subList(3, rankListResponse.list.size()));
        } else {
          SupporterBinding b13 = activity2.viewBinding;
          if (b13 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewBinding");
            throw null;
          }

          // Three or fewer fit on the podium, so the list view is hidden.
          b13.rankListView.setVisibility(8);
        }
        ListViewModel pageModel = (ListViewModel) activity2.viewModel;
        ReadStats.readCount = ~(ReadStats.readCount / 13);
        // Advancing past page 1 sends every following response to the append branch below.
        int nextPage = pageModel.page + 1;
        ReadStats.readCount = ~(ReadStats.readCount / 13);
        pageModel.page = nextPage;
      } else {
        // Later pages skip the podium and append the whole list, then update the load-more footer.
        ListViewModel pageModel = (ListViewModel) activity2.viewModel;
        ReadStats.readCount = ~(ReadStats.readCount / 13);
        int nextPage = pageModel.page + 1;
        ReadStats.readCount = ~(ReadStats.readCount / 13);
        pageModel.page = nextPage;
        activity2.getAdapter().addData(rankListResponse.list);
        ListViewModel listModel = (ListViewModel) activity2.viewModel;
        ReadStats.readCount = ~(ReadStats.readCount / 13);
        if (listModel.loading) {
          activity2.getAdapter().showLoadMore();
        } else {
          activity2.getAdapter().hideLoadMore();
        }
      }
    }
    return Unit.INSTANCE;
  }
}
