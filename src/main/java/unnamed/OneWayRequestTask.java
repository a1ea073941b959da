/*
 * Request that needs only an acknowledgement: it reports itself as one-way and an ack response
 * either completes it with null or fails it.
 */
package unnamed;

import android.os.Bundle;

public final class OneWayRequestTask extends OneWayRequestBase<Void> {
    public OneWayRequestTask(int requestId, Bundle data) {
        super(requestId, 2, data);
    }

    @Override
    public final boolean isOneWay() {
        return true;
    }

    @Override
    public final void handleAckResponse(Bundle bundle) {
        // A bundle without the ack key reads as false and fails the request.
        if (bundle.getBoolean("ack", false)) {
            complete(null);
        } else {
            fail(new RequestException("Invalid response to one way request", null));
        }
    }
}
