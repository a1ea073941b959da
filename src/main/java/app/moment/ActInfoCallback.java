/*
 * Turns the response to a room-activity lookup into a card preview. On success it calls
 * bindPreview on the card with the position (a room id) captured at construction; failures change
 * nothing.
 */
package app.moment;

import app.core.ResponseParser;

import unnamed.ApiResponse;
import unnamed.ShareItem;

class ActInfoCallback extends ResponseParser<ApiResponse<ShareItem>> {
    public final MomentCardView card;
    public final int position;

    public ActInfoCallback(MomentCardView card, int position) {
        this.card = card;
        this.position = position;
    }

    @Override
    public final void onSuccess(ApiResponse<ShareItem> result, int i, int j, Object obj) {
        ApiResponse response = (ApiResponse) result;
        // Binds only when both the success flag and the payload are present, so an accepted reply
        // with no data leaves the preview area as it was.
        if (response.isSuccess() && response.data != null) {
            card.bindPreview((ShareItem) response.data, position);
        }
    }

    @Override
    public final void onFailure(int i, int j, Object obj, String msg) {
        // Nothing to show when the activity info cannot be loaded
    }
}
