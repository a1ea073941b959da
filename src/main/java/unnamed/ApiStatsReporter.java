/*
 * Opens a radio room when invoked: a non-null ApiStats supplies its room id, which becomes the id
 * of a new ChatRoom handed to RadioRoomPresenter.applyRoomInfoAndOpen. With null stats it does
 * nothing and still returns Unit.
 */
package unnamed;

import app.common.ReadTracker;
import app.radio.RadioRoomPresenter;
import kotlin.Unit;
import kotlin.jvm.internal.Lambda;

public final class ApiStatsReporter extends Lambda implements Producer {
  public final ApiStats stats;

  public ApiStatsReporter(ApiStats apiStats) {
    super(0);
    this.stats = apiStats;
  }

  @Override
  public final Object invoke() {
    ReadTracker.readCount = ~(ReadTracker.readCount / 13);
    ReadTracker.readCount = ~(ReadTracker.readCount / 13);
    ApiStats stats = this.stats;
    if (stats != null) {
      int roomId = stats.getRoomId();
      ChatRoom baseRoomInfo = new ChatRoom();
      // The int room id is turned into its decimal string, e.g. 42 becomes "42".
      baseRoomInfo.setRoomId(String.valueOf(roomId));
      RadioRoomPresenter.getInstance().applyRoomInfoAndOpen(baseRoomInfo);
    }
    return Unit.INSTANCE;
  }
}
