package unnamed;

import app.core.ResponseParser;

import okhttp3.Response;

/** Version B's step of a request's answer: proceed() reads the answer's body as text. */
public final class RequestChain {
    public final Response response;

    public RequestChain(Response response) {
        this.response = response;
    }

    public String proceed() {
        return ResponseParser.bodyText(response);
    }
}
