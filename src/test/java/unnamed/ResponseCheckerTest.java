package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import org.json.JSONObject;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import standin.ApiServer;

/** The rules by which the start reads the server's answers (ConfigManager: code 0, then the data; else the error). */
public class ResponseCheckerTest {
    static ApiServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = new ApiServer().start(0);
        // configAnswerIsReadAsSuccessWithItsEntries expects this entry as the first object of the
        // answer's array, under the field key.
        server.config.put("reportCnt", "5");
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    static JSONObject post(String form) throws Exception {
        HttpRequest request = HttpRequest.newBuilder(URI.create(server.baseUrl() + "/index.php"))
                .header("Content-Type", "application/x-www-form-urlencoded")
                .POST(HttpRequest.BodyPublishers.ofString(form)).build();
        return new JSONObject(HttpClient.newHttpClient().send(request, HttpResponse.BodyHandlers.ofString()).body());
    }

    @Test
    public void configAnswerIsReadAsSuccessWithItsEntries() throws Exception {
        JSONObject answer = post("action=app.getConfig");
        assertEquals(0, ResponseChecker.getResponseCode(answer));
        assertEquals("reportCnt", ResponseChecker.getResponseArray(answer).getJSONObject(0).getString("key"));
        assertNull(ResponseChecker.getResponseData(answer));
    }

    @Test
    public void refusedLoginIsReadAsFailureWithTheServersMessage() throws Exception {
        // %2B is the URL encoding of a plus sign, so the account sent is +10000.
        JSONObject answer = post("action=login&account=%2B10000&passwd=wrong");
        assertNotEquals(0, ResponseChecker.getResponseCode(answer));
        assertNotNull(ResponseChecker.getErrorMessage(answer));
    }

    @Test
    public void answerWithoutStatusIsNotSuccess() throws Exception {
        // With no status field, the code is expected to fall back to -1 and the error message to
        // null, while the data is still read.
        JSONObject answer = new JSONObject("{\"response_data\":{}}");
        assertEquals(-1, ResponseChecker.getResponseCode(answer));
        assertNull(ResponseChecker.getErrorMessage(answer));
        assertNotNull(ResponseChecker.getResponseData(answer));
    }
}
