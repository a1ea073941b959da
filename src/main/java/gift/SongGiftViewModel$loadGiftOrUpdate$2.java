/*
 * Handles the reply to one user's song-gift request. A successful list is cached under that user's
 * id, and groupResults is replaced only while that user's row is open.
 */
package gift;

import androidx.core.util.Pair;

import java.util.List;

import app.core.ResponseParser;

import unnamed.ApiResponse;
import unnamed.PagedDataViewModel;
import unnamed.RoomUser;
import unnamed.UserScore;

/** The gifts one user gave the song (gift.getUserSongGiftList): cached by uid, and shown while that user's row is open. */
public final class SongGiftViewModel$loadGiftOrUpdate$2 extends ResponseParser<ApiResponse<List<UserScore>>> {
    public final PagedDataViewModel viewModel;
    public final RoomUser user;

    public SongGiftViewModel$loadGiftOrUpdate$2(PagedDataViewModel viewModel, RoomUser user) {
        this.viewModel = viewModel;
        this.user = user;
    }

    @Override
    public void onSuccess(ApiResponse<List<UserScore>> result, int code, int requestCode, Object tag) {
        if (result == null || !result.isSuccess() || result.data == null) {
            return;
        }
        // A later reply for the same userId overwrites the earlier cached list.
        viewModel.cachedItems.put(user.userId, result.data);
        Pair<RoomUser, List<UserScore>> open = viewModel.groupResults.getValue();
        // If user 7's row is open, a reply for user 9 is only cached.
        if (open != null && open.first != null && open.first.userId == user.userId) {
            viewModel.groupResults.setValue(new Pair<>(user, result.data));
        }
    }
}
