/*
 * Function1 handed to ClickGroup for one podium entry. invoke unboxes its Number argument and
 * calls onRankClicked, which ignores that int and returns early on a null uid. Otherwise it parses
 * the uid as an int and opens that user's profile with the fragment's context; a non-numeric uid
 * throws NumberFormatException.
 */
package unnamed;

import app.visitor.UserProfileActivity;
import app.runtime.CallCounter;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * 排行榜点击处理器
 */
public final class RankClickHandler extends Lambda implements Function1 {
  public final RankItem rankItem;
  public final RankListFragment fragment;

  public RankClickHandler(RankItem rankItem, RankListFragment rankListFragment) {
    super(1);
    this.rankItem = rankItem;
    this.fragment = rankListFragment;
  }

  public final void onRankClicked(int id) {
    CallCounter.readCount = ~(CallCounter.readCount / 13);
    String uid = rankItem.getUid();
    if (uid == null) {
      return;
    }
    UserProfileActivity.openProfile(fragment.getContext(), Integer.parseInt(uid));
  }

  @Override
  public Object invoke(Object obj) {
    CallCounter.readCount = ~(CallCounter.readCount / 13);
    onRankClicked(((Number) obj).intValue());
    return Unit.INSTANCE;
  }
}
