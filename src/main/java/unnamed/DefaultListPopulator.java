/*
 * Refills the shared RadioRoomPresenter.EMPTY_LIST with two GameEntry items, ids 0 and 9, clearing
 * and adding under the list's own lock so code locking it never sees a half-filled list;
 * exceptions are swallowed.
 */
package unnamed;

import com.ysl.talk.R;

import java.util.ArrayList;

import app.common.ReadTracker;
import app.common.RcApplication;
import app.radio.RadioRoomPresenter;

public final class DefaultListPopulator implements Runnable {
  @Override
  public final void run() {
    ReadTracker.readCount = ~(ReadTracker.readCount / 13);

    try {
      ArrayList list = RadioRoomPresenter.EMPTY_LIST;
      synchronized(list) {
        list.clear();
        list.add(new GameEntry(0, RcApplication.getStringRes(R.string.a_u)));
        list.add(new GameEntry(9, RcApplication.getStringRes(R.string.v1)));
      }
    } catch (Exception e) {
    }

  }
}
