package unnamed;

import app.core.HttpClient;

import org.json.JSONObject;

import app.moment2.PrettyUidFragment;

import app.common.ReadTracker;

public final class JsonResponseHandler implements HttpClient.RequestCallback {
    public final PrettyUidFragment controller;

    /**
     * Holds the fragment whose paging state is reset and reloaded when a 200 response passes the
     * ResponseChecker test.
     */
    public JsonResponseHandler(PrettyUidFragment controller) {
        this.controller = controller;
    }

    @Override
    public final void onResponse(Object data, int statusCode, int arg2, Object userData) {
        int readCount = ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // The body arrives as an Object and is cast to String, so a non-String body throws
        // ClassCastException before the status is checked.
        String json = (String) data;
        ReadTracker.readCount = ~(readCount / 13);
        // Any other status code is dropped without logging or retry.
        if (statusCode == 200) {
            try {
                JSONObject obj = new JSONObject(json);
                if (ResponseChecker.isMissingCode(obj)) {
                    EventBus.Event event = new EventBus.Event(-633);
                    EventBus.getInstance().post(event);
                    int count = ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                    // page is reset to 1 before loadPrettyUids(1), so the stored page matches the
                    // page being requested.
                    controller.page = 1;
                    ReadTracker.readCount = ~((ReadTracker.readCount = ~(count / 13)) / 13);
                    controller.loadPrettyUids(1);
                }
            } catch (Exception e) {
                // JSON parse errors and any exception from posting the event or reloading are only
                // printed; the callback still returns normally.
                e.printStackTrace();
            }
        }
    }
}
